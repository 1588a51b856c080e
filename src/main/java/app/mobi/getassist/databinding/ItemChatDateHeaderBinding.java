/*
 * Holds the single TextView of the item_chat_date_header layout, with static inflate and bind
 * overloads that reach ViewDataBinding with that layout id. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(). The root view has no field here, and the protected
 * constructor takes the text view from a subclass.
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

public abstract class ItemChatDateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateHeaderTextView;

  /**
   * The only view argument is stored in the final dateHeaderTextView field. The count and
   * component go to ViewDataBinding.
   */
  protected ItemChatDateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateHeaderTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateHeaderTextView = dateHeaderTextView;
  }

  /**
   * Passing a parent with attachToRoot false gives the header its parent's layout params without
   * adding it.
   */
  @NonNull
  public static ItemChatDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatDateHeaderBinding>inflateInternal(inflater, R.layout.item_chat_date_header, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root, so the header is not attached and no parent layout params apply.
   */
  @NonNull
  public static ItemChatDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatDateHeaderBinding>inflateInternal(inflater, R.layout.item_chat_date_header, null, false, component);
  }

  /**
   * Wraps an existing header view, using the default component.
   */
  public static ItemChatDateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatDateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from item_chat_date_header.
    return (ItemChatDateHeaderBinding)bind(component, view, R.layout.item_chat_date_header);
  }
}
