/*
 * Gives typed access to twelve views of R.layout.fragment_friends_invite: a search field, two
 * recycler views with a divider, empty-state and error views, a progress bar and invite and chat
 * buttons. Instances come from inflating the layout or from binding an inflated view. Each
 * overload without a component forwards to the one that takes a component, passing
 * DataBindingUtil's default. A concrete subclass maps the views and hands them to the protected
 * constructor, which stores each in a final field.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

/**
 * Holds the views of fragment_friends_invite that the code uses, each under its id.
 */
public abstract class FragmentFriendsInviteBinding extends ViewDataBinding {
  @NonNull
  public final Button clearSearchButton;

  @NonNull
  public final RecyclerView defaultRecyclerView;

  /**
   * Typed only as View, so any view type at this id satisfies the cast.
   */
  @NonNull
  public final View filterRecyclerDivider;

  @NonNull
  public final RecyclerView filteredRecyclerView;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final TextView oopsErrorMessage;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  /**
   * Held apart from startChatButton; both are Buttons, so a swapped mapping would still compile.
   */
  @NonNull
  public final Button startChatBigButton;

  @NonNull
  public final Button startChatButton;

  /**
   * Must be the app's EmptyView class or a subclass of it.
   */
  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Parameters come in field-name order, uppercase before lowercase, so startChatBigButton
   * precedes startChatButton and filterRecyclerDivider precedes filteredRecyclerView.
   */
  protected FragmentFriendsInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearSearchButton, RecyclerView defaultRecyclerView, View filterRecyclerDivider,
      RecyclerView filteredRecyclerView, Button inviteButton, TextView oopsErrorMessage,
      ImageView placeholderImage, ProgressBar progressBar, EditText searchEditText,
      Button startChatBigButton, Button startChatButton, EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearSearchButton = clearSearchButton;
    this.defaultRecyclerView = defaultRecyclerView;
    this.filterRecyclerDivider = filterRecyclerDivider;
    this.filteredRecyclerView = filteredRecyclerView;
    this.inviteButton = inviteButton;
    this.oopsErrorMessage = oopsErrorMessage;
    this.placeholderImage = placeholderImage;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.startChatBigButton = startChatBigButton;
    this.startChatButton = startChatButton;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static FragmentFriendsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendsInviteBinding>inflateInternal(inflater, R.layout.fragment_friends_invite, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree comes back detached.
    return ViewDataBinding.<FragmentFriendsInviteBinding>inflateInternal(inflater, R.layout.fragment_friends_invite, null, false, component);
  }

  public static FragmentFriendsInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_friends_invite tree for the cast to hold.
    return (FragmentFriendsInviteBinding)bind(component, view, R.layout.fragment_friends_invite);
  }
}
