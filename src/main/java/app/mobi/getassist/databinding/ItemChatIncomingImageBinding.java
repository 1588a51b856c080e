/*
 * Gives typed access to three views of the item_chat_incoming_image layout: the sender's image, a
 * username text and a date text. A subclass constructor fixes the final fields once. The static
 * inflate and bind methods create the binding, each overload without a component calling a
 * deprecated one with DataBindingUtil's default component.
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
 * Holds the views of item_chat_incoming_image that the code uses, each under its id.
 */
public abstract class ItemChatIncomingImageBinding extends ViewDataBinding {
  /**
   * Both TextViews share a type, so only the constructor's parameter order keeps the date and the
   * username apart.
   */
  @NonNull
  public final TextView dateTextViewIncoming;

  @NonNull
  public final ImageView userImageViewIncoming;

  @NonNull
  public final TextView usernameTextViewIncoming;

  /**
   * The subclass fills these from its slot array in the alphabetical order of the fields: date
   * from slot 3, image from slot 1, username from slot 2.
   */
  protected ItemChatIncomingImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextViewIncoming, ImageView userImageViewIncoming,
      TextView usernameTextViewIncoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextViewIncoming = dateTextViewIncoming;
    this.userImageViewIncoming = userImageViewIncoming;
    this.usernameTextViewIncoming = usernameTextViewIncoming;
  }

  @NonNull
  public static ItemChatIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters to the inflated view and, with attachToRoot true, also becomes
    // its parent, as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemChatIncomingImageBinding>inflateInternal(inflater, R.layout.item_chat_incoming_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatIncomingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatIncomingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view with no parent and no parent layout parameters.
    return ViewDataBinding.<ItemChatIncomingImageBinding>inflateInternal(inflater, R.layout.item_chat_incoming_image, null, false, component);
  }

  public static ItemChatIncomingImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatIncomingImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of item_chat_incoming_image.
    return (ItemChatIncomingImageBinding)bind(component, view, R.layout.item_chat_incoming_image);
  }
}
