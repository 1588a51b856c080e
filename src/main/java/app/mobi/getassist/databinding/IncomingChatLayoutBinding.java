/*
 * Holds typed references to the views of the incoming_chat_layout resource and offers two ways to
 * get them. The inflate overloads create a new view tree from that layout, while bind wraps a tree
 * that already exists. The subclass IncomingChatLayoutBindingImpl maps each view id to a slot and
 * passes the views into the protected constructor here, which stores them in public final fields.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * forward to the deprecated ones, which end in ViewDataBinding.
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

public abstract class IncomingChatLayoutBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor; IncomingChatLayoutBindingImpl
   * supplies it from the slot its view id maps to, for example captionDocumentTextViewIncoming
   * from slot 18.
   */
  @NonNull
  public final TextView captionDocumentTextViewIncoming;

  @NonNull
  public final TextView captionVideoTextViewIncoming;

  @NonNull
  public final TextView dateTextViewIncoming;

  /**
   * IconTextView comes from the Iconify library and is the type used for docIcon1,
   * downloadIconTextViewIncoming and retryIconIncoming.
   */
  @NonNull
  public final IconTextView docIcon1;

  @NonNull
  public final LinearLayout documentLayoutIncoming;

  @NonNull
  public final ProgressBar documentProgressbarIncoming;

  @NonNull
  public final TextView documentSizeTextViewIncoming;

  @NonNull
  public final TextView documentTitleTextViewIncoming;

  @NonNull
  public final IconTextView downloadIconTextViewIncoming;

  @NonNull
  public final LinearLayout imageLayoutIncoming;

  @NonNull
  public final ProgressBar imageUploadProgressbarIncoming;

  @NonNull
  public final RelativeLayout incoming;

  @NonNull
  public final TextView incomingDeleted;

  @NonNull
  public final ImageView incomingImageView;

  /**
   * Root view of the layout: IncomingChatLayoutBindingImpl fills it from slot 0, the tree's root
   * LinearLayout, rather than from an id entry.
   */
  @NonNull
  public final LinearLayout incomingParent;

  @NonNull
  public final ImageView incomingPlayIcon;

  @NonNull
  public final TextView messageTextViewIncoming;

  @NonNull
  public final IconTextView retryIconIncoming;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userImageViewIncoming;

  @NonNull
  public final TextView usernameTextViewIncoming;

  @NonNull
  public final ProgressBar videoProgressbarIncoming;

  @NonNull
  public final RelativeLayout viewDocumentIncoming;

  /**
   * Parameters follow alphabetical field order, not layout order, and the subclass's super call
   * must pass views in exactly this sequence because every argument is matched by position;
   * _localFieldCount is the number of observable fields the subclass tracks, zero in
   * IncomingChatLayoutBindingImpl.
   */
  protected IncomingChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionDocumentTextViewIncoming, TextView captionVideoTextViewIncoming,
      TextView dateTextViewIncoming, IconTextView docIcon1, LinearLayout documentLayoutIncoming,
      ProgressBar documentProgressbarIncoming, TextView documentSizeTextViewIncoming,
      TextView documentTitleTextViewIncoming, IconTextView downloadIconTextViewIncoming,
      LinearLayout imageLayoutIncoming, ProgressBar imageUploadProgressbarIncoming,
      RelativeLayout incoming, TextView incomingDeleted, ImageView incomingImageView,
      LinearLayout incomingParent, ImageView incomingPlayIcon, TextView messageTextViewIncoming,
      IconTextView retryIconIncoming, RelativeLayout titleLayout, ImageView userImageViewIncoming,
      TextView usernameTextViewIncoming, ProgressBar videoProgressbarIncoming,
      RelativeLayout viewDocumentIncoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionDocumentTextViewIncoming = captionDocumentTextViewIncoming;
    this.captionVideoTextViewIncoming = captionVideoTextViewIncoming;
    this.dateTextViewIncoming = dateTextViewIncoming;
    this.docIcon1 = docIcon1;
    this.documentLayoutIncoming = documentLayoutIncoming;
    this.documentProgressbarIncoming = documentProgressbarIncoming;
    this.documentSizeTextViewIncoming = documentSizeTextViewIncoming;
    this.documentTitleTextViewIncoming = documentTitleTextViewIncoming;
    this.downloadIconTextViewIncoming = downloadIconTextViewIncoming;
    this.imageLayoutIncoming = imageLayoutIncoming;
    this.imageUploadProgressbarIncoming = imageUploadProgressbarIncoming;
    this.incoming = incoming;
    this.incomingDeleted = incomingDeleted;
    this.incomingImageView = incomingImageView;
    this.incomingParent = incomingParent;
    this.incomingPlayIcon = incomingPlayIcon;
    this.messageTextViewIncoming = messageTextViewIncoming;
    this.retryIconIncoming = retryIconIncoming;
    this.titleLayout = titleLayout;
    this.userImageViewIncoming = userImageViewIncoming;
    this.usernameTextViewIncoming = usernameTextViewIncoming;
    this.videoProgressbarIncoming = videoProgressbarIncoming;
    this.viewDocumentIncoming = viewDocumentIncoming;
  }

  /**
   * Inflates a fresh tree; with attachToRoot true the new root is added to root, and with false
   * root is still used for the new view's layout parameters.
   */
  @NonNull
  public static IncomingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding.inflateInternal with this layout's resource id; the component
    // argument is typed Object here and taken as the binding component.
    return ViewDataBinding.<IncomingChatLayoutBinding>inflateInternal(inflater, R.layout.incoming_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncomingChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no layout parameters from
    // a parent; the caller must add it to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncomingChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncomingChatLayoutBinding>inflateInternal(inflater, R.layout.incoming_chat_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from incoming_chat_layout instead of inflating a new one; view
   * should be that layout's root.
   */
  public static IncomingChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncomingChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns its base type, so the result is cast to this class.
    return (IncomingChatLayoutBinding)bind(component, view, R.layout.incoming_chat_layout);
  }
}
