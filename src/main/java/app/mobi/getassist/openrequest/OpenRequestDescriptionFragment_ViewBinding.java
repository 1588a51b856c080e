/*
 * Connects the description fragment to its layout. Each annotated field is found by id in the
 * given root view and cast to its declared widget type. The Next and cancel views get click
 * listeners that call onClickNext and onClickCancleRequest. The two clickable views are kept here
 * so that unbind can remove their listeners after clearing the fragment's view fields.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenRequestDescriptionFragment_ViewBinding implements Unbinder {
  private OpenRequestDescriptionFragment target;

  /**
   * Kept only so that unbind can detach the listener; the fragment's own action_Next field is
   * cleared separately.
   */
  private View actionNextView;

  /**
   * The cancel view has no field in the fragment, so this is the only reference to it.
   */
  private View cancelRequestView;

  @UiThread
  public OpenRequestDescriptionFragment_ViewBinding(final OpenRequestDescriptionFragment target,
      View source) {
    this.target = target;

    target.mAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autocomplete_text, "field 'mAutoCompleteTextView'", AutoCompleteTextView.class);
    target.clearImageView = Utils.findRequiredViewAsType(source, R.id.clearTextButton, "field 'clearImageView'", ImageView.class);
    View view;
    // Found as a plain View first, so one lookup serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.action_Next, "field 'action_Next' and method 'onClickNext'");
    target.action_Next = Utils.castView(view, R.id.action_Next, "field 'action_Next'", Button.class);
    actionNextView = view;
    // The debouncing listener collapses a burst of taps into one onClickNext call, so one press
    // cannot start two category lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.apiProgressBar = Utils.findRequiredViewAsType(source, R.id.apiProgressBar, "field 'apiProgressBar'", ProgressBar.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelRequest, "method 'onClickCancleRequest'");
    cancelRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancleRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRequestDescriptionFragment target = this.target;
    // Unbinding twice throws because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoCompleteTextView = null;
    target.clearImageView = null;
    target.action_Next = null;
    target.descriptionEditText = null;
    target.progressBar = null;
    target.apiProgressBar = null;
    target.parentPanel = null;

    // Listeners are removed after the fields are nulled, so the views no longer hold a path back
    // to the fragment.
    actionNextView.setOnClickListener(null);
    actionNextView = null;
    cancelRequestView.setOnClickListener(null);
    cancelRequestView = null;
  }
}
