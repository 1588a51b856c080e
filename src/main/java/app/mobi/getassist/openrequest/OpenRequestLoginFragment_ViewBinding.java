/*
 * Binds the login fragment's username, password, panel and progress views to its fields and sends
 * login button clicks to onClickLoginButton through a debouncing listener. The login button is
 * kept so that unbind can remove its listener. unbind then nulls the bound fields and throws if it
 * is called again.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenRequestLoginFragment_ViewBinding implements Unbinder {
  private OpenRequestLoginFragment target;

  /**
   * Retained only so unbind can detach the login button's listener.
   */
  private View view2131362988;

  public OpenRequestLoginFragment_ViewBinding(final OpenRequestLoginFragment target, View source) {
    this.target = target;

    View view;
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.editUsername, "field 'editUsername'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    // parentPanel is looked up without a type check because the fragment declares it as a plain
    // View.
    target.parentPanel = Utils.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onClickLoginButton'");
    view2131362988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
  }

  @Override
  public void unbind() {
    OpenRequestLoginFragment target = this.target;
    // target is nulled immediately after this check, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPassword = null;
    target.parentPanel = null;
    target.progressBar = null;

    view2131362988.setOnClickListener(null);
    view2131362988 = null;
  }
}
