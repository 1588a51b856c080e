/*
 * Fills the activity's bound fields with views found under a root view and attaches its two click
 * handlers. The one-argument constructor uses the window's decor view as that root, so the content
 * view must already be set. DebouncingOnClickListener keeps rapid repeated clicks from running a
 * handler twice. unbind releases the fields and listeners once; a second call throws.
 */
package app.mobi.getassist.quickshare;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;

public class QuickShareLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private QuickShareLoginActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0a04ac;

  private View view7f0a0343;

  public QuickShareLoginActivity_ViewBinding(QuickShareLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickShareLoginActivity_ViewBinding(final QuickShareLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that message.
    target.editUsername = Utils.findRequiredViewAsType(source, R.id.editUsername, "field 'editUsername'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    target.parentPanel = Utils.findRequiredView(source, R.id.parentPanel, "field 'parentPanel'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.facebooLoginButton = Utils.findRequiredViewAsType(source, R.id.facebooLoginButton, "field 'facebooLoginButton'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onClickLoginButton'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebooLoginLayout, "method 'facebooLoginLayout'");
    view7f0a0343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebooLoginLayout();
      }
    });
  }

  @Override
  public void unbind() {
    QuickShareLoginActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsername = null;
    target.editPassword = null;
    target.parentPanel = null;
    target.progressBar = null;
    target.facebooLoginButton = null;

    // Removing the listeners drops their references to the activity.
    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
    view7f0a0343.setOnClickListener(null);
    view7f0a0343 = null;
  }
}
