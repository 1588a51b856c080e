/*
 * Gives typed access to the video call subview through nineteen final fields. These include two
 * RecyclerViews, a screen-share card with its stop button, and a row of icon controls. A subclass
 * passes every view to the constructor once, and the fields never change after that. Static
 * inflate overloads create R.layout.subview_video_call through inflateInternal, and the
 * non-deprecated forms supply DataBindingUtil's default component. bind attaches to a view tree
 * already inflated from that layout.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

import com.google.android.material.button.MaterialButton;
import com.joanzapata.iconify.widget.IconTextView;

/**
 * Abstract; the layout-specific subclass finds the views and hands them to the constructor below.
 */
public abstract class SubviewVideoCallBinding extends ViewDataBinding {
  /**
   * bigViewUserName and bigviewImageView differ in the case of one letter. Each spelling matches
   * its own id in the mapping table and must be kept as it stands.
   */
  @NonNull
  public final TextView bigViewUserName;

  @NonNull
  public final ImageView bigviewImageView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final IconTextView callStatusText;

  /**
   * Typed as TextView, so callers set text on it rather than adding children.
   */
  @NonNull
  public final TextView centerLayout;

  @NonNull
  public final IconTextView endCallTextView;

  @NonNull
  public final IconTextView muteUnmuteTextView;

  @NonNull
  public final IconTextView networkIconTextView;

  /**
   * A CardView here, while the view with the same id in the audio call subview is cast to
   * MaterialCardView; code shared between the two must not assume one type.
   */
  @NonNull
  public final CardView screenShareActiveLayout;

  @NonNull
  public final IconTextView screenShareTextView;

  @NonNull
  public final IconTextView speakerTextView;

  @NonNull
  public final MaterialButton stopScreenSharingButton;

  @NonNull
  public final IconTextView switchCameraTextView;

  @NonNull
  public final IconTextView switchVideoTextView;

  @NonNull
  public final RelativeLayout transparentLayer;

  @NonNull
  public final RecyclerView videoHorizontalRecyclerView;

  @NonNull
  public final RelativeLayout videoParentLayout;

  @NonNull
  public final IconTextView videoToggleTextView;

  @NonNull
  public final RecyclerView videoUserGridRecyclerView;

  /**
   * Nine parameters are IconTextView and two each are TextView, RelativeLayout and RecyclerView. A
   * subclass that swaps two views of the same type still compiles but wires them to the wrong
   * fields.
   */
  protected SubviewVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bigViewUserName, ImageView bigviewImageView, ConstraintLayout bottomContainer,
      IconTextView callStatusText, TextView centerLayout, IconTextView endCallTextView,
      IconTextView muteUnmuteTextView, IconTextView networkIconTextView,
      CardView screenShareActiveLayout, IconTextView screenShareTextView,
      IconTextView speakerTextView, MaterialButton stopScreenSharingButton,
      IconTextView switchCameraTextView, IconTextView switchVideoTextView,
      RelativeLayout transparentLayer, RecyclerView videoHorizontalRecyclerView,
      RelativeLayout videoParentLayout, IconTextView videoToggleTextView,
      RecyclerView videoUserGridRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigViewUserName = bigViewUserName;
    this.bigviewImageView = bigviewImageView;
    this.bottomContainer = bottomContainer;
    this.callStatusText = callStatusText;
    this.centerLayout = centerLayout;
    this.endCallTextView = endCallTextView;
    this.muteUnmuteTextView = muteUnmuteTextView;
    this.networkIconTextView = networkIconTextView;
    this.screenShareActiveLayout = screenShareActiveLayout;
    this.screenShareTextView = screenShareTextView;
    this.speakerTextView = speakerTextView;
    this.stopScreenSharingButton = stopScreenSharingButton;
    this.switchCameraTextView = switchCameraTextView;
    this.switchVideoTextView = switchVideoTextView;
    this.transparentLayer = transparentLayer;
    this.videoHorizontalRecyclerView = videoHorizontalRecyclerView;
    this.videoParentLayout = videoParentLayout;
    this.videoToggleTextView = videoToggleTextView;
    this.videoUserGridRecyclerView = videoUserGridRecyclerView;
  }

  @NonNull
  public static SubviewVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubviewVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubviewVideoCallBinding>inflateInternal(inflater, R.layout.subview_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static SubviewVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubviewVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and the caller must add it to a view
    // group.
    return ViewDataBinding.<SubviewVideoCallBinding>inflateInternal(inflater, R.layout.subview_video_call, null, false, component);
  }

  public static SubviewVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubviewVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from subview_video_call; a view from another layout
    // makes it fail.
    return (SubviewVideoCallBinding)bind(component, view, R.layout.subview_video_call);
  }
}
