/*
 * Holds references to every sub-view of one wall-feed row, so the adapter can fill in a row and
 * show or hide its sections without looking views up again on each bind. The constructor resolves
 * all fields once from the inflated row by resource id. bindListeners then wires the option-menu
 * icon and the community action area. Both click handlers read the row's current adapter position
 * at click time and index into the list passed in, so that list must hold the items in adapter
 * order. A string-keyed tag map lets callers attach extra per-row objects alongside the row View's
 * single tag.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.ButtonPlus;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DynamicHeightImageView;
import app.mobi.getassist.customuicontrols.OptionMenuDialogAlert;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.ws.data.WallContentData;

import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one row view for its whole life, and RecyclerView reuses it across different
 * wall items. Any state a bind sets on these views carries over to the next item unless it is set
 * again.
 */
class WallViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout imageInfoLayout;
    public LinearLayout mainContainer;
    public TextViewPlus postUserName;
    public TextViewPlus postDate;
    public LinearLayout congratulationInformationView;
    public ImageView userPhotoB;
    public RoundedImageBorderView userPhotoM;
    public ImageView commentUserphotoB;
    public RoundedImageBorderView commentUserphotoM;
    /**
     * Bound to R.id.wallPostImageView. Its layout id differs from the field name, so search by id
     * when tracing it in XML.
     */
    public DynamicHeightImageView attachImgFile;
    /**
     * Bound to R.id.imageLoader, a ProgressBar kept beside the attached image.
     */
    public ProgressBar imageLoader;
    /**
     * Bound to R.id.wall_video_play_icon.
     */
    public ImageView playIcon;
    public TextViewPlus postTitle;
    public TextViewPlus postContentTitle;
    public TextViewPlus postContentDetails;
    public TextViewPlus postLikeCount;
    public TextViewPlus postCommentCount;
    public TextViewPlus postShareCount;
    public TextViewPlus contentActionText;
    public TextView requestClosedTextView;
    public TextView closeRequestTextView;
    public TextViewPlus textRequestUserData;

    //Buttons
    public Button likeButton;
    public Button commentButton;
    public Button shareButton;
    public Button inviteEventButton;
    public Button followUnfollowButton;
    public Button communityJoinButton;
    public Button acceptButton;
    public Button declineButton;
    public Button quickReplyButton;
    public Button selectProviderButton;
    public Button eventSelectAvailabilityButton;
    public Button eventModifyButton;
    //ICONS
    public CustomTextView statusMarkIcon;
    public CustomTextView statusMarkIconRequestAccepted;
    public CustomTextView userRoleIcon;
    public CustomTextView communityTypeIcon;
    public CustomTextView archiveCommunityIcon;
    /**
     * Clicking this icon opens the option menu dialog for the row's current item; see
     * bindListeners.
     */
    public CustomTextView optionMenuIcon;
    /**
     * Typed as CustomTextView rather than Button, and bound to R.id.postDownloadButton. A click
     * listener attached to it still works, because any View accepts one.
     */
    public CustomTextView downloadButton;
    //discussion post
    public LinearLayout discussionPostLayout;
    public ImageView discussionImgFile;
    public TextViewPlus discussionTitle;
    public TextViewPlus discussionContentDetails;
    /**
     * Bound to R.id.communityActivityOtherDetails. A separate view from
     * communityActivityOtherDetails1, which is bound to a different id.
     */
    public TextViewPlus communityActivityOtherDetails;

    /**
     * Per-holder key/value store used by getTag and setTag. It is independent of View.setTag on
     * the row, and keys are compared with String.equals.
     */
    private HashMap<String, Object> tagmap = new HashMap<String, Object>();


    public LinearLayout grp_post_main_Layout;
    public LinearLayout postHeaderLayout;
    public LinearLayout otherPostLayout;
    public LinearLayout postContentLayout;
    /**
     * The only layout in this class given a click listener; bindListeners uses it to open the
     * community details screen for archived or restored communities.
     */
    public LinearLayout communityActionLayout;
    public LinearLayout actionButtonLayout;
    public RelativeLayout actionCountLayout;
    public RelativeLayout closeRequestLayout;

    public ImageView imgCommunityPhoto;
    public TextViewPlus communityName;
    /**
     * Bound to R.id.communityActivityOtherDetails1, distinct from the view held in
     * communityActivityOtherDetails.
     */
    public TextViewPlus communityActivityOtherDetails1;
    public TextViewPlus communityOwnerName_ActionDesc;
    /**
     * Bound to R.id.archivedCommIcon, a different id from archiveCommunityIcon
     * (R.id.archiveCommunityIcon), so the two fields refer to separate views.
     */
    public CustomTextView archivedCommIcon;

    /**
     * Bound to R.id.assist_appointment_requestContentLayout. Its id uses underscores, unlike the
     * field name.
     */
    public LinearLayout assistAppointmentRequestContentLayout;
    public LinearLayout requestContentLayout;
    public LinearLayout request_acceptedContentLayout;
    public LinearLayout requestorLocationContentLayout;
    public LinearLayout businessRequestDetailsContentLayout;
    public LinearLayout gaRequestActionButtonLayout;

    //Time frame
    public LinearLayout appointmentLayout;
    public TextViewPlus textTimeFrame;
    public TextViewPlus textBudget;

    public ButtonPlus btn_scheduleSlot1;
    public ButtonPlus btn_scheduleSlot2;
    public ButtonPlus btn_scheduleSlot3;
    public TextViewPlus apptStatus;
    public TextViewPlus stateText;
    public TextViewPlus requestStateText;
    public TextViewPlus apptRequestContent;
    public TextViewPlus requestApptDate;
    public TextViewPlus requestApptAcceptedDate;
    public TextViewPlus textRequestorLocation;
    public TextViewPlus requestProviderName;
    public TextViewPlus requestProviderAddrss;
    public TextViewPlus requestProviderEmail;
    public TextViewPlus requestProviderPhone;
    public RelativeLayout request_SelectedLayout;

    public TextViewPlus textCongrats;

    public LinearLayout openScheduleSlotLayout;
    public LinearLayout selectApptScheduleLayout;
    public ButtonPlus scheduleApptBtn;
    public ButtonPlus scheduleCancelBtn;

    //Review
    public LinearLayout requestReviewContentLayout;
    public TextViewPlus reviewTitle;
    public TextViewPlus reviewCommentText;
    public TextViewPlus callHandlingCourtseyText;
    public TextViewPlus callHandlingCourtseyScore;
    public TextViewPlus timelinessServiceText;
    public TextViewPlus timelinessServiceScore;
    public TextViewPlus serviceQualityText;
    public TextViewPlus serviceQualityScore;
    public TextViewPlus recommendedText;
    public TextViewPlus recommendedStateText;
    public TextViewPlus requestClosedText;
    public ProgressBar callHandlingCourtseyProgressBar;
    public ProgressBar timelinessServiceProgressBar;
    public ProgressBar serviceQualityProgressBar;

    //Abuse Layout items
    public LinearLayout abusePostContentLayout;
    public TextViewPlus textAbuseType;
    public TextViewPlus textAbuseComment;
    public TextViewPlus textAbuseFiledBy;
    public TextViewPlus textAbusePostType;
    public TextViewPlus textAbuseCommunity;
    public TextView abuseDate;
    public LinearLayout layoutAbuseComment;
    public LinearLayout layoutAbuseCommunity;
    public LinearLayout commentBoxLayout;
    public TextViewPlus commentUserName;
    public TextViewPlus commentContentMsg;
    //Event view items
    public LinearLayout eventPostLayout;
    public TextViewPlus eventTitleTxt;
    public TextViewPlus eventDescriptionTxt;
    public TextViewPlus eventLocationTxt;
    public TextViewPlus eventAttendingTxt;
    public TextViewPlus eventStatusTxt;
    public TextViewPlus eventDate_memberCountTxt;
    public ImageView eventImgFile;
    // Welcome Gassistant View
    View welcomeView;
    public TextView welcomeTitle;
    /**
     * Package-private rather than public, like welcomeView. Only code in this package can reach
     * it. Bound to R.id.bottomWebView.
     */
    WebView welcomBottomWebView;
    public WebView jackSaysTextView;
    public CustomTextView rssIcon;
    public ButtonPlus selectedScheduleSlot;
    /**
     * Bound to R.id.request_badge_image.
     */
    public ImageView requestBadgeImageView;

    /**
     * Declared as a plain View, so the layout behind R.id.filepasscodeLayout can be any view type
     * without changing this field.
     */
    public View filepasscodeLayout;
    public TextView fileNameTextView;
    public TextView lockIcon;


    /**
     * Every lookup happens here, once per holder, not on each bind. findViewById returns null for
     * an id that is absent from the inflated row, so a field whose view is not in this row's
     * layout stays null. The generic findViewById infers the field's type, so an id whose view has
     * a different class throws ClassCastException here.
     */
    public WallViewHolder(View row) {
        super(row);
        imageInfoLayout = row.findViewById(R.id.imageInfoLayout);
        mainContainer = row.findViewById(R.id.mainContainer);
        postUserName = row.findViewById(R.id.postUserName);
        postDate = row.findViewById(R.id.postDate);
        congratulationInformationView = row.findViewById(R.id.congratulationInformationView);
        userPhotoB = row.findViewById(R.id.imgUserphotoB);
        userPhotoM = row.findViewById(R.id.imgUserphotoM);
        commentUserphotoB = row.findViewById(R.id.imgComUserphotoB);
        commentUserphotoM = row.findViewById(R.id.imgComUserphotoM);
        attachImgFile = row.findViewById(R.id.wallPostImageView);
        imageLoader = row.findViewById(R.id.imageLoader);
        playIcon = row.findViewById(R.id.wall_video_play_icon);
        postTitle = row.findViewById(R.id.postTitle);
        postContentTitle = row.findViewById(R.id.postContentTitle);
        postContentDetails = row.findViewById(R.id.postContentDetails);
        postLikeCount = row.findViewById(R.id.postLikeCount);
        postCommentCount = row.findViewById(R.id.postCommentCount);
        postShareCount = row.findViewById(R.id.postShareCount);
        contentActionText = row.findViewById(R.id.contentActionText);
        requestClosedTextView = row.findViewById(R.id.requestClosedTextView);
        closeRequestTextView = row.findViewById(R.id.closeRequestTextView);
        textRequestUserData = row.findViewById(R.id.textRequestUserData);
        //Buttons
        likeButton = row.findViewById(R.id.postLikeButton);
        commentButton = row.findViewById(R.id.postCommentButton);
        shareButton = row.findViewById(R.id.postShareButton);
        inviteEventButton = row.findViewById(R.id.inviteEventButton);
        followUnfollowButton = row.findViewById(R.id.postfollowUnfollowButton);
        communityJoinButton = row.findViewById(R.id.communityJoinButton);
        acceptButton = row.findViewById(R.id.acceptButton);
        declineButton = row.findViewById(R.id.declineButton);
        quickReplyButton = row.findViewById(R.id.quickReplyButton);
        selectProviderButton = row.findViewById(R.id.selectProviderButton);
        eventSelectAvailabilityButton = row.findViewById(R.id.eventSelectAvailabilityButton);
        eventModifyButton = row.findViewById(R.id.eventModifyButton);
        //ICONS
        statusMarkIcon = row.findViewById(R.id.statusMarkIcon);
        statusMarkIconRequestAccepted = row.findViewById(R.id.statusMarkIconRequestAccepted);
        userRoleIcon = row.findViewById(R.id.userRoleIcon);
        communityTypeIcon = row.findViewById(R.id.communityTypeIcon);
        archiveCommunityIcon = row.findViewById(R.id.archiveCommunityIcon);
        optionMenuIcon = row.findViewById(R.id.optionMenuIcon);
        downloadButton = row.findViewById(R.id.postDownloadButton);
        //Discussion
        discussionPostLayout = row.findViewById(R.id.discussionPostLayout);
        discussionImgFile = row.findViewById(R.id.imgDiscussion);
        discussionTitle = row.findViewById(R.id.discussionTitle);
        discussionContentDetails = row.findViewById(R.id.discussionContentDetails);
        communityActivityOtherDetails = row.findViewById(R.id.communityActivityOtherDetails);

        grp_post_main_Layout = row.findViewById(R.id.grp_post_main_Layout);
        postHeaderLayout = row.findViewById(R.id.postHeaderLayout);
        otherPostLayout = row.findViewById(R.id.otherPostLayout);
        postContentLayout = row.findViewById(R.id.postContentLayout);
        communityActionLayout = row.findViewById(R.id.communityActionLayout);
        actionButtonLayout = row.findViewById(R.id.actionButtonLayout);
        actionCountLayout = row.findViewById(R.id.actionCountLayout);
        closeRequestLayout = row.findViewById(R.id.closeRequestLayout);
        imgCommunityPhoto = row.findViewById(R.id.imgCommunityPhoto);
        communityName = row.findViewById(R.id.communityName);
        communityActivityOtherDetails1 = row.findViewById(R.id.communityActivityOtherDetails1);
        communityOwnerName_ActionDesc = row.findViewById(R.id.communityOwnerName_ActionDesc);
        archivedCommIcon = row.findViewById(R.id.archivedCommIcon);

        assistAppointmentRequestContentLayout = row.findViewById(R.id.assist_appointment_requestContentLayout);
        requestContentLayout = row.findViewById(R.id.requestContentLayout);
        request_acceptedContentLayout = row.findViewById(R.id.request_acceptedContentLayout);
        requestorLocationContentLayout = row.findViewById(R.id.requestorLocationContentLayout);
        businessRequestDetailsContentLayout = row.findViewById(R.id.businessRequestDetailsContentLayout);
        gaRequestActionButtonLayout = row.findViewById(R.id.gaRequestActionButtonLayout);
        //Time
        appointmentLayout = row.findViewById(R.id.appointmentLayout);
        textTimeFrame = row.findViewById(R.id.textTimeFrame);
        textBudget = row.findViewById(R.id.textBudget);

        btn_scheduleSlot1 = row.findViewById(R.id.scheduleSlot1);
        btn_scheduleSlot2 = row.findViewById(R.id.scheduleSlot2);
        btn_scheduleSlot3 = row.findViewById(R.id.scheduleSlot3);
        apptStatus = row.findViewById(R.id.apptStatus);
        stateText = row.findViewById(R.id.stateText);
        requestStateText = row.findViewById(R.id.requestStateText);
        apptRequestContent = row.findViewById(R.id.apptRequestContent);
        requestApptDate = row.findViewById(R.id.requestApptDate);
        requestApptAcceptedDate = row.findViewById(R.id.requestApptAcceptedDate);
        textRequestorLocation = row.findViewById(R.id.textRequestorLocation);
        requestProviderName = row.findViewById(R.id.requestProviderName);
        requestProviderAddrss = row.findViewById(R.id.requestProviderAddrss);
        requestProviderEmail = row.findViewById(R.id.requestProviderEmail);
        requestProviderPhone = row.findViewById(R.id.requestProviderPhone);
        request_SelectedLayout = row.findViewById(R.id.request_SelectedLayout);

        textCongrats = row.findViewById(R.id.textCongrats);

        openScheduleSlotLayout = row.findViewById(R.id.openScheduleSlotLayout);
        selectApptScheduleLayout = row.findViewById(R.id.selectApptScheduleLayout);

        scheduleApptBtn = row.findViewById(R.id.scheduleApptBtn);
        scheduleCancelBtn = row.findViewById(R.id.scheduleCancelBtn);
        requestReviewContentLayout = row.findViewById(R.id.requestReviewContentLayout);
        //Review Text
        reviewTitle = row.findViewById(R.id.reviewTitle);
        reviewCommentText = row.findViewById(R.id.reviewCommentText);
        callHandlingCourtseyText = row.findViewById(R.id.callHandlingCourtseyText);
        callHandlingCourtseyScore = row.findViewById(R.id.callHandlingCourtseyScore);
        timelinessServiceText = row.findViewById(R.id.timelinessServiceText);
        timelinessServiceScore = row.findViewById(R.id.timelinessServiceScore);
        serviceQualityText = row.findViewById(R.id.serviceQualityText);
        serviceQualityScore = row.findViewById(R.id.serviceQualityScore);
        recommendedText = row.findViewById(R.id.recommendedText);
        recommendedStateText = row.findViewById(R.id.recommendedStateText);
        requestClosedText = row.findViewById(R.id.requestClosedText);
        callHandlingCourtseyProgressBar = row.findViewById(R.id.callHandlingCourtseyProgressBar);
        timelinessServiceProgressBar = row.findViewById(R.id.timelinessServiceProgressBar);
        serviceQualityProgressBar = row.findViewById(R.id.serviceQualityProgressBar);
        //Abuse Layout
        abusePostContentLayout = row.findViewById(R.id.abusePostContentLayout);
        textAbuseType = row.findViewById(R.id.textAbuseType);
        textAbuseComment = row.findViewById(R.id.textAbuseComment);
        textAbuseFiledBy = row.findViewById(R.id.textAbuseFiledBy);
        textAbusePostType = row.findViewById(R.id.textAbusePostType);
        textAbuseCommunity = row.findViewById(R.id.textAbuseCommunity);
        abuseDate = row.findViewById(R.id.abuseDate);
        layoutAbuseComment = row.findViewById(R.id.layoutAbuseComment);
        layoutAbuseCommunity = row.findViewById(R.id.layoutAbuseCommunity);
        //Comment Box
        commentBoxLayout = row.findViewById(R.id.commentBoxLayout);
        commentUserName = row.findViewById(R.id.commentUserName);
        commentContentMsg = row.findViewById(R.id.commentContentMsg);

        //Event view
        eventPostLayout = row.findViewById(R.id.eventPostLayout);
        eventTitleTxt = row.findViewById(R.id.eventTitleTxt);
        eventDescriptionTxt = row.findViewById(R.id.eventDescriptionTxt);
        eventLocationTxt = row.findViewById(R.id.eventLocationTxt);
        eventAttendingTxt = row.findViewById(R.id.eventAttendingTxt);
        eventStatusTxt = row.findViewById(R.id.eventStatusTxt);
        eventDate_memberCountTxt = row.findViewById(R.id.eventDate_memberCountTxt);
        eventImgFile = row.findViewById(R.id.imgEvent);

        //Welcome post
        welcomeView = row.findViewById(R.id.welcomepost);
        welcomeTitle = row.findViewById(R.id.welcomeTitle);
        welcomBottomWebView = row.findViewById(R.id.bottomWebView);
        jackSaysTextView = row.findViewById(R.id.jackSaysTextView);
        rssIcon = row.findViewById(R.id.rssIcon);
        selectedScheduleSlot = row.findViewById(R.id.selectedScheduleSlot);
        requestBadgeImageView = row.findViewById(R.id.request_badge_image);

        //file password layout and items
        filepasscodeLayout = row.findViewById(R.id.filepasscodeLayout);
        fileNameTextView = row.findViewById(R.id.fileNameTextView);
        lockIcon = row.findViewById(R.id.lockIcon);

    }


    /**
     * Attaches click handlers that capture context, listener and the given list reference. Neither
     * handler stores a position at bind time; each asks getAdapterPosition when clicked, so a
     * recycled or shifted row acts on the item it currently shows. If the adapter later swaps in a
     * different list object, these handlers keep indexing the list captured here.
     */
    void bindListeners(final Context context, final GrapevineWallPostRecyclerAdapter.GrapevineWallPostListEvents listener, final List<WallContentData> wallContentitem) {

        optionMenuIcon.setOnClickListener(view -> {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a layout update is pending. Returning early avoids calling get(-1), which
            // would throw IndexOutOfBoundsException.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The dialog receives the current item and false. Its callback ignores sourcename and
            // operation and forwards only the item, cast back to WallContentData, with an empty
            // string as the first argument. showMeDialog must be called for the dialog to appear.
            new OptionMenuDialogAlert(context, false, wallContentitem.get(position), (sourcename, item, operation) -> {
                listener.onOptionMenuButtonPressedEvent("", (WallContentData) item);
            }).showMeDialog();
        });

        //Archived or restored community posts open the community details
        communityActionLayout.setOnClickListener((view) -> {
            // Same guard as above: a click that arrives while the row has no adapter position is
            // dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            WallContentData wallContentData = wallContentitem.get(position);
            // Only these two exact object-model strings react, and the comparison is
            // case-sensitive. Clicks for any other model do nothing. equals is called on
            // getObjectModel(), so that value must not be null for rows whose action layout can be
            // tapped.
            if (wallContentData.getObjectModel().equals("Community_Archived") ||
                    wallContentData.getObjectModel().equals("Community_Restored")) {
                showCommunityDetails(wallContentData, context);
            }
         });
    }

    /**
     * Builds an explicit intent for CommunityDetailActivity. It sends three extras: VIA_GRAPEVINE
     * set to true, the item's COMMUNITYID, and USERID read from CommonConstants for the given
     * context. The activity is started directly from the context passed in, with no intent flags
     * added.
     */
    private void showCommunityDetails(WallContentData wallContentData, Context context) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, CommunityDetailActivity.class);
            bundle.putBoolean("VIA_GRAPEVINE", true);
            bundle.putString("COMMUNITYID", wallContentData.getCommunityId());
            bundle.putString("USERID", CommonConstants.getUseridString(context));
            intent.putExtras(bundle);
            context.startActivity(intent);
    }

    /**
     * Returns null both for a key never set and for a key explicitly set to null. A HashMap lookup
     * cannot tell these two cases apart.
     */
    public Object getTag(String key) {
        return tagmap.get(key);
    }

    /**
     * A second put with the same key replaces the earlier value; for example, setTag("a", x) then
     * setTag("a", y) leaves getTag("a") returning y. Null keys and values are accepted, as HashMap
     * allows them.
     */
    public void setTag(String key, Object value) {
        tagmap.put(key, value);
    }
}
