/*
 * Gives typed access to seven views of the activity_media_preview layout, and provides static
 * factories that inflate that layout or attach to a view already built from it. The convenience
 * overloads insert DataBindingUtil.getDefaultComponent() and defer to the overload that takes the
 * component as an Object. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_media_preview.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ActivityMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  /**
   * Iconify IconTextView, a TextView subclass, as is sendMessageTextView.
   */
  @NonNull
  public final IconTextView deleteTextView;

  /**
   * Only the pager view is held here; its adapter has to be supplied by the caller.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final IconTextView sendMessageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Subclasses must pass the views in this alphabetical order. deleteTextView and
   * sendMessageTextView share a type, so swapping those two arguments would still compile.
   */
  protected ActivityMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actionBar, LinearLayout backLayout, RecyclerView bottomRecyclerView,
      IconTextView deleteTextView, ViewPager pager, IconTextView sendMessageTextView,
      TextView titleTextView) {
    // _localFieldCount is forwarded unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.backLayout = backLayout;
    this.bottomRecyclerView = bottomRecyclerView;
    this.deleteTextView = deleteTextView;
    this.pager = pager;
    this.sendMessageTextView = sendMessageTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_media_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_media_preview. The view is added to root only when attachToRoot
    // is true, and root still provides the layout params.
    return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root comes back detached and without parent-resolved layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_media_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the four-argument overload with root set to null and attachToRoot set to false.
    return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, null, false, component);
  }

  public static ActivityMediaPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that ViewDataBinding.bind returns for
    // R.layout.activity_media_preview.
    return (ActivityMediaPreviewBinding)bind(component, view, R.layout.activity_media_preview);
  }
}
