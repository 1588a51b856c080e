/*
 * Gives typed references to the id'd views of the activity_file_box_backups layout and static
 * factories that inflate that layout or bind to a tree already inflated from it. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated versions, which pass R.layout.activity_file_box_backups to ViewDataBinding.
 * ActivityFileBoxBackupsBindingImpl passes the found views into the protected constructor, which
 * stores them once in final fields, so they are ready to read when inflate or bind returns.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.R;

import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;

public abstract class ActivityFileBoxBackupsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final IconTextView closeIconTextView;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final ViewPager detailViewPager;

  /**
   * Declared as IconTextView, while fileBoxTitleImageView and fileBoxTitleDesImageView below are
   * plain TextViews; the field types, not the names, show what each view is.
   */
  @NonNull
  public final IconTextView fileBoxImageView;

  @NonNull
  public final TextView fileBoxTitleDesImageView;

  @NonNull
  public final TextView fileBoxTitleImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IconTextView searchIconTextView;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final EditText searchTextEditText;

  @NonNull
  public final TabLayout tabBarTabLayout;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields it tracks;
   * ActivityFileBoxBackupsBindingImpl passes 0.
   */
  protected ActivityFileBoxBackupsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArrowImageView, IconTextView closeIconTextView,
      LinearLayout communityLayout, RecyclerView communityRecyclerView, TextView communityTitle,
      ViewPager detailViewPager, IconTextView fileBoxImageView, TextView fileBoxTitleDesImageView,
      TextView fileBoxTitleImageView, ProgressBar progressBar, IconTextView searchIconTextView,
      RelativeLayout searchLayout, EditText searchTextEditText, TabLayout tabBarTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.closeIconTextView = closeIconTextView;
    this.communityLayout = communityLayout;
    this.communityRecyclerView = communityRecyclerView;
    this.communityTitle = communityTitle;
    this.detailViewPager = detailViewPager;
    this.fileBoxImageView = fileBoxImageView;
    this.fileBoxTitleDesImageView = fileBoxTitleDesImageView;
    this.fileBoxTitleImageView = fileBoxTitleImageView;
    this.progressBar = progressBar;
    this.searchIconTextView = searchIconTextView;
    this.searchLayout = searchLayout;
    this.searchTextEditText = searchTextEditText;
    this.tabBarTabLayout = tabBarTabLayout;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityFileBoxBackupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileBoxBackupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here selects activity_file_box_backups, and the type argument types the
    // result as this binding.
    return ViewDataBinding.<ActivityFileBoxBackupsBinding>inflateInternal(inflater, R.layout.activity_file_box_backups, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileBoxBackupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileBoxBackupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container or window.
    return ViewDataBinding.<ActivityFileBoxBackupsBinding>inflateInternal(inflater, R.layout.activity_file_box_backups, null, false, component);
  }

  public static ActivityFileBoxBackupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileBoxBackupsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_file_box_backups for the cast to this
    // type to hold.
    return (ActivityFileBoxBackupsBinding)bind(component, view, R.layout.activity_file_box_backups);
  }
}
