/*
 * Holds final references to the six views of the item_chat_community layout: a parent
 * RelativeLayout, an image, a title, an icon container and two IconTextViews. The static inflate
 * and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. The overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * subclass supplies the views through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemChatCommunityBinding extends ViewDataBinding {
  /**
   * archiveIcon and lockIconTextView are both IconTextView. Because the types match, the compiler
   * will not catch it if the two are swapped in a constructor call.
   */
  @NonNull
  public final IconTextView archiveIcon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final IconTextView lockIconTextView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Views arrive in field order and each is stored once. parentLayout is the layout's root,
   * exposed as a public field.
   */
  protected ItemChatCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView archiveIcon, LinearLayout iconLayout, IconTextView lockIconTextView,
      RelativeLayout parentLayout, TextView titleTextView, ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveIcon = archiveIcon;
    this.iconLayout = iconLayout;
    this.lockIconTextView = lockIconTextView;
    this.parentLayout = parentLayout;
    this.titleTextView = titleTextView;
    this.userImageView = userImageView;
  }

  /**
   * Passing a parent with attachToRoot false applies the parent's layout params and leaves adding
   * the view to the caller.
   */
  @NonNull
  public static ItemChatCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is forwarded unchanged. A null value is passed on as is.
   */
  @NonNull
  @Deprecated
  public static ItemChatCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatCommunityBinding>inflateInternal(inflater, R.layout.item_chat_community, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root, through the two-argument overload.
   */
  @NonNull
  public static ItemChatCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatCommunityBinding>inflateInternal(inflater, R.layout.item_chat_community, null, false, component);
  }

  /**
   * Attaches a binding to an existing community row view.
   */
  public static ItemChatCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from item_chat_community.
    return (ItemChatCommunityBinding)bind(component, view, R.layout.item_chat_community);
  }
}
