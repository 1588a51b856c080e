/*
 * Connects TestActivity's title field to the view with id selectedRequestCategory, searching the
 * window's decor view unless another root is given; unbind nulls that field and throws
 * IllegalStateException on a second call.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Binding fails at once if the id is missing or the view is not a TextView.
    target.selectedRequestCategory = Utils.findRequiredViewAsType(source, R.id.selectedRequestCategory, "field 'selectedRequestCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedRequestCategory = null;
  }
}
