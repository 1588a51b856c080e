/*
 * Gives typed access to a chat row: a date header, a chat log text, and the included incoming and
 * outgoing chat layouts, each held as its own binding. A subclass constructor fixes the final
 * fields once. The static inflate and bind methods create the binding, with the short overloads
 * passing DataBindingUtil's default component to the deprecated ones.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_chat_layout that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class ItemChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatLog;

  @NonNull
  public final TextView dateHeaderTextView;

  /**
   * The views inside each included layout are reached through the included binding's own fields.
   */
  @NonNull
  public final IncomingChatLayoutBinding incomingLayout;

  @NonNull
  public final OutgoingChatLayoutBinding outgoingLayout;

  /**
   * The subclass passes 2 for _localFieldCount, one observed field for each included binding.
   */
  protected ItemChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatLog, TextView dateHeaderTextView,
      IncomingChatLayoutBinding incomingLayout, OutgoingChatLayoutBinding outgoingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLog = chatLog;
    this.dateHeaderTextView = dateHeaderTextView;
    this.incomingLayout = incomingLayout;
    this.outgoingLayout = outgoingLayout;
  }

  @NonNull
  public static ItemChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot true also makes root the parent of the
    // inflated row.
    return ViewDataBinding.<ItemChatLayoutBinding>inflateInternal(inflater, R.layout.item_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the row is returned detached.
    return ViewDataBinding.<ItemChatLayoutBinding>inflateInternal(inflater, R.layout.item_chat_layout, null, false, component);
  }

  public static ItemChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should be the root of item_chat_layout.
    return (ItemChatLayoutBinding)bind(component, view, R.layout.item_chat_layout);
  }
}
