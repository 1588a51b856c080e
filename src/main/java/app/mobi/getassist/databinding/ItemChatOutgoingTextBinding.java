/*
 * Gives typed access to the two views with ids in item_chat_outgoing_text, plus static ways to get
 * a binding for that layout. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing one. Either way, the
 * protected constructor receives the views that ItemChatOutgoingTextBindingImpl finds and keeps
 * them in final fields.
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
 * Holds the views of item_chat_outgoing_text that the code uses, each under its id.
 */
public abstract class ItemChatOutgoingTextBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the mapped views, even though it is the first view parameter of the
   * constructor.
   */
  @NonNull
  public final TextView dateTextViewOutgoing;

  /**
   * Filled from slot 1, the first id the Impl puts into sViewsWithIds.
   */
  @NonNull
  public final TextView messageTextViewOutgoing;

  /**
   * The view parameters follow the field order here, not the slot order, so the subclass must pass
   * each slot explicitly.
   */
  protected ItemChatOutgoingTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextViewOutgoing, TextView messageTextViewOutgoing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextViewOutgoing = dateTextViewOutgoing;
    this.messageTextViewOutgoing = messageTextViewOutgoing;
  }

  /**
   * With attachToRoot false the parent only lends layout params to the new root; with true the new
   * tree is also added to it.
   */
  @NonNull
  public static ItemChatOutgoingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatOutgoingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatOutgoingTextBinding>inflateInternal(inflater, R.layout.item_chat_outgoing_text, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the root takes no layout params from a parent.
   */
  @NonNull
  public static ItemChatOutgoingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatOutgoingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatOutgoingTextBinding>inflateInternal(inflater, R.layout.item_chat_outgoing_text, null, false, component);
  }

  public static ItemChatOutgoingTextBinding bind(@NonNull View view) {
    // Falls back to the default component, which stays null unless
    // DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatOutgoingTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base lookup returns.
    return (ItemChatOutgoingTextBinding)bind(component, view, R.layout.item_chat_outgoing_text);
  }
}
