/*
 * Wires TimeFrameFragment to its layout: it finds the three mode buttons, the date text and the
 * date row, stores them in the fragment's fields, and sets click listeners that call the matching
 * handler, while Next and cancel get only listeners. Each listener is a DebouncingOnClickListener,
 * which drops a click that arrives right after another one. The constructor throws if any id is
 * missing or has the wrong type. unbind nulls the fragment fields, removes every listener it set
 * and throws IllegalStateException when called twice.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeFrameFragment_ViewBinding implements Unbinder {
  private TimeFrameFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still remove their listeners after nulling
   * those fields.
   */
  private View urgentView;
  private View regularView;
  private View specificView;
  private View dateLayoutView;
  private View nextView;
  private View cancelView;
  /**
   * source is the fragment's root view; each id looked up below must be present or binding fails.
   */
  public TimeFrameFragment_ViewBinding(final TimeFrameFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.urgentButton, "field 'urgentButton' and method 'onClickUrgent'");
    target.urgentButton = Utils.castView(view, R.id.urgentButton, "field 'urgentButton'", TextView.class);
    urgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUrgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.regularButton, "field 'regularButton' and method 'regularButton'");
    target.regularButton = Utils.castView(view, R.id.regularButton, "field 'regularButton'", TextView.class);
    regularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regularButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.specificButton, "field 'specificButton' and method 'specificButton'");
    target.specificButton = Utils.castView(view, R.id.specificButton, "field 'specificButton'", TextView.class);
    specificView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specificButton();
      }
    });
    target.selectedDateTime = Utils.findRequiredViewAsType(source, R.id.selectedDateTime, "field 'selectedDateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onClickDateLayout'");
    target.dateLayout = view;
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateLayout();
      }
    });
    // Next and cancel have no field in the fragment; only their listeners are set, and the views
    // are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.action_Next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelRequest, "method 'onClickCancleRequest'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancleRequest();
      }
    });
  }

  @Override
  public void unbind() {
    TimeFrameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail instead of running again.
    this.target = null;

    target.urgentButton = null;
    target.regularButton = null;
    target.specificButton = null;
    target.selectedDateTime = null;
    target.dateLayout = null;

    // Removing the listeners drops their references to the fragment, so a view that outlives the
    // binding no longer calls into it.
    urgentView.setOnClickListener(null);
    urgentView = null;
    regularView.setOnClickListener(null);
    regularView = null;
    specificView.setOnClickListener(null);
    specificView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
