/*
 * Gives code typed access to item_project_list_row's image, text, date and two buttons. The
 * inflate methods build the tree and the bind methods wrap a view that already exists; both give
 * ViewDataBinding the layout id and a component and get this type back. The subclass constructor
 * fills the five final fields, which stay fixed for the binding's life.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of item_project_list_row that the code uses, each under its id.
 */
public abstract class ItemProjectListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView notesDate;

  @NonNull
  public final ImageView notesImageView;

  @NonNull
  public final TextView notesTextView;

  @NonNull
  public final Button playAudioButton;

  @NonNull
  public final Button removeNotesButton;

  /**
   * Parameters follow the field names in alphabetical order: notesDate, notesImageView,
   * notesTextView, playAudioButton, removeNotesButton.
   */
  protected ItemProjectListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notesDate, ImageView notesImageView, TextView notesTextView, Button playAudioButton,
      Button removeNotesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notesDate = notesDate;
    this.notesImageView = notesImageView;
    this.notesTextView = notesTextView;
    this.playAudioButton = playAudioButton;
    this.removeNotesButton = removeNotesButton;
  }

  /**
   * A parent with attachToRoot false resolves the root's layout parameters without attaching the
   * view.
   */
  @NonNull
  public static ItemProjectListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated explicit-component form; the other overloads pass the default component.
   */
  @NonNull
  @Deprecated
  public static ItemProjectListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProjectListRowBinding>inflateInternal(inflater, R.layout.item_project_list_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent means the root's layout_ attributes are not applied until it is added somewhere.
    return ViewDataBinding.<ItemProjectListRowBinding>inflateInternal(inflater, R.layout.item_project_list_row, null, false, component);
  }

  /**
   * Wraps an already inflated item_project_list_row view; the cast below expects that layout.
   */
  public static ItemProjectListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemProjectListRowBinding)bind(component, view, R.layout.item_project_list_row);
  }
}
