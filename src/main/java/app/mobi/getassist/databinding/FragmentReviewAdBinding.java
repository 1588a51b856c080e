/*
 * Exposes the sixteen views of fragment_review_ad that have ids, plus its ad_bottom_layout include
 * as a nested binding, as final typed fields. Static inflate creates the tree and the binding in
 * one call, while bind wraps an existing tree. The overloads that omit the component use
 * DataBindingUtil's default component. The ones that take it call ViewDataBinding's
 * inflateInternal or bind with this layout's id. The fields are assigned once, by a constructor
 * that only the subclass calls after mapping the tree.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.mobi.getassist.R;

/**
 * Holds the views of fragment_review_ad that the code uses, each under its id.
 * An include is held as the binding of its layout, not as a View.
 */
public abstract class FragmentReviewAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTitleTextView;

  /**
   * A binding rather than a View: its views are reached as bottomLayout's own fields, and its
   * lifecycle and rebinds follow this binding's.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  /**
   * Held as a plain View, like informationHighlight, so only View methods apply without a cast.
   */
  @NonNull
  public final View descriptionHighlight;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout informationDetails;

  @NonNull
  public final View informationHighlight;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView productionCondition;

  @NonNull
  public final TextView termTextView;

  /**
   * Parameters are in alphabetical order; the subclass fills them from its slots, for example
   * bottomLayout from slot 17 and imageViewPager from slot 1.
   */
  protected FragmentReviewAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTitleTextView, AdBottomLayoutBinding bottomLayout, View descriptionHighlight,
      LinearLayout descriptionLayout, TextView descriptionTextView, TextView emailTextView,
      ViewPager imageViewPager, CircleIndicator indicator, LinearLayout informationDetails,
      View informationHighlight, LinearLayout informationLayout, TextView locationTextView,
      TextView phoneTextView, TextView priceTextView, TextView privacyTextView,
      TextView productionCondition, TextView termTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTitleTextView = addTitleTextView;
    this.bottomLayout = bottomLayout;
    this.descriptionHighlight = descriptionHighlight;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTextView = descriptionTextView;
    this.emailTextView = emailTextView;
    this.imageViewPager = imageViewPager;
    this.indicator = indicator;
    this.informationDetails = informationDetails;
    this.informationHighlight = informationHighlight;
    this.informationLayout = informationLayout;
    this.locationTextView = locationTextView;
    this.phoneTextView = phoneTextView;
    this.priceTextView = priceTextView;
    this.privacyTextView = privacyTextView;
    this.productionCondition = productionCondition;
    this.termTextView = termTextView;
  }

  @NonNull
  public static FragmentReviewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends layout parameters only; with true, the new
    // tree also joins root.
    return ViewDataBinding.<FragmentReviewAdBinding>inflateInternal(inflater, R.layout.fragment_review_ad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentReviewAdBinding>inflateInternal(inflater, R.layout.fragment_review_ad, null, false, component);
  }

  public static FragmentReviewAdBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind builds the binding for this layout id on view, which must be the root of an
    // inflated fragment_review_ad.
    return (FragmentReviewAdBinding)bind(component, view, R.layout.fragment_review_ad);
  }
}
