/*
 * Exposes the five views of custom_accept_reject_call_layout as final fields and offers static
 * factories that either inflate the layout or wrap an existing root. Every path names the same
 * layout id and goes through ViewDataBinding, which creates the concrete subclass that fills the
 * fields. The overloads without a component argument pass DataBindingUtil's default component.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class CustomAcceptRejectCallLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IconTextView answerButton;

  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final IconTextView declineButton;

  @NonNull
  public final RelativeLayout declineLayout;

  @NonNull
  public final RelativeLayout slideView;

  /**
   * Arguments must come in this order. answerLayout, declineLayout and slideView are all
   * RelativeLayout, so a caller that misorders them still compiles but wires the wrong containers.
   */
  protected CustomAcceptRejectCallLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconTextView answerButton, RelativeLayout answerLayout,
      IconTextView declineButton, RelativeLayout declineLayout, RelativeLayout slideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerButton = answerButton;
    this.answerLayout = answerLayout;
    this.declineButton = declineButton;
    this.declineLayout = declineLayout;
    this.slideView = slideView;
  }

  /**
   * When attachToRoot is false, the parent only provides layout parameters and the caller adds the
   * returned root.
   */
  @NonNull
  public static CustomAcceptRejectCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAcceptRejectCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomAcceptRejectCallLayoutBinding>inflateInternal(inflater, R.layout.custom_accept_reject_call_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root.
   */
  @NonNull
  public static CustomAcceptRejectCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAcceptRejectCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomAcceptRejectCallLayoutBinding>inflateInternal(inflater, R.layout.custom_accept_reject_call_layout, null, false, component);
  }

  /**
   * The view must be a root inflated from custom_accept_reject_call_layout.
   */
  @NonNull
  public static CustomAcceptRejectCallLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAcceptRejectCallLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding registered for this layout id, and the cast assumes it is
    // this class.
    return (CustomAcceptRejectCallLayoutBinding)bind(component, view, R.layout.custom_accept_reject_call_layout);
  }
}
