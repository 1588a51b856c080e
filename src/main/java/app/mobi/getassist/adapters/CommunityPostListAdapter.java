/*
 * Binds a list of community wall posts to list rows, choosing per post between a plain post, a
 * discussion card or an event card, and wiring each row's buttons to dialogs, activities or
 * listener callbacks. The list is replaced with setWallContentDataList or
 * refreshWallContentDataList, and each refresh calls notifyDataSetChanged so the list view calls
 * getView again. getView inflates community_post_row once per recycled view, caches its children
 * in a ViewHolder, and then resets every toggled view so no state leaks between rows. Like, share,
 * comment-count and event changes flow back through alListener or the dialogs' callbacks, which
 * update the shared WallContentData and trigger a rebind.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.PhotoPopUpActivity;
import app.mobi.getassist.PostDetailActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CommentOnPostDialogAlert;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.DynamicHeightImageView;
import app.mobi.getassist.customuicontrols.EventDetailsDialogAlert;
import app.mobi.getassist.customuicontrols.OptionMenuDialogAlert;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.CustomImageLoader;
import app.mobi.getassist.utils.FileUtilsKt;
import app.mobi.getassist.utils.LinkHandler;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.listeners.InviteEventListener;
import app.mobi.getassist.ws.data.WallContentData;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommunityPostListAdapter extends GABaseAdapter {

    /**
     * Used for inflation, colors, strings, starting activities and building dialogs.
     */
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final LinkHandler.CrossUserListener crossUserListener;
    private final AlertDialogManager alertDialogManager;
    /**
     * Called from the comment dialog callback only when a comment count change arrives for post
     * type 1.
     */
    private final onCommentListener _postCommentListener;
    /**
     * Holder of the row currently being bound; getView sets it before calling hideShowOptionIcon,
     * which reads it instead of taking it as a parameter.
     */
    private ViewHolder holder;
    /**
     * Backing list for getCount, getItem and the click lambdas; starts empty rather than null so
     * the adapter can be shown before any data arrives.
     */
    private List<WallContentData> wallContentDataList;
    private CustomImageLoader imageLoader;
    /**
     * Set through setInviteEventListener; the invite button's click handler dereferences it, so it
     * must be set before an invite button can be tapped.
     */
    private InviteEventListener inviteEventListener;
    /**
     * Set through setDocumentEventListener; tapping a file attachment row calls it, so it must be
     * set before any attachment row is tapped.
     */
    private CommunityPostListAdapter.DocumentListener documentListener;

    /**
     * Builds the inflater, dialog manager and image loader once so every row reuses them; callBack
     * receives comment notifications and crossUserListener is passed to LinkHandler for text taps.
     */
    public CommunityPostListAdapter(Context context, onCommentListener callBack, LinkHandler.CrossUserListener crossUserListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this._postCommentListener = callBack;
        this.crossUserListener = crossUserListener;
        this.wallContentDataList = new ArrayList<WallContentData>();
        alertDialogManager = new AlertDialogManager(this.context);
        imageLoader = new CustomImageLoader();
    }

    /**
     * Swaps in the caller's list object itself, so later changes the caller makes to that list
     * show up here; it does not call notifyDataSetChanged, so the caller must refresh.
     */
    public void setWallContentDataList(List<WallContentData> wallContentDataList) {
        if (this.wallContentDataList != null) {
            this.wallContentDataList = wallContentDataList;
        }
    }

    /**
     * Copies the given elements into the existing list instead of keeping the caller's reference,
     * then redraws; passing null would fail in addAll.
     */
    public void refreshWallContentDataList(List<WallContentData> wallContentDataList) {
        if (this.wallContentDataList != null) {
            this.wallContentDataList.clear();
            this.wallContentDataList.addAll(wallContentDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and redraws, so the list view shows no rows.
     */
    public void clearWallContentDataList() {
        if (this.wallContentDataList != null) {
            this.wallContentDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Row count equals the backing list size.
     */
    @Override
    public int getCount() {
        return wallContentDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return wallContentDataList.get(position);
    }

    /**
     * The row position doubles as its id, so ids are not stable across refreshes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or rebinds one row: reuses the cached holder when convertView is given, then sets
     * every toggled view for dataItm in a fixed order where later steps can override earlier ones
     * (the event-date block near the end hides share controls that the privacy block showed).
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final WallContentData dataItm = wallContentDataList.get(position);
        // Cleared so the shared holder field is always the one for this row before
        // hideShowOptionIcon reads it.
        holder = null;
        View vi;


        // First use of a row view: look up every child once and cache it in a new ViewHolder
        // stored as the view's tag.
        if (convertView == null) {
            vi = layoutInflater.inflate(R.layout.community_post_row, parent, false);

            holder = new ViewHolder();

            holder.postUserName = vi.findViewById(R.id.postUserName);
            holder.postDate = vi.findViewById(R.id.postDate);
            holder.userPhotoB = vi.findViewById(R.id.imgUserphotoB);
            holder.userPhotoM = vi.findViewById(R.id.imgUserphotoM);
            holder.attachImgFile = vi.findViewById(R.id.wallPostImageView);
            holder.imageLoader = vi.findViewById(R.id.imageLoader);
            holder.postTitle = vi.findViewById(R.id.postTitle);
            holder.postContentTitle = vi.findViewById(R.id.postContentTitle);
            holder.postContentDetails = vi.findViewById(R.id.postContentDetails);
            holder.postLikeCount = vi.findViewById(R.id.postLikeCount);
            holder.postCommentCount = vi.findViewById(R.id.postCommentCount);
            holder.postShareCount = vi.findViewById(R.id.postShareCount);
            holder.likeButton = vi.findViewById(R.id.postLikeButton);
            holder.commentButton = vi.findViewById(R.id.postCommentButton);
            holder.shareButton = vi.findViewById(R.id.postShareButton);
            holder.eventInviteButton = vi.findViewById(R.id.inviteEventButton);
            holder.downloadButton = vi.findViewById(R.id.postDownloadButton);

            holder.deleteCommuntiyButton = vi.findViewById(R.id.userRoleIcon);
            holder.contentActionText = vi.findViewById(R.id.contentActionText);
            holder.optionMenuIcon = vi.findViewById(R.id.optionMenuIcon);

            holder.discussionPostLayout = vi.findViewById(R.id.discussionPostLayout);
            holder.discussionImgFile = vi.findViewById(R.id.imgDiscussion);
            holder.discussionTitle = vi.findViewById(R.id.discussionTitle);
            holder.discussionContentDetails = vi.findViewById(R.id.discussionContentDetails);

            holder.postContentLayout = vi.findViewById(R.id.postContentLayout);

            holder.comm_post_main_Layout = vi.findViewById(R.id.comm_post_main_Layout);
            holder.otherPostLayout = vi.findViewById(R.id.otherPostLayout);

            holder.commentUserphotoB = vi.findViewById(R.id.imgComUserphotoB);
            holder.commentUserphotoM = vi.findViewById(R.id.imgComUserphotoM);
            holder.commentBoxLayout = vi.findViewById(R.id.commentBoxLayout);
            holder.commentUserName = vi.findViewById(R.id.commentUserName);
            holder.commentContentMsg = vi.findViewById(R.id.commentContentMsg);

            holder.eventPostLayout = vi.findViewById(R.id.eventPostLayout);
            holder.eventTitleTxt = vi.findViewById(R.id.eventTitleTxt);
            holder.eventDescriptionTxt = vi.findViewById(R.id.eventDescriptionTxt);
            holder.eventLocationTxt = vi.findViewById(R.id.eventLocationTxt);
            holder.eventAttendingTxt = vi.findViewById(R.id.eventAttendingTxt);
            holder.eventStatusTxt = vi.findViewById(R.id.eventStatusTxt);
            holder.eventDate_memberCountTxt = vi.findViewById(R.id.eventDate_memberCountTxt);

            holder.eventImgFile = vi.findViewById(R.id.imgEvent);
            holder.eventSelectAvailabilityButton = vi.findViewById(R.id.eventSelectAvailabilityButton);
            holder.eventModifyButton = vi.findViewById(R.id.eventModifyButton);
            holder.rssIcon = vi.findViewById(R.id.rssIcon);
            holder.playIcon = vi.findViewById(R.id.playIcon);
            holder.filepasscodeLayout = vi.findViewById(R.id.filepasscodeLayout);
            holder.fileNameTextView = vi.findViewById(R.id.fileNameTextView);
            holder.lockIcon = vi.findViewById(R.id.lockIcon);

            vi.setTag(holder);

        } else {
            // Recycled view: the tag holds the ViewHolder made when it was inflated, so no
            // findViewById calls are needed.
            holder = (ViewHolder) convertView.getTag();
            vi = convertView;
        }

        // Every visibility below is set in both branches because recycled rows keep whatever state
        // the previous post left on them.
        if (dataItm.isRssFeed()) {
            holder.rssIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rssIcon.setVisibility(View.GONE);
        }

        holder.postUserName.setText(dataItm.getPostOwner());
        holder.postDate.setText(Util.formatDateLong(dataItm.getCreatedAtDate()));
        // Must run after holder is assigned above, since it toggles holder.optionMenuIcon.
        hideShowOptionIcon(dataItm);
        // The separate content title view is hidden for every post; titles go to postTitle or the
        // discussion and event titles instead.
        holder.postContentTitle.setVisibility(View.GONE);
        setLinkText(holder.postContentDetails, dataItm.getContentDetails());
        if (dataItm.getContentDetails() != null && dataItm.getContentDetails().length() > 0)
            holder.postContentDetails.setVisibility(View.VISIBLE);
        else
            holder.postContentDetails.setVisibility(View.GONE);

        // Hidden by default; only the Event discussion branch below can show it again.
        holder.eventInviteButton.setVisibility(View.GONE);

        // Posts flagged as abuse get a distinct row background; others get the normal app
        // background, which also resets recycled rows.
        if (dataItm.isReportedAsAbuse()) {
            holder.comm_post_main_Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorAbusePostBackground));
        } else {
            holder.comm_post_main_Layout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorAppBackground));
        }

        if (dataItm.getContent_action_text() != null && dataItm.getContent_action_text().length() > 0) {
            holder.contentActionText.setVisibility(View.VISIBLE);
            holder.contentActionText.setText(dataItm.getContent_action_text());
        } else {
            holder.contentActionText.setVisibility(View.GONE);
        }

        // A Discussion post replaces the normal content area with a discussion or event card and
        // hides the like button; postTitle shows the discussion type instead of the post title.
        if (dataItm.getObjectModel().equals("Discussion")) {
            holder.contentActionText.setVisibility(View.VISIBLE);
            holder.postTitle.setText(dataItm.getDiscussionType());
            holder.postContentLayout.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            // Event discussions show the event card; any other discussion type falls to the plain
            // discussion card in the else branch.
            if (dataItm.getDiscussionType() != null && dataItm.getDiscussionType().equals("Event")) {
                if (dataItm.getEventAtDate() != null) {
                    // Current time is turned into a UTC string and parsed back so it can be
                    // compared with the event date parsed from the server's UTC string in the same
                    // format.
                    Date today = Util.parseDateWSFormatUTC(Util.convertLocalToUtc(new Date(Calendar.getInstance().getTimeInMillis())));
                    Date eventDate = Util.parseDateWSFormatUTC(dataItm.getEventAtDateString());
                    // Past events never offer invites; upcoming events offer them only when the
                    // signed-in user id matches the creator id, ignoring case, and INVISIBLE keeps
                    // the button's space in the layout.
                    if (today.after(eventDate)) {
                        holder.eventInviteButton.setVisibility(View.INVISIBLE);
                    } else {
                        if (dataItm.getCreatedBy().equalsIgnoreCase(CommonConstants.getUseridString(context))) {
                            holder.eventInviteButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.eventInviteButton.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Without an event date there is nothing to respond to, so the availability
                    // and modify buttons are hidden.
                    holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                    holder.eventModifyButton.setVisibility(View.GONE);
                }
                holder.discussionPostLayout.setVisibility(View.GONE);
                holder.eventPostLayout.setVisibility(View.VISIBLE);

                holder.eventTitleTxt.setText(dataItm.getContentTitle());
                if (dataItm.getEventDescription() != null && dataItm.getEventDescription().length() > 0) {
                    setLinkText(holder.eventDescriptionTxt, dataItm.getEventDescription());
                    // The description is cut to two lines in the list; tapping it passes the full
                    // text to LinkHandler.
                    holder.eventDescriptionTxt.setMaxLines(2);
                    holder.eventDescriptionTxt.setVisibility(View.VISIBLE);
                } else {
                    // Cleared as well as hidden so a recycled row does not keep the previous
                    // event's description.
                    holder.eventDescriptionTxt.setText("");
                    holder.eventDescriptionTxt.setVisibility(View.GONE);
                }
                setLinkText(holder.eventLocationTxt, dataItm.getEventLocation());
                if ((dataItm.getEventAttendingText() != null) && (dataItm.getEventAttendingText().length() > 0)) {
                    holder.eventAttendingTxt.setText(dataItm.getEventAttendingText());
                    holder.eventAttendingTxt.setVisibility(View.VISIBLE);
                    if (dataItm.isAttendingEvent()) {
                        holder.eventAttendingTxt.setTextColor(ContextCompat.getColor(context, R.color.ColorAppGreen));
                    } else {
                        holder.eventAttendingTxt.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                    }
                } else {
                    holder.eventAttendingTxt.setVisibility(View.GONE);
                }
                if (dataItm.getEventAtDate() != null) {
                    if (dataItm.isEventRSVP()) {
                        // With RSVP on, date and count share one line separated by tabs and a bar,
                        // for example a short month-style date, then a tab, a bar, a tab, then 12,
                        // a tab and the members attending string.
                        holder.eventDate_memberCountTxt.setText(Util.formaMonthShort(dataItm.getEventAtDate()) + "\t|\t" + dataItm.getEventAttendingCount() + "\t" + context.getResources().getString(R.string.members_attending));
                    } else
                        holder.eventDate_memberCountTxt.setText(Util.formaMonthShort(dataItm.getEventAtDate()));
                } else {
                    holder.eventDate_memberCountTxt.setText("");
                }


                // The event image falls back to the member_discussion drawable when the URL is
                // empty or fails.
                imageLoader.loadImage(dataItm.getDiscussionImageUrl(), holder.eventImgFile, R.drawable.member_discussion);
            } else {
                // Plain discussion card: both title and details go through setLinkText so URLs are
                // colored and underlined.
                holder.eventPostLayout.setVisibility(View.GONE);
                holder.discussionPostLayout.setVisibility(View.VISIBLE);
                setLinkText(holder.discussionTitle, dataItm.getContentTitle());
                setLinkText(holder.discussionContentDetails, dataItm.getContentDetails());
                holder.discussionContentDetails.setMaxLines(2);
                holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                holder.eventModifyButton.setVisibility(View.GONE);

                imageLoader.loadImage(dataItm.getDiscussionImageUrl(), holder.discussionImgFile, R.drawable.member_discussion);
            }
        } else {
            // Any object model other than Discussion is a normal post: the content area and like
            // button are shown and both cards are hidden.
            holder.contentActionText.setVisibility(View.GONE);
            holder.postTitle.setText(dataItm.getContentTitle());
            holder.postContentLayout.setVisibility(View.VISIBLE);
            holder.likeButton.setVisibility(View.VISIBLE);
            holder.discussionPostLayout.setVisibility(View.GONE);
            holder.eventPostLayout.setVisibility(View.GONE);
        }

        // Role 1 owners use the rounded bordered avatar view; every other role uses the plain
        // ImageView, and only one of the two is visible.
        if (dataItm.getUser_role() == 1) {
            holder.userPhotoB.setVisibility(View.GONE);
            holder.userPhotoM.setVisibility(View.VISIBLE);
            imageLoader.loadImage(dataItm.getPostOwnerImgUrl(), holder.userPhotoM, R.drawable.avatar);
        } else {
            holder.userPhotoM.setVisibility(View.GONE);
            holder.userPhotoB.setVisibility(View.VISIBLE);
            imageLoader.loadImage(dataItm.getPostOwnerImgUrl(), holder.userPhotoB, R.drawable.avatar);
        }

        // Play icon and progress bar are reset before the image, video and video file checks, each
        // of which may turn the play icon back on.
        holder.playIcon.setVisibility(View.GONE);
        holder.imageLoader.setVisibility(View.GONE);
        if (dataItm.getHasImage() != null && dataItm.getHasImage().equalsIgnoreCase("yes")) {
            holder.attachImgFile.setVisibility(View.VISIBLE);

            String strImgUrl = dataItm.getContentImgUrl();
            if (!strImgUrl.contains("http")) {
                strImgUrl = "http:" + strImgUrl;
            }

            String imgUrl = strImgUrl.replace("medium", "small");
            int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            String imgUrlLarge = (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) ? strImgUrl.replace("medium", "large") : strImgUrl;

            holder.imageLoader.setVisibility(View.GONE);
            // This overload takes both URLs and the row's progress bar, so the loader can show
            // progress while it fetches.
            imageLoader.loadImage(imgUrl, imgUrlLarge, holder.attachImgFile, holder.imageLoader);

        } else {
            holder.attachImgFile.setVisibility(View.GONE);
        }

        // A linked video reuses the attachment image view for the video's sddefault thumbnail,
        // built from the id that getYoutubeId extracts, and overlays the play icon; this runs
        // after the image block so it replaces any image set there.
        if (dataItm.getHasVideo() != null && dataItm.getHasVideo().equalsIgnoreCase("yes")) {

            String finalUrl = "https://img.youtube.com/vi/" + getYoutubeId(dataItm.getContentVideoUrl()) + "/sddefault.jpg";

            holder.attachImgFile.setVisibility(View.VISIBLE);
            imageLoader.loadImage(finalUrl, holder.attachImgFile, R.drawable.image_placeholder);
            holder.playIcon.setVisibility(View.VISIBLE);

        }

        // Any exception here, such as from a missing video file flag or thumbnail, skips the rest
        // of this block and leaves the row as set so far.
        try {
            if (dataItm.getHas_video_file().equalsIgnoreCase("yes")) {
                holder.attachImgFile.setVisibility(View.VISIBLE);
                // Whitespace in the thumbnail path is percent-encoded so it can be loaded, for
                // example my clip.jpg becomes my%20clip.jpg.
                String mediaItemThumb = dataItm.getPostVideoThumb().replaceAll("\\s", "%20");
                if (!mediaItemThumb.contains("http")) {
                    mediaItemThumb = "http:" + mediaItemThumb;
                }

                imageLoader.loadImage(mediaItemThumb, holder.attachImgFile, R.drawable.image_placeholder);

                // While the thumbnail path still contains videoprocessing the play icon stays
                // hidden, since the upload has not finished processing.
                if (!dataItm.getPostVideoThumb().contains("videoprocessing")) {
                    holder.playIcon.setVisibility(View.VISIBLE);

                }

            }
        } catch (Exception e) {
        }

        // document file
        if (dataItm.getHasAttachment() != null && dataItm.getHasAttachment().equalsIgnoreCase("yes")) {
            // The attachment row shows the post's file name when it has one, otherwise a name
            // derived from the attachment URL.
            holder.filepasscodeLayout.setVisibility(View.VISIBLE);
            if (dataItm.fileName() != null && !dataItm.fileName().isEmpty()) {
                holder.fileNameTextView.setText(dataItm.fileName());
            } else {
                holder.fileNameTextView.setText(FileUtilsKt.getFileName(dataItm.getContentAttachmentUrl()));
            }

            // The lock icon appears only when the password flag string equals true, ignoring case.
            if (dataItm.hasFilePassword().equalsIgnoreCase("true")) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        } else {
            holder.filepasscodeLayout.setVisibility(View.GONE);
        }


        // Only the first comment in the list is previewed, with its avatar style chosen by the
        // same role 1 rule used for the post owner.
        if (dataItm.getCommentList() != null && dataItm.getCommentList().size() > 0) {
            holder.commentBoxLayout.setVisibility(View.VISIBLE);
            if (dataItm.getCommentList().get(0).getCreated_user_role() == 1) {
                holder.commentUserphotoB.setVisibility(View.GONE);
                holder.commentUserphotoM.setVisibility(View.VISIBLE);
                imageLoader.loadImage(dataItm.getCommentList().get(0).getCommentProfileImageUrl(), holder.commentUserphotoM, R.drawable.image_placeholder);
            } else {
                holder.commentUserphotoM.setVisibility(View.GONE);
                holder.commentUserphotoB.setVisibility(View.VISIBLE);
                imageLoader.loadImage(dataItm.getCommentList().get(0).getCommentProfileImageUrl(), holder.commentUserphotoB, R.drawable.image_placeholder);
            }
            holder.commentUserName.setText(dataItm.getCommentList().get(0).getCreatedUserName());
            holder.commentContentMsg.setText(dataItm.getCommentList().get(0).getCommentContent());
        } else {
            holder.commentBoxLayout.setVisibility(View.GONE);
        }

        // Singular and plural labels: 3 likes becomes 3 followed by a space and the likes string,
        // while exactly 1 uses the like string.
        if (dataItm.getContentLikeCount() > 1) {
            holder.postLikeCount.setVisibility(View.VISIBLE);
            holder.postLikeCount.setText(dataItm.getContentLikeCount() + " " + context.getResources().getString(R.string.likes));
        } else if (dataItm.getContentLikeCount() == 1) {
            holder.postLikeCount.setVisibility(View.VISIBLE);
            holder.postLikeCount.setText(dataItm.getContentLikeCount() + context.getResources().getString(R.string.like));
        } else {
            // Zero or negative counts are stored back as 0 and the label is hidden.
            dataItm.setContentLikeCount(0);
            holder.postLikeCount.setVisibility(View.GONE);
        }

        // Same singular and plural split as likes, using the comment and comments strings, hidden
        // when the count is 0 or less.
        if (dataItm.getContentCommentCount() > 1) {
            holder.postCommentCount.setVisibility(View.VISIBLE);
            holder.postCommentCount.setText(dataItm.getContentCommentCount() + " " + context.getResources().getString(R.string.comments));
        } else if (dataItm.getContentCommentCount() == 1) {
            holder.postCommentCount.setVisibility(View.VISIBLE);
            holder.postCommentCount.setText(dataItm.getContentCommentCount() + context.getResources().getString(R.string.comment));
        } else {
            holder.postCommentCount.setVisibility(View.GONE);
        }

        // Privacy 1 communities never show sharing; for every other privacy value the share button
        // shows, with its count only when above 0.
        if(dataItm.getCommunityPrivacy() == 1) {
            holder.shareButton.setVisibility(View.GONE);
            holder.postShareCount.setVisibility(View.GONE);
        } else {
            if (dataItm.getDiscussionType() != null && dataItm.getDiscussionType().equals("Event")) {
                holder.shareButton.setVisibility(View.VISIBLE);
                if (dataItm.getShareCount() > 1) {
                    holder.postShareCount.setVisibility(View.VISIBLE);
                    holder.postShareCount.setText(dataItm.getShareCount() + context.getResources().getString(R.string.share));
                } else if (dataItm.getShareCount() == 1) {
                    holder.postShareCount.setVisibility(View.VISIBLE);
                    holder.postShareCount.setText(dataItm.getShareCount() + context.getResources().getString(R.string.share));
                } else {
                    holder.postShareCount.setVisibility(View.GONE);
                }
            } else {
                holder.shareButton.setVisibility(View.VISIBLE);
                if (dataItm.getShareCount() > 1) {
                    holder.postShareCount.setVisibility(View.VISIBLE);
                    holder.postShareCount.setText(dataItm.getShareCount() + context.getResources().getString(R.string.share));
                } else if (dataItm.getShareCount() == 1) {
                    holder.postShareCount.setVisibility(View.VISIBLE);
                    holder.postShareCount.setText(dataItm.getShareCount() + context.getResources().getString(R.string.share));
                } else {
                    holder.postShareCount.setVisibility(View.GONE);
                }
            }
        }

        // The button label and thumbs icon follow the stored like flag, and the button is
        // re-enabled here because the click handler disables it until the row is bound again.
        if (dataItm.getContentIsLike().equalsIgnoreCase("yes")) {
            if (!holder.likeButton.isEnabled())
                holder.likeButton.setEnabled(true);
            holder.likeButton.setText(context.getResources().getString(R.string.unlike));
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_up, holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        } else {
            if (!holder.likeButton.isEnabled())
                holder.likeButton.setEnabled(true);
            holder.likeButton.setText(context.getResources().getString(R.string.like));
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_o_up, holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
        }

        // The icon is drawn in the background color, so the view takes space without a visible
        // mark.
        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_times, holder.deleteCommuntiyButton, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());

        // Runs for every post with an event date, after the share block: past events show the
        // status text and hide share controls, while upcoming events show availability and modify
        // buttons only when the post's own flags allow them.
        if (dataItm.getEventAtDate() != null) {
            Date today = Util.parseDateWSFormatUTC(Util.convertLocalToUtc(new Date(Calendar.getInstance().getTimeInMillis())));
            Date eventDate = Util.parseDateWSFormatUTC(dataItm.getEventAtDateString());
            if (today.after(eventDate)) {
                holder.eventStatusTxt.setVisibility(View.VISIBLE);
                holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                holder.eventModifyButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
                holder.postShareCount.setVisibility(View.GONE);
            } else {
                holder.eventStatusTxt.setVisibility(View.GONE);
                if (dataItm.isShowAvaliabilityButton()) {
                    holder.eventSelectAvailabilityButton.setVisibility(View.VISIBLE);
                } else {
                    holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                }
                if (dataItm.isShowModifyButton()) {
                    holder.eventModifyButton.setVisibility(View.VISIBLE);
                } else {
                    holder.eventModifyButton.setVisibility(View.GONE);
                }
            }
        } else {
            holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
            holder.eventModifyButton.setVisibility(View.GONE);
        }

        // These text taps read the item at the captured position when tapped, not at bind time, so
        // they use whatever the list holds at that index then.
        holder.postContentDetails.setOnClickListener(view -> LinkHandler.handle(context,
                wallContentDataList.get(position).getContentDetails(),
                crossUserListener));

        holder.discussionTitle.setOnClickListener(view -> LinkHandler.handle(context,
                wallContentDataList.get(position).getContentTitle(),
                crossUserListener));

        holder.discussionContentDetails.setOnClickListener(view -> LinkHandler.handle(context,
                wallContentDataList.get(position).getContentDetails(),
                crossUserListener));

        holder.eventDescriptionTxt.setOnClickListener(view -> LinkHandler.handle(context,
                wallContentDataList.get(position).getEventDescription(),
                crossUserListener));

        holder.eventLocationTxt.setOnClickListener(view -> LinkHandler.handle(context,
                wallContentDataList.get(position).getEventLocation(),
                crossUserListener));

        // Passes the bound item to the invite listener, which must have been set.
        holder.eventInviteButton.setOnClickListener(view -> inviteEventListener.onClickInviteEvent(dataItm));

        holder.postTitle.setOnClickListener(view -> showPostDetails(dataItm));
        holder.otherPostLayout.setOnClickListener(view -> showPostDetails(dataItm));

        // Blocked users and archived communities get an alert instead of the event dialog, and the
        // blocked check runs first.
        holder.eventSelectAvailabilityButton.setOnClickListener(v -> {
            if (dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItm.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItm.isCommunityArchive() && dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                showEventDetails(dataItm);
            }
        });

        // Forwards the bound item to the document listener whenever the list is not empty.
        holder.filepasscodeLayout.setOnClickListener(v -> {
            if (!wallContentDataList.isEmpty()) {
                documentListener.onClickDocument(dataItm);
            }
        });

        holder.eventModifyButton.setOnClickListener(v -> {
            if (dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItm.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else if (dataItm.isCommunityArchive() && dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else {
                showEventDetails(dataItm);
            }
        });

        holder.eventPostLayout.setOnClickListener(v -> showEventDetails(dataItm));

        holder.discussionPostLayout.setOnClickListener(view -> showPostDetails(dataItm));

        holder.postContentLayout.setOnClickListener(view -> showPostDetails(dataItm));

        // Sharing is refused for blocked users or archived communities; otherwise the item and its
        // position go to alListener.onShareSocialClick.
        holder.shareButton.setOnClickListener(v -> {
            if (dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItm.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else {
                alListener.onShareSocialClick(dataItm, position);
            }
        });

        // Same blocked and archived guards as sharing; otherwise the request goes to alListener
        // with the user id, object id, post id and post type as strings, plus true to like or
        // false to unlike based on the current flag.
        holder.likeButton.setOnClickListener(v -> {

            if (dataItm.isCommunityUserBlocked()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
            } else if (dataItm.isCommunityArchive()) {
                alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
            } else {
                // The button is disabled to block repeat taps while the request runs; it is
                // enabled again the next time the row is bound.
                Button btnLike = v.findViewById(R.id.postLikeButton);
                btnLike.setEnabled(false);
                if (dataItm.getContentIsLike().equalsIgnoreCase("yes")) {
                    alListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), dataItm.getObjectId() + "", dataItm.getPostId() + "", dataItm.getPostType(), false, dataItm);
                } else {
                    alListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), dataItm.getObjectId() + "", dataItm.getPostId() + "", dataItm.getPostType(), true, dataItm);
                }
            }
        });

        holder.commentBoxLayout.setOnClickListener(view -> showPostDetails(dataItm));

        holder.commentButton.setOnClickListener(v -> showCommentsList(dataItm));

        // Opens the option menu dialog for this post; whatever the user picks is passed to
        // alListener with the selected item and no menu name.
        holder.optionMenuIcon.setOnClickListener(v -> new OptionMenuDialogAlert(context, false, dataItm, (menuName, selected, flag) -> {
            alListener.onOptionMenuButtonPressedEvent(null, (WallContentData) selected);
        }).showMeDialog());

        // Video thumbnails open the post details, while plain images open the full-screen photo
        // activity with the original image URL under the IMAGEURL key.
        holder.attachImgFile.setOnClickListener(v -> {
            if (dataItm.getHas_video_file().equalsIgnoreCase("yes") || (dataItm.getHasVideo() != null && dataItm.getHasVideo().equalsIgnoreCase("yes"))) {
                showPostDetails(dataItm);
            } else {
                Intent intent = new Intent(context, PhotoPopUpActivity.class);
                Bundle localBundle = new Bundle();
                localBundle.putString("IMAGEURL", dataItm.getContentImgUrl());
                intent.putExtras(localBundle);
                context.startActivity(intent);
            }
        });


        // Stores the post on the delete icon so code holding only the view can find which post it
        // belongs to.
        holder.deleteCommuntiyButton.setTag(dataItm);

        return vi;
    }

    /**
     * Opens the comment dialog for one post and keeps the adapter in sync through its callback.
     */
    private void showCommentsList(final WallContentData dataItm) {
        CommentOnPostDialogAlert cPostDialogAlert = new CommentOnPostDialogAlert(context, dataItm);
        cPostDialogAlert.showMe();
        // The callback is attached after showMe, so the dialog must not report changes before
        // setCallback returns.
        cPostDialogAlert.setCallback(new CommentOnPostDialogAlert.OnCommentPostListener() {

            @Override
            public void onCommentPostUpdateLikeCount(int postId, int value, int postType) {
            }

            @Override
            public void onCommentPostUpdateCommentCount(int postId, int value, int postType, WallContentData data) {
                // Changes for another post id are ignored; a match adds value to the stored count,
                // so 4 comments plus a value of 1 gives 5 after the rebind.
                if (dataItm.getPostId() == postId) {
                    dataItm.setContentCommentCount(dataItm.getContentCommentCount() + value);
                    notifyDataSetChanged();
                    // Only post type 1 notifies the comment listener given to the constructor.
                    if (postType == 1)
                        _postCommentListener.onPostComment();
                }
            }

            // Blocking a user is reported to alListener the same way as an option menu choice for
            // this post.
            @Override
            public void onBlockUserAction(int userId) {
                alListener.onOptionMenuButtonPressedEvent(null, dataItm);
            }
        });
    }

    /**
     * Event discussions open the event dialog; every other post starts PostDetailActivity with the
     * whole item serialized under the WALLCONTENTDATA key.
     */
    private void showPostDetails(WallContentData dataItm) {
        if (dataItm.getDiscussionType() != null && dataItm.getDiscussionType().equals("Event")) {
            showEventDetails(dataItm);
        } else {
            Intent i = new Intent(context, PostDetailActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("WALLCONTENTDATA", dataItm);
            i.putExtras(b);
            context.startActivity(i);
        }
    }

    /**
     * Opens the event dialog and applies its results to the shared item before redrawing the list.
     */
    private void showEventDetails(final WallContentData dataItm) {
        EventDetailsDialogAlert eventDetailsDialogAlert = new EventDetailsDialogAlert(context, dataItm);
        eventDetailsDialogAlert.showMe();
        eventDetailsDialogAlert.setCallback(new EventDetailsDialogAlert.OnActionDoneListener() {

            @Override
            public void onCommentPostUpdateCommentCount(int postId, int value, int postType, WallContentData data) {
                if (dataItm.getPostId() == postId) {
                    // The comment preview list is replaced from the dialog's data except on
                    // accepted or declined event items, which keep their own list; the list
                    // redraws in both cases.
                    if (!dataItm.getObjectModel().equals("Discussion_Event_Accepted")
                            && !dataItm.getObjectModel().equals("Discussion_Event_Declined")) {
                        dataItm.setCommentList(data.getCommentList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onAcceptDeclineEvent(WallContentData data) {
                notifyDataSetChanged();
                // Sets the shared CommonConstants.isNewPost flag after an accept or decline,
                // besides redrawing this list.
                CommonConstants.isNewPost = true;
            }

            @Override
            public void onBlockUserAction(int userId) {
                alListener.onOptionMenuButtonPressedEvent(null, dataItm);
            }

        });
    }

    /**
     * The option menu icon shows when at least one of the five menu actions is allowed for the
     * post and hides otherwise; it reads the shared holder, so it only works during getView.
     */
    private void hideShowOptionIcon(WallContentData wallContentData) {
        if (wallContentData.isVisibleDelete() || wallContentData.isVisibleReportAsAbuse() ||
                wallContentData.isVisibleMarkAsAbuse() || wallContentData.isVisibleReportedAsAbuse() || wallContentData.isVisibleUserBlock()) {
            holder.optionMenuIcon.setVisibility(View.VISIBLE);
        } else {
            holder.optionMenuIcon.setVisibility(View.GONE);
        }


    }

    /**
     * Finds the text after a known video path marker, in plain or percent-encoded form, up to the
     * first #, &, ? or newline, for example watch?v=abc123&t=5 gives abc123; with no match it
     * returns an empty string and the thumbnail URL then has an empty id.
     */
    private String getYoutubeId(String youTubeUrl) {
        String pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    public void setInviteEventListener(InviteEventListener inviteEventListener) {
        this.inviteEventListener = inviteEventListener;
    }

    /**
     * Uses the default title color when the text is not a URL.
     */
    private void setLinkText(TextViewPlus textView, String message) {
        setLinkText(textView, message, R.color.title_color);

    }

    /**
     * URLs get the link color and an underline; any other text gets the given color, and
     * setPaintFlags replaces all flags, which also clears an underline left by a recycled row.
     */
    private void setLinkText(TextViewPlus textView, String message, Integer textColor) {
        if (LinkHandler.IsValidUrl(message)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.url_color));
            textView.setText(message);
            textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, textColor));
            textView.setText(message);
            textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Registers the callback for attachment taps, which getView expects to be set before use.
     */
    public void setDocumentEventListener(CommunityPostListAdapter.DocumentListener listener) {
        this.documentListener = listener;
    }

    /**
     * Callback for taps on a post's file attachment row; it receives the post that owns the file.
     */
    public interface DocumentListener {
        void onClickDocument(WallContentData contentData);
    }

    /**
     * Caches the row's child views so rebinding a recycled row does no lookups; userPhotoB and
     * userPhotoM, and the matching comment photo pair, are alternatives chosen by user role.
     */
    private class ViewHolder {

        TextViewPlus postUserName, postDate, postTitle, postContentTitle, postContentDetails,
                postLikeCount, postCommentCount, postShareCount, discussionTitle, discussionContentDetails, commentUserName, commentContentMsg;
        TextViewPlus eventTitleTxt, eventDescriptionTxt, eventLocationTxt, eventAttendingTxt, eventStatusTxt, eventDate_memberCountTxt;
        TextViewPlus contentActionText;
        DynamicHeightImageView attachImgFile;
        ImageView userPhotoB, discussionImgFile, commentUserphotoB;
        ImageView eventImgFile;
        ImageView playIcon;
        Button likeButton, commentButton, shareButton, eventInviteButton, eventSelectAvailabilityButton, eventModifyButton;
        CustomTextView downloadButton;
        LinearLayout discussionPostLayout, postContentLayout, comm_post_main_Layout, otherPostLayout, eventPostLayout, commentBoxLayout;
        ProgressBar imageLoader;
        RoundedImageBorderView userPhotoM, commentUserphotoM;
        CustomTextView deleteCommuntiyButton, optionMenuIcon, rssIcon;
        View filepasscodeLayout;
        TextView fileNameTextView, lockIcon;
    }

    /**
     * Notified when a comment on a post of type 1 changes its comment count.
     */
    public interface onCommentListener {
        void onPostComment();
    }

}
