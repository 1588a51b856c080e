/*
 * Wires BudgetFragment to its inflated layout. The constructor finds the spinner and progress bar
 * and stores them in the fragment's fields, then puts debouncing click listeners on the next and
 * cancel buttons. It keeps those two button views so unbind can remove their listeners later.
 * unbind clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BudgetFragment_ViewBinding implements Unbinder {
  private BudgetFragment target;

  private View view7f0a0051;

  private View view7f0a0165;

  public BudgetFragment_ViewBinding(final BudgetFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has the wrong type, and
    // the quoted text names the field or method in the error.
    target.budgetSpinner = Utils.findRequiredViewAsType(source, R.id.budgetSpinner, "field 'budgetSpinner'", Spinner.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.action_Next, "method 'onClickNext'");
    view7f0a0051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelRequest, "method 'onClickCancleRequest'");
    view7f0a0165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancleRequest();
      }
    });
  }

  @Override
  public void unbind() {
    BudgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.budgetSpinner = null;
    target.progressBar = null;

    view7f0a0051.setOnClickListener(null);
    view7f0a0051 = null;
    view7f0a0165.setOnClickListener(null);
    view7f0a0165 = null;
  }
}
