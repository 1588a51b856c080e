/*
 * Holds typed references to the fourteen id-carrying views of the fragment_all_section layout: a
 * ProgressBar, a NestedScrollView, and three parallel groups named video, image and document. Each
 * group is a RelativeLayout, a TextView, an IconTextView and a RecyclerView. Callers get an
 * instance only through the static inflate or bind methods, which hand the work to
 * ViewDataBinding. The concrete subclass then sets each final field once through the protected
 * constructor. The short overloads fill in DataBindingUtil's default component and call the
 * overload that takes an explicit component.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.joanzapata.iconify.widget.IconTextView;

/**
 * Every field is final and non-null. If a layout change drops or renames one of these ids, it must
 * be matched here and in the subclass's id table, or the subclass's cast fails or the field is
 * left null.
 */
public abstract class FragmentAllSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView DocumentTextView;

  @NonNull
  public final NestedScrollView allContentScrollView;

  @NonNull
  public final RelativeLayout documentLinearLayout;

  @NonNull
  public final RecyclerView documentRecyclerView;

  @NonNull
  public final IconTextView documentShowAllIconTextView;

  @NonNull
  public final RelativeLayout imageLinearLayout;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final TextView imageTextView;

  @NonNull
  public final IconTextView imagesShowAllIconTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoLinearLayout;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final IconTextView videoShowAllIconTextView;

  @NonNull
  public final TextView videoTextView;

  /**
   * Views arrive in field-name order (ASCII, so DocumentTextView sorts before
   * allContentScrollView), not layout order. Several arguments share a type: three
   * RelativeLayouts, three RecyclerViews, three TextViews and three IconTextViews. Swapping two of
   * the same type would compile and bind the wrong view. _localFieldCount is the number of
   * observed fields; the subclass passes 0.
   */
  protected FragmentAllSectionBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView DocumentTextView,
      @NonNull NestedScrollView allContentScrollView,
      @NonNull RelativeLayout documentLinearLayout, @NonNull RecyclerView documentRecyclerView,
      @NonNull IconTextView documentShowAllIconTextView,
      @NonNull RelativeLayout imageLinearLayout, @NonNull RecyclerView imageRecyclerView,
      @NonNull TextView imageTextView, @NonNull IconTextView imagesShowAllIconTextView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout videoLinearLayout,
      @NonNull RecyclerView videoRecyclerView, @NonNull IconTextView videoShowAllIconTextView,
      @NonNull TextView videoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DocumentTextView = DocumentTextView;
    this.allContentScrollView = allContentScrollView;
    this.documentLinearLayout = documentLinearLayout;
    this.documentRecyclerView = documentRecyclerView;
    this.documentShowAllIconTextView = documentShowAllIconTextView;
    this.imageLinearLayout = imageLinearLayout;
    this.imageRecyclerView = imageRecyclerView;
    this.imageTextView = imageTextView;
    this.imagesShowAllIconTextView = imagesShowAllIconTextView;
    this.progressBar = progressBar;
    this.videoLinearLayout = videoLinearLayout;
    this.videoRecyclerView = videoRecyclerView;
    this.videoShowAllIconTextView = videoShowAllIconTextView;
    this.videoTextView = videoTextView;
  }

  @NonNull
  public static FragmentAllSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAllSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false are fixed here, so the root's XML layout params are not
    // resolved against any container. The layout id ties the result to fragment_all_section.
    return ViewDataBinding.<FragmentAllSectionBinding>inflateInternal(inflater, R.layout.fragment_all_section, null, false, component);
  }

  @NonNull
  public static FragmentAllSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When root is non-null and attachToRoot is true, the inflated
    // view is added to root, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAllSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same path as the two-argument form, but keeps the caller's parent and attach flag.
    return ViewDataBinding.<FragmentAllSectionBinding>inflateInternal(inflater, R.layout.fragment_all_section, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllSectionBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_all_section layout. The default component
    // is filled in before the explicit-component overload runs.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentAllSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being a FragmentAllSectionBinding.
    return (FragmentAllSectionBinding)bind(component, view, R.layout.fragment_all_section);
  }
}
