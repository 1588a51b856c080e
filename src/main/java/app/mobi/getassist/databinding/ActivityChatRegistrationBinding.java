/*
 * Holds final references to seven views of the chat registration layout and exposes static inflate
 * and bind entry points. Each entry point passes the layout id to ViewDataBinding, which creates
 * the concrete binding and hands the views to the protected constructor. Callers then read and
 * change the email field, postal-code field, start button and progress bar directly through these
 * fields.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChatRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText emailEditText;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.LinearLayout inputLayout;
    @NonNull
    public final android.widget.ImageView jackImageView;
    /**
     * Typed as the app's own ZipCodeAutoComleteTextView, so the layout element with this id must
     * be that class or the subclass cast fails.
     */
    @NonNull
    public final app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView postalCodeEditText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton startChatButton;

    /**
     * Parameters are in name order. imageView2 and jackImageView are both ImageView, so swapping
     * those two arguments would still compile but put each view in the other's field.
     */
    protected ActivityChatRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText emailEditText
        , android.widget.ImageView imageView2
        , android.widget.LinearLayout inputLayout
        , android.widget.ImageView jackImageView
        , app.mobi.getassist.customuicontrols.ZipCodeAutoComleteTextView postalCodeEditText
        , android.widget.ProgressBar progressBar
        , androidx.appcompat.widget.AppCompatButton startChatButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.imageView2 = imageView2;
        this.inputLayout = inputLayout;
        this.jackImageView = jackImageView;
        this.postalCodeEditText = postalCodeEditText;
        this.progressBar = progressBar;
        this.startChatButton = startChatButton;
    }

    @NonNull
    public static ActivityChatRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add the returned root to a window or
        // container itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatRegistrationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Requires a non-null parent, and with attachToRoot false that parent only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked @Deprecated, yet both non-deprecated inflate forms end here; component may be
        // null.
        return ((ActivityChatRegistrationBinding)ViewDataBinding.<ActivityChatRegistrationBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chat_registration, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ActivityChatRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityChatRegistrationBinding)ViewDataBinding.<ActivityChatRegistrationBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chat_registration, null, false, component));
    }
    public static ActivityChatRegistrationBinding bind(@NonNull View view) {
        // For a view already inflated from activity_chat_registration, such as one set with
        // setContentView.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChatRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from this layout id.
        return (ActivityChatRegistrationBinding)bind(component, view, app.mobi.getassist.R.layout.activity_chat_registration);
    }
}
