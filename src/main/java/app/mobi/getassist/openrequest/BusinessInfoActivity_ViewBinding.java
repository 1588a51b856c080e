/*
 * Connects loginButton in BusinessInfoActivity's layout to its loginButtonClick method through a
 * debouncing click listener, and unbind removes that listener.
 */
package app.mobi.getassist.openrequest;

import android.view.View;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessInfoActivity_ViewBinding implements Unbinder {
  private BusinessInfoActivity target;

  private View view7f0a04ac;

  /**
   * For an activity, the window's decor view is the search root, so the button is found anywhere
   * in its content.
   */
  public BusinessInfoActivity_ViewBinding(BusinessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInfoActivity_ViewBinding(final BusinessInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButtonClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessInfoActivity target = this.target;
    // Makes a repeated unbind throw instead of calling methods on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
