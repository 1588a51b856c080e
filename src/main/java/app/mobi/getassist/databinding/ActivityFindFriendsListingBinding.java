/*
 * Exposes the four views of activity_find_friends_listing as non-null public fields and offers
 * static ways to get the binding. It can be inflated with or without a parent, or bound to a view
 * that is already inflated. Each overload without a component passes DataBindingUtil's default
 * component to the matching deprecated overload. That overload then hands
 * R.layout.activity_find_friends_listing to ViewDataBinding. The protected constructor only stores
 * the views that a concrete subclass looks up and passes in.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_find_friends_listing that the code uses, each under its id.
 */
public abstract class ActivityFindFriendsListingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected ActivityFindFriendsListingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFindFriendsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, so callers need not track
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindFriendsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindFriendsListingBinding>inflateInternal(inflater, R.layout.activity_find_friends_listing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindFriendsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindFriendsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, for a caller that sets it as content itself.
    return ViewDataBinding.<ActivityFindFriendsListingBinding>inflateInternal(inflater, R.layout.activity_find_friends_listing, null, false, component);
  }

  public static ActivityFindFriendsListingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindFriendsListingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityFindFriendsListingBinding)bind(component, view, R.layout.activity_find_friends_listing);
  }
}
