package app.mobi.getassist.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.LeadPurchaseFailActivity;
import app.mobi.getassist.PostDetailActivity;
import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CommentOnPostDialogAlert;
import app.mobi.getassist.customuicontrols.EventDetailsDialogAlert;
import app.mobi.getassist.customuicontrols.QuickReplyDialogAlert;
import app.mobi.getassist.customuicontrols.RespondToRequestDialogAlert;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.LinkHandler;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.AppointmentScheduleData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsHandler;
import app.mobi.getassist.ws.servicecaller.WsListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrapevineWallPostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements QuickReplyDialogAlert.QuickReplyListener {

    private final Activity context;
    private final AlertDialogManager alertDialogManager;
    private List<WallContentData> wallContentDataList;
    private GrapevineWallPostListEvents mListener;
    private WsHandler wsHandler;

    private String getYoutubeId(String youtubeUrl) {
        // The lookbehind keeps the marker out of the match, so group() returns only the id. Each
        // alternative is a fixed literal, which Java needs in order to bound the lookbehind's
        // length.
        String pattern = "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%\u200c\u200b2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*";

        Pattern compiledPattern = Pattern.compile(pattern);

        Matcher m = compiledPattern.matcher(youtubeUrl);
        if (m.find()) {
            return m.group();
        }

        return "";
    }

    /**
     * The callbacks change this same item in place. They then redraw the whole list, because the
     * item's row position is not known here.
     */
    private void showCommentsList(WallContentData dataItm) {
        CommentOnPostDialogAlert commentDialog = new CommentOnPostDialogAlert(context,dataItm);
        commentDialog.showMe();

        commentDialog.setCallback(new CommentOnPostDialogAlert.OnCommentPostListener() {
            @Override
            public void onCommentPostUpdateCommentCount(int postId, int commentCount,int likeCount, WallContentData wallContentData) {
                // A callback for a different post id is ignored, so this dialog cannot change
                // another row.
                if (dataItm.getPostId() == postId) {
                    // commentCount is added as a change, not stored as a total. For example, 4
                    // existing comments plus 1 gives 5.
                    dataItm.setContentCommentCount(dataItm.getContentCommentCount() + commentCount);
                    if(!dataItm.getObjectModel().equals("Discussion_Event_Accepted") ||
                       !dataItm.getObjectModel().equals("Discussion_Event_Declined")){
                        dataItm.setCommentList(wallContentData.getCommentList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onCommentPostUpdateLikeCount(int wallCommentId, int likeCount, int dontLikeCount) {
                // Flips the item's like flag between "yes" and "no" and moves the count by one.
                // The count is computed locally, and the likeCount and dontLikeCount passed in are
                // not used. The guards keep the count from going below zero and leave a negative
                // stored count untouched. This runs only when wallCommentId differs from the
                // item's comment wall id.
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
                // Blocking a user goes through the option-menu handler with a null provider id.
                mListener.onOptionMenuButtonPressedEvent(null, dataItm);
            }
        });
    }


    /**
     * Only these object models open anything; any other model does nothing. getObjectModel() must
     * not be null. A "Discussion" whose type is "Event" opens the event dialog instead of
     * PostDetailActivity, and a null type counts as not an event.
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
                Intent intent = new Intent(context, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                // The item travels serialized in the Intent, so PostDetailActivity works on a
                // copy. Its changes do not reach this list.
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
            showEventDetails(dataItm);
        }
    }

    private void showEventDetails(WallContentData dataItm) {
        EventDetailsDialogAlert commentDialog = new EventDetailsDialogAlert(context,dataItm);
        commentDialog.showMe();

        commentDialog.setCallback(new EventDetailsDialogAlert.OnActionDoneListener() {
            @Override
            public void onCommentPostUpdateCommentCount(int postId, int commentCount, int likeCount, WallContentData wallContentData) {
                if (dataItm.getPostId() == postId) {
                    if(!dataItm.getObjectModel().equals("Discussion_Event_Accepted") ||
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
                notifyDataSetChanged();
            }
        });
    }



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

    private void showRespondToRequestDialog(final WallContentData dataItem, String respondType){

        RespondToRequestDialogAlert respondToReqDialog
                        = new RespondToRequestDialogAlert(context, dataItem, respondType , alertDialogManager);
        respondToReqDialog.showMe();
        respondToReqDialog.setCallback(new RespondToRequestDialogAlert.OnRespondToRequestCompleteListener(){
            @Override
            public void onConfirmAppointment(int postId, boolean isAccept, boolean isReject, boolean isOpen, boolean isUnacceptable) {
                // For "Request_Reply" with no schedule details (null or empty), the flow hands off
                // to provider selection. With details present it does nothing. Every other model
                // reloads the whole wall. The boolean flags are not used.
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

            @Override
            public void onSelectProvider(int postId) {
                if(dataItem.getPostId() == postId){
                    if(dataItem.getObjectModel().equals("Request_Reply")){
                        mListener.refreshWall();
                    }
                }
            }

            @Override
            public void onDeclineAppointment(int postId) {
                if(dataItem.getPostId() == postId){
                    mListener.refreshWall();
                }
            }
        });
    }
    /**
     * Swaps the slot picker for the confirm layout. The tapped view's date_obj_tag must hold a
     * Date. That Date and the slot number are copied onto the schedule button's keyed tags, so the
     * button later reads both values from itself.
     */
    private void selectScheduleSlot(WallViewHolder holder, View v,int slotNo){

        holder.openScheduleSlotLayout.setVisibility(View.GONE);
        holder.selectApptScheduleLayout.setVisibility(View.VISIBLE);

        holder.selectedScheduleSlot.setText(Util.formatShortDayMonthDate((Date)v.getTag(R.string.date_obj_tag)));
        holder.selectedScheduleSlot.setTag(R.string.date_obj_tag,v.getTag(R.string.date_obj_tag));
        holder.scheduleApptBtn.setTag(R.string.date_obj_tag,v.getTag(R.string.date_obj_tag));
        holder.scheduleApptBtn.setTag(R.string.slot_no_tag,slotNo);
    }

    private void cancelScheduleSlot(WallViewHolder viewHolder){

        viewHolder.openScheduleSlotLayout.setVisibility(View.VISIBLE);
        viewHolder.selectApptScheduleLayout.setVisibility(View.GONE);
        viewHolder.stateText.setVisibility(View.GONE);
        viewHolder.scheduleApptBtn.setTag(null);
    }

    /**
     * The task's fields are filled in before execute() because doInBackground ignores its varargs.
     * The item is passed along so the row can be updated when the call succeeds.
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
     * onPreExecute and onPostExecute run on the UI thread and show or hide the progress view.
     * doInBackground runs the blocking service call off that thread.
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

        @Override
        protected MakeRequestResponse doInBackground(String... urls) {
            WSServiceCaller serviceCaller = WSServiceCaller.getInstance(context);
            serviceCaller.startConnectivityMonitoring(context);
            serviceCaller.setLOGTAG("SelectScheduleSlotTask");
            MakeRequestResponse makeRequestResponse = serviceCaller.requestSelectSchedule(messageId,requestId,scheduleDateTime,scheduleSlot,userId);
            return makeRequestResponse;
        }

        @Override
        protected void onPostExecute(final MakeRequestResponse makeRequestResponse) {

            //hiding network progress view
            Util.hideTransparentProgress();
            // Only success changes the row, and it updates the row locally instead of reloading
            // the wall. Each failure code shows its own alert, and any other code only hides the
            // progress view.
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
     * Finds the first item with the same post id and marks it as awaiting confirmation. Its
     * scheduled slots are replaced by only those whose slot number equals slotNumber, and every
     * other slot is dropped. For example, slots 1, 2 and 3 with slot 2 chosen leave a list holding
     * just slot 2. If no slot matches, the list becomes empty and the state keeps the text with
     * the trailing period. The break stops at the first matching post.
     */
    private void refreshRowLayout(WallContentData currentPost,int slotNumber){

        for (WallContentData dataItem :wallContentDataList){
            if(dataItem.getPostId() == currentPost.getPostId()){

                dataItem.setUserScheduleStatus(false);
                dataItem.setSelectSchedule(true);
                dataItem.setRequestState("Awaiting Customer Confirmation.");
                ArrayList<AppointmentScheduleData> appointmentScheduleDataArrayList;
                appointmentScheduleDataArrayList = new ArrayList<>();
                //noinspection Convert2streamapi
                for(int i =0; i< dataItem.getScheduledSlots().size(); i++){
                    if(dataItem.getScheduledSlots().get(i).getScheduleSlot() == slotNumber){
                        dataItem.getScheduledSlots().get(i).setScheduleBookedBy(CommonConstants.getUseridString(context));
                        // This needs a logged-in user; getLoggedUser must return non-null.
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
        notifyDataSetChanged();
    }

    private void hideShowOptionIcon(WallContentData dataItem , WallViewHolder holder){

        // The menu icon is shown when at least one of the five actions is allowed for this item.
        if(dataItem.isVisibleDelete() || dataItem.isVisibleReportAsAbuse() || dataItem.isVisibleMarkAsAbuse() ||
                dataItem.isVisibleReportedAsAbuse() || dataItem.isVisibleUserBlock()){
            holder.optionMenuIcon.setVisibility(View.VISIBLE);
        }else{
            holder.optionMenuIcon.setVisibility(View.GONE);
        }
    }


    private void doAfterLeadPurchaseFail(WSNoDataGenericResponse leadPurchaseResponse){
        // The "data" value must be a map holding "url" and "message" strings. Choosing Cancel does
        // nothing.
        final HashMap urlMap = (HashMap) leadPurchaseResponse.getUnmappedObjectValue("data");
        final String url = (String) urlMap.get("url");
        final String message = (String)urlMap.get("message");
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

        // On success the item is marked purchased and redrawn before the follow-up step runs. With
        // isSchedule set, the chosen slot is then booked; otherwise the quick reply dialog opens
        // with this adapter as its listener. OnOtherError and OnNetworkError show nothing.
        wsHandler.doRequestLeadPurchase(CommonConstants.getUseridString(context),dataItem.getRequestId(),new WsListener() {
            @Override
            public void OnSuccess(Object result) {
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
                        doAfterLeadPurchaseFail(leadPurchaseResponse);
                    }else {
                        alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" +
                                leadPurchaseResponse.getMessage(), false);
                    }
                }
            }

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
     * Text that is not a link uses the title color.
     */
    private void setLinkText(TextViewPlus tv, String urlStr) {
        setLinkText(tv, urlStr,R.color.title_color);
    }

    /**
     * composeTextColor is a color resource id, not a color value. setPaintFlags replaces the whole
     * flag set, so both branches set it; otherwise a reused row would keep the underline from an
     * earlier link.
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

    /**
     * Events the hosting screen handles for this list.
     */
    public interface GrapevineWallPostListEvents {
        void onSelectProviderButtonPressedEvent(String providerId, WallContentData dataItem);
        void onOptionMenuButtonPressedEvent(String providerId, WallContentData dataItem);
        void onCommunityJoinButtonPressedEvent(String userId, String communityId, String userAction, String userRole);
        void onCommunityFollowUnfollowButtonPressedEvent(String userId, String communityId, String isFollow, String userRole);
        void onDiscussionFollowUnfollowButtonPressedEvent(String userId, String discussionId, String isFollow, String userRole);
        void onLikeUnlikeButtonPressedEvent(String userId, String discussionId, String isFollow, String userRole, boolean isLike, WallContentData wallContentData);
        void refreshWall();
        void onClickDocument(WallContentData dataItem);
        void onShareSocialClick(WallContentData dataItem, int position);
    }


}
