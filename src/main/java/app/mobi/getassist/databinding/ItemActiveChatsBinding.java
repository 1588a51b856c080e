/*
 * Exposes the thirteen views of the item_active_chats layout as public final fields, set once by
 * the protected constructor. ItemActiveChatsBindingImpl calls that constructor with views taken
 * from its bindings array. Callers get an instance by inflating the layout through one of the
 * inflate overloads or by wrapping an already inflated tree with bind. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * end in ViewDataBinding.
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

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class ItemActiveChatsBinding extends ViewDataBinding {
  @NonNull
  public final IconTextView archiveIcon;

  @NonNull
  public final ImageView communityIconImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final IconTextView lockIcon;

  @NonNull
  public final IconTextView muteIcon;

  /**
   * The layout's root view; ItemActiveChatsBindingImpl fills it from slot 0 of its bindings array
   * rather than from an id entry.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unreadCountTextView;

  @NonNull
  public final ImageView userImageView;

  /**
   * Parameters follow the field order and are matched purely by position, so the subclass must
   * pass views in this sequence; _localFieldCount is zero in ItemActiveChatsBindingImpl.
   */
  protected ItemActiveChatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView archiveIcon, ImageView communityIconImageView, TextView dateTextView,
      LinearLayout endLayout, FrameLayout imageLayout, IconTextView lockIcon,
      IconTextView muteIcon, RelativeLayout parentLayout, TextView subtitleTextView,
      LinearLayout textLayout, TextView titleTextView, TextView unreadCountTextView,
      ImageView userImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archiveIcon = archiveIcon;
    this.communityIconImageView = communityIconImageView;
    this.dateTextView = dateTextView;
    this.endLayout = endLayout;
    this.imageLayout = imageLayout;
    this.lockIcon = lockIcon;
    this.muteIcon = muteIcon;
    this.parentLayout = parentLayout;
    this.subtitleTextView = subtitleTextView;
    this.textLayout = textLayout;
    this.titleTextView = titleTextView;
    this.unreadCountTextView = unreadCountTextView;
    this.userImageView = userImageView;
  }

  /**
   * attachToRoot true adds the new root to root; false only uses root to build the new view's
   * layout parameters.
   */
  @NonNull
  public static ItemActiveChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActiveChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActiveChatsBinding>inflateInternal(inflater, R.layout.item_active_chats, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActiveChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActiveChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActiveChatsBinding>inflateInternal(inflater, R.layout.item_active_chats, null, false, component);
  }

  /**
   * Expects the root of a tree already inflated from item_active_chats; the result of the
   * ViewDataBinding lookup is cast to this type.
   */
  public static ItemActiveChatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActiveChatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActiveChatsBinding)bind(component, view, R.layout.item_active_chats);
  }
}
