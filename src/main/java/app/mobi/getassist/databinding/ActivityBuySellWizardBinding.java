/*
 * Gives typed access to the views of the activity_buy_sell_wizard layout: a pager, a
 * RelativeLayout and a Toolbar, each held in a final public field. The inflate overloads build the
 * view tree from that layout id, and the bind overloads wrap a tree that already exists. The
 * overloads that take no component pass DataBindingUtil's default one to the component-taking
 * forms, which then reach the ViewDataBinding helpers.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.NoSwipeViewPager;

public abstract class ActivityBuySellWizardBinding extends ViewDataBinding {
  @NonNull
  public final NoSwipeViewPager pager;

  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete binding calls this with views it has already looked up, so each field is set once
   * and never changes. The local field count tells the base class how many observable fields to
   * track.
   */
  protected ActivityBuySellWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoSwipeViewPager pager, RelativeLayout parentPanel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.parentPanel = parentPanel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBuySellWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuySellWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBuySellWizardBinding>inflateInternal(inflater, R.layout.activity_buy_sell_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuySellWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBuySellWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is not added to any ViewGroup.
    // No parent is used for the root's layout parameters, and the caller decides where the root
    // goes.
    return ViewDataBinding.<ActivityBuySellWizardBinding>inflateInternal(inflater, R.layout.activity_buy_sell_wizard, null, false, component);
  }

  public static ActivityBuySellWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBuySellWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_buy_sell_wizard tree, because the layout id decides
    // which binding is built for it.
    return (ActivityBuySellWizardBinding)bind(component, view, R.layout.activity_buy_sell_wizard);
  }
}
