/*
 * Holds typed references to the nineteen views of the outgoing_chat_layout layout and provides
 * static factories that inflate it or wrap an existing view. The views fall into groups: text and
 * date views, an image group with its own progress bars and icons, and a document group with
 * title, size, progress and icon views. The root LinearLayout is itself one of the public fields.
 * All inflate and bind paths end in ViewDataBinding with R.layout.outgoing_chat_layout, so the
 * library returns the concrete subclass registered for that id. The fields are final and set only
 * in the constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class OutgoingChatLayoutBinding extends ViewDataBinding {
  /**
   * This caption view and captionVideoTextViewOutgoing are separate fields, so each caption is set
   * on its own view.
   */
  @NonNull
  public final TextView captionDocumentTextViewOutgoing;

  @NonNull
  public final TextView captionVideoTextViewOutgoing;

  @NonNull
  public final TextView dateTextViewOutgoing;

  @NonNull
  public final IconTextView docIcon;

  /**
   * LinearLayout wrapping the document views. Its child viewDocumentOutgoing is a RelativeLayout
   * that holds the document's progress bar and texts.
   */
  @NonNull
  public final LinearLayout documentLayoutOutgoing;

  @NonNull
  public final ProgressBar documentProgressbarOutgoing;

  @NonNull
  public final TextView documentSizeTextViewOutgoing;

  @NonNull
  public final TextView documentTitleTextViewOutgoing;

  @NonNull
  public final IconTextView downloadIconTextViewOutgoing;

  /**
   * LinearLayout holding outgoingImageView and its overlay views.
   */
  @NonNull
  public final LinearLayout imageLayoutOutgoing;

  /**
   * This bar and videoProgressbarOutgoing are separate ProgressBars, so each has to be shown or
   * hidden on its own.
   */
  @NonNull
  public final ProgressBar imageUploadProgressbarOutgoing;

  @NonNull
  public final TextView messageTextViewOutgoing;

  /**
   * Root view of the layout, filled from slot 0 by the subclass. Changing its visibility or
   * background therefore affects the whole item.
   */
  @NonNull
  public final LinearLayout outgoing;

  @NonNull
  public final TextView outgoingDeleted;

  /**
   * ImageView fields take drawables or bitmaps. The IconTextView fields show Iconify glyphs
   * through their text.
   */
  @NonNull
  public final ImageView outgoingImageView;

  @NonNull
  public final ImageView outgoingPlayIcon;

  @NonNull
  public final IconTextView retryIconOutgoing;

  @NonNull
  public final ProgressBar videoProgressbarOutgoing;

  @NonNull
  public final RelativeLayout viewDocumentOutgoing;

  /**
   * Parameters follow the alphabetical field order, not the layout order. The subclass maps array
   * slots onto these positions, so adding a view means updating both the list here and the cast
   * order there.
   */
  protected OutgoingChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionDocumentTextViewOutgoing, TextView captionVideoTextViewOutgoing,
      TextView dateTextViewOutgoing, IconTextView docIcon, LinearLayout documentLayoutOutgoing,
      ProgressBar documentProgressbarOutgoing, TextView documentSizeTextViewOutgoing,
      TextView documentTitleTextViewOutgoing, IconTextView downloadIconTextViewOutgoing,
      LinearLayout imageLayoutOutgoing, ProgressBar imageUploadProgressbarOutgoing,
      TextView messageTextViewOutgoing, LinearLayout outgoing, TextView outgoingDeleted,
      ImageView outgoingImageView, ImageView outgoingPlayIcon, IconTextView retryIconOutgoing,
      ProgressBar videoProgressbarOutgoing, RelativeLayout viewDocumentOutgoing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionDocumentTextViewOutgoing = captionDocumentTextViewOutgoing;
    this.captionVideoTextViewOutgoing = captionVideoTextViewOutgoing;
    this.dateTextViewOutgoing = dateTextViewOutgoing;
    this.docIcon = docIcon;
    this.documentLayoutOutgoing = documentLayoutOutgoing;
    this.documentProgressbarOutgoing = documentProgressbarOutgoing;
    this.documentSizeTextViewOutgoing = documentSizeTextViewOutgoing;
    this.documentTitleTextViewOutgoing = documentTitleTextViewOutgoing;
    this.downloadIconTextViewOutgoing = downloadIconTextViewOutgoing;
    this.imageLayoutOutgoing = imageLayoutOutgoing;
    this.imageUploadProgressbarOutgoing = imageUploadProgressbarOutgoing;
    this.messageTextViewOutgoing = messageTextViewOutgoing;
    this.outgoing = outgoing;
    this.outgoingDeleted = outgoingDeleted;
    this.outgoingImageView = outgoingImageView;
    this.outgoingPlayIcon = outgoingPlayIcon;
    this.retryIconOutgoing = retryIconOutgoing;
    this.videoProgressbarOutgoing = videoProgressbarOutgoing;
    this.viewDocumentOutgoing = viewDocumentOutgoing;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params, as
   * adapters usually need.
   */
  @NonNull
  public static OutgoingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OutgoingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding the library instantiates.
    return ViewDataBinding.<OutgoingChatLayoutBinding>inflateInternal(inflater, R.layout.outgoing_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OutgoingChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OutgoingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with a null root and no attach.
    return ViewDataBinding.<OutgoingChatLayoutBinding>inflateInternal(inflater, R.layout.outgoing_chat_layout, null, false, component);
  }

  /**
   * Expects the root of an inflated outgoing_chat_layout, for example a recycled item view, and
   * uses the default component.
   */
  public static OutgoingChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutgoingChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library's mapping from R.layout.outgoing_chat_layout to this binding
    // type.
    return (OutgoingChatLayoutBinding)bind(component, view, R.layout.outgoing_chat_layout);
  }
}
