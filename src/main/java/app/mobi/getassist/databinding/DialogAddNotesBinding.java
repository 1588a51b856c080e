/*
 * Gives typed access to the views of the add-notes dialog, among them the notes text box, the
 * image and audio buttons with their remove labels, a progress bar and the included bottom layout.
 * Views come either from inflating R.layout.dialog_add_notes or from binding a view already
 * inflated from it. Each overload ends in a ViewDataBinding helper that returns the concrete
 * subclass, which fills the final fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Abstract: a concrete subclass locates the views and passes them to the protected constructor.
 */
public abstract class DialogAddNotesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAudioButton;

  @NonNull
  public final ImageView addImageButton;

  /**
   * A nested binding, not a view; the included bottom layout's views are reached through it.
   */
  @NonNull
  public final AdBottomLayoutBinding bottomLayout;

  @NonNull
  public final TextView dialogHeaderTextView;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView removeAudio;

  @NonNull
  public final TextView removeImage;

  /**
   * The local field count sets how many observable slots the base class tracks; the nine views
   * follow in field order.
   */
  protected DialogAddNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addAudioButton, ImageView addImageButton, AdBottomLayoutBinding bottomLayout,
      TextView dialogHeaderTextView, LinearLayout mainContainer, EditText notesEditText,
      ProgressBar progressBar, TextView removeAudio, TextView removeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAudioButton = addAudioButton;
    this.addImageButton = addImageButton;
    this.bottomLayout = bottomLayout;
    this.dialogHeaderTextView = dialogHeaderTextView;
    this.mainContainer = mainContainer;
    this.notesEditText = notesEditText;
    this.progressBar = progressBar;
    this.removeAudio = removeAudio;
    this.removeImage = removeImage;
  }

  @NonNull
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Adds the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.<DialogAddNotesBinding>inflateInternal(inflater, R.layout.dialog_add_notes, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and parent-dependent layout
    // params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<DialogAddNotesBinding>inflateInternal(inflater, R.layout.dialog_add_notes, null, false, _bindingComponent);
  }

  /**
   * The view has to be the root of a tree inflated from the add-notes layout.
   */
  public static DialogAddNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddNotesBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id picks the concrete subclass, which makes this cast hold.
    return (DialogAddNotesBinding)bind(_bindingComponent, view, R.layout.dialog_add_notes);
  }
}
