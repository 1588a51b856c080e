/*
 * Gives typed access to three views of the item_filebox_videos layout, plus the ways to inflate or
 * attach a binding for it. The inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads. Those pass
 * R.layout.item_filebox_videos to ViewDataBinding.inflateInternal or to the base bind. The
 * concrete subclass looks up the views, casts them and passes them to the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_filebox_videos that the code uses, each under its id.
 */
public abstract class ItemFileboxVideosBinding extends ViewDataBinding {
  @NonNull
  public final TextView gotoPostTextView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView videosImageView;

  /**
   * Receives views the subclass has already found and cast. _localFieldCount tells the base class
   * how many observable fields to watch.
   */
  protected ItemFileboxVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gotoPostTextView, ImageView playIcon, ImageView videosImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoPostTextView = gotoPostTextView;
    this.playIcon = playIcon;
    this.videosImageView = videosImageView;
  }

  @NonNull
  public static ItemFileboxVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is also added to root. With false, root only
    // supplies layout params for it.
    return ViewDataBinding.<ItemFileboxVideosBinding>inflateInternal(inflater, R.layout.item_filebox_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileboxVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileboxVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_* attributes on the layout's root take no effect until the
    // caller adds the view to a container.
    return ViewDataBinding.<ItemFileboxVideosBinding>inflateInternal(inflater, R.layout.item_filebox_videos, null, false, component);
  }

  public static ItemFileboxVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileboxVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_filebox_videos layout. Whatever the base
    // bind returns is cast to this type.
    return (ItemFileboxVideosBinding)bind(component, view, R.layout.item_filebox_videos);
  }
}
