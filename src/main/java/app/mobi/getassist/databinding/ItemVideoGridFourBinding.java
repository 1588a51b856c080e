/*
 * Base binding for the item_video_grid_four tile, exposing twelve views found by id: a linear
 * layout, a relative layout, a frame layout, a plain View, an image view, three text views and
 * four icon text views. The inflate overloads all reach inflateInternal with that layout, using
 * DataBindingUtil's default component when none is given. bind wraps a view already inflated from
 * that layout, and subclasses fill every field once in the constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.joanzapata.iconify.widget.IconTextView;

import app.mobi.getassist.R;

/**
 * Holds the views of item_video_grid_four that the code uses, each under its id.
 */
public abstract class ItemVideoGridFourBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout callStatusLayout;

  @NonNull
  public final TextView callStatusText;

  /**
   * An Iconify IconTextView, a TextView that can show icon-font glyphs.
   */
  @NonNull
  public final IconTextView callingIconTextView;

  @NonNull
  public final TextView callingStatusText;

  @NonNull
  public final IconTextView networkIconTextView;

  @NonNull
  public final IconTextView noAudioIconTextView;

  @NonNull
  public final IconTextView noVideoIconTextView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final FrameLayout surfaceLayout;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View transparentLayer;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must cast its slots to match.
   * Swapping two IconTextView arguments would still compile but would silently exchange the
   * fields.
   */
  protected ItemVideoGridFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout callStatusLayout, TextView callStatusText, IconTextView callingIconTextView,
      TextView callingStatusText, IconTextView networkIconTextView,
      IconTextView noAudioIconTextView, IconTextView noVideoIconTextView,
      RelativeLayout parentLayout, FrameLayout surfaceLayout, View transparentLayer,
      ImageView userImageView, TextView userNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callStatusLayout = callStatusLayout;
    this.callStatusText = callStatusText;
    this.callingIconTextView = callingIconTextView;
    this.callingStatusText = callingStatusText;
    this.networkIconTextView = networkIconTextView;
    this.noAudioIconTextView = noAudioIconTextView;
    this.noVideoIconTextView = noVideoIconTextView;
    this.parentLayout = parentLayout;
    this.surfaceLayout = surfaceLayout;
    this.transparentLayer = transparentLayer;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
  }

  @NonNull
  public static ItemVideoGridFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoGridFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tile to root; false uses root only for layout params.
    return ViewDataBinding.<ItemVideoGridFourBinding>inflateInternal(inflater, R.layout.item_video_grid_four, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoGridFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoGridFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null parent and no attach.
    return ViewDataBinding.<ItemVideoGridFourBinding>inflateInternal(inflater, R.layout.item_video_grid_four, null, false, component);
  }

  public static ItemVideoGridFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoGridFourBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library builds this binding for item_video_grid_four.
    return (ItemVideoGridFourBinding)bind(component, view, R.layout.item_video_grid_four);
  }
}
