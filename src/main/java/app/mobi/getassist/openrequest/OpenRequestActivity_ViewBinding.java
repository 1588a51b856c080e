/*
 * Looks up the activity's title TextView by id, assigns it to the activity's field and releases it
 * again on unbind.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OpenRequestActivity_ViewBinding implements Unbinder {
  private OpenRequestActivity target;

  @UiThread
  public OpenRequestActivity_ViewBinding(OpenRequestActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRequestActivity_ViewBinding(OpenRequestActivity target, View source) {
    this.target = target;

    target.selectedRequestCategory = Utils.findRequiredViewAsType(source, R.id.selectedRequestCategory, "field 'selectedRequestCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRequestActivity target = this.target;
    // A second unbind throws because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedRequestCategory = null;
  }
}
