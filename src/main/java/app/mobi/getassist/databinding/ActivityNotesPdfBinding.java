/*
 * Gives typed, final access to the four views of activity_notes_pdf: a WebView, a loading message,
 * a progress bar and a bottom sheet container. Static inflate overloads create the layout,
 * attached to a parent or detached, and bind overloads wrap a view already inflated from it. Every
 * overload ends up passing R.layout.activity_notes_pdf to ViewDataBinding, with DataBindingUtil's
 * default component where none is given. A subclass supplies the views through the protected
 * constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mobi.getassist.R;

/**
 * Holds the views of activity_notes_pdf that the code uses, each under its id.
 */
public abstract class ActivityNotesPdfBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout, so the view with this id must be one.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webviewPdf;

  /**
   * Only stores views that a subclass has already located; _localFieldCount tells ViewDataBinding
   * how many observed fields that subclass tracks.
   */
  protected ActivityNotesPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, TextView loadingMessage, ProgressBar progressBar,
      WebView webviewPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.loadingMessage = loadingMessage;
    this.progressBar = progressBar;
    this.webviewPdf = webviewPdf;
  }

  @NonNull
  public static ActivityNotesPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotesPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false takes only root's layout parameters.
    return ViewDataBinding.<ActivityNotesPdfBinding>inflateInternal(inflater, R.layout.activity_notes_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotesPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotesPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent.
    return ViewDataBinding.<ActivityNotesPdfBinding>inflateInternal(inflater, R.layout.activity_notes_pdf, null, false, component);
  }

  public static ActivityNotesPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotesPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_notes_pdf.
    return (ActivityNotesPdfBinding)bind(component, view, R.layout.activity_notes_pdf);
  }
}
