/*
 * Gives typed access to five views of R.layout.dialog_save_draft. It creates instances either by
 * inflating that layout or by binding a view already inflated from it. Each inflate or bind
 * overload without a component forwards to the overload taking one, passing DataBindingUtil's
 * default component. Those overloads reach ViewDataBinding.inflateInternal or bind with this
 * layout id, and the concrete subclass supplies the mapped views to the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of dialog_save_draft that the code uses, each under its id.
 */
public abstract class DialogSaveDraftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogMessageTextView;

  @NonNull
  public final TextView dialogTitleTextView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Stores the views the subclass mapped. _localFieldCount tells the base how many observable
   * fields it tracks.
   */
  protected DialogSaveDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogImage, TextView dialogMessageTextView, TextView dialogTitleTextView,
      Button negativeButton, Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogImage = dialogImage;
    this.dialogMessageTextView = dialogMessageTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static DialogSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSaveDraftBinding>inflateInternal(inflater, R.layout.dialog_save_draft, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree comes back detached and without parent layout params.
    return ViewDataBinding.<DialogSaveDraftBinding>inflateInternal(inflater, R.layout.dialog_save_draft, null, false, component);
  }

  public static DialogSaveDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_save_draft tree for this cast to hold.
    return (DialogSaveDraftBinding)bind(component, view, R.layout.dialog_save_draft);
  }
}
