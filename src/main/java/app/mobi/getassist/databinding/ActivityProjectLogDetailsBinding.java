/*
 * Gives typed access to the twenty-one id views of activity_project_log_details: buttons, text
 * views, linear layouts, two images, a progress bar and a recycler view. The subclass hands the
 * views to the constructor, which stores each one in a final field. Fields and constructor
 * parameters sit in the same name order. The static inflate and bind overloads fetch
 * DataBindingUtil's default component when none is given. They reach inflateInternal or bind with
 * R.layout.activity_project_log_details.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
 * Holds the views of activity_project_log_details that the code uses, each under its id.
 */
public abstract class ActivityProjectLogDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button addExpenseButton;

  @NonNull
  public final Button addTaskButton;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final LinearLayout callUserLayout;

  @NonNull
  public final LinearLayout callUserLayoutProject;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView mapMarkerTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView projectEmail;

  @NonNull
  public final LinearLayout projectLayout;

  @NonNull
  public final TextView requestEmail;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final Button sendInvoiceButton;

  @NonNull
  public final LinearLayout smsLayout;

  @NonNull
  public final RecyclerView todoRecyclerView;

  @NonNull
  public final TextView totalAmountTextView;

  @NonNull
  public final ImageView userImageBusiness;

  @NonNull
  public final ImageView userImageSocial;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userPhoneProject;

  /**
   * The argument order must match the subclass call exactly. Views of one type are interchangeable
   * to the compiler, so a swap compiles but binds the wrong view; e.g. userImageBusiness and
   * userImageSocial are both ImageView.
   */
  protected ActivityProjectLogDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addExpenseButton, Button addTaskButton, TextView addressTextView,
      LinearLayout callUserLayout, LinearLayout callUserLayoutProject, LinearLayout mainContainer,
      TextView mapMarkerTextView, ProgressBar progressBar, TextView projectEmail,
      LinearLayout projectLayout, TextView requestEmail, LinearLayout requestLayout,
      Button sendInvoiceButton, LinearLayout smsLayout, RecyclerView todoRecyclerView,
      TextView totalAmountTextView, ImageView userImageBusiness, ImageView userImageSocial,
      TextView userName, TextView userPhone, TextView userPhoneProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addExpenseButton = addExpenseButton;
    this.addTaskButton = addTaskButton;
    this.addressTextView = addressTextView;
    this.callUserLayout = callUserLayout;
    this.callUserLayoutProject = callUserLayoutProject;
    this.mainContainer = mainContainer;
    this.mapMarkerTextView = mapMarkerTextView;
    this.progressBar = progressBar;
    this.projectEmail = projectEmail;
    this.projectLayout = projectLayout;
    this.requestEmail = requestEmail;
    this.requestLayout = requestLayout;
    this.sendInvoiceButton = sendInvoiceButton;
    this.smsLayout = smsLayout;
    this.todoRecyclerView = todoRecyclerView;
    this.totalAmountTextView = totalAmountTextView;
    this.userImageBusiness = userImageBusiness;
    this.userImageSocial = userImageSocial;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userPhoneProject = userPhoneProject;
  }

  @NonNull
  public static ActivityProjectLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the variant below, both using this layout's id.
    return ViewDataBinding.<ActivityProjectLogDetailsBinding>inflateInternal(inflater, R.layout.activity_project_log_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProjectLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the new tree detached.
    return ViewDataBinding.<ActivityProjectLogDetailsBinding>inflateInternal(inflater, R.layout.activity_project_log_details, null, false, component);
  }

  public static ActivityProjectLogDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectLogDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding from bind to this type.
    return (ActivityProjectLogDetailsBinding)bind(component, view, R.layout.activity_project_log_details);
  }
}
