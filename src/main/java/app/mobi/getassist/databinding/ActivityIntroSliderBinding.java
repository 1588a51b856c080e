/*
 * Gives typed, final access to the four views of activity_intro_slider: the pager, its circle
 * indicator, and the skip and next buttons. Static inflate overloads create the layout, and bind
 * overloads wrap a view already inflated from it. Each passes R.layout.activity_intro_slider to
 * ViewDataBinding and takes DataBindingUtil's default component when none is given.
 * ActivityIntroSliderBindingImpl finds the views and supplies them through the protected
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_intro_slider that the code uses, each under its id.
 */
public abstract class ActivityIntroSliderBinding extends ViewDataBinding {
  /**
   * Typed as CircleIndicator from the me.relex library, so the view with this id must be of that
   * class.
   */
  @NonNull
  public final CircleIndicator chatIntroIndicator;

  @NonNull
  public final ViewPager chatIntroViewPager;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  /**
   * Stores views that a subclass has already located; _localFieldCount is zero in
   * ActivityIntroSliderBindingImpl.
   */
  protected ActivityIntroSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator chatIntroIndicator, ViewPager chatIntroViewPager, Button nextButton,
      Button skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatIntroIndicator = chatIntroIndicator;
    this.chatIntroViewPager = chatIntroViewPager;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false only borrows root's layout parameters.
    return ViewDataBinding.<ActivityIntroSliderBinding>inflateInternal(inflater, R.layout.activity_intro_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: root is null and nothing is attached.
    return ViewDataBinding.<ActivityIntroSliderBinding>inflateInternal(inflater, R.layout.activity_intro_slider, null, false, component);
  }

  public static ActivityIntroSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_intro_slider.
    return (ActivityIntroSliderBinding)bind(component, view, R.layout.activity_intro_slider);
  }
}
