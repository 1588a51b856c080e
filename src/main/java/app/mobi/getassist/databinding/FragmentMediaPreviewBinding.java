/*
 * Typed access to the media-preview layout: a preview image, a video player, a play icon, a
 * document title and a caption field. inflate builds the layout and binds it, while bind wraps a
 * tree that already exists. Both give the layout id to the base class, which creates the matching
 * binding. The constructor stores each view once, as a final field, after a subclass has found and
 * cast it.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import mobi.zenlavex.VideoPlayer;

/**
 * Holds the views of fragment_media_preview that the code uses, each under its id.
 */
public abstract class FragmentMediaPreviewBinding extends ViewDataBinding {
  @NonNull
  public final EditText captionEditTextView;

  @NonNull
  public final TextView documentTitleTextView;

  @NonNull
  public final ImageView mediaPreview;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final VideoPlayer videoPlayerView;

  /**
   * Views are passed in field-name order, already cast; _localFieldCount counts observed fields
   * and includes.
   */
  protected FragmentMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText captionEditTextView, TextView documentTitleTextView, ImageView mediaPreview,
      ImageView playIcon, VideoPlayer videoPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionEditTextView = captionEditTextView;
    this.documentTitleTextView = documentTitleTextView;
    this.mediaPreview = mediaPreview;
    this.playIcon = playIcon;
    this.videoPlayerView = videoPlayerView;
  }

  @NonNull
  public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the layout stays
    // detached.
    return ViewDataBinding.<FragmentMediaPreviewBinding>inflateInternal(inflater, R.layout.fragment_media_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is inflated detached and without container layout parameters.
    return ViewDataBinding.<FragmentMediaPreviewBinding>inflateInternal(inflater, R.layout.fragment_media_preview, null, false, component);
  }

  public static FragmentMediaPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding type; the cast holds only for this layout's root.
    return (FragmentMediaPreviewBinding)bind(component, view, R.layout.fragment_media_preview);
  }
}
