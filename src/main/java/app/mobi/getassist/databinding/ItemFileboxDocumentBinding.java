/*
 * Gives typed access to the six views with ids in item_filebox_document, plus static ways to get a
 * binding for that layout: four text views, an image view and a linear layout. The inflate
 * overloads create a new tree through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * an existing tree. ItemFileboxDocumentBindingImpl finds each view and passes it to the protected
 * constructor by slot.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_filebox_document that the code uses, each under its id.
 */
public abstract class ItemFileboxDocumentBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the mapped views.
   */
  @NonNull
  public final TextView documentDateTextView;

  /**
   * Filled from slot 2, although it is declared after documentDateTextView.
   */
  @NonNull
  public final TextView documentTitleTextView;

  /**
   * Named exactly as R.id.doucumentEyeCountTextView, which the Impl maps to slot 4.
   */
  @NonNull
  public final TextView doucumentEyeCountTextView;

  /**
   * An ImageView from slot 5; the binding never changes its image or visibility.
   */
  @NonNull
  public final ImageView lockIcon;

  /**
   * A LinearLayout with its own id in slot 1, separate from the root LinearLayout that the Impl
   * keeps as mboundView0.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Filled from slot 6, the last id put into sViewsWithIds.
   */
  @NonNull
  public final TextView viewPostTextView;

  /**
   * The view parameters follow the alphabetical order of the field names, not the layout order, so
   * the Impl must pick the slot for each one by index.
   */
  protected ItemFileboxDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView documentDateTextView, TextView documentTitleTextView,
      TextView doucumentEyeCountTextView, ImageView lockIcon, LinearLayout parentLayout,
      TextView viewPostTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentDateTextView = documentDateTextView;
    this.documentTitleTextView = documentTitleTextView;
    this.doucumentEyeCountTextView = doucumentEyeCountTextView;
    this.lockIcon = lockIcon;
    this.parentLayout = parentLayout;
    this.viewPostTextView = viewPostTextView;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the new tree is also
   * added to it.
   */
  @NonNull
  public static ItemFileboxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileboxDocumentBinding>inflateInternal(inflater, R.layout.item_filebox_document, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root takes no layout params until something
   * adds it to a parent.
   */
  @NonNull
  public static ItemFileboxDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileboxDocumentBinding>inflateInternal(inflater, R.layout.item_filebox_document, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout instead of inflating a new one.
   */
  public static ItemFileboxDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileboxDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base lookup.
    return (ItemFileboxDocumentBinding)bind(component, view, R.layout.item_filebox_document);
  }
}
