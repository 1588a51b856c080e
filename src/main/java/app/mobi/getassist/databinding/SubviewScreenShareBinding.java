/*
 * Gives typed access to the screen-share subview's six views through final fields that a subclass
 * fills once in the constructor. Static inflate and bind methods produce an instance for
 * R.layout.subview_screen_share. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms, which call inflateInternal. bind(View) routes the
 * same way through bind(View, Object).
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Abstract so that a layout-specific subclass supplies the view lookup and binding logic; callers
 * reach the views through the public fields.
 */
public abstract class SubviewScreenShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final IconTextView endCallTextViewScreenShare;

  @NonNull
  public final IconTextView joinedUserTextViewScreenShare;

  @NonNull
  public final IconTextView muteUnmuteTextViewScreenShare;

  @NonNull
  public final IconTextView speakerTextViewScreenShare;

  @NonNull
  public final RelativeLayout videoParentLayout;

  /**
   * A subclass must pass views in exactly this order. Four parameters are IconTextView, so
   * swapping two of them still compiles but puts the wrong view in a field.
   */
  protected SubviewScreenShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, IconTextView endCallTextViewScreenShare,
      IconTextView joinedUserTextViewScreenShare, IconTextView muteUnmuteTextViewScreenShare,
      IconTextView speakerTextViewScreenShare, RelativeLayout videoParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.endCallTextViewScreenShare = endCallTextViewScreenShare;
    this.joinedUserTextViewScreenShare = joinedUserTextViewScreenShare;
    this.muteUnmuteTextViewScreenShare = muteUnmuteTextViewScreenShare;
    this.speakerTextViewScreenShare = speakerTextViewScreenShare;
    this.videoParentLayout = videoParentLayout;
  }

  @NonNull
  public static SubviewScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubviewScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubviewScreenShareBinding>inflateInternal(inflater, R.layout.subview_screen_share, root, attachToRoot, component);
  }

  @NonNull
  public static SubviewScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubviewScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no
    // parent-derived layout params, so the caller must add it to a view group.
    return ViewDataBinding.<SubviewScreenShareBinding>inflateInternal(inflater, R.layout.subview_screen_share, null, false, component);
  }

  public static SubviewScreenShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubviewScreenShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this layout id; the cast fails if the view's binding
    // belongs to another layout.
    return (SubviewScreenShareBinding)bind(component, view, R.layout.subview_screen_share);
  }
}
