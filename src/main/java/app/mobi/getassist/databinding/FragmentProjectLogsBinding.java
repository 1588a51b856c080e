/*
 * Gives typed fields for the twelve views of fragment_project_logs that carry ids, along with
 * static inflate and bind entry points. The overloads without a component argument fetch
 * DataBindingUtil's default component and hand off to the ones with it. Those call ViewDataBinding
 * with this layout id, which selects the subclass built for it.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds the views of fragment_project_logs that the code uses, each under its id.
 */
public abstract class FragmentProjectLogsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held as a plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View projectBottomLine;

  @NonNull
  public final TextView projectEmptyMessage;

  @NonNull
  public final LinearLayout projectLayout;

  @NonNull
  public final RecyclerView projectRecyclerView;

  @NonNull
  public final Button projectTabButton;

  /**
   * Also a plain View, like projectBottomLine.
   */
  @NonNull
  public final View requestBottomLine;

  @NonNull
  public final TextView requestEmptyMessage;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final RecyclerView requestRecyclerView;

  @NonNull
  public final Button requestTabButton;

  /**
   * Parameters follow the alphabetical order of the ids; the subclass maps each one to its slot,
   * for example mainContainer to slot 1 and progressBar to slot 12.
   */
  protected FragmentProjectLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContainer, ProgressBar progressBar, View projectBottomLine,
      TextView projectEmptyMessage, LinearLayout projectLayout, RecyclerView projectRecyclerView,
      Button projectTabButton, View requestBottomLine, TextView requestEmptyMessage,
      LinearLayout requestLayout, RecyclerView requestRecyclerView, Button requestTabButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.progressBar = progressBar;
    this.projectBottomLine = projectBottomLine;
    this.projectEmptyMessage = projectEmptyMessage;
    this.projectLayout = projectLayout;
    this.projectRecyclerView = projectRecyclerView;
    this.projectTabButton = projectTabButton;
    this.requestBottomLine = requestBottomLine;
    this.requestEmptyMessage = requestEmptyMessage;
    this.requestLayout = requestLayout;
    this.requestRecyclerView = requestRecyclerView;
    this.requestTabButton = requestTabButton;
  }

  @NonNull
  public static FragmentProjectLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true, the returned binding's root is already a child
    // of root.
    return ViewDataBinding.<FragmentProjectLogsBinding>inflateInternal(inflater, R.layout.fragment_project_logs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false: the tree is left detached, and the root element's
    // layout_ attributes are not applied.
    return ViewDataBinding.<FragmentProjectLogsBinding>inflateInternal(inflater, R.layout.fragment_project_logs, null, false, component);
  }

  public static FragmentProjectLogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectLogsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_project_logs for the binding chosen for this
    // layout id to fit the cast.
    return (FragmentProjectLogsBinding)bind(component, view, R.layout.fragment_project_logs);
  }
}
