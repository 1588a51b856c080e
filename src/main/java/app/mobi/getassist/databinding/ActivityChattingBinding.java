/*
 * Declares public final references to the fifty views the chatting layout exposes, from the
 * message list and input to the toolbars, attachment icons and accept dialog, together with static
 * inflate and bind entry points. Every entry point hands the activity_chatting layout id to
 * ViewDataBinding, which creates the concrete binding and passes the views, in parameter order, to
 * the protected constructor that stores them. This class observes and recomputes nothing, so
 * callers read and change the views directly.
 */
package app.mobi.getassist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Because the class is abstract, instances come from the concrete binding that ViewDataBinding
 * creates through the inflate and bind methods below.
 */
public abstract class ActivityChattingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button acceptBUtton;
    @NonNull
    public final androidx.cardview.widget.CardView acceptDialogLayout;
    @NonNull
    public final android.widget.FrameLayout alertDialogImageLayout;
    @NonNull
    public final android.widget.TextView alertDialogSubtitle;
    @NonNull
    public final android.widget.TextView alertDialogTitle;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView archiveIcon;
    @NonNull
    public final android.widget.LinearLayout archivedLayout;
    /**
     * attachmentCamera, attachmentDocument, attachmentGallery, attachmentIcon and attachmentVideo
     * are all IconTextView, so an argument moved within that run still compiles but lands in the
     * wrong field.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView attachmentCamera;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView attachmentDocument;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView attachmentGallery;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView attachmentIcon;
    @NonNull
    public final android.widget.LinearLayout attachmentLayout;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView attachmentVideo;
    @NonNull
    public final android.widget.ImageView backArrow;
    @NonNull
    public final android.widget.LinearLayout backLayout;
    @NonNull
    public final android.widget.Button blockButton;
    /**
     * callAudioTextView and callVideoTextView share one type and sit next to each other in the
     * parameter list, so only their position tells them apart.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView callAudioTextView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView callVideoTextView;
    @NonNull
    public final android.widget.RelativeLayout chatActionBar;
    /**
     * chattingRecyclerView is the only RecyclerView field, and nothing here sets its adapter or
     * layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chattingRecyclerView;
    @NonNull
    public final android.widget.ImageView communityIconImageView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView copyMessageTextView;
    /**
     * Typed as a Material FloatingActionButton, so callers get that class's show and hide methods
     * and not only plain visibility.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton createNewGroupFloatingButton;
    @NonNull
    public final android.widget.TextView dateHeader;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView deleteMessageTextView;
    @NonNull
    public final android.widget.TextView dialogMessageTextView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView forwardMessageTextView;
    @NonNull
    public final android.widget.LinearLayout groupInfoLayout;
    @NonNull
    public final android.widget.TextView groupNameTextView;
    /**
     * Field names come from the layout's view ids, so renaming an id such as groupdStatusTextView
     * renames this field and breaks every caller that uses it.
     */
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView groupdStatusTextView;
    @NonNull
    public final android.widget.FrameLayout imageLayout;
    @NonNull
    public final android.widget.FrameLayout listLayout;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView lockIcon;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView muteIcon;
    @NonNull
    public final android.widget.LinearLayout ongoingCallLayout;
    @NonNull
    public final android.widget.RelativeLayout optionToolbar;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView overflowMenu;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout parentLayout;
    /**
     * Although named progressBar, this field is a FrameLayout, so only ViewGroup and View methods
     * such as setVisibility apply to it.
     */
    @NonNull
    public final android.widget.FrameLayout progressBar;
    @NonNull
    public final android.widget.TextView selectionCountTextView;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView sendButton;
    @NonNull
    public final com.joanzapata.iconify.widget.IconTextView slideDownAttachmentLayout;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final android.widget.LinearLayout typeLayout;
    @NonNull
    public final android.widget.ImageView typingIndicatorImageView;
    @NonNull
    public final android.widget.LinearLayout typingLayout;
    @NonNull
    public final android.widget.TextView typingStatusTextView;
    @NonNull
    public final android.widget.ImageView userImageView;
    /**
     * userImageView and userImageViewAccept are both ImageView and adjacent parameters, so
     * reversing them would show each image in the other's place.
     */
    @NonNull
    public final android.widget.ImageView userImageViewAccept;
    /**
     * Typed as the app's GifKeyboard class, so the layout element with this id must be that class
     * or the cast that supplies it fails.
     */
    @NonNull
    public final app.mobi.getassist.v2.util.GifKeyboard writeMessageEditText;

    /**
     * Parameters are sorted by field name with capitals before lower case, so groupNameTextView
     * precedes groupdStatusTextView and typeLayout precedes typingIndicatorImageView. The caller
     * must pass views in exactly this order.
     */
    protected ActivityChattingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button acceptBUtton
        , androidx.cardview.widget.CardView acceptDialogLayout
        , android.widget.FrameLayout alertDialogImageLayout
        , android.widget.TextView alertDialogSubtitle
        , android.widget.TextView alertDialogTitle
        , com.joanzapata.iconify.widget.IconTextView archiveIcon
        , android.widget.LinearLayout archivedLayout
        , com.joanzapata.iconify.widget.IconTextView attachmentCamera
        , com.joanzapata.iconify.widget.IconTextView attachmentDocument
        , com.joanzapata.iconify.widget.IconTextView attachmentGallery
        , com.joanzapata.iconify.widget.IconTextView attachmentIcon
        , android.widget.LinearLayout attachmentLayout
        , com.joanzapata.iconify.widget.IconTextView attachmentVideo
        , android.widget.ImageView backArrow
        , android.widget.LinearLayout backLayout
        , android.widget.Button blockButton
        , com.joanzapata.iconify.widget.IconTextView callAudioTextView
        , com.joanzapata.iconify.widget.IconTextView callVideoTextView
        , android.widget.RelativeLayout chatActionBar
        , androidx.recyclerview.widget.RecyclerView chattingRecyclerView
        , android.widget.ImageView communityIconImageView
        , com.joanzapata.iconify.widget.IconTextView copyMessageTextView
        , com.google.android.material.floatingactionbutton.FloatingActionButton createNewGroupFloatingButton
        , android.widget.TextView dateHeader
        , com.joanzapata.iconify.widget.IconTextView deleteMessageTextView
        , android.widget.TextView dialogMessageTextView
        , com.joanzapata.iconify.widget.IconTextView forwardMessageTextView
        , android.widget.LinearLayout groupInfoLayout
        , android.widget.TextView groupNameTextView
        , com.joanzapata.iconify.widget.IconTextView groupdStatusTextView
        , android.widget.FrameLayout imageLayout
        , android.widget.FrameLayout listLayout
        , com.joanzapata.iconify.widget.IconTextView lockIcon
        , com.joanzapata.iconify.widget.IconTextView muteIcon
        , android.widget.LinearLayout ongoingCallLayout
        , android.widget.RelativeLayout optionToolbar
        , com.joanzapata.iconify.widget.IconTextView overflowMenu
        , androidx.coordinatorlayout.widget.CoordinatorLayout parentLayout
        , android.widget.FrameLayout progressBar
        , android.widget.TextView selectionCountTextView
        , com.joanzapata.iconify.widget.IconTextView sendButton
        , com.joanzapata.iconify.widget.IconTextView slideDownAttachmentLayout
        , android.widget.LinearLayout toolbar
        , android.widget.LinearLayout typeLayout
        , android.widget.ImageView typingIndicatorImageView
        , android.widget.LinearLayout typingLayout
        , android.widget.TextView typingStatusTextView
        , android.widget.ImageView userImageView
        , android.widget.ImageView userImageViewAccept
        , app.mobi.getassist.v2.util.GifKeyboard writeMessageEditText
    ) {
        // The base receives the component, the root and the number of observed local fields before
        // any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // These lines only copy references and look up no view, so a misordered argument shows up
        // only as the wrong view under a name.
        this.acceptBUtton = acceptBUtton;
        this.acceptDialogLayout = acceptDialogLayout;
        this.alertDialogImageLayout = alertDialogImageLayout;
        this.alertDialogSubtitle = alertDialogSubtitle;
        this.alertDialogTitle = alertDialogTitle;
        this.archiveIcon = archiveIcon;
        this.archivedLayout = archivedLayout;
        this.attachmentCamera = attachmentCamera;
        this.attachmentDocument = attachmentDocument;
        this.attachmentGallery = attachmentGallery;
        this.attachmentIcon = attachmentIcon;
        this.attachmentLayout = attachmentLayout;
        this.attachmentVideo = attachmentVideo;
        this.backArrow = backArrow;
        this.backLayout = backLayout;
        this.blockButton = blockButton;
        this.callAudioTextView = callAudioTextView;
        this.callVideoTextView = callVideoTextView;
        this.chatActionBar = chatActionBar;
        this.chattingRecyclerView = chattingRecyclerView;
        this.communityIconImageView = communityIconImageView;
        this.copyMessageTextView = copyMessageTextView;
        this.createNewGroupFloatingButton = createNewGroupFloatingButton;
        this.dateHeader = dateHeader;
        this.deleteMessageTextView = deleteMessageTextView;
        this.dialogMessageTextView = dialogMessageTextView;
        this.forwardMessageTextView = forwardMessageTextView;
        this.groupInfoLayout = groupInfoLayout;
        this.groupNameTextView = groupNameTextView;
        this.groupdStatusTextView = groupdStatusTextView;
        this.imageLayout = imageLayout;
        this.listLayout = listLayout;
        this.lockIcon = lockIcon;
        this.muteIcon = muteIcon;
        this.ongoingCallLayout = ongoingCallLayout;
        this.optionToolbar = optionToolbar;
        this.overflowMenu = overflowMenu;
        this.parentLayout = parentLayout;
        this.progressBar = progressBar;
        this.selectionCountTextView = selectionCountTextView;
        this.sendButton = sendButton;
        this.slideDownAttachmentLayout = slideDownAttachmentLayout;
        this.toolbar = toolbar;
        this.typeLayout = typeLayout;
        this.typingIndicatorImageView = typingIndicatorImageView;
        this.typingLayout = typingLayout;
        this.typingStatusTextView = typingStatusTextView;
        this.userImageView = userImageView;
        this.userImageViewAccept = userImageViewAccept;
        this.writeMessageEditText = writeMessageEditText;
    }

    @NonNull
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Needs a non-null parent, which with attachToRoot false only supplies layout parameters
        // for the root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked @Deprecated, yet the two overloads above end here; unlike the three-argument
        // form, root may be null.
        return ((ActivityChattingBinding)ViewDataBinding.<ActivityChattingBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chatting, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with no parent and no attach.
        return ((ActivityChattingBinding)ViewDataBinding.<ActivityChattingBinding>inflateInternal(inflater, app.mobi.getassist.R.layout.activity_chatting, null, false, component));
    }
    public static ActivityChattingBinding bind(@NonNull View view) {
        // For a view already inflated from activity_chatting, for example by setContentView, so
        // that no second copy is made.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChattingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_chatting, and the layout id lets
        // the base locate the matching binding.
        return (ActivityChattingBinding)bind(component, view, app.mobi.getassist.R.layout.activity_chatting);
    }
}
