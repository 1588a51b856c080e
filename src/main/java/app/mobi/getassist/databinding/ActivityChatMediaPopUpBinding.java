/*
 * Declares typed fields for the chat media pop-up layout's ViewPager and ProgressBar, along with
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Each entry point hands the layout id to ViewDataBinding, which builds the concrete binding
 * and fills these fields through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChatMediaPopUpBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager.widget.ViewPager chatMediaPopUpPager;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * Both fields are final, so the subclass must pass both views here; _localFieldCount tells the
     * base how many observable fields to track.
     */
    protected ActivityChatMediaPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager chatMediaPopUpPager
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMediaPopUpPager = chatMediaPopUpPager;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityChatMediaPopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent, so the root's layout_ attributes have no
        // container to apply to.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChatMediaPopUpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatMediaPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload is marked @Deprecated, yet the non-deprecated overloads route through it;
        // root and component may both be null here.
        return ((ActivityChatMediaPopUpBinding)ViewDataBinding.<ActivityChatMediaPopUpBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chat_media_pop_up, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ActivityChatMediaPopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ActivityChatMediaPopUpBinding)ViewDataBinding.<ActivityChatMediaPopUpBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chat_media_pop_up, null, false, component));
    }
    public static ActivityChatMediaPopUpBinding bind(@NonNull View view) {
        // Suits a view that was inflated from this layout some other way, for example by
        // setContentView.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChatMediaPopUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_chat_media_pop_up, and the layout id lets
        // the base find the binding for it.
        return (ActivityChatMediaPopUpBinding)bind(component, view, app.mobi.getassist.R.layout.activity_chat_media_pop_up);
    }
}
