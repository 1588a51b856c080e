/*
 * Gives typed, final access to the four views of activity_notes: the notes list, an empty-state
 * message, a create button and a progress bar. Static inflate overloads create the layout, and
 * bind overloads wrap a view already inflated from it. Each passes R.layout.activity_notes to
 * ViewDataBinding and uses DataBindingUtil's default component when none is given.
 * ActivityNotesBindingImpl finds the views and hands them to the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_notes that the code uses, each under its id.
 */
public abstract class ActivityNotesBinding extends ViewDataBinding {
  /**
   * A Material FloatingActionButton; the view with this id must be of that class for the cast in
   * the subclass to succeed.
   */
  @NonNull
  public final FloatingActionButton createNoteFab;

  @NonNull
  public final TextView nodataMessageTextView;

  @NonNull
  public final RecyclerView notesListRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the views; _localFieldCount is zero in ActivityNotesBindingImpl.
   */
  protected ActivityNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton createNoteFab, TextView nodataMessageTextView,
      RecyclerView notesListRecyclerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createNoteFab = createNoteFab;
    this.nodataMessageTextView = nodataMessageTextView;
    this.notesListRecyclerView = notesListRecyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent.
    return ViewDataBinding.<ActivityNotesBinding>inflateInternal(inflater, R.layout.activity_notes, null, false, component);
  }

  public static ActivityNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_notes.
    return (ActivityNotesBinding)bind(component, view, R.layout.activity_notes);
  }
}
