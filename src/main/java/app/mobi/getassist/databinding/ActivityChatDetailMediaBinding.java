/*
 * Gives typed access to the views of activity_chat_detail_media: a TabLayout, a ViewPager and a
 * toolbar typed as View. The inflate overloads build the tree from the layout id, and the bind
 * overloads wrap a tree that is already built. The short forms fill in DataBindingUtil's default
 * component and forward to the deprecated forms, which reach the ViewDataBinding helper.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.R;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityChatDetailMediaBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout chatDetailMediaTabs;

  @NonNull
  public final ViewPager chatDetailMediaViewPager;

  /**
   * Typed only as View, so it must be cast before any toolbar-specific call.
   */
  @NonNull
  public final View toolbar;

  /**
   * Stores views resolved by the concrete binding; all three fields are final and are set only
   * here.
   */
  protected ActivityChatDetailMediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout chatDetailMediaTabs, ViewPager chatDetailMediaViewPager,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatDetailMediaTabs = chatDetailMediaTabs;
    this.chatDetailMediaViewPager = chatDetailMediaViewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. Either way, the binding returned is for
    // the newly inflated tree, not for root.
    return ViewDataBinding.<ActivityChatDetailMediaBinding>inflateInternal(inflater, R.layout.activity_chat_detail_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatDetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached and ignores any layout
    // parameters the root would take from a parent.
    return ViewDataBinding.<ActivityChatDetailMediaBinding>inflateInternal(inflater, R.layout.activity_chat_detail_media, null, false, component);
  }

  public static ActivityChatDetailMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatDetailMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a root inflated from activity_chat_detail_media, because the layout id
    // decides which binding is created for the view.
    return (ActivityChatDetailMediaBinding)bind(component, view, R.layout.activity_chat_detail_media);
  }
}
