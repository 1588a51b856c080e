package app.mobi.getassist.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.mobi.getassist.PhotoPopUpActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.LeadPurchaseDialogAlert;
import app.mobi.getassist.customuicontrols.QuickReplyDialogAlert;
import app.mobi.getassist.databinding.ItemGrapevinewInvoiceBinding;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.CustomImageLoader;
import app.mobi.getassist.utils.LinkHandler;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.holders.GrapevineProjectLogInvoiceViewHolder;
import app.mobi.getassist.v2.listeners.InviteEventListener;
import app.mobi.getassist.v2.ui.request.CloseRequestActivity;
import app.mobi.getassist.v2.util.OnBottomReachedListener;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.servicecaller.WsHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Feed adapter with two row kinds: invoice rows and one general post row that changes by object
 * model. It is also the quick-reply listener, so it can drop a used suggestion from every post
 * that matches.
 */
public class GrapevineWallPostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuickReplyDialogAlert.QuickReplyListener {

    /**
     * Must differ from INVOICE, because onCreateViewHolder picks the layout by comparing against
     * INVOICE.
     */
    private final int OTHER = 1;
    private final Activity context;
    private final Fragment fragment;
    private List<WallContentData> wallContentDataList;
    private final AlertDialogManager alertDialogManager;
    private WsHandler wsHandler;
    private CustomImageLoader imageLoader;

    public GrapevineWallPostRecyclerAdapter(Activity context, Fragment fragment,
                                            LinkHandler.CrossUserListener crossUserListener) {
        this.context = context;
        this.fragment = fragment;
        this.alertDialogManager = new AlertDialogManager(context);
        wallContentDataList = new ArrayList<>();
        this.crossUserListener = crossUserListener;
        wsHandler = new WsHandler(context);
        this.imageLoader = new CustomImageLoader();
    }

    /**
     * Does not notify the RecyclerView. The caller must notify before the next layout, or the view
     * may ask for positions that no longer exist.
     */
    public void clear() {
        this.wallContentDataList.clear();
    }

    public void clearAndNofity() {
        this.wallContentDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must be in 0..size-1, or the list throws IndexOutOfBoundsException.
     */
    public WallContentData getItem(int position) {
        return wallContentDataList.get(position);
    }

    /**
     * Several posts can share one request id, so every match is set to state "6" and redrawn, not
     * just the first. Every item must have a non-null request id, or equalsIgnoreCase throws.
     */
    public void updateAllByRequestId(String requestId) {
        for (int i = 0; i < wallContentDataList.size(); i++) {
            WallContentData data = wallContentDataList.get(i);
            if (data.getRequestId().equalsIgnoreCase(requestId)) {
                data.setState("6");
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Called back by QuickReplyDialogAlert. Removes the suggestion at that index from every post
     * with the same request id and creator, so copies of one request stay in step. The same index
     * is used on each matching list, so those lists must hold the suggestions in the same order.
     * An index past the end throws.
     */
    @Override
    public void onClickSuggestion(final WallContentData wallContentData, int suggestionPostion) {
        for (int i = 0; i < wallContentDataList.size(); i++) {
            WallContentData data = wallContentDataList.get(i);
            if (data.getPreDefinedReply() != null &&
                    data.getRequestId().equalsIgnoreCase(wallContentData.getRequestId()) && data.getCreatedBy().equalsIgnoreCase(wallContentData.getCreatedBy())) {
                data.getPreDefinedReply().remove(suggestionPostion);
                notifyItemChanged(i);
            }
        }
    }

    private final LinkHandler.CrossUserListener crossUserListener;

    private InviteEventListener inviteEventListener;

    public void setInviteEventListener(InviteEventListener inviteEventListener) {
        this.inviteEventListener = inviteEventListener;
    }

    private OnBottomReachedListener onBottomReachedListener;

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list. That same
     * list object was handed to every view holder in onCreateViewHolder, so the field must never
     * be reassigned, only cleared and refilled.
     */
    public void setList(List<WallContentData> wallContentDataList) {
        this.wallContentDataList.clear();
        this.wallContentDataList.addAll(wallContentDataList);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the caller must notify the RecyclerView itself.
     */
    public void addToList(WallContentData data) {
        this.wallContentDataList.add(data);
    }

    /**
     * Returns a copy, so callers can't change the adapter's list behind the RecyclerView's back.
     */
    public List<WallContentData> getList() {
        return new ArrayList<>(this.wallContentDataList);
    }

    @Override
    public long getItemId(int position) {
        // The post id doubles as the item id, so two posts with the same id get the same item id.
        return this.wallContentDataList.get(position).getPostId();
    }

    private final int INVOICE = 2;

    /**
     * Only the object model "Project_Log_Invoice" (any case) gets the invoice layout. The object
     * model must be non-null.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.wallContentDataList.get(position).getObjectModel().equalsIgnoreCase("Project_Log_Invoice"))
            return INVOICE;
        return OTHER;
    }

    @Override
    public int getItemCount() {
        return wallContentDataList.size();
    }

    /**
     * Actions the adapter hands to its host. Call setListener before any row can be clicked, since
     * the handlers call mListener without a null check.
     */
    public interface GrapevineWallPostListEvents {

        void onClickDocument(WallContentData wallContentData);

        void onOptionMenuButtonPressedEvent(String userId, WallContentData contentData);

        void onLikeUnlikeButtonPressedEvent(String userId, String objectId, String postId, String postType, boolean isLike, WallContentData contentData);

        void onSelectProviderButtonPressedEvent(String userId, WallContentData contentData);

        void onShareSocialClick(WallContentData data, int postion);

        void onCommunityJoinButtonPressedEvent(String communityId, String actionBy, String studentId, String joinCode);

        void onCommunityFollowUnfollowButtonPressedEvent(String communityId, String actionBy, String studentId, String followOperation);

        void onDiscussionFollowUnfollowButtonPressedEvent(String postId, String actionBy, String discussionId, String status);

        void refreshWall();
    }


    private GrapevineWallPostListEvents mListener;

    public void setListener(GrapevineWallPostListEvents listener) {
        mListener = listener;
    }


    /**
     * Listeners are attached once per holder here, not on bind. Each one looks up its item by the
     * holder's adapter position at click time, so a recycled holder always acts on the row it
     * currently shows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == INVOICE) {
            // Invoice rows use data binding with the activity's inflater. Their holder also gets
            // the shared list, not a copy.
            ItemGrapevinewInvoiceBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    R.layout.item_grapevinew_invoice, parent, false);
            GrapevineProjectLogInvoiceViewHolder viewHolder = new GrapevineProjectLogInvoiceViewHolder(binding);
            viewHolder.bindListeners(context, wallContentDataList);
            return viewHolder;
        }
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grapevine_post_row, parent, false);
        final WallViewHolder holder = new WallViewHolder(v);
        holder.bindListeners(parent.getContext(), mListener, wallContentDataList);
        holder.eventSelectAvailabilityButton.setOnClickListener((View view) -> {
            // The isEmpty check only guards an empty list. The position must still point inside
            // it.
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                // Blocked is tested before archived, so a post that is both gets the blocked
                // message.
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false);
                } else {
                    showEventDetails(wallContentData);
                }
            }
        });

        holder.eventModifyButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.urBlocked, false);
                } else {
                    showEventDetails(wallContentData);
                }
            }
        });

        holder.eventPostLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showEventDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });

        holder.discussionPostLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getObjectModel().equals("Community") || wallContentData.getObjectModel().equals("Community_Archived")
                        || wallContentData.getObjectModel().equals("Community_Restored")) {
                    showCommunityDetails(wallContentData);
                } else {
                    showPostDetails(wallContentData);
                }
            }
        });

        holder.attachImgFile.setOnClickListener((View view) -> {
            try {
                if (!wallContentDataList.isEmpty()) {
                    WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                    // The full-screen photo opens only when neither video flag says "yes".
                    // getHasVideo may be null. Any exception, including a null getHas_video_file,
                    // is caught and printed, so the tap then does nothing.
                    if (!wallContentData.getHas_video_file().equalsIgnoreCase("yes") &&
                            (wallContentData.getHasVideo() == null || !wallContentData.getHasVideo().equalsIgnoreCase("yes"))) {

                        Intent intent = new Intent(context, PhotoPopUpActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("IMAGEURL", wallContentData.getContentImgUrl());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        showPostDetails(wallContentData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


        // Request posts need the lead bought before a quick reply. A free lead that isn't bought
        // goes straight to doLeadPurchase with no schedule data (false, "", 0). A paid lead that
        // isn't bought shows the purchase dialog first and opens the reply only on success. Other
        // object models reply at once.
        holder.quickReplyButton.setOnClickListener(view -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getObjectModel().equals("Request")) {
                    if (wallContentData.isLeadFree()) {
                        if (wallContentData.isLeadPurchased()) {
                            QuickReplyDialogAlert dialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                            dialogAlert.showMe();
                        } else {
                            doLeadPurchase(wallContentData, false, "", 0);
                        }
                    } else {
                        if (wallContentData.isLeadPurchased()) {
                            QuickReplyDialogAlert dialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                            dialogAlert.showMe();
                        } else {
                            // Show Dialog of Lead-purchase here.
                            LeadPurchaseDialogAlert dialogAlert = new LeadPurchaseDialogAlert(context, wallContentData, (dataItem, response) -> {
                                if (!response.getSuccess()) {
                                    // Only the listed codes go to doAfterLeadPurchaseFail. Any
                                    // other failure shows the server message, and prefixing it
                                    // with "" turns a null message into the text "null" instead of
                                    // passing null.
                                    if (response.getCode().equals("11011") || response.getCode().equals("11012") || response.getCode().equals("11010")) {
                                        doAfterLeadPurchaseFail(response);
                                    } else {
                                        alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getMessage(), false);
                                    }
                                } else {
                                    QuickReplyDialogAlert replyDialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                                    replyDialogAlert.showMe();
                                }
                            });
                            dialogAlert.showMeDialog();
                        }
                    }
                } else {
                    QuickReplyDialogAlert dialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                    dialogAlert.showMe();
                }
            }

        });
        holder.postContentLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });

        holder.selectProviderButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                // A request in state "1" with no schedule details yet opens the accept dialog.
                // Otherwise the host handles provider selection, and mListener must already be
                // set.
                if (wallContentData.getState() != null && wallContentData.getState().equals("1") && (wallContentData.getRequestScheduldeDetails() == null
                        || wallContentData.getRequestScheduldeDetails().size() == 0)) {
                    showRespondToRequestDialog(wallContentData, "Accept");
                } else {
                    mListener.onSelectProviderButtonPressedEvent(CommonConstants.getUseridString(context), wallContentData);
                }
            }
        });
        holder.acceptButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                showRespondToRequestDialog(wallContentData, "Accept");
            }
        });
        holder.declineButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                showRespondToRequestDialog(wallContentData, "Decline");
            }
        });
        holder.shareButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else {
                    mListener.onShareSocialClick(wallContentData, holder.getAdapterPosition());
                }
            }
        });
        holder.likeButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else {
                    // Disabled before the host call so a double tap can't send two toggles. The
                    // button stays disabled until something outside this handler enables it again.
                    holder.likeButton.setEnabled(false);
                    // Sends the opposite of the current state: "yes" sends false (unlike), and any
                    // other value sends true.
                    if (wallContentData.getContentIsLike().equalsIgnoreCase("yes"))
                        mListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), "" + wallContentData.getObjectId(), "" + wallContentData.getPostId(), wallContentData.getPostType(), false, wallContentData);
                    else
                        mListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), "" + wallContentData.getObjectId(), "" + wallContentData.getPostId(), wallContentData.getPostType(), true, wallContentData);

                }
            }
        });
        holder.followUnfollowButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else if (wallContentData.isCommunityArchive()) {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else {
                    // Same lock as the like button. Passes "unfollow" when already following and
                    // "follow" otherwise.
                    holder.followUnfollowButton.setEnabled(false);
                    // Only the exact model "Community" follows the community. Every other model
                    // follows the discussion.
                    if (wallContentData.getObjectModel().equals("Community")) {
                        if (wallContentData.isCommunityIsFollow()) {
                            mListener.onCommunityFollowUnfollowButtonPressedEvent("" + wallContentData.getPostId(), CommonConstants.getUseridString(context), "" + wallContentData.getCommunityId(), "unfollow");
                        } else {
                            mListener.onCommunityFollowUnfollowButtonPressedEvent("" + wallContentData.getPostId(), CommonConstants.getUseridString(context), "" + wallContentData.getCommunityId(), "follow");
                        }
                    } else {
                        if (wallContentData.isDiscussionIsFollow()) {
                            mListener.onDiscussionFollowUnfollowButtonPressedEvent("" + wallContentData.getPostId(), CommonConstants.getUseridString(context), "" + wallContentData.getDiscussionId(), "unfollow");
                        } else {
                            mListener.onDiscussionFollowUnfollowButtonPressedEvent("" + wallContentData.getPostId(), CommonConstants.getUseridString(context), "" + wallContentData.getDiscussionId(), "follow");
                        }
                    }
                }
            }
        });
        // Join is sent only when the post is neither archived nor blocked. If the post is blocked,
        // the blocked message wins whether or not it is archived.
        holder.communityJoinButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else if (!wallContentData.isCommunityArchive() && !wallContentData.isCommunityUserBlocked()) {
                    holder.communityJoinButton.setEnabled(false);
                    mListener.onCommunityJoinButtonPressedEvent("" + wallContentData.getPostId(), CommonConstants.getUseridString(context), "" + wallContentData.getCommunityId(), "Join");
                } else if (wallContentData.isCommunityArchive() && wallContentData.isCommunityUserBlocked()) {
                    // user is blocked in this community
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
                } else {
                    // this community is archived
                    alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
                }
            }
        });
        holder.commentBoxLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });
        holder.commentButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                showCommentsList(wallContentDataList.get(holder.getAdapterPosition()));
            }
        });
        // Each slot button passes its own slot number, 1 to 3, to selectScheduleSlot.
        holder.btn_scheduleSlot1.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 1);
        });
        holder.btn_scheduleSlot2.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 2);
        });
        holder.btn_scheduleSlot3.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 3);
        });
        // Date and slot number come from this button's tags. They must hold a Date under
        // date_obj_tag and an Integer under slot_no_tag before a tap. A missing slot tag fails the
        // unboxing cast with a NullPointerException.
        holder.scheduleApptBtn.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getObjectModel().equals("Request")) {
                    String schdlDateTimeStr = Util.convertLocalToUtc((Date) view.getTag(R.string.date_obj_tag));
                    int schdlSlotNo = (int) view.getTag(R.string.slot_no_tag);

                    if (wallContentData.isLeadFree()) {
                        if (wallContentData.isLeadPurchased()) {
                            requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                        } else {
                            doLeadPurchase(wallContentData, true, schdlDateTimeStr, schdlSlotNo);
                        }
                    } else {
                        if (wallContentData.isLeadPurchased()) {
                            requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                        } else {
                            // Show Dialog of Lead-purchase here.
                            LeadPurchaseDialogAlert dialogAlert = new LeadPurchaseDialogAlert(context, wallContentData, (dataItem, response) -> {
                                if (!response.getSuccess()) {
                                    if (response.getCode().equals("11011") || response.getCode().equals("11012") || response.getCode().equals("11013")) {
                                        doAfterLeadPurchaseFail(response);
                                    } else {
                                        alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getMessage(), false);
                                    }
                                } else {
                                    // The lead is marked bought locally and all rows are redrawn
                                    // before booking. This lets the row show the bought state
                                    // without a reload.
                                    wallContentData.setLeadPurchased(true);
                                    notifyDataSetChanged();
                                    requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                                }
                            });
                            dialogAlert.showMeDialog();
                        }
                    }
                } else {
                    String schdlDateTimeStr = Util.convertLocalToUtc((Date) view.getTag(R.string.date_obj_tag));
                    int schdlSlotNo = (int) view.getTag(R.string.slot_no_tag);
                    requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                }
            }
        });
        holder.scheduleCancelBtn.setOnClickListener((View view) -> {
            cancelScheduleSlot(holder);
        });

        // Applies only to the listed community-related models. Members and owners open the
        // community. Non-members of a community with privacy 1 and no pending invite get a notice
        // instead. Everyone else opens it.
        holder.postTitle.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getObjectModel().equals("Post_Whats_New") || wallContentData.getObjectModel().equals("Post_Bulletin") || wallContentData.getObjectModel().equals("Discussion")
                        || wallContentData.getObjectModel().equals("Discussion_Share") || wallContentData.getObjectModel().equals("Whats_New_Share") || wallContentData.getObjectModel().equals("Bulletin_Board_Share")
                        || wallContentData.getObjectModel().equals("Discussion_Event_Accepted") || wallContentData.getObjectModel().equals("Discussion_Event_Declined")) {
                    if (wallContentData.isCommunityMember() || wallContentData.isCommunityOwner()) {
                        showCommunityDetails(wallContentData);
                    } else if (wallContentData.getCommunityPrivacy() == 1 && !wallContentData.isPendingInvite()) {
                        alertDialogManager.showAlertDialog(context.getResources().getString(R.string.private_community),
                                context.getResources().getString(R.string.msg_restrict_private_community_details), false);
                    } else {
                        showCommunityDetails(wallContentData);
                    }
                }
            }
        });
        holder.otherPostLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });
        // inviteEventListener must be set before this button is tapped, because there is no null
        // check.
        holder.inviteEventButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                inviteEventListener.onClickInviteEvent(wallContentDataList.get(holder.getAdapterPosition()));
        });
        holder.closeRequestTextView.setOnClickListener(view -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData data = wallContentDataList.get(holder.getAdapterPosition());
                // The row's adapter position is sent with request code 1115, so the fragment's
                // result handler can find the row again.
                fragment.startActivityForResult(CloseRequestActivity.Companion.newInstance(context, data.getRequestId(), holder.getAdapterPosition()), 1115);
            }
        });
        holder.filepasscodeLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData data = wallContentDataList.get(holder.getAdapterPosition());
                mListener.onClickDocument(data);
            }
        });
        // These text taps go through LinkHandler with no empty-list check. getItem must therefore
        // get a position inside the list.
        holder.postContentDetails.setOnClickListener(view -> LinkHandler.handle(
                context
                , getItem(holder.getAdapterPosition()).getContentDetails()
                , crossUserListener
        ));

        holder.discussionTitle.setOnClickListener(view -> LinkHandler.handle(
                context
                , getItem(holder.getAdapterPosition()).getContentTitle()
                , crossUserListener
        ));

        holder.discussionContentDetails.setOnClickListener(view -> LinkHandler.handle(
                context
                , getItem(holder.getAdapterPosition()).getContentDetails()
                , crossUserListener
        ));

        holder.eventDescriptionTxt.setOnClickListener(view -> LinkHandler.handle(
                context
                , getItem(holder.getAdapterPosition()).getEventDescription()
                , crossUserListener
        ));

        holder.eventLocationTxt.setOnClickListener(view -> LinkHandler.handle(
                context
                , getItem(holder.getAdapterPosition()).getEventLocation()
                , crossUserListener
        ));
        return holder;
    }

}
