/*
 * Binds ORSuccessFragment's three buttons from a root view and attaches debounced click listeners
 * that call its handlers. unbind nulls the button fields and removes the listeners, and throws if
 * the bindings were already cleared.
 */
package app.mobi.getassist.openrequest;

import android.view.View;
import android.widget.Button;

import app.mobi.getassist.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ORSuccessFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ORSuccessFragment target;

    /**
     * This and the next two fields keep the clickable views so unbind can detach their listeners.
     */
    private View view7f0a0388;

    private View view7f0a0398;

    private View view7f0a04ac;

    /**
     * A missing id fails during binding, and the quoted text names the field and handler in that
     * failure.
     */
    public ORSuccessFragment_ViewBinding(final ORSuccessFragment target, View source) {
        this.target = target;

        View view;
        // One lookup per button serves both the field assignment and the listener registration.
        view = Utils.findRequiredView(source, R.id.gaRequestButton, "field 'mGotoRequestButton' and method 'onClickgaRequestButton'");
        target.mGotoRequestButton = Utils.castView(view, R.id.gaRequestButton, "field 'mGotoRequestButton'", Button.class);
        view7f0a0388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickgaRequestButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.grapevineButton, "field 'mGotoGrapevineButton' and method 'onClickgrapevineButton'");
        target.mGotoGrapevineButton = Utils.castView(view, R.id.grapevineButton, "field 'mGotoGrapevineButton'", Button.class);
        view7f0a0398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickgrapevineButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'onClickLogin'");
        target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", Button.class);
        view7f0a04ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // The fragment is copied locally before the member is nulled so its fields can still be
        // cleared.
        ORSuccessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGotoRequestButton = null;
        target.mGotoGrapevineButton = null;
        target.mLoginButton = null;

        // Detaching the listeners stops the buttons from keeping the fragment reachable.
        view7f0a0388.setOnClickListener(null);
        view7f0a0388 = null;
        view7f0a0398.setOnClickListener(null);
        view7f0a0398 = null;
        view7f0a04ac.setOnClickListener(null);
        view7f0a04ac = null;
    }
}
