/*
 * Gives typed access to the views of activity_chat_listing: four lists, section headers, a search
 * bar with a clear button and a result scroll, an ongoing-call row, floating buttons, a progress
 * bar, an empty view and header controls, all held as final public fields. The constructor
 * receives every view already resolved and assigns each one once. The inflate overloads build the
 * tree from the layout id, and bind wraps an existing root. The overloads without a component pass
 * DataBindingUtil's default one before reaching the ViewDataBinding helpers.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.v2.util.EmptyView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.widget.IconTextView;

public abstract class ActivityChatListingBinding extends ViewDataBinding {
  /**
   * One of four RecyclerViews here, along with communityRecyclerView, friendsRecyclerView and
   * recentRecyclerView. Each shows no rows until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView activeChatRecyclerView;

  @NonNull
  public final TextView activeOngoingCallText;

  @NonNull
  public final FloatingActionButton addNewChatButton;

  @NonNull
  public final MaterialButton addToGroupNonRegisterButton;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView betaText;

  /**
   * Typed as a TextView rather than a Button, so taps on it are handled through a click listener
   * set on the view.
   */
  @NonNull
  public final TextView chatCallHistoryButton;

  @NonNull
  public final ImageButton clearSearchButton;

  /**
   * Section headers such as this one, friendsHeader and recentHeader are separate views from the
   * matching RecyclerViews, so hiding a section means changing both.
   */
  @NonNull
  public final TextView communityHeader;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final RelativeLayout floatingLayout;

  @NonNull
  public final TextView friendsHeader;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView noResultMessage;

  @NonNull
  public final LinearLayout ongoingCallLayout;

  @NonNull
  public final IconTextView overflowMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recentHeader;

  @NonNull
  public final RecyclerView recentRecyclerView;

  @NonNull
  public final EditText searchEditText;

  /**
   * As a NestedScrollView it may hold only one direct child, so content added in code must go
   * inside that child.
   */
  @NonNull
  public final NestedScrollView searchResultScroll;

  @NonNull
  public final LinearLayout searchbarLayout;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final EmptyView viewEmpty;

  /**
   * Parameters follow the fields' alphabetical order, not their place in the layout, and the
   * concrete binding must pass views in exactly this order. Many parameters share a type, for
   * example four RecyclerViews, eight TextViews and five LinearLayouts, so a swapped pair would
   * still compile but point a field at the wrong view.
   */
  protected ActivityChatListingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activeChatRecyclerView, TextView activeOngoingCallText,
      FloatingActionButton addNewChatButton, MaterialButton addToGroupNonRegisterButton,
      LinearLayout backLayout, TextView betaText, TextView chatCallHistoryButton,
      ImageButton clearSearchButton, TextView communityHeader, RecyclerView communityRecyclerView,
      RelativeLayout floatingLayout, TextView friendsHeader, RecyclerView friendsRecyclerView,
      LinearLayout imageLayout, TextView messageTitle, LinearLayout nameLayout,
      TextView noResultMessage, LinearLayout ongoingCallLayout, IconTextView overflowMenu,
      ProgressBar progressBar, TextView recentHeader, RecyclerView recentRecyclerView,
      EditText searchEditText, NestedScrollView searchResultScroll, LinearLayout searchbarLayout,
      ImageView userImageView, EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeChatRecyclerView = activeChatRecyclerView;
    this.activeOngoingCallText = activeOngoingCallText;
    this.addNewChatButton = addNewChatButton;
    this.addToGroupNonRegisterButton = addToGroupNonRegisterButton;
    this.backLayout = backLayout;
    this.betaText = betaText;
    this.chatCallHistoryButton = chatCallHistoryButton;
    this.clearSearchButton = clearSearchButton;
    this.communityHeader = communityHeader;
    this.communityRecyclerView = communityRecyclerView;
    this.floatingLayout = floatingLayout;
    this.friendsHeader = friendsHeader;
    this.friendsRecyclerView = friendsRecyclerView;
    this.imageLayout = imageLayout;
    this.messageTitle = messageTitle;
    this.nameLayout = nameLayout;
    this.noResultMessage = noResultMessage;
    this.ongoingCallLayout = ongoingCallLayout;
    this.overflowMenu = overflowMenu;
    this.progressBar = progressBar;
    this.recentHeader = recentHeader;
    this.recentRecyclerView = recentRecyclerView;
    this.searchEditText = searchEditText;
    this.searchResultScroll = searchResultScroll;
    this.searchbarLayout = searchbarLayout;
    this.userImageView = userImageView;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static ActivityChatListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_chat_listing for root. With attachToRoot false, root only supplies layout
    // parameters and the new tree is left unattached.
    return ViewDataBinding.<ActivityChatListingBinding>inflateInternal(inflater, R.layout.activity_chat_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatListingBinding>inflateInternal(inflater, R.layout.activity_chat_listing, null, false, component);
  }

  public static ActivityChatListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_chat_listing tree, since the layout id decides
    // which binding is built for it.
    return (ActivityChatListingBinding)bind(component, view, R.layout.activity_chat_listing);
  }
}
