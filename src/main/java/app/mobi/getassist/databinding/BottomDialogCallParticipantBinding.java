/*
 * Holds typed references to the views of the bottom_dialog_call_participant layout, which has a
 * header with images and text, a RecyclerView, a ProgressBar, and an action row with an Iconify
 * IconTextView. Static inflate overloads create the layout, and bind overloads attach to a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component, and the rest give R.layout.bottom_dialog_call_participant to the base class.
 * BottomDialogCallParticipantBindingImpl fills the final fields through the protected constructor.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class BottomDialogCallParticipantBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomHistoryImage;

    @NonNull
    public final TextView callHistoryCreatedDateText;

    @NonNull
    public final LinearLayout callHistoryTextView;

    /**
     * Comes from the Iconify library's IconTextView, so icon glyphs can be given as text.
     */
    @NonNull
    public final IconTextView callParticipantActionIcon;

    @NonNull
    public final TextView callParticipantActionText;

    @NonNull
    public final RelativeLayout callParticipantActionView;

    @NonNull
    public final ProgressBar callParticipantProgressBar;

    /**
     * Only the view reference is held here; adapter and layout manager are not set in this class.
     */
    @NonNull
    public final RecyclerView callParticipantRecycler;

    @NonNull
    public final TextView callTimeText;

    @NonNull
    public final ImageView communityIconImageView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final ImageView userImageView;

    /**
     * Four arguments are TextView and two are ImageView; since same-typed views can be swapped
     * without a compile error, keep this order.
     */
    protected BottomDialogCallParticipantBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout bottomHistoryImage, TextView callHistoryCreatedDateText,
        LinearLayout callHistoryTextView, IconTextView callParticipantActionIcon,
        TextView callParticipantActionText, RelativeLayout callParticipantActionView,
        ProgressBar callParticipantProgressBar, RecyclerView callParticipantRecycler,
        TextView callTimeText, ImageView communityIconImageView, TextView titleTextView,
        ImageView userImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomHistoryImage = bottomHistoryImage;
        this.callHistoryCreatedDateText = callHistoryCreatedDateText;
        this.callHistoryTextView = callHistoryTextView;
        this.callParticipantActionIcon = callParticipantActionIcon;
        this.callParticipantActionText = callParticipantActionText;
        this.callParticipantActionView = callParticipantActionView;
        this.callParticipantProgressBar = callParticipantProgressBar;
        this.callParticipantRecycler = callParticipantRecycler;
        this.callTimeText = callTimeText;
        this.communityIconImageView = communityIconImageView;
        this.titleTextView = titleTextView;
        this.userImageView = userImageView;
    }

    @NonNull
    public static BottomDialogCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Root may be null; attachToRoot decides whether the new view joins root or only takes its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomDialogCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id so the base class returns this binding type.
        return ViewDataBinding.<BottomDialogCallParticipantBinding>inflateInternal(inflater, R.layout.bottom_dialog_call_participant, root, attachToRoot, component);
    }

    @NonNull
    public static BottomDialogCallParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomDialogCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and no attachment give a detached root without parent layout parameters.
        return ViewDataBinding.<BottomDialogCallParticipantBinding>inflateInternal(inflater, R.layout.bottom_dialog_call_participant, null, false, component);
    }

    public static BottomDialogCallParticipantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomDialogCallParticipantBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from bottom_dialog_call_participant.
        return (BottomDialogCallParticipantBinding)bind(component, view, R.layout.bottom_dialog_call_participant);
    }
}
