/*
 * Gives typed references to the id'd views of the activity_file_box layout, a collapsing app bar
 * screen with a tab bar and pager, plus static factories that inflate the layout or bind to a tree
 * already inflated from it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated versions, which pass
 * R.layout.activity_file_box to ViewDataBinding. ActivityFileBoxBindingImpl hands the found views
 * to the protected constructor, which assigns each final field once.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;

public abstract class ActivityFileBoxBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout collapsContainer;

  @NonNull
  public final IconTextView collapsIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final ViewPager detailViewPager;

  @NonNull
  public final IconTextView fileBoxImageView;

  @NonNull
  public final TextView fileBoxTitleDesImageView;

  @NonNull
  public final TextView fileBoxTitleImageView;

  @NonNull
  public final NestedScrollView nestedContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabBarTabLayout;

  /**
   * Typed as the AndroidX Toolbar, so callers can use it directly, for example as an activity's
   * support action bar, without a cast.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track;
   * ActivityFileBoxBindingImpl passes 0.
   */
  protected ActivityFileBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RelativeLayout collapsContainer, IconTextView collapsIcon,
      CollapsingToolbarLayout collapsingToolbar, LinearLayout communityLayout,
      RecyclerView communityRecyclerView, TextView communityTitle, ViewPager detailViewPager,
      IconTextView fileBoxImageView, TextView fileBoxTitleDesImageView,
      TextView fileBoxTitleImageView, NestedScrollView nestedContent, ProgressBar progressBar,
      TabLayout tabBarTabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsContainer = collapsContainer;
    this.collapsIcon = collapsIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.communityLayout = communityLayout;
    this.communityRecyclerView = communityRecyclerView;
    this.communityTitle = communityTitle;
    this.detailViewPager = detailViewPager;
    this.fileBoxImageView = fileBoxImageView;
    this.fileBoxTitleDesImageView = fileBoxTitleDesImageView;
    this.fileBoxTitleImageView = fileBoxTitleImageView;
    this.nestedContent = nestedContent;
    this.progressBar = progressBar;
    this.tabBarTabLayout = tabBarTabLayout;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityFileBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here selects activity_file_box, and the type argument gives the result
    // this binding's type.
    return ViewDataBinding.<ActivityFileBoxBinding>inflateInternal(inflater, R.layout.activity_file_box, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the root detached until the
    // caller places it, for example with setContentView.
    return ViewDataBinding.<ActivityFileBoxBinding>inflateInternal(inflater, R.layout.activity_file_box, null, false, component);
  }

  public static ActivityFileBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_file_box for the cast to this type to
    // hold.
    return (ActivityFileBoxBinding)bind(component, view, R.layout.activity_file_box);
  }
}
