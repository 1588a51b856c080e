/*
 * Binds the social info activity's text view to its field and sends clicks on its login and signup
 * buttons to loginButtonClick and signupButtonClick through debouncing listeners. Lookups start
 * from the decor view unless a root is given. unbind nulls the text view, detaches both listeners
 * and rejects a second call.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SocialnfoActivity_ViewBinding implements Unbinder {
  private SocialnfoActivity target;

  private View view2131362988;

  private View view2131363506;

  public SocialnfoActivity_ViewBinding(SocialnfoActivity target) {
    // The decor view is searched, so the activity's content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SocialnfoActivity_ViewBinding(final SocialnfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description if the id is missing or is not a TextView.
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'loginButtonClick'");
    view2131362988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupButton, "method 'signupButtonClick'");
    view2131363506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signupButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SocialnfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTextView = null;

    // Removing the listeners releases their references to the activity before the view fields are
    // cleared.
    view2131362988.setOnClickListener(null);
    view2131362988 = null;
    view2131363506.setOnClickListener(null);
    view2131363506 = null;
  }
}
