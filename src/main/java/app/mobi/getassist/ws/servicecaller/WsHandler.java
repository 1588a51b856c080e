/*
 * Runs web-service calls off the UI thread through private AsyncTask subclasses. Each public
 * method stores the caller's listener in one shared field and then starts a new task. The task's
 * doInBackground calls the WSServiceCaller singleton. Its onPostExecute passes the response, with
 * that response's code and exception, to callAfterWsComplete. That method hides the busy
 * indicator, shows an alert for any failure code and calls the matching listener method. Inputs
 * that cannot go through the String execute arguments, such as a boolean, are set as task fields
 * before execute.
 */
package app.mobi.getassist.ws.servicecaller;

import android.content.Context;
import android.os.AsyncTask;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.CommonDialogBase;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericObject;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.response.WSGetCalenderEventResponse;
import app.mobi.getassist.ws.response.WSGetProfileCategoryIndustryListResponse;
import app.mobi.getassist.ws.response.WSGetProfileZipCodeDetailsResponse;
import app.mobi.getassist.ws.response.WSLoginResponse;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;

public class WsHandler extends CommonDialogBase
{
	/**
	 * Set by each public call method before its task starts, and read only in callAfterWsComplete.
	 * Only one listener is held, so if calls overlap, every result goes to the listener registered
	 * last.
	 */
	private WsListener onWsCompleteListener;
	/**
	 * Used from background threads for WSServiceCaller.getInstance and
	 * startConnectivityMonitoring.
	 */
	private final Context context;
	
	public WsHandler(Context ctx)
	{
		super(ctx);
		context = ctx;
	}
	
	/**
	 * Runs on the UI thread from each task's onPostExecute. Success passes the response to
	 * OnSuccess. The false, invalid, exception and no-connectivity codes each show an alert and
	 * then call the listener's matching error method. Any other code only hides the indicator and
	 * notifies no listener.
	 */
	private void callAfterWsComplete(Object genericResponse, WSConstants.WSResponseCodes responseCodes,Exception systemError)
	{
		// Runs for every outcome, including tasks whose onPreExecute never showed the indicator.
		hideBusyProgress();
		
		if(responseCodes == WSConstants.WSResponseCodes.WSResponseSuccess)
		{
			onWsCompleteListener.OnSuccess(genericResponse);
		}
		else if(responseCodes == WSConstants.WSResponseCodes.WSResponseFalse)
		{
			// The server answered with a failure status, so the alert is built from the response
			// object itself, cast to WSGenericObject.
			ShowAlertDialog((WSGenericObject)genericResponse);
			onWsCompleteListener.OnOtherError();
		}
		else if(responseCodes == WSConstants.WSResponseCodes.WSResponseInvalid)
		{
			ShowAlertDialog(R.string.server_error);	
			onWsCompleteListener.OnOtherError();
		}
		else if(responseCodes == WSConstants.WSResponseCodes.WSResponseException)
		{
			// systemError must be non-null on this path, because its message is read before
			// OnException is called.
			ShowAlertDialog(systemError.getMessage());
			onWsCompleteListener.OnException(systemError);
		}
		else if(responseCodes == WSConstants.WSResponseCodes.WSResponseNoConnectivity)
		{
			ShowAlertDialog(R.string.communicationErrorMessage);
			onWsCompleteListener.OnNetworkError();
		}
	}
	
	
	/**
	 * Fetches user info for the id in params[0] while the busy indicator is shown.
	 */
	private class GetUserInfoDataAsynch extends AsyncTask<String, Void, WSLoginResponse>
	{

		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSLoginResponse doInBackground(String... params)
		{
			// On every run, the singleton is fetched on the worker thread and connectivity
			// monitoring is started before the request.
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			return caller.getUserInfo(params[0]);
		}

		@Override
		protected void onPostExecute(WSLoginResponse result)
		{
			// result is used without a null check, so getUserInfo must return a response object
			// even on failure; its code and exception then pick the callback.
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	/**
	 * The listener is stored before the task starts, so it is already in place when onPostExecute
	 * runs on the UI thread.
	 */
	public void getUserInfoData(String userId, WsListener listener)
	{
		onWsCompleteListener = listener;
		new GetUserInfoDataAsynch().execute(userId);
	}
	
	/**
	 * Shows no busy indicator, but callAfterWsComplete still hides it when this task finishes.
	 */
	private class GetProfileZipCodeDetailsAsynch extends AsyncTask<String, Void, WSGetProfileZipCodeDetailsResponse>
	{

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected WSGetProfileZipCodeDetailsResponse doInBackground(String... params)
		{
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			return caller.getProfileZipCodeDetails(params[0]);
		}

		@Override
		protected void onPostExecute(WSGetProfileZipCodeDetailsResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void getProfileZipCodeDetails(String zipCode, WsListener listener)
	{
		onWsCompleteListener = listener;
		new GetProfileZipCodeDetailsAsynch().execute(zipCode);
	}
	
	/**
	 * Needs no inputs, so it is executed with no arguments; it also runs without a busy indicator.
	 */
	private class GetProfileCategoryIndustryListAsynch extends AsyncTask<Void, Void, WSGetProfileCategoryIndustryListResponse>
	{

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected WSGetProfileCategoryIndustryListResponse doInBackground(Void... arg0)
		{
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			return caller.getProfileCategoryIndustryList();
		}

		@Override
		protected void onPostExecute(WSGetProfileCategoryIndustryListResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void getProfileCategoryIndustryList(WsListener listener)
	{
		onWsCompleteListener = listener;
		new GetProfileCategoryIndustryListAsynch().execute();
	}
	
	private class RequestLeadPurchaseAsynch extends AsyncTask<String, Void, WSNoDataGenericResponse>
	{
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params)
		{
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			// params[0] is the user id and params[1] is the lead id, in the order
			// doRequestLeadPurchase passes them.
			return caller.requestLeadPurchase(params[0],params[1]);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	public void doRequestLeadPurchase(String userId, String leadId, WsListener listener)
	{
		onWsCompleteListener = listener;
		new RequestLeadPurchaseAsynch().execute(userId,leadId);
	}
	/**
	 * Calls the service directly, without starting connectivity monitoring; params hold the user
	 * id and then the blocked user id.
	 */
	private class DoBlockUserAsynch extends AsyncTask<String, Void, WSNoDataGenericResponse>
	{

		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params)
		{
			return WSServiceCaller.getInstance(context).doBlockUser(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void doBlockUser(String userId, String blockedUserId, WsListener listener)
	{
		onWsCompleteListener = listener;
		new DoBlockUserAsynch().execute(userId, blockedUserId);
	}
	private class MarkPostAsAbuse extends AsyncTask<String, Void, WSNoDataGenericResponse>
	{
        /**
         * The execute arguments are all Strings, so the boolean travels in this field, which
         * markPostAsAbuse sets before execute.
         */
        private boolean isCommentPost;
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params)
		{
			// The params are user id, post id and reason, in the order markPostAsAbuse passes
			// them.
			return WSServiceCaller.getInstance(context).markPostAsAbuse(params[0], params[1], params[2], isCommentPost);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	public void markPostAsAbuse(String userId, String postId, String reason,boolean isCommentPost, WsListener listener)
	{
		onWsCompleteListener = listener;
		MarkPostAsAbuse mark =  new MarkPostAsAbuse();
		// Must be assigned before execute, because doInBackground reads it on the worker thread
		// once the task starts.
		mark.isCommentPost=isCommentPost;
		mark.execute(userId, postId, reason);
	}
	private class ReportPostAsAbuse extends AsyncTask<String, Void, WSNoDataGenericResponse>
	{
		boolean isCommentPost;
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params)
		{
			// The order here is userId, postId, abuseType, reason, matching the execute call
			// below.
			return WSServiceCaller.getInstance(context).reportPostAsAbuse(params[0], params[1], params[2], params[3], isCommentPost);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void reportPostAsAbuse(String userId, String postId, String abuseType, String reason, boolean isCommentPost,WsListener listener)
	{
		ReportPostAsAbuse object = new ReportPostAsAbuse();
		// Uses the same boolean-through-field pattern as markPostAsAbuse, so it is assigned before
		// execute.
		object.isCommentPost=isCommentPost;
		onWsCompleteListener = listener;
		object.execute(userId, postId, abuseType, reason);
	}
	/* Get calender events */
	private class GetCalenderEvents extends AsyncTask<String, Void, WSGetCalenderEventResponse>
	{

		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSGetCalenderEventResponse doInBackground(String... params)
		{
			// No connectivity monitoring is started for this call; params[0] is the user id.
			return WSServiceCaller.getInstance(context).getCalenderEvents(params[0]);
		}

		@Override
		protected void onPostExecute(WSGetCalenderEventResponse result)
		{
			callAfterWsComplete(result, result.getResponseCode(),result.getException());
		}
	}
		public void callGetCalenderEvents(String userId, WsListener listener)
		{
			onWsCompleteListener = listener;
			new GetCalenderEvents().execute(userId);
		}
	
	/**
	 * Deletes a community post.
	 */
	private class DeleteCommunityPostAsyncTask extends AsyncTask<Void, Void, WSNoDataGenericResponse>
	{
		/**
		 * These inputs are set as fields by deleteCommunityPost before execute, not passed as
		 * execute arguments.
		 */
		public String communityId;
		public String postId;
		public String userId;
		public String objectId;
		public String postType;
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(Void... params)
		{
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			
			// The service takes community, post, user, post type and object id in that order. This
			// differs from deleteCommunityPost's parameter order, which is bridged by assigning
			// the fields by name.
			return caller.deleteCommunityPost(communityId, postId, userId, postType, objectId);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			hideBusyProgress();
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	/**
	 * Copies each argument onto the task field of the same name. The parameter order here is
	 * community, post, post type, object id, user, and callers must follow this order rather than
	 * the service call's.
	 */
	public void deleteCommunityPost(String communityId, String postId, String postType, String objectId, String userId,
			WsListener listener)
	{
		onWsCompleteListener = listener;
		DeleteCommunityPostAsyncTask deleteCommunityPostAsyncTask = new DeleteCommunityPostAsyncTask();
		deleteCommunityPostAsyncTask.communityId = communityId;
		deleteCommunityPostAsyncTask.userId = userId;
		deleteCommunityPostAsyncTask.postId = postId;
		deleteCommunityPostAsyncTask.postType = postType;
		deleteCommunityPostAsyncTask.objectId = objectId;
		deleteCommunityPostAsyncTask.execute();
	}
	/**
	 * Grapevine post delete.
	 */
	private class DeleteGrapevinePostAsyncTask extends AsyncTask<String, Void, WSNoDataGenericResponse>
	{
		public String postId;
		public String userId;
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSNoDataGenericResponse doInBackground(String... params)
		{
			// Inputs arrive as execute arguments, post id then user id, and are copied into the
			// fields just before the service call.
			postId = params[0];
			userId = params[1];
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			return caller.deleteGrapevinePost(postId, userId);
		}

		@Override
		protected void onPostExecute(WSNoDataGenericResponse result)
		{
			hideBusyProgress();
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void callDeleteGrapevinePost(String postId, String userId, WsListener listener)
	{
		onWsCompleteListener = listener;
		new DeleteGrapevinePostAsyncTask().execute(postId,userId);
	}
	
	/* Follow and un-follow a discussion post */
	private class Follow_UnfollowDiscussionAsyncTask extends AsyncTask<String, Void, WSGenericResponse>
	{
		public String userid;
		public String discussionid;
		public String action;
		@Override
		protected void onPreExecute()
		{
			showBusyProgress();
		}

		@Override
		protected WSGenericResponse doInBackground(String... params)
		{
			// Reads user id, discussion id and action in the order followUnfollow_Discussion
			// passes them.
			userid = params[0];
			discussionid = params[1];
			action = params[2];
			WSServiceCaller caller = WSServiceCaller.getInstance(context);
			caller.startConnectivityMonitoring(context);
			// The response is typed as the base WSGenericResponse, and that object is what
			// OnSuccess receives.
			return caller.followUnFollowDiscussion(userid, discussionid, action);
		}

		@Override
		protected void onPostExecute(WSGenericResponse result)
		{
			hideBusyProgress();
			callAfterWsComplete(result, result.getResponseCode(), result.getException());
		}
	}
	
	public void followUnfollow_Discussion(String userId,String discussionId,	String actionPerform, WsListener listener)
	{
		onWsCompleteListener = listener;
		// actionPerform is passed to the service unchanged as the third execute argument.
		new Follow_UnfollowDiscussionAsyncTask().execute(userId,discussionId,actionPerform);
	}
}
