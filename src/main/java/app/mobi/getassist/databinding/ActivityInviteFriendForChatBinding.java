/*
 * Gives typed access to the views of the activity_invite_friend_for_chat layout through ten final
 * fields, and provides static factories that either inflate that layout or attach to a view that
 * is already inflated. Each convenience overload fills in DataBindingUtil.getDefaultComponent()
 * and forwards to the overload that takes the component as an Object. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_invite_friend_for_chat. A
 * concrete subclass finds the views and passes them in through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

public abstract class ActivityInviteFriendForChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearSearchButton;

  /**
   * Holds a LinearLayout; the text-entry widget itself is searchQueryEditText.
   */
  @NonNull
  public final LinearLayout dropdownAutoCompleteTextView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final RecyclerView invitedRecyclerView;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderTextOne;

  @NonNull
  public final TextView placeholderTextTwo;

  /**
   * Typed as a FrameLayout rather than a ProgressBar, so only FrameLayout and View methods can be
   * reached through it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final AppCompatAutoCompleteTextView searchQueryEditText;

  /**
   * Typed only as View, so callers get just View methods from it.
   */
  @NonNull
  public final View toolbar;

  /**
   * Receives views that were already found in the inflated hierarchy and stores each one once. The
   * fields are final, so a binding never points at a different view later.
   */
  protected ActivityInviteFriendForChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton clearSearchButton, LinearLayout dropdownAutoCompleteTextView,
      Button inviteButton, RecyclerView invitedRecyclerView, ImageView placeholderImage,
      TextView placeholderTextOne, TextView placeholderTextTwo, FrameLayout progressBar,
      AppCompatAutoCompleteTextView searchQueryEditText, View toolbar) {
    // Passes _localFieldCount to ViewDataBinding unchanged; it sets how many observable fields the
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.dropdownAutoCompleteTextView = dropdownAutoCompleteTextView;
    this.inviteButton = inviteButton;
    this.invitedRecyclerView = invitedRecyclerView;
    this.placeholderImage = placeholderImage;
    this.placeholderTextOne = placeholderTextOne;
    this.placeholderTextTwo = placeholderTextTwo;
    this.progressBar = progressBar;
    this.searchQueryEditText = searchQueryEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityInviteFriendForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invite_friend_for_chat, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInviteFriendForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_invite_friend_for_chat and returns the binding attached to it.
    // The root supplies layout params, and when attachToRoot is true the new view is also added to
    // root.
    return ViewDataBinding.<ActivityInviteFriendForChatBinding>inflateInternal(inflater, R.layout.activity_invite_friend_for_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteFriendForChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root view is detached, and its XML layout params are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_invite_friend_for_chat, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityInviteFriendForChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with root set to null and attachToRoot set to false.
    return ViewDataBinding.<ActivityInviteFriendForChatBinding>inflateInternal(inflater, R.layout.activity_invite_friend_for_chat, null, false, component);
  }

  public static ActivityInviteFriendForChatBinding bind(@NonNull View view) {
    // Defaults the component in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityInviteFriendForChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast depends on the layout id
    // belonging to this class.
    return (ActivityInviteFriendForChatBinding)bind(component, view, R.layout.activity_invite_friend_for_chat);
  }
}
