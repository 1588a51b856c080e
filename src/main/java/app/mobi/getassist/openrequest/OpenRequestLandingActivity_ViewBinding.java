/*
 * Binds the landing activity's query field, clear and next images and progress bar to its fields,
 * and routes clicks on six views (login, business login, business directory, social login, signup,
 * chat now) to the activity's matching handlers. Lookups start from a root view, which is the
 * window's decor view when only the activity is given. Each clicked view is kept in a field so
 * that unbind can remove its listener. unbind nulls every bound field and may run only once per
 * binding.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenRequestLandingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the bindings as cleared, which is how a
   * second unbind call is detected.
   */
  private OpenRequestLandingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other numbered view fields
   * serve the same purpose for their own views.
   */
  private View view2131362988;

  private View view2131362095;

  private View view2131362094;

  private View view2131363526;

  private View view2131363506;

  private View view2131362198;

  public OpenRequestLandingActivity_ViewBinding(OpenRequestLandingActivity target) {
    // Searching from the decor view covers the whole window, so this constructor only works after
    // the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OpenRequestLandingActivity_ViewBinding(final OpenRequestLandingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that quotes this description if the id is
    // absent or the view has a different type, so a layout change surfaces at bind time rather
    // than as a later null.
    target.mAutoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.requestQueryExitText, "field 'mAutoCompleteTextView'", AutoCompleteTextView.class);
    target.clearImageView = Utils.findRequiredViewAsType(source, R.id.clearTextButton, "field 'clearImageView'", ImageView.class);
    target.gonextButton = Utils.findRequiredViewAsType(source, R.id.gonextButton, "field 'gonextButton'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onClickLogin'");
    view2131362988 = view;
    // The debouncing listener drops further clicks until the current one has been posted back to
    // the main thread, so a quick double tap reaches onClickLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.businessLoginLayout, "method 'onClickBusiness'");
    view2131362095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusiness();
      }
    });
    view = Utils.findRequiredView(source, R.id.businessDirectoryLayout, "method 'onClickBusinessDirectory'");
    view2131362094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusinessDirectory();
      }
    });
    view = Utils.findRequiredView(source, R.id.socialLoginLayout, "method 'onClickSocial'");
    view2131363526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocial();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupButton, "method 'onClickSignup'");
    view2131363506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignup();
      }
    });
    view = Utils.findRequiredView(source, R.id.chatNowButton, "method 'onClickChatNow'");
    view2131362198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChatNow();
      }
    });
  }

  @Override
  public void unbind() {
    OpenRequestLandingActivity target = this.target;
    // Clearing target before the field nulling below means any repeat call fails here instead of
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoCompleteTextView = null;
    target.clearImageView = null;
    target.gonextButton = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // clicked views no longer hold it.
    view2131362988.setOnClickListener(null);
    view2131362988 = null;
    view2131362095.setOnClickListener(null);
    view2131362095 = null;
    view2131362094.setOnClickListener(null);
    view2131362094 = null;
    view2131363526.setOnClickListener(null);
    view2131363526 = null;
    view2131363506.setOnClickListener(null);
    view2131363506 = null;
    view2131362198.setOnClickListener(null);
    view2131362198 = null;
  }
}
