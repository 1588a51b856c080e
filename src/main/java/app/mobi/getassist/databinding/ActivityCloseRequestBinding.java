/*
 * Gives typed, public access to the views of R.layout.activity_close_request and ways to create
 * that access. Each inflate overload funnels into inflateInternal with that layout id; the
 * overloads without a component pass DataBindingUtil's default one. Each bind overload wraps a
 * view that is already inflated instead. The protected constructor only stores the views a
 * subclass has already located, so the fields are set once and are final.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

/**
 * Abstract: a subclass must find the views and pass them to the constructor.
 */
public abstract class ActivityCloseRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button closeRequestButton;

  @NonNull
  public final EditText emailNumberEditText;

  @NonNull
  public final TextView emailNumberLabelTextView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView optionRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText tellUserMoreEditText;

  @NonNull
  public final TextView tellUserMoreLabelTextView;

  /**
   * Declared as a plain View rather than a more specific widget type.
   */
  @NonNull
  public final View toolbar;

  /**
   * Parameters arrive in the order the subclass passes them and are only assigned; no lookup
   * happens here.
   */
  protected ActivityCloseRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeRequestButton, EditText emailNumberEditText, TextView emailNumberLabelTextView,
      LinearLayout inputLayout, TextView label, RecyclerView optionRecyclerView,
      ProgressBar progressBar, EditText tellUserMoreEditText, TextView tellUserMoreLabelTextView,
      View toolbar) {
    // The base class needs the root and the count of observable local fields before anything else.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeRequestButton = closeRequestButton;
    this.emailNumberEditText = emailNumberEditText;
    this.emailNumberLabelTextView = emailNumberLabelTextView;
    this.inputLayout = inputLayout;
    this.label = label;
    this.optionRecyclerView = optionRecyclerView;
    this.progressBar = progressBar;
    this.tellUserMoreEditText = tellUserMoreEditText;
    this.tellUserMoreLabelTextView = tellUserMoreLabelTextView;
    this.toolbar = toolbar;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one.
   */
  @NonNull
  public static ActivityCloseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with it false root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCloseRequestBinding>inflateInternal(inflater, R.layout.activity_close_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which is useful when the result becomes an activity's content
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent's layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<ActivityCloseRequestBinding>inflateInternal(inflater, R.layout.activity_close_request, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere instead of inflating a new one.
   */
  public static ActivityCloseRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloseRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil resolves the binding for this layout id; the cast assumes the view was
    // inflated from R.layout.activity_close_request.
    return (ActivityCloseRequestBinding)bind(component, view, R.layout.activity_close_request);
  }
}
