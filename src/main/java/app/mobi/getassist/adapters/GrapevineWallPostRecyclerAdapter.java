/*
 * Binds a feed of WallContentData items to a RecyclerView. Items whose object model is
 * Project_Log_Invoice get a data-bound invoice holder; every other item shares one large
 * WallViewHolder, and onBindViewHolder shows or hides its sections according to the object model.
 * Click handlers are attached once per holder in onCreateViewHolder. At click time each handler
 * looks its item up by adapter position, then opens an activity or dialog, calls a web service
 * (lead purchase, schedule slot) or passes the action to the GrapevineWallPostListEvents host.
 * Dialog callbacks and service results change the shared list items and then call notify methods,
 * so the next bind redraws the rows. The host has to set its listeners before rows are created and
 * bound, because the handlers call them without checks.
 */
package app.mobi.getassist.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.LeadPurchaseFailActivity;
import app.mobi.getassist.PhotoPopUpActivity;
import app.mobi.getassist.PostDetailActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CommentOnPostDialogAlert;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.EventDetailsDialogAlert;
import app.mobi.getassist.customuicontrols.LeadPurchaseDialogAlert;
import app.mobi.getassist.customuicontrols.QuickReplyDialogAlert;
import app.mobi.getassist.customuicontrols.RespondToRequestDialogAlert;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.databinding.ItemGrapevinewInvoiceBinding;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.CustomImageLoader;
import app.mobi.getassist.utils.FileUtilsKt;
import app.mobi.getassist.utils.LinkHandler;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.holders.GrapevineProjectLogInvoiceViewHolder;
import app.mobi.getassist.v2.listeners.InviteEventListener;
import app.mobi.getassist.v2.ui.request.CloseRequestActivity;
import app.mobi.getassist.v2.util.AppConstants;
import app.mobi.getassist.v2.util.OnBottomReachedListener;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.AppointmentScheduleData;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsHandler;
import app.mobi.getassist.ws.servicecaller.WsListener;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feed adapter with two row kinds: invoice rows and one general post row that changes by object
 * model. It is also the quick-reply listener, so it can drop a used suggestion from every post
 * that matches.
 *
 * Adapter for the grapevine wall feed. Most rows use one large WallViewHolder whose sections are
 * switched on and off by the item's object model. It also serves as the quick-reply listener for
 * the rows it binds.
 */
public class GrapevineWallPostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QuickReplyDialogAlert.QuickReplyListener {

    /**
     * View-type value returned by getItemViewType for every item that is not an invoice.
     * onCreateViewHolder compares the type against INVOICE only, so any value other than INVOICE
     * inflates the general post row.
     */
    private final int OTHER = 1;
    /**
     * The hosting Activity serves as the single Context for the whole adapter: it starts
     * activities, builds dialogs, reads resources and colours, and supplies the layout inflater
     * for invoice rows.
     */
    private final Activity context;
    /**
     * Used only to start CloseRequestActivity for a result. Because the call goes through this
     * Fragment and not through the Activity, the result comes back to this fragment under
     * AppConstants.CloseRequestActivityRequestCode.
     */
    private final Fragment fragment;
    /**
     * The one backing list shared by the adapter and by every holder, since bindListeners receives
     * this same reference. clear, clearAndNofity and setList empty and refill it in place, and
     * nothing here assigns a new list, so the references the holders keep stay current.
     */
    private List<WallContentData> wallContentDataList;
    /**
     * One alert manager created for the Activity and reused for every blocked, archived, error and
     * lead-purchase message shown by this adapter.
     */
    private final AlertDialogManager alertDialogManager;
    /**
     * Web-service helper used only by doLeadPurchase. Its result arrives through a WsListener.
     */
    private WsHandler wsHandler;
    /**
     * Shared image loader for avatars, community and discussion images, attachment images and
     * video thumbnails. Each call passes a placeholder drawable or a progress view.
     */
    private CustomImageLoader imageLoader;

    /**
     * Builds the helpers once per adapter and starts with an empty list. No data is loaded here:
     * rows appear only after setList, or after addToList followed by a notify call.
     * crossUserListener is passed through to LinkHandler whenever the user taps text that may hold
     * a link.
     */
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
     * Empties the list but leaves the RecyclerView unnotified. The caller must call a notify
     * method afterwards, or the view keeps asking for positions that no longer exist.
     */
    public void clear() {
        this.wallContentDataList.clear();
    }

    /**
     * Same as clear, followed by a full redraw, so the list becomes empty on screen at once.
     */
    public void clearAndNofity() {
        this.wallContentDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Plain index lookup with no bounds check. The link-tap handlers call it with
     * holder.getAdapterPosition(), so the position must be inside the list at the moment of the
     * tap.
     */
    public WallContentData getItem(int position) {
        return wallContentDataList.get(position);
    }

    /**
     * Marks every row of one request as state "6" and redraws each of those rows. For Request
     * rows, onBindViewHolder treats "6" as the closed case: it shows requestClosedTextView and
     * greys out all three schedule slot buttons. Example: with request id "R1" at positions 0, 4
     * and 7, all three rows change state and notifyItemChanged runs three times. The match ignores
     * case, and every item needs a non-null request id because each one is tested.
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
     * Called by QuickReplyDialogAlert when a suggestion is used. The same request can appear in
     * several rows as separate objects, so the loop removes the suggestion from every row whose
     * request id and creator both match the clicked item. Example: two rows for request "R1" by
     * the same creator each lose the entry at index suggestionPostion and are both redrawn.
     * remove(int) removes by index, so each matching list must hold more than suggestionPostion
     * entries.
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

    /**
     * Passed to LinkHandler.handle by the five text-tap handlers set in onCreateViewHolder.
     */
    private final LinkHandler.CrossUserListener crossUserListener;

    /**
     * Called directly by the invite button handler. It must be set before any event discussion
     * created by the current user is bound, since that is the case in which onBindViewHolder shows
     * the invite button.
     */
    private InviteEventListener inviteEventListener;

    public void setInviteEventListener(InviteEventListener inviteEventListener) {
        this.inviteEventListener = inviteEventListener;
    }

    /**
     * Called from onBindViewHolder each time the last position is bound. It has to be set before
     * the first bind, because it is called without a null check.
     */
    private OnBottomReachedListener onBottomReachedListener;

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Copies the given items into the adapter's own list and redraws everything. Later changes to
     * the caller's list do not reach the adapter, but the item objects themselves are shared.
     */
    public void setList(List<WallContentData> wallContentDataList) {
        this.wallContentDataList.clear();
        this.wallContentDataList.addAll(wallContentDataList);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying. The caller must notify, for example
     * notifyItemInserted(getItemCount() - 1), for the new row to appear.
     */
    public void addToList(WallContentData data) {
        this.wallContentDataList.add(data);
    }

    /**
     * Returns a copy of the list, so adding or removing entries in it leaves the adapter alone.
     * The WallContentData objects inside are the same instances, and changing one changes the row
     * the next time it is bound.
     */
    public List<WallContentData> getList() {
        return new ArrayList<>(this.wallContentDataList);
    }

    /**
     * The row id is the item's post id.
     */
    @Override
    public long getItemId(int position) {
        return this.wallContentDataList.get(position).getPostId();
    }

    /**
     * View-type value for Project_Log_Invoice rows. These rows use
     * GrapevineProjectLogInvoiceViewHolder and never go through the WallViewHolder switch.
     */
    private final int INVOICE = 2;

    /**
     * Only this check ignores case when comparing the object model; the switch in onBindViewHolder
     * matches exact strings. Every item needs a non-null object model, because it is read for
     * every position.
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
     * Events the hosting screen handles for this list.
     * Actions the adapter hands to its host. Call setListener before any row can be clicked, since
     * the handlers call mListener without a null check.
     */
    public interface GrapevineWallPostListEvents {

        /**
         * Fired when the attachment area (filepasscodeLayout) of a row is tapped.
         */
        void onClickDocument(WallContentData wallContentData);

        /**
         * The adapter calls this from the block-user callbacks of the comments and event dialogs,
         * passing null as the user id together with the affected item.
         */
        void onOptionMenuButtonPressedEvent(String userId, WallContentData contentData);

        /**
         * isLike is the opposite of the item's current flag: a "yes" flag sends false, so the host
         * unlikes, and any other value sends true. objectId and postId are passed as strings. The
         * adapter disables the like button before the call and re-enables it only on the next
         * bind.
         */
        void onLikeUnlikeButtonPressedEvent(String userId, String objectId, String postId, String postType, boolean isLike, WallContentData contentData);

        /**
         * Reached from the select-provider button when the item is not in state "1" with an empty
         * schedule, and from the respond dialog's confirm callback on Request_Reply rows that have
         * no schedule details.
         */
        void onSelectProviderButtonPressedEvent(String userId, WallContentData contentData);

        /**
         * Receives the item together with the adapter position it held at the moment of the tap.
         */
        void onShareSocialClick(WallContentData data, int postion);

        /**
         * The adapter passes, in this order: the post id, the current user id, the community id
         * and the literal "Join".
         */
        void onCommunityJoinButtonPressedEvent(String communityId, String actionBy, String studentId, String joinCode);

        /**
         * The adapter passes the post id, the current user id, the community id, and "follow" or
         * "unfollow" chosen from the item's community follow flag.
         */
        void onCommunityFollowUnfollowButtonPressedEvent(String communityId, String actionBy, String studentId, String followOperation);

        /**
         * The adapter passes the post id, the current user id, the discussion id, and "follow" or
         * "unfollow" chosen from the item's discussion follow flag.
         */
        void onDiscussionFollowUnfollowButtonPressedEvent(String postId, String actionBy, String discussionId, String status);

        /**
         * Requested after the respond-to-request dialog reports a decline, a provider selection on
         * a Request_Reply row, or a confirmation on a row that is not a Request_Reply.
         */
        void refreshWall();
    }


    /**
     * Host callback target. Many handlers call it without a null check, and WallViewHolder
     * receives its current value at creation.
     */
    private GrapevineWallPostListEvents mListener;

    /**
     * Must be called before the first WallViewHolder is created: onCreateViewHolder passes the
     * value held at that moment to bindListeners, so holders created earlier keep the earlier
     * value.
     */
    public void setListener(GrapevineWallPostListEvents listener) {
        mListener = listener;
    }


    /**
     * Creates one of two holder kinds and attaches all click handlers once, here and not in
     * onBindViewHolder. Because a holder is recycled across items, every handler reads its item at
     * click time from wallContentDataList using holder.getAdapterPosition(), not from a captured
     * item. Most handlers do nothing while the list is empty.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == INVOICE) {
            // Inflates through DataBindingUtil to get the generated binding. attachToParent is
            // false because the RecyclerView adds the view itself.
            ItemGrapevinewInvoiceBinding binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    R.layout.item_grapevinew_invoice, parent, false);
            GrapevineProjectLogInvoiceViewHolder viewHolder = new GrapevineProjectLogInvoiceViewHolder(binding);
            // The invoice holder receives the Activity and the live list reference, so it can look
            // up its own item when clicked.
            viewHolder.bindListeners(context, wallContentDataList);
            return viewHolder;
        }
        // The general post row, inflated from the parent's context; onBindViewHolder toggles all
        // of its sections.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grapevine_post_row, parent, false);
        final WallViewHolder holder = new WallViewHolder(v);
        // Passes the current mListener and the shared list. Handlers for the remaining controls
        // are set below on the holder's fields.
        holder.bindListeners(parent.getContext(), mListener, wallContentDataList);
        // The blocked check comes before the archived check, so a row that is both shows the
        // blocked message. The event details dialog opens only when neither flag is set.
        holder.eventSelectAvailabilityButton.setOnClickListener((View view) -> {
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

        // Uses the same gate as the availability button and leads to the same event details
        // dialog. Whether each of the two buttons is visible is decided in the event section of
        // onBindViewHolder.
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

        // A tap anywhere on the event card opens the event dialog directly, without the blocked or
        // archived checks the two event buttons apply.
        holder.eventPostLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showEventDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });

        // Community rows (Community, Community_Archived, Community_Restored) open
        // CommunityDetailActivity. Every other model goes to showPostDetails, which does nothing
        // for models it does not list.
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

        // The whole body sits in a try, so an exception raised while reading the item, such as a
        // null has-video-file value, is printed and the tap does nothing.
        holder.attachImgFile.setOnClickListener((View view) -> {
            try {
                if (!wallContentDataList.isEmpty()) {
                    WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                    // The image opens full screen in PhotoPopUpActivity only when neither the
                    // uploaded-video flag nor the linked-video flag is "yes". The original content
                    // image URL is passed, not the URL rewritten in onBindViewHolder. Rows with
                    // either kind of video go to the post details path instead.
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


        // For Request rows, quick reply is gated by lead purchase in four cases. Free and
        // purchased: open the dialog. Free and not purchased: buy at once through doLeadPurchase.
        // Paid and purchased: open the dialog. Paid and not purchased: ask first through
        // LeadPurchaseDialogAlert. Every other object model opens the quick reply dialog with no
        // lead check. The dialog receives this adapter as its QuickReplyListener, so
        // onClickSuggestion runs when a suggestion is used.
        holder.quickReplyButton.setOnClickListener(view -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getObjectModel().equals("Request")) {
                    if (wallContentData.isLeadFree()) {
                        if (wallContentData.isLeadPurchased()) {
                            QuickReplyDialogAlert dialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                            dialogAlert.showMe();
                        } else {
                            // A free lead is bought without a confirmation dialog. isSchedule is
                            // false, so on success doLeadPurchase marks the item purchased,
                            // redraws the list and opens the quick reply dialog. The empty date
                            // and slot 0 are not used on this path.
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
                                    // The three failure codes tested here go to
                                    // doAfterLeadPurchaseFail, which needs a "data" map in the
                                    // response holding "url" and "message". Any other failure
                                    // shows the server's message in a plain error alert.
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
                    // Models other than Request need no purchased lead to reply.
                    QuickReplyDialogAlert dialogAlert = new QuickReplyDialogAlert(context, wallContentData, this);
                    dialogAlert.showMe();
                }
            }

        });
        holder.postContentLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });

        // An open request in state "1" with no schedule details is answered in place through the
        // respond dialog, with the Accept type. Every other case is handed to the host. A null
        // state always leads to the host.
        holder.selectProviderButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData wallContentData = wallContentDataList.get(holder.getAdapterPosition());
                if (wallContentData.getState() != null && wallContentData.getState().equals("1") && (wallContentData.getRequestScheduldeDetails() == null
                        || wallContentData.getRequestScheduldeDetails().size() == 0)) {
                    showRespondToRequestDialog(wallContentData, "Accept");
                } else {
                    mListener.onSelectProviderButtonPressedEvent(CommonConstants.getUseridString(context), wallContentData);
                }
            }
        });
        // Accept and Decline open the same RespondToRequestDialogAlert and differ only in the
        // respondType string. Its callbacks decide whether the host refreshes the wall.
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
        // Same blocked-then-archived gate as the event buttons, but it uses the userBlocked
        // string. Only when both flags are clear does the host receive the share request, with the
        // position read at tap time.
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
        // The button is disabled before the host call, which blocks repeated taps while the
        // request is pending. It becomes enabled again only when the row is bound again, in the
        // like section of onBindViewHolder, so the host has to redraw the row after the request
        // finishes.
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
                    holder.likeButton.setEnabled(false);
                    if (wallContentData.getContentIsLike().equalsIgnoreCase("yes"))
                        mListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), "" + wallContentData.getObjectId(), "" + wallContentData.getPostId(), wallContentData.getPostType(), false, wallContentData);
                    else
                        mListener.onLikeUnlikeButtonPressedEvent(CommonConstants.getUseridString(context), "" + wallContentData.getObjectId(), "" + wallContentData.getPostId(), wallContentData.getPostType(), true, wallContentData);

                }
            }
        });
        // The exact model "Community" uses the community follow flag and community id; every other
        // model uses the discussion follow flag and discussion id. onBindViewHolder applies the
        // same split when it sets the button text. The button stays disabled until the next bind
        // re-enables it.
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
                    holder.followUnfollowButton.setEnabled(false);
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
        // Joining goes ahead only when the community is neither archived nor blocked. A blocked
        // row always shows the blocked message, whatever its archived flag, and a row that is only
        // archived falls to the final archived message. The button is disabled until the next bind
        // of a visible join button.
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
        // Tapping the latest-comment preview opens the same details path as the post body.
        holder.commentBoxLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });
        // Opens the comments dialog. Its callback updates the item's counts and comment list and
        // then redraws.
        holder.commentButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                showCommentsList(wallContentDataList.get(holder.getAdapterPosition()));
            }
        });
        // The three slot buttons pass fixed slot numbers 1, 2 and 3. refreshRowLayout later
        // compares these numbers with AppointmentScheduleData.getScheduleSlot(), so the server's
        // slot numbers have to use the same 1-based values.
        holder.btn_scheduleSlot1.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 1);
        });
        holder.btn_scheduleSlot2.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 2);
        });
        holder.btn_scheduleSlot3.setOnClickListener((View view) -> {
            selectScheduleSlot(holder, view, 3);
        });
        // Reads the date and slot number that selectScheduleSlot stored as tags on this button, so
        // a slot must have been chosen first. The local Date is converted to a UTC string before
        // it is sent. Request rows go through the same four-way lead-purchase gate as quick reply;
        // other models book directly.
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
                            // A free lead is bought without a dialog. isSchedule is true, so on
                            // success doLeadPurchase marks the item purchased, redraws and books
                            // the chosen slot.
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
                                    wallContentData.setLeadPurchased(true);
                                    notifyDataSetChanged();
                                    requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                                }
                            });
                            dialogAlert.showMeDialog();
                        }
                    }
                } else {
                    // Non-request rows skip the lead check and book the chosen slot at once.
                    String schdlDateTimeStr = Util.convertLocalToUtc((Date) view.getTag(R.string.date_obj_tag));
                    int schdlSlotNo = (int) view.getTag(R.string.slot_no_tag);
                    requestScheduleAppointment(wallContentData, schdlDateTimeStr, schdlSlotNo, CommonConstants.getUseridString(context));
                }
            }
        });
        // Puts the slot picker back to its open state; see cancelScheduleSlot.
        holder.scheduleCancelBtn.setOnClickListener((View view) -> {
            cancelScheduleSlot(holder);
        });

        // Tapping the header title opens the community only for the listed community post and
        // share models; other models ignore the tap. Members and owners always get through. A
        // private community (privacy 1) without a pending invite shows a restriction alert
        // instead, and everyone else also gets through.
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
        // Tapping the generic post area opens post details; showPostDetails decides whether
        // anything opens.
        holder.otherPostLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                showPostDetails(wallContentDataList.get(holder.getAdapterPosition()));
        });
        // Calls inviteEventListener with no null check; onBindViewHolder shows this button only
        // for future events created by the current user.
        holder.inviteEventButton.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty())
                inviteEventListener.onClickInviteEvent(wallContentDataList.get(holder.getAdapterPosition()));
        });
        // Sends the request id and the row's current adapter position to CloseRequestActivity. The
        // result goes to the fragment's onActivityResult under the CloseRequestActivityRequestCode
        // request code.
        holder.closeRequestTextView.setOnClickListener(view -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData data = wallContentDataList.get(holder.getAdapterPosition());
                fragment.startActivityForResult(CloseRequestActivity.Companion.newInstance(context, data.getRequestId(), holder.getAdapterPosition()), AppConstants.CloseRequestActivityRequestCode);
            }
        });
        // The attachment area hands the whole item to the host, which decides how the document,
        // and any password on it, is handled.
        holder.filepasscodeLayout.setOnClickListener((View view) -> {
            if (!wallContentDataList.isEmpty()) {
                WallContentData data = wallContentDataList.get(holder.getAdapterPosition());
                mListener.onClickDocument(data);
            }
        });
        // These five text taps pass the raw field text to LinkHandler together with
        // crossUserListener, whether or not the text is a link. Unlike the other handlers, they do
        // not check for an empty list before calling getItem.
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

    /**
     * Redraws one recycled row from scratch. Each WallViewHolder section left in any state by an
     * earlier item has to be set again here, so nearly every branch sets the visibility of every
     * layout it might share with other models. The order is: common header fields and defaults,
     * then the per-model switch, then the sections that run for every row (latest comment, counts,
     * like and follow state, event buttons, avatar, image, video, attachment). The later sections
     * can override what the switch set.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is read by the holder's current adapter position, while the load-more check
        // below uses the position argument.
        int newPosition = holder.getAdapterPosition();
        WallContentData data = wallContentDataList.get(newPosition);
        if (holder instanceof WallViewHolder) {
            WallViewHolder wall_holder = (WallViewHolder) holder;
            ((WallViewHolder) holder).postUserName.setText(data.getPostOwner());
            ((WallViewHolder) holder).postDate.setText(Util.formaMonthShort(data.getCreatedAtDate()));
            // Both views are hidden at the start of every bind. Only featured Request rows show
            // the badge again, and only future event discussions by the current user show the
            // invite button again.
            wall_holder.requestBadgeImageView.setVisibility(View.GONE);
            wall_holder.inviteEventButton.setVisibility(View.GONE);
            // Fires every time the last position is bound, including re-binds caused by
            // notifyDataSetChanged, so the same position can be reported more than once.
            if (position == wallContentDataList.size() -1) {
                onBottomReachedListener.onBottomReached(position); // load more
            }
            data.setGrapvineWallContent(true);
            // Rows reported as abuse get a distinct background colour. The else branch restores
            // the normal colour on recycled views.
            if (data.isReportedAsAbuse()) {
                wall_holder.grp_post_main_Layout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorAbusePostBackground)));
            } else {
                wall_holder.grp_post_main_Layout.setBackgroundColor((ContextCompat.getColor(context,R.color.ColorAppBackground)));
            }

            if (data.isRssFeed()) {
                wall_holder.rssIcon.setVisibility(View.VISIBLE);
            } else {
                wall_holder.rssIcon.setVisibility(View.GONE);
            }

            // Comment models get fixed title prefixes and the community icons. Later, the switch's
            // default case configures their action buttons, because none of them has a case of its
            // own.
            if (data.getObjectModel().equals("Wall_Post_Comment")) {
                wall_holder.postTitle.setText("Wall Post Comment");
                wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
            } else if (data.getObjectModel().equals("Post_Whats_New_Comment")) {
                wall_holder.postTitle.setText("What's New Comment - " + data.getCommunityName());
                wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
            } else if (data.getObjectModel().equals("Post_Bulletin_Comment")) {
                wall_holder.postTitle.setText("Bulletin Board Comment - " + data.getCommunityName());
                wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
            }
            //Groupvine Discussion - Comment
            else if (data.getObjectModel().equals("Discussion_Comment")) {
                wall_holder.postTitle.setText("Discussion Comment - " + data.getCommunityName());
                wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
            } else {
                // Other models combine title and community when a community name exists. Example:
                // post title "Poll" and community "Chess" give "Poll - Chess"; with no community,
                // only "Poll" is shown and both community icons are hidden. Many switch cases
                // below replace this title.
                if (data.getCommunityName() != null && data.getCommunityName().length() > 0) {
                    wall_holder.postTitle.setText(data.getPostTitle() + " - " + data.getCommunityName());
                    wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    wall_holder.postTitle.setText(data.getPostTitle());
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                }
            }
            // The content title and details views are hidden when their text is null or empty, so
            // no blank lines are left.
            if(data.getContentTitle() != null && data.getContentTitle().length() > 0) {
                wall_holder.postContentTitle.setVisibility(View.VISIBLE);
            } else {
                wall_holder.postContentTitle.setVisibility(View.GONE);
            }

            if(data.getContentDetails() != null && data.getContentDetails().length() > 0) {
                wall_holder.postContentDetails.setVisibility(View.VISIBLE);
            } else {
                wall_holder.postContentDetails.setVisibility(View.GONE);
            }
            // The play icon is hidden before the switch and again before the media section, which
            // shows it only for linked videos or processed uploaded videos.
            wall_holder.playIcon.setVisibility(View.GONE);
            wall_holder.postContentTitle.setText(data.getContentTitle());

            // The semibold font is applied on every bind, because Request_Reply and Request_Done
            // switch this same view to the regular font.
            wall_holder.postContentTitle.setCustomFont(context , context.getResources().getString(R.string.SansProSemibold));
            // The two-argument overload colours non-link text with title_color.
            setLinkText(wall_holder.postContentDetails,data.getContentDetails());
            // The action line is the action text followed by the sharer's name. Example: "shared"
            // and sharer "N" give "shared N". A null sharer name becomes a single space.
            if(data.getContent_action_text() != null && data.getContent_action_text().length() >0) {
                wall_holder.contentActionText.setVisibility(View.VISIBLE);
                wall_holder.contentActionText.setText(data.getContent_action_text() + " " +
                        (data.getSharedByUserName()!= null ? data.getSharedByUserName() : " "));
            } else {
                wall_holder.contentActionText.setVisibility(View.GONE);
            }
            // Defaults for every row. Only Welcome_Post swaps mainContainer for welcomeView; only
            // Abuse_Post hides imageInfoLayout; only some request models show closeRequestLayout.
            wall_holder.welcomeView.setVisibility(View.GONE);
            wall_holder.mainContainer.setVisibility(View.VISIBLE);
            wall_holder.imageInfoLayout.setVisibility(View.VISIBLE);
            wall_holder.closeRequestLayout.setVisibility(View.GONE);
            // Exact, case-sensitive match on the object model. A model without its own case falls
            // to default, which has a second switch for comment and share models.
            switch (data.getObjectModel()) {
                // The abuse report gets a red header and its own content block. Nearly every other
                // section and action is hidden, as is the post date. acceptButton is made
                // INVISIBLE, not GONE, so the button row keeps its space.
                case "Abuse_Post":
                    wall_holder.imageInfoLayout.setVisibility(View.GONE);
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.abuse_report));
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.contentActionText.setVisibility(View.GONE);
                    // The reason and community lines each appear only with non-empty text.
                    // Otherwise they are hidden and their text is cleared, so a recycled view
                    // cannot show stale text.
                    if(data.getAbuseReason() != null && data.getAbuseReason().length() > 0) {
                        wall_holder.layoutAbuseComment.setVisibility(View.VISIBLE);
                        wall_holder.textAbuseComment.setText(data.getAbuseReason());
                    } else {
                        wall_holder.layoutAbuseComment.setVisibility(View.GONE);
                        wall_holder.textAbuseComment.setText("");
                    }
                    if(data.getCommunityTitle() != null && data.getCommunityTitle().length() > 0) {
                        wall_holder.layoutAbuseCommunity.setVisibility(View.VISIBLE);
                        wall_holder.textAbuseCommunity.setText(data.getCommunityTitle());
                    } else {
                        wall_holder.layoutAbuseCommunity.setVisibility(View.GONE);
                        wall_holder.textAbuseCommunity.setText("");
                    }

                    // The date shown in the abuse block comes from the item's creation date, the
                    // same source the hidden header date uses.
                    wall_holder.abuseDate.setText(Util.formaMonthShort(data.getCreatedAtDate()));
                    wall_holder.textAbuseType.setText(data.getAbuseType());
                    wall_holder.textAbuseFiledBy.setText(data.getAbusedByUsername());
                    wall_holder.textAbusePostType.setText(data.getContent_action_text());
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorErrorRed)));
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.acceptButton.setVisibility(View.INVISIBLE);
                    wall_holder.declineButton.setVisibility(View.GONE);
                    wall_holder.quickReplyButton.setVisibility(View.GONE);
                    wall_holder.selectProviderButton.setVisibility(View.GONE);
                    wall_holder.postDate.setVisibility(View.GONE);
                    break;
                // A community discussion: like controls are hidden, comment controls are shown,
                // and the option menu shows only when hideShowOptionIcon finds an allowed action.
                // The inner branch chooses the event card or the discussion card.
                case "Discussion":
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                    hideShowOptionIcon(data, wall_holder);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionCountLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.communityActivityOtherDetails.setVisibility(View.GONE);
                    wall_holder.likeButton.setVisibility(View.GONE);
                    wall_holder.postLikeCount.setVisibility(View.GONE);
                    wall_holder.commentButton.setVisibility(View.VISIBLE);
                    wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                    wall_holder.communityJoinButton.setVisibility(View.GONE);

                    // DISCUSSION COMMUNTIY DETAILS
                    if(data.getCommunityPrivacy() == 1) {
                        // Private communities (privacy 1) hide the share button and share count.
                        wall_holder.shareButton.setVisibility(View.GONE);
                        wall_holder.postShareCount.setVisibility(View.GONE);
                    } else {
                        wall_holder.shareButton.setVisibility(View.VISIBLE);
                        wall_holder.postShareCount.setVisibility(View.VISIBLE);
                    }
                    // Event discussions compare the current time with the event time. When the
                    // event date is present and already past, invite and share are hidden; when it
                    // is in the future, only the event's creator sees the invite button.
                    if(data.getDiscussionType() != null && data.getDiscussionType().equals("Event")){
                        if (data.getEventAtDate() != null) {
                            // The current time is formatted as a UTC string and parsed again with
                            // the same UTC parser used for the event string, so both Date values
                            // are built the same way before the after() comparison.
                            Date serverDate = Util.parseDateWSFormatUTC(Util.convertLocalToUtc(new Date(Calendar.getInstance().getTimeInMillis())));
                            Date eventDate = Util.parseDateWSFormatUTC(data.getEventAtDateString());
                            if(serverDate.after(eventDate)){
                                // disable
                                wall_holder.inviteEventButton.setVisibility(View.GONE);
                                wall_holder.shareButton.setVisibility(View.GONE);
                                wall_holder.postShareCount.setVisibility(View.GONE);
                            } else {
                                if(data.getCreatedBy().equalsIgnoreCase(CommonConstants.getUseridString(context))) {
                                    // show Invite Button
                                    wall_holder.inviteEventButton.setVisibility(View.VISIBLE);
                                } else {
                                    wall_holder.inviteEventButton.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The event card replaces the discussion card, and the title becomes "<new
                        // event string> - <community>".
                        wall_holder.discussionPostLayout.setVisibility(View.GONE);
                        wall_holder.eventPostLayout.setVisibility(View.VISIBLE);
                        wall_holder.postTitle.setText(context.getResources().getString(R.string.new_event_created) + " - " + data.getCommunityName());
                        wall_holder.eventTitleTxt.setText(data.getContentTitle());

                        // The description is limited to two lines when present. Otherwise it is
                        // cleared and hidden, so a recycled view cannot keep an earlier
                        // description.
                        if (data.getEventDescription() != null && data.getEventDescription().length() > 0) {
                            setLinkText(wall_holder.eventDescriptionTxt, data.getEventDescription(), R.color.mainTextColor);
                            wall_holder.eventDescriptionTxt.setMaxLines(2);
                            wall_holder.eventDescriptionTxt.setVisibility(View.VISIBLE);
                        } else {
                            wall_holder.eventDescriptionTxt.setText("");
                            wall_holder.eventDescriptionTxt.setVisibility(View.GONE);
                        }
                        setLinkText(wall_holder.eventLocationTxt, data.getEventLocation(), R.color.mainTextColor);

                        // The attendance text is green when the user is attending and red when
                        // not, and hidden when the server sends no text.
                        if (data.getEventAttendingText() != null && data.getEventAttendingText().length() > 0) {
                            wall_holder.eventAttendingTxt.setText(data.getEventAttendingText());
                            wall_holder.eventAttendingTxt.setVisibility(View.VISIBLE);
                            if(data.isAttendingEvent()) {
                                wall_holder.eventAttendingTxt.setTextColor(ContextCompat.getColor(context,R.color.ColorAppGreen));
                            } else {
                                wall_holder.eventAttendingTxt.setTextColor(ContextCompat.getColor(context,R.color.ColorErrorRed));
                            }
                        } else {
                            wall_holder.eventAttendingTxt.setVisibility(View.GONE);
                        }
                        // For RSVP events the line reads "<date>\t|\t<count>\t<members
                        // attending>", for example "<date>\t|\t12\t<members attending>". Without
                        // RSVP, only the formatted date is shown.
                        if (data.isEventRSVP()) {
                            wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate())+ "\t|\t" + data.getEventAttendingCount() + "\t" + context.getResources().getString(R.string.members_attending));
                        }else{
                            wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate()));
                        }

                        // Event posts hide the follow button; the image falls back to the
                        // discussion placeholder.
                        wall_holder.followUnfollowButton.setVisibility(View.GONE);
                        imageLoader.loadImage(data.getDiscussionImageUrl(),wall_holder.eventImgFile,R.drawable.member_discussion);

                    } else {

                        // A plain discussion uses the discussion card. Title and body go through
                        // setLinkText, so a body that is a bare link is shown in link style, and
                        // the body is limited to two lines.
                        wall_holder.eventPostLayout.setVisibility(View.GONE);
                        wall_holder.discussionPostLayout.setVisibility(View.VISIBLE);
                        wall_holder.postTitle.setText("Discussion - "+data.getCommunityName());
                        setLinkText(wall_holder.discussionTitle,data.getContentTitle(), R.color.mainTextColor);
                        setLinkText(wall_holder.discussionContentDetails,data.getContentDetails(), R.color.subTextColor);
                        wall_holder.discussionContentDetails.setMaxLines(2);
                        // FollowUnFollow button logic
                        wall_holder.followUnfollowButton.setVisibility(View.VISIBLE);
                        // Each branch re-enables the button, which the follow click disabled, and
                        // sets the text. The shared follow block after the switch sets the same
                        // text again from the same flag.
                        if(data.isDiscussionIsFollow()) {
                            if (!wall_holder.followUnfollowButton.isEnabled())
                                wall_holder.followUnfollowButton.setEnabled(true);
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
                        } else {
                            if (!wall_holder.followUnfollowButton.isEnabled())
                                wall_holder.followUnfollowButton.setEnabled(true);
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));
                        }


                        // Event-only buttons are hidden on plain discussions. The event section
                        // after the switch also hides them, because it sees no event date.
                        wall_holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                        wall_holder.eventModifyButton.setVisibility(View.GONE);
                        imageLoader.loadImage(data.getDiscussionImageUrl(),wall_holder.discussionImgFile,R.drawable.member_discussion);
                    }


                    break;
                // A declined invitation: red header, event card built from the discussion title
                // (not the content title), and no like or share controls.
                case "Discussion_Event_Declined":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.event_invite_denied) + " - " + data.getCommunityName());
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.eventPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                    hideShowOptionIcon(data, wall_holder);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionCountLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.communityActivityOtherDetails.setVisibility(View.GONE);
                    wall_holder.likeButton.setVisibility(View.GONE);
                    wall_holder.postLikeCount.setVisibility(View.GONE);
                    wall_holder.commentButton.setVisibility(View.VISIBLE);
                    wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                    wall_holder.followUnfollowButton.setVisibility(View.GONE);
                    wall_holder.communityJoinButton.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.eventTitleTxt.setText(data.getDiscussionTitle());

                    if (data.getEventDescription() != null && data.getEventDescription().length() > 0) {
                        setLinkText(wall_holder.eventDescriptionTxt, data.getEventDescription(), R.color.mainTextColor);
                        wall_holder.eventDescriptionTxt.setMaxLines(2);
                        wall_holder.eventDescriptionTxt.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventDescriptionTxt.setText("");
                        wall_holder.eventDescriptionTxt.setVisibility(View.GONE);
                    }
                    setLinkText(wall_holder.eventLocationTxt, data.getEventLocation(), R.color.mainTextColor);

                    if (data.getEventAttendingText() != null && data.getEventAttendingText().length() > 0) {
                        wall_holder.eventAttendingTxt.setText(data.getEventAttendingText());
                        wall_holder.eventAttendingTxt.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventAttendingTxt.setVisibility(View.GONE);
                    }
                    // The date line is filled only when an event date exists; otherwise it keeps
                    // whatever text the recycled view last held.
                    if (data.getEventAtDate() != null) {
                        if (data.isEventRSVP()) {
                            wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate()) + "\t|\t" + data.getEventAttendingCount() + "\t" + context.getResources().getString(R.string.members_attending));
                        } else {
                            wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate()));
                        }
                    }
                    wall_holder.shareButton.setVisibility(View.GONE);
                    wall_holder.postShareCount.setVisibility(View.GONE);
                    imageLoader.loadImage(data.getDiscussionImageUrl(),wall_holder.eventImgFile,R.drawable.member_discussion);
                    break;
                // An accepted invitation: the same layout as a declined one but with a green
                // header. Here the date line is written without checking for an event date.
                case "Discussion_Event_Accepted":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.event_invite_acceptance) + " - " + data.getCommunityName());
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.eventPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(data.getCommunityPrivacy() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(data.getIsArchive() == 1 ? View.VISIBLE : View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                    hideShowOptionIcon(data, wall_holder);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionCountLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.communityActivityOtherDetails.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.likeButton.setVisibility(View.GONE);
                    wall_holder.postLikeCount.setVisibility(View.GONE);
                    wall_holder.commentButton.setVisibility(View.VISIBLE);
                    wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                    wall_holder.followUnfollowButton.setVisibility(View.GONE);
                    wall_holder.communityJoinButton.setVisibility(View.GONE);
                    wall_holder.eventTitleTxt.setText(data.getDiscussionTitle());

                    if (data.getEventDescription() != null && data.getEventDescription().length() > 0) {
                        setLinkText(wall_holder.eventDescriptionTxt, data.getEventDescription(), R.color.mainTextColor);
                        wall_holder.eventDescriptionTxt.setMaxLines(2);
                        wall_holder.eventDescriptionTxt.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventDescriptionTxt.setText("");
                        wall_holder.eventDescriptionTxt.setVisibility(View.GONE);
                    }
                    setLinkText(wall_holder.eventLocationTxt, data.getEventLocation(), R.color.mainTextColor);

                    if (data.getEventAttendingText() != null && data.getEventAttendingText().length() > 0) {
                        wall_holder.eventAttendingTxt.setText(data.getEventAttendingText());
                        wall_holder.eventAttendingTxt.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventAttendingTxt.setVisibility(View.GONE);
                    }
                    if (data.isEventRSVP()) {
                        wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate()) + "\t|\t" + data.getEventAttendingCount() + "\t" + context.getResources().getString(R.string.members_attending));
                    } else {
                        wall_holder.eventDate_memberCountTxt.setText(Util.formatDateLongWithShortMonth(data.getEventAtDate()));
                    }
                    wall_holder.shareButton.setVisibility(View.GONE);
                    wall_holder.postShareCount.setVisibility(View.GONE);
                    imageLoader.loadImage(data.getDiscussionImageUrl(),wall_holder.eventImgFile,R.drawable.member_discussion);
                    break;
                // The main request card. Action button visibility comes from server flags, the
                // header and title depend on whether the request is featured, and the schedule
                // slot block depends on the item's slots and the current user's relation to each
                // slot.
                case "Request":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.openScheduleSlotLayout.setVisibility(View.VISIBLE);
                    wall_holder.selectApptScheduleLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);


                    // Each flag controls one button. When quick reply is off it becomes INVISIBLE,
                    // not GONE, which keeps the button row's spacing for this model.
                    if(data.isAcceptLinkVisible()) {
                        wall_holder.acceptButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.acceptButton.setVisibility(View.GONE);
                    }
                    if(data.isDeclineLinkVisible()) {
                        wall_holder.declineButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.declineButton.setVisibility(View.GONE);
                    }
                    if(data.isQuickReplyLinkVisible() || data.isQuickReplyVisible()) {
                        wall_holder.quickReplyButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                    }

                    if(data.isSelectProviderLinkVisible()) {
                        wall_holder.selectProviderButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.selectProviderButton.setVisibility(View.GONE);
                    }

                    // Request type 1 shows the business details block and a suitcase icon; every
                    // other type shows a group icon.
                    if (data.getRequestType() == 1) { //On request business
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.VISIBLE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }

                    // The creator of an open request (state "1") gets the close-request link in
                    // place of the action buttons. A closed request (state "6") shows the closed
                    // label in its place. Both comparisons call methods on getState(), so Request
                    // items need a non-null state.
                    if (data.getCreatedBy().equalsIgnoreCase(CommonConstants.getUseridString(context)) && data.getState().equalsIgnoreCase("1")) {
                        wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                        wall_holder.closeRequestLayout.setVisibility(View.VISIBLE);
                        wall_holder.closeRequestTextView.setVisibility(View.VISIBLE);
                        wall_holder.requestClosedTextView.setVisibility(View.GONE);
                    }

                    if (data.getState().equalsIgnoreCase("6")) {
                        wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                        wall_holder.closeRequestLayout.setVisibility(View.VISIBLE);
                        wall_holder.closeRequestTextView.setVisibility(View.GONE);
                        wall_holder.requestClosedTextView.setVisibility(View.VISIBLE);
                    }


                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));
                    // The default title is "<model> - <title>", for example "Request - Paint
                    // fence". A featured request overrides it with a green header, the badge and
                    // the fixed "Featured Request" title.
                    wall_holder.postTitle.setText(data.getObjectModel() +" - " +data.getContentTitle());

                    if(data.isLeadFeatured()){
                        wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimaryGreen)));
                        wall_holder.requestBadgeImageView.setVisibility(View.VISIBLE);
                        wall_holder.postTitle.setText("Featured Request");
                    }
                    wall_holder.postContentTitle.setText(data.getContentTitle());

                    wall_holder.postContentTitle.setCustomFont(context, context.getResources().getString(R.string.SansProSemibold));
                    setLinkText(wall_holder.postContentDetails,data.getContentDetails());

                    // The location line appears only when postal code, city and state are all
                    // non-null, joined as "P, C, S". The next check hides it again on the user's
                    // own requests.
                    if (data.getRequestorPostalCode() != null && data.getRequestorCity() != null  && data.getRequestorState() != null){
                        wall_holder.requestorLocationContentLayout.setVisibility(View.VISIBLE);
                        wall_holder.textRequestorLocation.setText(data.getRequestorPostalCode() +", "+ data.getRequestorCity() +", "+ data.getRequestorState());
                    }else{
                        wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    }

                    // location content
                    if (CommonConstants.getLoggedUser(context).getUseridString().equalsIgnoreCase(data.getCreatedBy())) {
                        wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    }

                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    // An "open" budget (any case) is shown as it is. Otherwise the logged-in
                    // user's currency unit is put in front, so unit "$" and budget "50" give "$
                    // 50". A null budget falls to the second branch.
                    if(data.getBudget() != null && data.getBudget().equalsIgnoreCase("open")) {
                        wall_holder.textBudget.setText(data.getBudget());
                    } else {
                        wall_holder.textBudget.setText(CommonConstants.getLoggedUser(context).getCurrencyUnit()+" "+data.getBudget());
                    }

                    // Appointment value 2 shows the appointment area. In both branches, timeframe
                    // 3 shows date and time, 2 shows the date only, and anything else shows the
                    // server's heading text.
                    if (data.getAppointment() == 2) {

                        wall_holder.appointmentLayout.setVisibility(View.VISIBLE);
                        if(data.getTimeframe() == 3){
                            wall_holder.textTimeFrame.setText(Util.formatDayOfWeek_DayOfMonth_MonthOfyear_Year_Time(data.getTimeframeDatetime()));
                        } else if(data.getTimeframe() ==2){
                            wall_holder.textTimeFrame.setText(Util.formatDayOfWeek_DayOfMonth_MonthOfyear_Year(data.getTimeframeDatetime()));
                        } else {
                            wall_holder.textTimeFrame.setText(data.getTimeframeHeading());
                        }
                        // Business requests (type 1) that use appointments never offer quick reply
                        // from the card.
                        if(data.getRequestType() == 1){ // disable on request business.
                            wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        wall_holder.appointmentLayout.setVisibility(View.GONE);
                        if(data.getTimeframe() == 3){
                            wall_holder.textTimeFrame.setText(Util.formatDayOfWeek_DayOfMonth_MonthOfyear_Year_Time(data.getTimeframeDatetime()));
                        } else if(data.getTimeframe() ==2){
                            wall_holder.textTimeFrame.setText(Util.formatDayOfWeek_DayOfMonth_MonthOfyear_Year(data.getTimeframeDatetime()));
                        } else {
                            wall_holder.textTimeFrame.setText(data.getTimeframeHeading());
                        }
                    }


                    // Up to three slots fill the three buttons. Each pass of the loop also sets
                    // the visibility of all three buttons, so the final pass decides how many are
                    // shown. Example: two slots leave the first two visible and the third hidden.
                    // Entries after the third match no case and are ignored.
                    if (data.getScheduledSlots() != null && data.getScheduledSlots().size() > 0) {
                        wall_holder.appointmentLayout.setVisibility(View.VISIBLE);
                        wall_holder.apptStatus.setVisibility(View.GONE);
                        for (int i = 0; i < data.getScheduledSlots().size(); i++) {
                            switch (i) {
                                case 0:
                                    // The first slot has three main styles. The request's creator
                                    // sees a grey, disabled button. A bookable slot (showSchedule)
                                    // is green and enabled, with state texts cleared and quick
                                    // reply hidden. Any other slot is disabled and coloured by who
                                    // booked it and its status.
                                    if(data.isRequestCreator()){
                                        wall_holder.btn_scheduleSlot1.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                        wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                        wall_holder.btn_scheduleSlot1.setEnabled(false);
                                        wall_holder.requestStateText.setVisibility(View.GONE);
                                    } else if (data.getScheduledSlots().get(i).isShowSchedule()) {
                                        wall_holder.btn_scheduleSlot1.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                        wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorAppBackground));
                                        wall_holder.btn_scheduleSlot1.setEnabled(true);
                                        wall_holder.stateText.setVisibility(View.GONE);
                                        wall_holder.stateText.setText("");
                                        wall_holder.requestStateText.setVisibility(View.GONE);
                                        wall_holder.requestStateText.setText("");
                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        wall_holder.btn_scheduleSlot1.setEnabled(false);
                                        // The booked-by id is parsed as an integer. A value above
                                        // 0 means someone has booked the slot, so the value must
                                        // be numeric or parseInt throws while binding.
                                        if (Integer.parseInt(data.getScheduledSlots().get(i).getScheduleBookedBy()) > 0) {
                                            // A slot the current user booked is coloured by
                                            // status. Only statuses 1 to 4 are handled; any other
                                            // value keeps the previous look.
                                            if(CommonConstants.getUseridString(context).equalsIgnoreCase(data.getScheduledSlots().get(i).getScheduleBookedBy())){
                                                // slot booked by current user
                                                if(data.getScheduledSlots().get(i).getScheduleStatus() == 1) {

                                                    // Status 1 with no provider id yet (0) gets an
                                                    // orange border and the request state text.
                                                    // refreshRowLayout stores "Awaiting Customer
                                                    // Confirmation" after a booking, which this check
                                                    // matches to hide quick reply.
                                                    if(data.getRequestMessageDetails().getRequest_provider_id() == 0 ) {
                                                        wall_holder.btn_scheduleSlot1.setBackground(ContextCompat.getDrawable(context,R.drawable.orange_border));
                                                        wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorPrimary));
                                                        wall_holder.requestStateText.setVisibility(View.VISIBLE);
                                                        wall_holder.requestStateText.setText(data.getRequestState());
                                                        if(data.getRequestState().equals("Awaiting Customer Confirmation"))
                                                            wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);

                                                        wall_holder.stateText.setVisibility(View.GONE);
                                                        wall_holder.stateText.setText("");
                                                    } else if (CommonConstants.getUserid(context) != (data.getRequestMessageDetails().
                                                            getRequest_provider_id())) {
                                                        wall_holder.btn_scheduleSlot1.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                        wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                        wall_holder.requestStateText.setVisibility(View.GONE);
                                                        wall_holder.requestStateText.setText("");
                                                        wall_holder.stateText.setVisibility(View.VISIBLE);
                                                        wall_holder.stateText.setText(data.getRequestState());
                                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                                        wall_holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                        wall_holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                    }
                                                }else if (data.getScheduledSlots().get(i).getScheduleStatus() == 2){ // Slot Accepted
                                                    wall_holder.btn_scheduleSlot1.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border));
                                                    wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                                    if (data.isRequestStateSelected() && data.getRequestState().length() > 0) {
                                                        wall_holder.requestStateText.setVisibility(View.GONE);
                                                        wall_holder.requestStateText.setText("");
                                                        wall_holder.stateText.setVisibility(View.VISIBLE);
                                                        wall_holder.stateText.setText(data.getRequestState());
                                                        wall_holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                                        wall_holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border));

                                                    } else {
                                                        wall_holder.requestStateText.setVisibility(View.VISIBLE);
                                                        wall_holder.requestStateText.setText(data.getRequestState());
                                                        wall_holder.stateText.setVisibility(View.GONE);
                                                        wall_holder.stateText.setText("");
                                                    }
                                                } else if (data.getScheduledSlots().get(i).getScheduleStatus() == 3) {

                                                    if (data.getRequestState().length() > 0 && data.getRequestState().equals("This request is closed")) {
                                                        wall_holder.requestStateText.setVisibility(View.GONE);
                                                        wall_holder.requestStateText.setText("");
                                                        wall_holder.stateText.setVisibility(View.VISIBLE);
                                                        wall_holder.stateText.setText(data.getRequestState());
                                                        wall_holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                        wall_holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                    } else {
                                                        wall_holder.requestStateText.setVisibility(View.VISIBLE);
                                                        wall_holder.requestStateText.setText(data.getRequestState());
                                                        wall_holder.stateText.setVisibility(View.GONE);
                                                        wall_holder.stateText.setText("");
                                                    }
                                                    wall_holder.btn_scheduleSlot1.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                    wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                } else if (data.getScheduledSlots().get(i).getScheduleStatus() == 4) {
                                                    wall_holder.btn_scheduleSlot1.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                    wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                    wall_holder.requestStateText.setVisibility(View.GONE);
                                                    wall_holder.requestStateText.setText("");
                                                    wall_holder.stateText.setVisibility(View.VISIBLE);
                                                    wall_holder.stateText.setText(data.getRequestState());
                                                    wall_holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                                                    wall_holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                    wall_holder.stateText.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                                                }
                                            } else {
                                                wall_holder.btn_scheduleSlot1.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                                wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                                wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                                wall_holder.stateText.setVisibility(View.GONE);
                                                wall_holder.stateText.setText("");
                                            }

                                        } else {
                                            wall_holder.btn_scheduleSlot1.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                            wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                            wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                            wall_holder.stateText.setVisibility(View.GONE);
                                            wall_holder.stateText.setText("");
                                        }
                                    }
                                    // The holder and the slot's Date are stored as keyed tags.
                                    // selectScheduleSlot copies the date tag to the schedule
                                    // button, which the booking handler reads.
                                    wall_holder.btn_scheduleSlot1.setTag(R.string.schedule_obj_tag, wall_holder);
                                    wall_holder.btn_scheduleSlot1.setTag(R.string.date_obj_tag, data.getScheduledSlots().get(i).getScheduleDateTime());
                                    wall_holder.btn_scheduleSlot1.setText(Util.formatShortDayMonthDate(data.getScheduledSlots().get(i).getScheduleDateTime()));
                                    wall_holder.btn_scheduleSlot1.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot2.setVisibility(View.GONE);
                                    wall_holder.btn_scheduleSlot3.setVisibility(View.GONE);
                                    break;
                                // The second and third slots are styled only by creator and
                                // bookable checks, without booking status. Each clears stateText,
                                // so with several slots the state text set for the first slot is
                                // removed by later passes.
                                case 1:
                                    if(data.isRequestCreator()){
                                        wall_holder.btn_scheduleSlot2.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                        wall_holder.btn_scheduleSlot2.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                        wall_holder.btn_scheduleSlot2.setEnabled(false);
                                    } else if (data.getScheduledSlots().get(i).isShowSchedule()) {
                                        wall_holder.btn_scheduleSlot2.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                        wall_holder.btn_scheduleSlot2.setTextColor(ContextCompat.getColor(context, R.color.ColorAppBackground));
                                        wall_holder.btn_scheduleSlot2.setEnabled(true);
                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        wall_holder.btn_scheduleSlot2.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                        wall_holder.btn_scheduleSlot2.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                        wall_holder.btn_scheduleSlot2.setEnabled(false);
                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                    }
                                    wall_holder.stateText.setVisibility(View.GONE);
                                    wall_holder.stateText.setText("");
                                    wall_holder.btn_scheduleSlot1.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot2.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot3.setVisibility(View.GONE);
                                    wall_holder.btn_scheduleSlot2.setTag(R.string.schedule_obj_tag, wall_holder);
                                    wall_holder.btn_scheduleSlot2.setTag(R.string.date_obj_tag, data.getScheduledSlots().get(i).getScheduleDateTime());
                                    wall_holder.btn_scheduleSlot2.setText(Util.formatShortDayMonthDate(data.getScheduledSlots().get(i).getScheduleDateTime()));
                                    break;
                                case 2:

                                    if(data.isRequestCreator()){
                                        wall_holder.btn_scheduleSlot3.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                        wall_holder.btn_scheduleSlot3.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                        wall_holder.btn_scheduleSlot3.setEnabled(false);
                                    } else if (data.getScheduledSlots().get(i).isShowSchedule()) {

                                        wall_holder.btn_scheduleSlot3.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                        wall_holder.btn_scheduleSlot3.setTextColor(ContextCompat.getColor(context, R.color.ColorAppBackground));
                                        wall_holder.btn_scheduleSlot3.setEnabled(true);
                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        wall_holder.btn_scheduleSlot3.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                                        wall_holder.btn_scheduleSlot3.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                                        wall_holder.btn_scheduleSlot3.setEnabled(false);
                                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                                    }
                                    wall_holder.stateText.setVisibility(View.GONE);
                                    wall_holder.stateText.setText("");
                                    wall_holder.btn_scheduleSlot1.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot2.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot3.setVisibility(View.VISIBLE);
                                    wall_holder.btn_scheduleSlot3.setTag(R.string.schedule_obj_tag, wall_holder);
                                    wall_holder.btn_scheduleSlot3.setTag(R.string.date_obj_tag, data.getScheduledSlots().get(i).getScheduleDateTime());
                                    wall_holder.btn_scheduleSlot3.setText(Util.formatShortDayMonthDate(data.getScheduledSlots().get(i).getScheduleDateTime()));

                                    break;
                            }
                        }
                        // The cancel button gets the same holder tag as the slot buttons.
                        wall_holder.scheduleCancelBtn.setTag(R.string.schedule_obj_tag, wall_holder);
                    } else if(data.getScheduledSlots() != null && data.getScheduledSlots().size() == 0) {
                        wall_holder.appointmentLayout.setVisibility(View.GONE);
                        if (!data.isRequestStateSelected() && data.getRequestState().length() > 0) {
                            wall_holder.apptStatus.setVisibility(View.VISIBLE);
                            wall_holder.apptStatus.setText(data.getRequestState());
                            wall_holder.apptStatus.setTextColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                            wall_holder.apptStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.red_border));
                        } else if (data.isRequestStateSelected() && data.getRequestState().length() > 0) {
                            if (Integer.parseInt(data.getRequestorId()) != CommonConstants.getUserid(context)) {
                                wall_holder.apptStatus.setVisibility(View.VISIBLE);
                                wall_holder.apptStatus.setText(data.getRequestState());
                                wall_holder.apptStatus.setTextColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
                                wall_holder.apptStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.green_border));
                            } else {
                                wall_holder.apptStatus.setVisibility(View.GONE);
                            }
                        } else {
                            wall_holder.apptStatus.setVisibility(View.GONE);
                        }
                    } else {
                        wall_holder.appointmentLayout.setVisibility(View.GONE);
                        wall_holder.apptStatus.setVisibility(View.GONE);
                    }

                    // A closed request (state "6") greys out and disables all three slot buttons,
                    // overriding the styles set above. This also applies to buttons that are
                    // hidden.
                    if (data.getState().equalsIgnoreCase("6")) {
                        wall_holder.btn_scheduleSlot1.setEnabled(false);
                        wall_holder.btn_scheduleSlot1.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                        wall_holder.btn_scheduleSlot1.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));

                        wall_holder.btn_scheduleSlot2.setEnabled(false);
                        wall_holder.btn_scheduleSlot2.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                        wall_holder.btn_scheduleSlot2.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));

                        wall_holder.btn_scheduleSlot3.setEnabled(false);
                        wall_holder.btn_scheduleSlot3.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
                        wall_holder.btn_scheduleSlot3.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                    }
                    break;

                // An accepted appointment: the accepted content block with a green check, a title
                // built from the appointment-accepted string, the appointment date, and the first
                // provider's contact lines.
                case "Assist_Appointment_Request_Accepted":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    if(data.isAcceptLinkVisible()) {
                        wall_holder.acceptButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.acceptButton.setVisibility(View.GONE);
                    }
                    if(data.isDeclineLinkVisible()) {
                        wall_holder.declineButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.declineButton.setVisibility(View.GONE);
                    }
                    if(data.isQuickReplyLinkVisible() || data.isQuickReplyVisible()) {
                        wall_holder.quickReplyButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.quickReplyButton.setVisibility(View.GONE);
                    }

                    if(data.isSelectProviderLinkVisible()) {
                        wall_holder.selectProviderButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.selectProviderButton.setVisibility(View.GONE);
                    }

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }

                    // When closed, both close-request views are INVISIBLE, not GONE: the layout
                    // keeps its space but shows neither the link nor the label.
                    if (data.getState().equalsIgnoreCase("6")) {
                        wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                        wall_holder.closeRequestLayout.setVisibility(View.VISIBLE);
                        wall_holder.closeRequestTextView.setVisibility(View.INVISIBLE);
                        wall_holder.requestClosedTextView.setVisibility(View.INVISIBLE);
                    }

                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_check_circle, wall_holder.statusMarkIconRequestAccepted, 20, ContextCompat.getColor(context, R.color.ColorPrimaryGreen), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                        wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
                        wall_holder.postTitle.setText(context.getResources().getString(R.string.appointment_accepted) +" - "+ data.getContentTitle());
                        wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                         wall_holder.optionMenuIcon.setVisibility(View.GONE);
                        wall_holder.requestApptAcceptedDate.setText(Util.formatShortDayMonthDate(data.getRequestAppointmentDate()));

                    // Only the first provider entry is read. Each line is hidden when its value is
                    // null or empty.
                    if (data.getRequestProviderInfoDatas() != null && data.getRequestProviderInfoDatas().size() > 0) {

                        if (data.getRequestProviderInfoDatas().get(0).getName() != null && data.getRequestProviderInfoDatas().get(0).getName().length() > 0) {
                            wall_holder.requestProviderName.setVisibility(View.VISIBLE);
                            wall_holder.requestProviderName.setText(data.getRequestProviderInfoDatas().get(0).getName());
                        } else {
                            wall_holder.requestProviderName.setVisibility(View.GONE);
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getAddress() != null && data.getRequestProviderInfoDatas().get(0).getAddress().length() > 0) {
                            wall_holder.requestProviderAddrss.setVisibility(View.VISIBLE);
                            wall_holder.requestProviderAddrss.setText(data.getRequestProviderInfoDatas().get(0).getAddress());
                        } else {
                            wall_holder.requestProviderAddrss.setVisibility(View.GONE);
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getEmail() != null  && data.getRequestProviderInfoDatas().get(0).getEmail().length() > 0) {
                            wall_holder.requestProviderEmail.setVisibility(View.VISIBLE);
                            wall_holder.requestProviderEmail.setText(data.getRequestProviderInfoDatas().get(0).getEmail());
                        } else {
                            wall_holder.requestProviderEmail.setVisibility(View.GONE);
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getContact() != null && data.getRequestProviderInfoDatas().get(0).getContact().length() > 0) {
                            wall_holder.requestProviderPhone.setVisibility(View.VISIBLE);
                            wall_holder.requestProviderPhone.setText(data.getRequestProviderInfoDatas().get(0).getContact());
                        } else {
                            wall_holder.requestProviderPhone.setVisibility(View.GONE);
                        }
                    }
                    break;

                // Provider selected: green header, congratulation line with the provider's
                // username, and a single text block with the first provider's details. No action
                // buttons are shown.
                case "Request_Selected":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.VISIBLE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.acceptButton.setVisibility(View.INVISIBLE);
                    wall_holder.declineButton.setVisibility(View.GONE);
                    wall_holder.quickReplyButton.setVisibility(View.GONE);
                    wall_holder.selectProviderButton.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.VISIBLE);
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.ColorPrimaryGreen));
                    wall_holder.textCongrats.setText(context.getResources().getString(R.string.congrats) +" "+data.getRequestProviderUsername() + " !");
                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }

                    wall_holder.postTitle.setText(context.getResources().getString(R.string.selected_for) + " " +data.getContentTitle()+" !");


                    if (data.getRequestProviderInfoDatas() != null && data.getRequestProviderInfoDatas().size() > 0) {

                        // Each non-empty field is appended followed by a newline, and empty ones
                        // add nothing. Example: name "N" and contact "C" with no address or email
                        // give "N\nC\n".
                        StringBuilder sb = new StringBuilder();

                        if (data.getRequestProviderInfoDatas().get(0).getName() != null && data.getRequestProviderInfoDatas().get(0).getName().length() > 0) {
                            sb.append(data.getRequestProviderInfoDatas().get(0).getName());
                            sb.append("\n");

                        } else {
                            sb.append("");
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getAddress() != null && data.getRequestProviderInfoDatas().get(0).getAddress().length() > 0) {
                            sb.append(data.getRequestProviderInfoDatas().get(0).getAddress());
                            sb.append("\n");
                        } else {
                            sb.append("");
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getEmail() != null  && data.getRequestProviderInfoDatas().get(0).getEmail().length() > 0) {
                            sb.append(data.getRequestProviderInfoDatas().get(0).getEmail());
                            sb.append("\n");
                        } else {
                            sb.append("");
                        }
                        if (data.getRequestProviderInfoDatas().get(0).getContact() != null && data.getRequestProviderInfoDatas().get(0).getContact().length() > 0) {
                            sb.append(data.getRequestProviderInfoDatas().get(0).getContact());
                            sb.append("\n");
                        } else {
                            sb.append("");
                        }
                        wall_holder.textRequestUserData.setText(sb);
                    }
                    break;

                // A reply to a request: the reply text is shown in the content title slot in the
                // regular font, with the details line hidden. Action buttons follow the item's
                // flags.
                case "Request_Reply":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));

                    if(data.isAcceptLinkVisible()) {
                        wall_holder.acceptButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.acceptButton.setVisibility(View.GONE);
                    }
                    if(data.isDeclineLinkVisible()) {
                        wall_holder.declineButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.declineButton.setVisibility(View.GONE);
                    }
                    if(data.isQuickReplyLinkVisible() || data.isQuickReplyVisible()) {
                        wall_holder.quickReplyButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.quickReplyButton.setVisibility(View.GONE);
                    }

                    // Only the request's creator can select a provider, and only while the request
                    // is open (state "1").
                    if(data.isRequestCreator()) {
                        if (data.getState().equals("1")) {
                            wall_holder.selectProviderButton.setVisibility(View.VISIBLE);
                        } else {
                            wall_holder.selectProviderButton.setVisibility(View.GONE);
                        }
                    } else {
                        wall_holder.selectProviderButton.setVisibility(View.GONE);
                    }

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }

                    // A closed request (state "6") removes Accept and Decline and blanks quick
                    // reply and select provider, overriding the flags read above.
                    if (data.getState().equalsIgnoreCase("6")) {
                        wall_holder.acceptButton.setVisibility(View.GONE);
                        wall_holder.declineButton.setVisibility(View.GONE);
                        wall_holder.quickReplyButton.setVisibility(View.INVISIBLE);
                        wall_holder.selectProviderButton.setVisibility(View.INVISIBLE);
                    }

                    wall_holder.postTitle.setText(context.getResources().getString(R.string.request_response) + " - " + data.getContentTitle());
                    wall_holder.postContentTitle.setText(data.getContentDetails());

                    wall_holder.postContentTitle.setCustomFont(context, context.getResources().getString(R.string.SansProRegular));
                    wall_holder.postContentDetails.setVisibility(View.GONE);
                    break;

                // A closed request hides the post body and shows the content details in the red
                // closed-text line under a red header.
                case "Request_Close":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.request_closed) + " - " + data.getContentTitle());
                    wall_holder.requestClosedText.setVisibility(View.VISIBLE);
                    wall_holder.requestClosedText.setText(data.getContentDetails());
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.otherPostLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.acceptButton.setVisibility(View.INVISIBLE);
                    wall_holder.declineButton.setVisibility(View.GONE);
                    wall_holder.quickReplyButton.setVisibility(View.GONE);
                    wall_holder.selectProviderButton.setVisibility(View.GONE);

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }
                    break;

                // A deleted community: the community action card shows the title, no archived
                // icon, no stats line, and "<owner> <action> <long date>". The count row is
                // INVISIBLE, so it keeps its space.
                case "Community_Delete":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                    wall_holder.postTitle.setText(data.getPostTitle());
                    wall_holder.otherPostLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.INVISIBLE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);

                    wall_holder.communityName.setText(data.getContentTitle());
                    wall_holder.archivedCommIcon.setVisibility(View.GONE);
                    wall_holder.communityActivityOtherDetails1.setVisibility(View.GONE);
                    wall_holder.communityOwnerName_ActionDesc.setText(data.getPostOwner() + " " + data.getContent_action_text() + " " + Util.formatDateLong(data.getCreatedAtDate()));
                    imageLoader.loadImage(data.getCommunityImageUrl(),wall_holder.imgCommunityPhoto,R.drawable.community_placeholder);
                    break;

                // A finished request: with a requestor comment, the text reads
                // "<details>\nComments for <request title> \n<comment>"; without one, only the
                // details are shown.
                case "Request_Done":

                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.acceptButton.setVisibility(View.INVISIBLE);
                    wall_holder.declineButton.setVisibility(View.GONE);
                    wall_holder.quickReplyButton.setVisibility(View.GONE);
                    wall_holder.selectProviderButton.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.request_done) + " - " + data.getContentTitle());
                    if (data.getRequestComment() != null && data.getRequestComment().length() > 0) {
                        wall_holder.postContentTitle.setText(data.getContentDetails() + "\nComments for " + data.getRequestTitle() + " \n" + data.getRequestComment());

                    } else {
                        wall_holder.postContentTitle.setText(data.getContentDetails());
                    }

                    wall_holder.postContentTitle.setCustomFont(context, context.getResources().getString(R.string.SansProRegular));
                    wall_holder.postContentDetails.setVisibility(View.GONE);
                    break;

                // A declined appointment: red header, red cross icon, title "<request state> -
                // <title>", plus the appointment text and date.
                case "Assist_Appointment_Request_Declined":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.acceptButton.setVisibility(View.INVISIBLE);
                    wall_holder.declineButton.setVisibility(View.GONE);
                    wall_holder.quickReplyButton.setVisibility(View.GONE);
                    wall_holder.selectProviderButton.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_times_circle, wall_holder.statusMarkIcon, 20, ContextCompat.getColor(context, R.color.ColorErrorRed), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorErrorRed)));
                    wall_holder.postTitle.setText(data.getRequestState() + " - " + data.getContentTitle());
                    wall_holder.apptRequestContent.setText(data.getContentDetails());
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.requestApptDate.setText(Util.formatShortDayMonthDate(data.getRequestAppointmentDate()));
                    break;

                // An appointment request: the status icon follows getStatus (1 and 4 an
                // exclamation mark, 2 a green check, 3 a red cross, other values no change), and
                // the title is "<status text> - <title>". A closed request hides the action
                // buttons and blanks the close views.
                case "Assist_Appointment_Request":

                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    if(data.isAcceptLinkVisible()) {
                        wall_holder.acceptButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.acceptButton.setVisibility(View.GONE);
                    }
                    if(data.isDeclineLinkVisible()) {
                        wall_holder.declineButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.declineButton.setVisibility(View.GONE);
                    }
                    if(data.isQuickReplyLinkVisible() || data.isQuickReplyVisible()) {
                        wall_holder.quickReplyButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.quickReplyButton.setVisibility(View.GONE);
                    }

                    if(data.isSelectProviderLinkVisible()) {
                        wall_holder.selectProviderButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.selectProviderButton.setVisibility(View.GONE);
                    }

                    if (data.getStatus() == 1) {
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_exclamation_circle, wall_holder.statusMarkIcon, 20, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else if (data.getStatus() == 2) {
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_check_circle, wall_holder.statusMarkIcon, 20, ContextCompat.getColor(context, R.color.ColorPrimaryGreen), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else if (data.getStatus() == 3) {
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_times_circle, wall_holder.statusMarkIcon, 20, ContextCompat.getColor(context, R.color.ColorErrorRed), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else if (data.getStatus() == 4) {
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_exclamation_circle, wall_holder.statusMarkIcon, 20, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }

                    if (data.getState().equalsIgnoreCase("6")) {
                        wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                        wall_holder.closeRequestLayout.setVisibility(View.VISIBLE);
                        wall_holder.closeRequestTextView.setVisibility(View.INVISIBLE);
                        wall_holder.requestClosedTextView.setVisibility(View.INVISIBLE);
                    }

                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));
                    wall_holder.postTitle.setText(data.getScheduldeStatusTextInfo() +" - "+ data.getContentTitle());
                    wall_holder.apptRequestContent.setText(data.getContentDetails());
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.requestApptDate.setText(Util.formatShortDayMonthDate(data.getRequestAppointmentDate()));

                    break;

                // A restored community: the action card with a stats line and "<owner> <action>
                // <long date> <active-again text>".
                case "Community_Restored":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
                    wall_holder.postTitle.setText(data.getPostTitle());
                    wall_holder.otherPostLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.INVISIBLE);

                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    wall_holder.communityName.setText(data.getCommunityName());
                    wall_holder.archivedCommIcon.setVisibility(View.GONE);
                    wall_holder.communityActivityOtherDetails1.setVisibility(View.VISIBLE);
                    // The stats line reads "<activity> A | M <members> | D <discussions> | B
                    // <blogs>", for example "<activity> 5 | 12 <members> | 3 <discussions> | 0
                    // <blogs>".
                    wall_holder.communityActivityOtherDetails1.setText(context.getString(R.string.activity)
                                                                       + " " + data.getActivityCount()
                                                                       + " | " + data.getMembersCount() + " " + context.getString(R.string.members)
                                                                       + " | " + data.getDiscussionCount() + " " + context.getString(R.string.discussions)
                                                                       + " | " + data.getBlogPostCount() + " " + context.getString(R.string.blogs));

                    wall_holder.communityOwnerName_ActionDesc.setText(data.getPostOwner() + " " + data.getContent_action_text() + " " + Util.formatDateLong(data.getCreatedAtDate())+
                                                                      " " + context.getString(R.string.msg_active_again));
                    imageLoader.loadImage(data.getCommunityImageUrl(),wall_holder.imgCommunityPhoto,R.drawable.community_placeholder);
                    break;
                // An archived community: the same card as a restored one, but with the archived
                // icon visible and the read-only text at the end.
                case "Community_Archived":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
                    wall_holder.postTitle.setText(data.getPostTitle());
                    wall_holder.otherPostLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.INVISIBLE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    wall_holder.communityName.setText(data.getCommunityName());
                    wall_holder.archivedCommIcon.setVisibility(View.VISIBLE);
                    wall_holder.communityActivityOtherDetails1.setVisibility(View.VISIBLE);
                    wall_holder.communityActivityOtherDetails1.setText(context.getString(R.string.activity)
                                                                       + " " + data.getActivityCount()
                                                                       + " | " + data.getMembersCount() + " " + context.getString(R.string.members)
                                                                       + " | " + data.getDiscussionCount() + " " + context.getString(R.string.discussions)
                                                                       + " | " + data.getBlogPostCount() + " " + context.getString(R.string.blogs));

                    wall_holder.communityOwnerName_ActionDesc.setText(data.getPostOwner() + " " + data.getContent_action_text() + " " + Util.formatDateLong(data.getCreatedAtDate())+ " " + context.getString(R.string.msg_community_read_only));
                    imageLoader.loadImage(data.getCommunityImageUrl(),wall_holder.imgCommunityPhoto,R.drawable.community_placeholder);
                    break;
                // A community post in the discussion card, with the stats line and no like,
                // comment or share controls.
                case "Community":
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.ColorPrimary));
                    // Only the exact title "Community Invitation" is shown as the header; any
                    // other title is replaced by the post type.
                    if (data.getPostTitle().equals("Community Invitation")) {
                        wall_holder.postTitle.setText(data.getPostTitle());
                    } else {
                        wall_holder.postTitle.setText(data.getPostType());
                    }
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionCountLayout.setVisibility(View.VISIBLE);

                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.GONE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);

                    setLinkText(wall_holder.discussionTitle, data.getContentTitle(), R.color.mainTextColor);
                    setLinkText(wall_holder.discussionContentDetails,data.getContentDetails(), R.color.subTextColor);
                    wall_holder.discussionContentDetails.setMaxLines(1);

                    wall_holder.likeButton.setVisibility(View.GONE);
                    wall_holder.postLikeCount.setVisibility(View.GONE);
                    wall_holder.commentButton.setVisibility(View.GONE);
                    wall_holder.postCommentCount.setVisibility(View.GONE);
                    wall_holder.shareButton.setVisibility(View.GONE);
                    wall_holder.postShareCount.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    wall_holder.communityActivityOtherDetails.setVisibility(View.VISIBLE);
                    wall_holder.communityActivityOtherDetails.setText(context.getString(R.string.activity)
                                                                      + " " + data.getActivityCount()
                                                                      + " | " + data.getMembersCount() + " " + context.getString(R.string.members)
                                                                      + " | " + data.getDiscussionCount() + " " + context.getString(R.string.discussions)
                                                                      + " | " + data.getBlogPostCount() + " " + context.getString(R.string.blogs));

                    // Owners see neither join nor follow. Members who are not owners see follow.
                    // Everyone else sees an enabled join button. The follow text set here is set
                    // again by the shared follow block after the switch.
                    if(data.isCommunityOwner()) {
                        wall_holder.followUnfollowButton.setVisibility(View.GONE);
                        wall_holder.communityJoinButton.setVisibility(View.GONE);
                        if(data.isCommunityIsFollow()) {
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
                        } else {
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));
                        }
                    } else if(data.isCommunityMember() && !data.isCommunityOwner()) {
                        wall_holder.communityJoinButton.setVisibility(View.GONE);
                        wall_holder.followUnfollowButton.setVisibility(View.VISIBLE);
                        if(data.isCommunityIsFollow()) {
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
                        } else {
                            wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));                        }
                    } else {
                        wall_holder.communityJoinButton.setVisibility(View.VISIBLE);
                        wall_holder.communityJoinButton.setEnabled(true);
                        wall_holder.followUnfollowButton.setVisibility(View.GONE);
                    }

                    imageLoader.loadImage(data.getCommunityImageUrl(),wall_holder.discussionImgFile,R.drawable.community_placeholder);
                    break;

                // The welcome post replaces the normal container. The two HTML fragments are
                // loaded with loadData as UTF-8 text/html.
                case "Welcome_Post":
                    wall_holder.mainContainer.setVisibility(View.GONE);
                    wall_holder.welcomeView.setVisibility(View.VISIBLE);
                    wall_holder.welcomeTitle.setText(data.getPostTitle());
                    wall_holder.jackSaysTextView.loadData(data.getCloudHTML(), "text/html", "UTF-8");
                    wall_holder.welcomBottomWebView.loadData(data.getDescriptionHTML(), "text/html", "UTF-8");
                    break;

                // A review: four score lines taken from the item's review questions, plus the
                // requestor's comment.
                case "Request_Review":
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestContentLayout.setVisibility(View.GONE);
                    wall_holder.request_acceptedContentLayout.setVisibility(View.GONE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.apptStatus.setVisibility(View.GONE);
                    wall_holder.postContentLayout.setVisibility(View.GONE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.communityTypeIcon.setVisibility(View.GONE);
                    wall_holder.archiveCommunityIcon.setVisibility(View.GONE);
                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.GONE);
                    wall_holder.actionCountLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);
                    wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                    wall_holder.optionMenuIcon.setVisibility(View.GONE);
                    wall_holder.postHeaderLayout.setBackgroundColor((ContextCompat.getColor(context, R.color.ColorPrimary)));
                    wall_holder.postTitle.setText(context.getResources().getString(R.string.feedback_received) +" - "+ data.getContentTitle());
                    wall_holder.reviewTitle.setText(context.getResources().getString(R.string.feedback_for) +" - "+ data.getContentTitle());
                    wall_holder.reviewCommentText.setText(data.getRequestorComment());
                    if (data.getRequestType() == 1) { //On request business
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    } else {
                        wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                        CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                    }


                    // The review list must have at least four entries; positions 0 to 3 are fixed
                    // to the four labels and scores shown here.
                    wall_holder.callHandlingCourtseyText.setText(data.getReviewQuestionDatas().get(0).getQuestionShorthand());
                    wall_holder.timelinessServiceText.setText(data.getReviewQuestionDatas().get(1).getQuestionShorthand());
                    wall_holder.serviceQualityText.setText(data.getReviewQuestionDatas().get(2).getQuestionShorthand());
                    wall_holder.recommendedText.setText(data.getReviewQuestionDatas().get(3).getQuestionShorthand());
                    wall_holder.callHandlingCourtseyScore.setText(data.getReviewQuestionDatas().get(0).getQuestionPercentage() +"/10");
                    wall_holder.timelinessServiceScore.setText(data.getReviewQuestionDatas().get(1).getQuestionPercentage() +"/10");
                    wall_holder.serviceQualityScore.setText(data.getReviewQuestionDatas().get(2).getQuestionPercentage() +"/10");
                    // The fourth entry holds a yes/no answer, not a number. "yes" (any case) gets
                    // the primary colour, anything else red, and the text becomes "<answer>!".
                    if (data.getReviewQuestionDatas().get(3).getQuestionPercentage().equalsIgnoreCase("yes")) {
                        wall_holder.recommendedStateText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
                    } else {
                        wall_holder.recommendedStateText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorErrorRed));
                    }
                    wall_holder.recommendedStateText.setText(data.getReviewQuestionDatas().get(3).getQuestionPercentage() + "!");

                    // Scores 0 to 10 are scaled to progress values by ×10, so "8" becomes 80. Each
                    // of the first three answers must parse as an integer.
                    wall_holder.callHandlingCourtseyProgressBar.setProgress(Integer.parseInt(data.getReviewQuestionDatas().get(0).getQuestionPercentage()) * 10);
                    wall_holder.timelinessServiceProgressBar.setProgress(Integer.parseInt(data.getReviewQuestionDatas().get(1).getQuestionPercentage()) * 10);
                    wall_holder.serviceQualityProgressBar.setProgress(Integer.parseInt(data.getReviewQuestionDatas().get(2).getQuestionPercentage()) * 10);
                    break;

                // Every model without its own case: the normal post layout, with action and count
                // rows shown. The inner switch then decides which actions apply.
                default:
                    wall_holder.postHeaderLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.ColorPrimary));
                    wall_holder.otherPostLayout.setVisibility(View.VISIBLE);
                    wall_holder.postContentLayout.setVisibility(View.VISIBLE);
                    wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                    wall_holder.congratulationInformationView.setVisibility(View.GONE);

                    wall_holder.communityActionLayout.setVisibility(View.GONE);
                    wall_holder.discussionPostLayout.setVisibility(View.GONE);
                    wall_holder.eventPostLayout.setVisibility(View.GONE);
                    wall_holder.actionButtonLayout.setVisibility(View.VISIBLE);
                    wall_holder.actionCountLayout.setVisibility(View.VISIBLE);
                    wall_holder.request_SelectedLayout.setVisibility(View.GONE);
                    wall_holder.requestClosedText.setVisibility(View.GONE);
                    wall_holder.gaRequestActionButtonLayout.setVisibility(View.GONE);
                    wall_holder.assistAppointmentRequestContentLayout.setVisibility(View.GONE);
                    wall_holder.requestorLocationContentLayout.setVisibility(View.GONE);
                    wall_holder.businessRequestDetailsContentLayout.setVisibility(View.GONE);
                    wall_holder.requestReviewContentLayout.setVisibility(View.GONE);

                    // The inner switch sees only models that reached the outer default. The three
                    // comment models keep like and comment but lose share and the menu;
                    // Discussion_Comment loses like and shows follow.
                    switch(data.getObjectModel()) {
                        case "Wall_Post_Comment":
                        case "Post_Whats_New_Comment":
                        case "Post_Bulletin_Comment":
                            wall_holder.userRoleIcon.setVisibility(View.GONE);
                            wall_holder.optionMenuIcon.setVisibility(View.GONE);
                            wall_holder.shareButton.setVisibility(View.GONE);
                            wall_holder.postShareCount.setVisibility(View.GONE);
                            wall_holder.likeButton.setVisibility(View.VISIBLE);
                            wall_holder.postLikeCount.setVisibility(View.VISIBLE);
                            wall_holder.commentButton.setVisibility(View.VISIBLE);
                            wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                            wall_holder.followUnfollowButton.setVisibility(View.GONE);
                            wall_holder.communityJoinButton.setVisibility(View.GONE);
                            break;
                        case "Discussion_Comment":
                            wall_holder.userRoleIcon.setVisibility(View.GONE);
                            wall_holder.optionMenuIcon.setVisibility(View.GONE);
                            wall_holder.shareButton.setVisibility(View.GONE);
                            wall_holder.postShareCount.setVisibility(View.GONE);
                            wall_holder.likeButton.setVisibility(View.GONE);
                            wall_holder.postLikeCount.setVisibility(View.GONE);
                            wall_holder.commentButton.setVisibility(View.VISIBLE);
                            wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                            wall_holder.followUnfollowButton.setVisibility(View.VISIBLE);
                            wall_holder.communityJoinButton.setVisibility(View.GONE);
                            break;
                        // A shared discussion reuses the discussion card and the share icon.
                        // Follow and join depend on ownership and membership, in the same way as
                        // the Community case but using the discussion follow flag.
                        case "Discussion_Share":
                            wall_holder.postContentLayout.setVisibility(View.GONE);
                            wall_holder.abusePostContentLayout.setVisibility(View.GONE);
                            wall_holder.communityActionLayout.setVisibility(View.GONE);
                            wall_holder.discussionPostLayout.setVisibility(View.VISIBLE);
                            wall_holder.eventPostLayout.setVisibility(View.GONE);
                            setLinkText(wall_holder.discussionTitle, data.getContentTitle(), R.color.mainTextColor);
                            setLinkText(wall_holder.discussionContentDetails,data.getContentDetails(), R.color.subTextColor);
                            wall_holder.discussionContentDetails.setMaxLines(2);
                            wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                            hideShowOptionIcon(data,wall_holder);
                            wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_share_alt, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());

                            // DISCUSSION COMMUNTIY DETAILS
                            if(data.getCommunityPrivacy() == 1) {
                                wall_holder.shareButton.setVisibility(View.GONE);
                                wall_holder.postShareCount.setVisibility(View.GONE);
                            } else {
                                wall_holder.shareButton.setVisibility(View.VISIBLE);
                                wall_holder.postShareCount.setVisibility(View.VISIBLE);
                            }
                            wall_holder.likeButton.setVisibility(View.GONE);
                            wall_holder.postLikeCount.setVisibility(View.GONE);
                            wall_holder.commentButton.setVisibility(View.VISIBLE);
                            wall_holder.postCommentCount.setVisibility(View.VISIBLE);

                            if(data.isCommunityOwner()) {
                                wall_holder.followUnfollowButton.setVisibility(View.VISIBLE);
                                wall_holder.communityJoinButton.setVisibility(View.GONE);
                                if(data.isDiscussionIsFollow()) {
                                    wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
                                } else {
                                    wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));
                                }
                            } else if(data.isCommunityMember() && !data.isCommunityOwner()) {
                                wall_holder.communityJoinButton.setVisibility(View.GONE);
                                wall_holder.followUnfollowButton.setVisibility(View.VISIBLE);
                                if(data.isDiscussionIsFollow()) {
                                    wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
                                } else {
                                    wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));
                                }
                            } else {
                                wall_holder.communityJoinButton.setVisibility(View.VISIBLE);
                                wall_holder.communityJoinButton.setEnabled(true);
                                wall_holder.followUnfollowButton.setVisibility(View.GONE);

                            }

                            imageLoader.loadImage(data.getDiscussionImageUrl(),wall_holder.discussionImgFile,R.drawable.member_discussion);
                            break;
                        // Shared posts show the share icon and the option menu when it is allowed.
                        // Share itself is hidden for private communities.
                        case "Whats_New_Share":
                        case "Bulletin_Board_Share":
                        case "Wall_Post_Share":

                            wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                            hideShowOptionIcon(data,wall_holder);
                            wall_holder.userRoleIcon.setVisibility(View.VISIBLE);
                            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_share_alt, wall_holder.userRoleIcon, 18, ContextCompat.getColor(context, R.color.ColorAppBackground), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
                            if(data.getCommunityPrivacy() == 1) {
                                wall_holder.shareButton.setVisibility(View.GONE);
                                wall_holder.postShareCount.setVisibility(View.GONE);
                            } else {
                                wall_holder.shareButton.setVisibility(View.VISIBLE);
                                wall_holder.postShareCount.setVisibility(View.VISIBLE);
                            }
                            wall_holder.likeButton.setVisibility(View.VISIBLE);
                            wall_holder.postLikeCount.setVisibility(View.VISIBLE);
                            wall_holder.commentButton.setVisibility(View.VISIBLE);
                            wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                            wall_holder.followUnfollowButton.setVisibility(View.GONE);
                            wall_holder.communityJoinButton.setVisibility(View.GONE);
                            break;
                        // Plain posts: like and comment are always shown, share depends on
                        // community privacy, and the option menu depends on hideShowOptionIcon.
                        default:
                            wall_holder.userRoleIcon.setVisibility(View.GONE);

                            wall_holder.optionMenuIcon.setVisibility(View.VISIBLE);
                            hideShowOptionIcon(data,wall_holder);
                            wall_holder.likeButton.setVisibility(View.VISIBLE);
                            wall_holder.postLikeCount.setVisibility(View.VISIBLE);
                            wall_holder.commentButton.setVisibility(View.VISIBLE);
                            wall_holder.postCommentCount.setVisibility(View.VISIBLE);
                            wall_holder.followUnfollowButton.setVisibility(View.GONE);
                            wall_holder.communityJoinButton.setVisibility(View.GONE);
                            if(data.getCommunityPrivacy() == 1) {
                                wall_holder.shareButton.setVisibility(View.GONE);
                                wall_holder.postShareCount.setVisibility(View.GONE);
                            } else {
                                wall_holder.shareButton.setVisibility(View.VISIBLE);
                                wall_holder.postShareCount.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    break;
            }

            // Comment section
            if(data.getCommentList() != null && data.getCommentList().size() > 0){
                // Only the last entry of the comment list is previewed; an empty or null list
                // hides the preview.
                GrapevineCommentData grapevineCommentData = data.getCommentList().get(data.getCommentList().size()-1);
                wall_holder.commentBoxLayout.setVisibility(View.VISIBLE);
                // A role of 1 in either the creator-role or the commented-user-role field selects
                // the ...M avatar view; otherwise the ...B view is used. Only the chosen view is
                // shown and loaded.
                if (grapevineCommentData.getCreated_user_role() == 1) {
                    wall_holder.commentUserphotoB.setVisibility(View.GONE);
                    wall_holder.commentUserphotoM.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(grapevineCommentData.getCommentProfileImageUrl(),wall_holder.commentUserphotoM,R.drawable.avatar);
                } else if (grapevineCommentData.getCommentedUserRole() == 1) {
                    wall_holder.commentUserphotoB.setVisibility(View.GONE);
                    wall_holder.commentUserphotoM.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(grapevineCommentData.getCommentProfileImageUrl(),wall_holder.commentUserphotoM,R.drawable.avatar);
                } else {
                    wall_holder.commentUserphotoM.setVisibility(View.GONE);
                    wall_holder.commentUserphotoB.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(grapevineCommentData.getCommentProfileImageUrl(),wall_holder.commentUserphotoB,R.drawable.avatar);
                }
                wall_holder.commentUserName.setText(grapevineCommentData.getCreatedUserName());
                wall_holder.commentContentMsg.setText(grapevineCommentData.getCommentContent());
            } else {
                wall_holder.commentBoxLayout.setVisibility(View.GONE);
            }

            // Example: 3 likes give "3 " followed by the likes string. For exactly 1 no space is
            // inserted, so the singular string carries its own spacing.
            if(data.getContentLikeCount() > 1) {
                wall_holder.postLikeCount.setText(data.getContentLikeCount() + " " + context.getResources().getString(R.string.likes));
            } else  if(data.getContentLikeCount() == 1) {
                wall_holder.postLikeCount.setText(data.getContentLikeCount() + context.getResources().getString(R.string.like));
            } else {
                // A count below 1 is stored back on the item as 0, which the like toggle in
                // showCommentsList then counts up from.
                data.setContentLikeCount(0);
                wall_holder.postLikeCount.setVisibility(View.INVISIBLE);
            }
            // Comment counts use the same pattern as likes, but a zero count hides the label with
            // GONE.
            if(data.getContentCommentCount() > 1) {
                wall_holder.postCommentCount.setText(data.getContentCommentCount() +" " + context.getResources().getString(R.string.comments));
            }else  if(data.getContentCommentCount() == 1) {
                wall_holder.postCommentCount.setText(data.getContentCommentCount() + context.getResources().getString(R.string.comment));
            } else {
                wall_holder.postCommentCount.setVisibility(View.GONE);
            }
            // Both branches build the same text from the share string; a zero count hides the
            // label.
            if(data.getShareCount() > 1) {
                wall_holder.postShareCount.setText(data.getShareCount() + context.getResources().getString(R.string.share));
            } else  if(data.getShareCount() == 1){
                wall_holder.postShareCount.setText(data.getShareCount() + context.getResources().getString(R.string.share));
            } else {
                wall_holder.postShareCount.setVisibility(View.GONE);
            }


            // A null like flag counts as not liked. Both branches re-enable the button that the
            // like click disabled.
            if(data.getContentIsLike() != null && data.getContentIsLike().equalsIgnoreCase("yes")) {
                if (!wall_holder.likeButton.isEnabled())
                    wall_holder.likeButton.setEnabled(true);
                wall_holder.likeButton.setText(context.getResources().getString(R.string.unlike)); //Liked
                CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_up, wall_holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            } else {
                if (!wall_holder.likeButton.isEnabled())
                    wall_holder.likeButton.setEnabled(true);
                wall_holder.likeButton.setText(context.getResources().getString(R.string.like));
                CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_thumbs_o_up, wall_holder.likeButton, 18, ContextCompat.getColor(context, R.color.AttachmentPinBlueColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            }


            // Groupvine Discssion Followunfollow OPtion
            if(data.getObjectModel().equals("Community") ? data.isCommunityIsFollow() : data.isDiscussionIsFollow()) {
                // This runs after the switch and sets follow text for every row, overriding the
                // text individual cases set. The exact model "Community" shows "unfollow" from the
                // community follow flag and every other model from the discussion follow flag, as
                // the click handler does. Visibility is still decided by the
                // switch.
                if (!wall_holder.followUnfollowButton.isEnabled())
                    wall_holder.followUnfollowButton.setEnabled(true);
                wall_holder.followUnfollowButton.setText(context.getString(R.string.unfollow));
            } else {
                if (!wall_holder.followUnfollowButton.isEnabled())
                    wall_holder.followUnfollowButton.setEnabled(true);
                wall_holder.followUnfollowButton.setText(context.getString(R.string.follow));
            }
            //Community Joined
            if (wall_holder.communityJoinButton.getVisibility() == View.VISIBLE) {
                // The join button disabled by a join click is re-enabled only when the switch left
                // it visible.
                if (!wall_holder.communityJoinButton.isEnabled()) {
                    wall_holder.communityJoinButton.setEnabled(true);
                }
            }

            // EVENT DETAILS SECTION
            Date serverCurrentDate = Util.parseDateWSFormatUTC(Util.convertLocalToUtc(new Date(Calendar.getInstance().getTimeInMillis())));
            // This applies to every row with an event date, so the switch cases never set these
            // two buttons themselves. A past event shows the status text and hides both buttons; a
            // future one shows each button by its own flag. Without an event date, both buttons
            // are hidden.
            if(data.getEventAtDate()!= null){
                Date eventDate = Util.parseDateWSFormatUTC(data.getEventAtDateString());
                if(serverCurrentDate.after(eventDate)){
                    wall_holder.eventStatusTxt.setVisibility(View.VISIBLE);
                    wall_holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                    wall_holder.eventModifyButton.setVisibility(View.GONE);
                } else {
                    wall_holder.eventStatusTxt.setVisibility(View.GONE);
                    if(data.isShowAvaliabilityButton()){
                        wall_holder.eventSelectAvailabilityButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                    }
                    if(data.isShowModifyButton()){
                        wall_holder.eventModifyButton.setVisibility(View.VISIBLE);
                    } else {
                        wall_holder.eventModifyButton.setVisibility(View.GONE);
                    }
                }
            } else {
                wall_holder.eventSelectAvailabilityButton.setVisibility(View.GONE);
                wall_holder.eventModifyButton.setVisibility(View.GONE);
            }
            // user Profile
            if (data.getUser_role() == 1) {
                // Post owner role 1 uses the ...M avatar view; any other role uses the ...B view.
                wall_holder.userPhotoB.setVisibility(View.GONE);
                wall_holder.userPhotoM.setVisibility(View.VISIBLE);
                imageLoader.loadImage(data.getPostOwnerImgUrl(),wall_holder.userPhotoM,R.drawable.avatar);
            } else {
                wall_holder.userPhotoM.setVisibility(View.GONE);
                wall_holder.userPhotoB.setVisibility(View.VISIBLE);
                imageLoader.loadImage(data.getPostOwnerImgUrl(),wall_holder.userPhotoB,R.drawable.avatar);
            }

            // The play icon and the image progress view are reset before the attachment checks,
            // which show them again only where needed.
            wall_holder.playIcon.setVisibility(View.GONE);
            wall_holder.imageLoader.setVisibility(View.GONE);

            // attachment details section
            if (data.getHasImage() != null && data.getHasImage().equalsIgnoreCase("yes")) {
                // Images get their URL normalised before loading, and a size variant is chosen by
                // screen size.
                wall_holder.attachImgFile.setVisibility(View.VISIBLE);
                String imgUrlMedium = data.getContentImgUrl().replaceAll("\\s","%20");
                if(!imgUrlMedium.contains("http")) {
                    imgUrlMedium = "http:"+imgUrlMedium;
                }
                String imgUrlSmall = imgUrlMedium.replace("medium", "small");
                String imgUrlLarge = imgUrlMedium.replace("medium", "large");

                // Only the LARGE screen-size class counts as a tablet here; other size classes,
                // including XLARGE, keep the medium URL.
                boolean isTabletFlag = (context.getResources().getConfiguration().screenLayout
                        & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
                if (isTabletFlag) {
                    // Update with Large image resource.
                    imgUrlMedium = imgUrlLarge;
                }
                wall_holder.imageLoader.setVisibility(View.GONE);
                // The loader receives the small URL and the chosen medium or large URL, together
                // with the progress view.
                imageLoader.loadImage(imgUrlSmall,imgUrlMedium,wall_holder.attachImgFile, wall_holder.imageLoader);
            } else {
                wall_holder.attachImgFile.setVisibility(View.GONE);
            }

            // Linked videos show a YouTube thumbnail built from the extracted id, with the play
            // icon. This runs after the image block and loads into the same view, so it replaces
            // any image loaded there.
            if (data.getHasVideo() != null && data.getHasVideo().equalsIgnoreCase("yes")) {
                String url = data.getContentVideoUrl();
                // When no id is found, getYoutubeId returns an empty string and the thumbnail URL
                // becomes ".../vi//sddefault.jpg", so the placeholder image is what remains.
                String videoId = getYoutubeId(url);
                String imgUrl = "https://img.youtube.com/vi/" + videoId + "/sddefault.jpg";
                wall_holder.attachImgFile.setVisibility(View.VISIBLE);
                imageLoader.loadImage(imgUrl,wall_holder.attachImgFile,R.drawable.image_placeholder);
                wall_holder.playIcon.setVisibility(View.VISIBLE);
            }

            // Video file thumbnail
            try {
                // Uploaded videos show the server thumbnail, normalised in the same way as images.
                // Any exception, such as a null flag or thumbnail, is caught and ignored, and the
                // row still binds.
                if (data.getHas_video_file().equalsIgnoreCase("yes")) {
                    wall_holder.attachImgFile.setVisibility(View.VISIBLE);
                    String imgUrl = data.getPostVideoThumb().replaceAll("\\s", "%20");
                    if (!imgUrl.contains("http")) {
                        imgUrl = "http:" + imgUrl;
                    }
                    imageLoader.loadImage(imgUrl, wall_holder.attachImgFile, R.drawable.image_placeholder);
                    // A thumbnail URL containing "videoprocessing" gets no play icon.
                    if (!data.getPostVideoThumb().contains("videoprocessing")) {
                        wall_holder.playIcon.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {

            }
            // Attachments show their file name, either the stored name or one taken from the
            // attachment URL, and a lock icon when the password flag is the string "true" (any
            // case).
            if (data.getHasAttachment() != null && data.getHasAttachment().equalsIgnoreCase("yes")) {
                wall_holder.filepasscodeLayout.setVisibility(View.VISIBLE);
                if (data.fileName() != null && !data.fileName().isEmpty()) {
                    wall_holder.fileNameTextView.setText(data.fileName());
                } else {
                    // Logs the attachment URL from which the file name is taken.
                    Log.d("File Path", data.getContentAttachmentUrl());
                    wall_holder.fileNameTextView.setText( FileUtilsKt.getFileName(data.getContentAttachmentUrl()));
                }
                if(data.hasFilePassword().equalsIgnoreCase("true")){
                    wall_holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    wall_holder.lockIcon.setVisibility(View.GONE);
                }
            } else {
                wall_holder.filepasscodeLayout.setVisibility(View.GONE);
            }
        }
        else if (holder instanceof GrapevineProjectLogInvoiceViewHolder) {
            // Invoice rows delegate all of their drawing to the holder.
            GrapevineProjectLogInvoiceViewHolder requestLogInvoiceViewHolder = (GrapevineProjectLogInvoiceViewHolder) holder;
            requestLogInvoiceViewHolder.fillData(data);
        }
    }

    /**
     * Pulls the video id out of the common YouTube URL shapes, including their percent-encoded
     * forms.
     */
    private String getYoutubeId(String youtubeUrl) {
        String pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);

        Matcher m = compiledPattern.matcher(youtubeUrl);
        if (m.find()) {
            return m.group();
        }

        // Returned when no prefix matches.
        return "";
    }

    /**
     * Opens the comments dialog for one item and keeps that item in sync through its callback.
     */
    private void showCommentsList(WallContentData dataItm) {
        CommentOnPostDialogAlert commentDialog = new CommentOnPostDialogAlert(context,dataItm);
        commentDialog.showMe();

        // The callback captures this item object, not a list position, so updates still reach the
        // right item after the list has shifted.
        commentDialog.setCallback(new CommentOnPostDialogAlert.OnCommentPostListener() {
            @Override
            public void onCommentPostUpdateCommentCount(int postId, int commentCount,int likeCount, WallContentData wallContentData) {
                // Updates apply only when the reported post id matches this item.
                if (dataItm.getPostId() == postId) {
                    // commentCount is added as a change, so 2 existing comments plus a reported 1
                    // give 3. The comment list is replaced from the callback's item, except for
                    // event acceptance and decline posts.
                    dataItm.setContentCommentCount(dataItm.getContentCommentCount() + commentCount);
                    if(!dataItm.getObjectModel().equals("Discussion_Event_Accepted") &&
                       !dataItm.getObjectModel().equals("Discussion_Event_Declined")){
                        dataItm.setCommentList(wallContentData.getCommentList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCommentPostUpdateLikeCount(int wallCommentId, int likeCount, int dontLikeCount) {
                // The post's own like state is toggled only when the reported id differs from this
                // item's comment wall id. The count never goes below 0: a liked post with 3 likes
                // becomes "no" with 2, and an unliked post with 0 becomes "yes" with 1.
                if(dataItm.getCommentWallId() != wallCommentId) {
                    if(dataItm.getContentIsLike().equalsIgnoreCase("yes")){
                        dataItm.setContentIsLike("no");
                        if(dataItm.getContentLikeCount()>0){
                            dataItm.setContentLikeCount(dataItm.getContentLikeCount()-1);
                        }
                    }else{
                        dataItm.setContentIsLike("yes");
                        if(dataItm.getContentLikeCount()>=0){
                            dataItm.setContentLikeCount(dataItm.getContentLikeCount()+1);
                        }
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onBlockUserAction(int userId) {
                // Blocking a user is handed to the host's option-menu handler with a null user id.
                mListener.onOptionMenuButtonPressedEvent(null, dataItm);
            }
        });
    }


    /**
     * Opens post details only for the listed post and share models. Event discussions and event
     * acceptance or decline posts open the event dialog instead, and every other model does
     * nothing.
     */
    private void showPostDetails(WallContentData dataItm) {
        if(dataItm.getObjectModel().equals("WallPost") ||
            dataItm.getObjectModel().equals("Post_Whats_New") ||
            dataItm.getObjectModel().equals("Post_Bulletin") ||
            dataItm.getObjectModel().equals("Discussion") ||
            dataItm.getObjectModel().equals("Discussion_Share") ||
            dataItm.getObjectModel().equals("Wall_Post_Share") ||
            dataItm.getObjectModel().equals("Whats_New_Share") ||
            dataItm.getObjectModel().equals("Bulletin_Board_Share")){
            if(dataItm.getObjectModel().equals("Discussion") && dataItm.getDiscussionType() != null &&
                    dataItm.getDiscussionType().equals("Event")){
                showEventDetails(dataItm);
            }else{
                // The whole item is passed as a Serializable extra under "WALLCONTENTDATA".
                Intent intent = new Intent(context, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("WALLCONTENTDATA", dataItm);

                intent.putExtras(bundle);
                context.startActivity(intent);

                if(dataItm.getObjectModel().equals("Discussion") && dataItm.getDiscussionType() != null &&
                        dataItm.getDiscussionType().equals("Event")){
                    showEventDetails(dataItm);
                }
            }
        }else if(dataItm.getObjectModel().equals("Discussion_Event_Accepted") ||
                dataItm.getObjectModel().equals("Discussion_Event_Declined")){
            // Event acceptance and decline posts have no details screen and reuse the event
            // dialog.
            showEventDetails(dataItm);
        }
    }

    /**
     * Opens the event details dialog and redraws the list when it reports changes.
     */
    private void showEventDetails(WallContentData dataItm) {
        EventDetailsDialogAlert commentDialog = new EventDetailsDialogAlert(context,dataItm);
        commentDialog.showMe();

        commentDialog.setCallback(new EventDetailsDialogAlert.OnActionDoneListener() {
            @Override
            public void onCommentPostUpdateCommentCount(int postId, int commentCount, int likeCount, WallContentData wallContentData) {
                // For a matching post id, the comment list is replaced, except for event
                // acceptance and decline posts, and then the whole list is redrawn.
                if (dataItm.getPostId() == postId) {
                    if(!dataItm.getObjectModel().equals("Discussion_Event_Accepted") &&
                        !dataItm.getObjectModel().equals("Discussion_Event_Declined")){
                        dataItm.setCommentList(wallContentData.getCommentList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onBlockUserAction(int userId) {
                mListener.onOptionMenuButtonPressedEvent(null, dataItm);
            }

            @Override
            public void onAcceptDeclineEvent(WallContentData wallContentData) {
                // Accepting or declining only triggers a redraw; the dialog's own handling is what
                // changes any item data.
                notifyDataSetChanged();
            }
        });
    }



    /**
     * Opens the community screen with the community id and current user id. VIA_GRAPEVINE and
     * isAdmin are always sent as true from here.
     */
    private void showCommunityDetails(WallContentData dataItm){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(context, CommunityDetailActivity.class);
        bundle.putBoolean("VIA_GRAPEVINE", true);
        bundle.putString("COMMUNITYID", dataItm.getCommunityId());
        bundle.putString("USERID", CommonConstants.getUseridString(context));
        bundle.putBoolean("isAdmin", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the accept or decline dialog. Each callback acts only when its post id matches this
     * item.
     */
    private void showRespondToRequestDialog(final WallContentData dataItem, String respondType){

        RespondToRequestDialogAlert respondToReqDialog
                        = new RespondToRequestDialogAlert(context, dataItem, respondType , alertDialogManager);
        respondToReqDialog.showMe();
        respondToReqDialog.setCallback(new RespondToRequestDialogAlert.OnRespondToRequestCompleteListener(){
            @Override
            public void onConfirmAppointment(int postId, boolean isAccept, boolean isReject, boolean isOpen, boolean isUnacceptable) {
                // Confirming on a Request_Reply row without schedule details goes on to provider
                // selection through the host; a Request_Reply row with details does nothing. Every
                // other model asks the host to refresh the wall.
                if(dataItem.getPostId() == postId){
                    if(dataItem.getObjectModel().equals("Request_Reply")){
                        if(dataItem.getRequestScheduldeDetails() == null || dataItem.getRequestScheduldeDetails().size() == 0 ){
                            mListener.onSelectProviderButtonPressedEvent(CommonConstants.getUseridString(context), dataItem);
                        }
                    }else{
                        mListener.refreshWall();
                    }
                }
            }

            // Selecting a provider refreshes the wall only for Request_Reply rows.
            @Override
            public void onSelectProvider(int postId) {
                if(dataItem.getPostId() == postId){
                    if(dataItem.getObjectModel().equals("Request_Reply")){
                        mListener.refreshWall();
                    }
                }
            }

            // A decline always refreshes the wall.
            @Override
            public void onDeclineAppointment(int postId) {
                if(dataItem.getPostId() == postId){
                    mListener.refreshWall();
                }
            }
        });
    }
    /**
     * Switches the row from slot buttons to the confirm view. The tapped slot's Date is copied
     * onto the confirm label and the schedule button, and the slot number is stored on the button,
     * where the schedule handler reads both.
     */
    private void selectScheduleSlot(WallViewHolder holder, View v,int slotNo){

        holder.openScheduleSlotLayout.setVisibility(View.GONE);
        holder.selectApptScheduleLayout.setVisibility(View.VISIBLE);

        holder.selectedScheduleSlot.setText(Util.formatShortDayMonthDate((Date)v.getTag(R.string.date_obj_tag)));
        holder.selectedScheduleSlot.setTag(R.string.date_obj_tag,v.getTag(R.string.date_obj_tag));
        holder.scheduleApptBtn.setTag(R.string.date_obj_tag,v.getTag(R.string.date_obj_tag));
        holder.scheduleApptBtn.setTag(R.string.slot_no_tag,slotNo);
    }

    /**
     * Returns the row to the slot buttons and hides the state text.
     */
    private void cancelScheduleSlot(WallViewHolder viewHolder){

        viewHolder.openScheduleSlotLayout.setVisibility(View.VISIBLE);
        viewHolder.selectApptScheduleLayout.setVisibility(View.GONE);
        viewHolder.stateText.setVisibility(View.GONE);
        viewHolder.scheduleApptBtn.setTag(null);
    }

    /**
     * Starts one background booking for the chosen slot. The task's fields are set before execute
     * because doInBackground reads them on the worker thread.
     */
    private void requestScheduleAppointment(WallContentData currentWallPost, String selectedDate,int slotNo, String userId ){
        RequestSelectScheduleTask requestSelectScheduleTask = new RequestSelectScheduleTask();
        requestSelectScheduleTask.data = currentWallPost;
        requestSelectScheduleTask.messageId = currentWallPost.getMessageId();
        requestSelectScheduleTask.requestId = currentWallPost.getRequestId();
        requestSelectScheduleTask.scheduleDateTime = selectedDate;
        requestSelectScheduleTask.scheduleSlot = slotNo;
        requestSelectScheduleTask.userId = userId;
        requestSelectScheduleTask.execute();
    }

    /**
     * Books a schedule slot off the main thread: a progress overlay is shown before the call and
     * hidden after it, and the row is updated on success.
     */
    private class RequestSelectScheduleTask extends AsyncTask<String, Void, MakeRequestResponse> {
        String messageId ;
        String requestId ;
        String scheduleDateTime ;
        int scheduleSlot;
        String userId;
        WallContentData data;



        @Override
        protected void onPreExecute(){
            //showing network progress view
            Util.showTransparentProgress(context);
        }

        /**
         * Runs on the worker thread. The service caller is a shared instance, and its log tag is
         * set for this call.
         */
        @Override
        protected MakeRequestResponse doInBackground(String... urls) {
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(context);
            serviceCaller.startConnectivityMonitoring(context);
            serviceCaller.setLOGTAG("SelectScheduleSlotTask");
            return serviceCaller.requestSelectSchedule(messageId,requestId,scheduleDateTime,scheduleSlot,userId);
        }

        @Override
        protected void onPostExecute(final MakeRequestResponse makeRequestResponse) {

            //hiding network progress view
            Util.hideTransparentProgress();
            // On success the row is updated locally, without reloading. Connectivity,
            // invalid-response and exception codes each show their own alert; any other code shows
            // nothing.
            WSConstants.WSResponseCodes responseCode =  makeRequestResponse.getResponseCode();
            if(responseCode == WSConstants.WSResponseCodes.WSResponseSuccess){
                refreshRowLayout(data,scheduleSlot);
            }else if(responseCode== WSConstants.WSResponseCodes.WSResponseNoConnectivity){
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.communicationError),
                        context.getResources().getString(R.string.communicationErrorMessage), false);
            }else if(responseCode== WSConstants.WSResponseCodes.WSResponseInvalid){
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name),
                        makeRequestResponse.getMessage(), false);
            }else if(responseCode== WSConstants.WSResponseCodes.WSResponseException){
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" +
                        makeRequestResponse.getException().getMessage(), false);
            }
        }
    }

    /**
     * Applies a successful booking to the list without a server round trip, so the row redraws as
     * awaiting confirmation.
     */
    private void refreshRowLayout(WallContentData currentPost,int slotNumber){

        for (WallContentData dataItem :wallContentDataList){
            if(dataItem.getPostId() == currentPost.getPostId()){

                // Only the first item with a matching post id is changed; the break below stops
                // the search.
                dataItem.setUserScheduleStatus(false);
                dataItem.setSelectSchedule(true);
                dataItem.setRequestState("Awaiting Customer Confirmation.");
                ArrayList<AppointmentScheduleData> appointmentScheduleDataArrayList;
                appointmentScheduleDataArrayList = new ArrayList<>();
                //noinspection Convert2streamapi
                for(int i =0; i< dataItem.getScheduledSlots().size(); i++){
                    // Each slot whose number matches is marked as booked by the current user with
                    // status 1 and not bookable, and collected. The slot list is then replaced by
                    // these slots only. Example: slots 1, 2 and 3 booked on slot 2 leave a
                    // one-entry list holding slot 2. If no slot matches, the list becomes empty
                    // and the request state keeps the text with a trailing period.
                    if(dataItem.getScheduledSlots().get(i).getScheduleSlot() == slotNumber){
                        dataItem.getScheduledSlots().get(i).setScheduleBookedBy(CommonConstants.getUseridString(context));
                        dataItem.getScheduledSlots().get(i).setScheduleBookedByUserRole(CommonConstants.getLoggedUser(context).getRole());
                        dataItem.getScheduledSlots().get(i).setScheduleStatus(1);
                        dataItem.getScheduledSlots().get(i).setShowSchedule(false);
                        dataItem.getScheduledSlots().get(i).setScheduleStatusTextInfo("Awaiting Customer Confirmation");
                        dataItem.setRequestState("Awaiting Customer Confirmation");
                        appointmentScheduleDataArrayList.add(dataItem.getScheduledSlots().get(i));
                    }
                }
                dataItem.setScheduledSlots(appointmentScheduleDataArrayList);
                break;
            }
        }
        // A full redraw, because the booked item's position is not tracked here.
        notifyDataSetChanged();
    }

    /**
     * The option menu is shown when at least one of the five menu actions is allowed for the item.
     */
    private void hideShowOptionIcon(WallContentData dataItem , WallViewHolder holder){

        if(dataItem.isVisibleDelete() || dataItem.isVisibleReportAsAbuse() || dataItem.isVisibleMarkAsAbuse() ||
                dataItem.isVisibleReportedAsAbuse() || dataItem.isVisibleUserBlock()){
            holder.optionMenuIcon.setVisibility(View.VISIBLE);
        }else{
            holder.optionMenuIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the "data" map from the failed purchase response; it must contain "url" and "message".
     * The message is shown with Ok and Cancel.
     */
    private void doAfterLeadPurchaseFail(WSNoDataGenericResponse leadPurchaseResponse){
        final HashMap urlMap = (HashMap) leadPurchaseResponse.getUnmappedObjectValue("data");
        final String url = (String) urlMap.get("url");
        final String message = (String)urlMap.get("message");
        // Ok opens LeadPurchaseFailActivity with the URL as the "url" extra; Cancel does nothing.
        alertDialogManager.showAlertDialog(message, "Ok", "Cancel", new AlertDialogManager.OnCustomDialogClicklistenr() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(context,LeadPurchaseFailActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    //make a Lead Purchase request for this request
    private void doLeadPurchase(final WallContentData dataItem,final  boolean isSchedule,final String schdlDtTime,final int slotNo) {

        // Buys the lead for the current user and request. isSchedule chooses what follows on
        // success: booking the given slot, or opening quick reply. The date and slot matter only
        // when isSchedule is true.
        wsHandler.doRequestLeadPurchase(CommonConstants.getUseridString(context),dataItem.getRequestId(),new WsListener() {
            @Override
            public void OnSuccess(Object result) {
                // The result is cast to WSNoDataGenericResponse. On success the item is marked
                // purchased and redrawn before the next step starts.
                WSNoDataGenericResponse leadPurchaseResponse = (WSNoDataGenericResponse) result;
                if(leadPurchaseResponse.getSuccess()){
                    if(isSchedule){
                        dataItem.setLeadPurchased(true);
                        notifyDataSetChanged();
                        requestScheduleAppointment(dataItem,schdlDtTime,slotNo, CommonConstants.getUseridString(context));
                    }else{
                        dataItem.setLeadPurchased(true);
                        notifyDataSetChanged();
                        QuickReplyDialogAlert dialog = new QuickReplyDialogAlert(context, dataItem, GrapevineWallPostRecyclerAdapter.this);
                        dialog.showMe();
                    }
                }else{
                    // lead purchase failure codes that lead to the payment page
                    if(leadPurchaseResponse.getCode().equals("11011")
                            || leadPurchaseResponse.getCode().equals("11012")
                            || leadPurchaseResponse.getCode().equals("11010")){
                        // These three codes lead to the payment-failure dialog; any other failure
                        // shows the server message.
                        doAfterLeadPurchaseFail(leadPurchaseResponse);
                    }else {
                        alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" +
                                leadPurchaseResponse.getMessage(), false);
                    }
                }
            }

            // OnOtherError and OnNetworkError show nothing; only OnException shows a generic error
            // alert.
            @Override
            public void OnOtherError() {

            }

            @Override
            public void OnException(Exception ex) {
                alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), context.getResources().getString(R.string.something_went_wrong), false);
            }

            @Override
            public void OnNetworkError() {

            }
        });
    }


    /**
     * Uses title_color for text that is not a link.
     */
    private void setLinkText(TextViewPlus tv, String urlStr) {
        setLinkText(tv, urlStr,R.color.title_color);
    }

    /**
     * A valid URL is shown in the link colour with underline; anything else gets the given colour
     * and the anti-alias flag. Each branch sets its own colour and paint flags, so a recycled view
     * that last showed a link does not stay underlined.
     */
    private void setLinkText(TextViewPlus tv, String urlStr,Integer composeTextColor) {
        boolean isUrl = LinkHandler.IsValidUrl(urlStr);
        if (isUrl) {
            tv.setTextColor(ContextCompat.getColor(context,R.color.url_color));
            tv.setText(urlStr);
            tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // only for underline
        }else{
            tv.setTextColor(ContextCompat.getColor(context,composeTextColor));
            tv.setText(urlStr);
            tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

}
