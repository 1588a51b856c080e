/*
 * Shows a sliding dialog that lists the comments on one wall item, lets the user add a comment and
 * like or unlike comments, all through web-service calls run in AsyncTasks. onCreate builds the
 * views in init, which resets the paging offset and starts GetCommentsListAsyncTask; its result
 * goes to setCommentDataList, which fills or merges the adapter's list. Sending a comment sets the
 * static postContent and jointFlag, then starts CommentPostAsyncTask, whose success path appends
 * the new comment through refreshCommentDataList and reports to the listener. Like taps reach
 * LikeUnlikeComment from the adapter's event callback, and a successful call toggles the local
 * like state in updateLikeUnlikeCount.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.GrapevinePostCommentsListAdapter;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.ws.WSConstants.WSResponseCodes;
import app.mobi.getassist.ws.data.GrapevineCommentData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.WSCommentPostResponse;
import app.mobi.getassist.ws.response.WSGetCommentsListResponse;
import app.mobi.getassist.ws.response.WSGrapevineWallPostLikeUnlikeResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CommentOnPostDialogAlert extends SlideDialogBase {

	/**
	 * Passed to the service caller with setLOGTAG before each request.
	 */
	private final static String LOGTAG = "CommentOnPostActivity";
	private final AlertDialogManager alertDialogManager;
	private final Context context;
	private ProgressBar progressBar;
	private ListView commentsListView;
	private List<GrapevineCommentData> commentDataList;
	private GrapevinePostCommentsListAdapter commentsListAdapter;
	private SwipeRefreshLayout commentsListSwipeRefreshLayout;
	private final WallContentData wallContentDataItem;
	/**
	 * Page size sent with each comment-list request; init sets it to 10.
	 */
	private int limitRange;
	/**
	 * Static, so all instances of this dialog share one offset; init sets it to 0, and the
	 * background fetch reads it when it runs, not when it is started.
	 */
	private static int offsetLimit;
	EditTextPlus edtCommentContentText;
	/**
	 * Static like postContent. CommentPostAsyncTask copies both when it is created, so each
	 * send path sets them just before creating it. 1 marks a comment sent after the user agreed to
	 * join; 0 marks any other comment.
	 */
	static int jointFlag;
	static String postContent;
	/**
	 * Used in the post, like and option-menu callbacks without a null check, so setCallback has to
	 * be called before any of those can fire.
	 */
	private OnCommentPostListener listener;

	public CommentOnPostDialogAlert(Context context, WallContentData wallContentDataItem) {
		super(context);
		this.context = context;
		this.wallContentDataItem = wallContentDataItem;
		alertDialogManager = new AlertDialogManager(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comment_on_post_dialog);

		// Runs after setContentView because every findViewById in init needs the inflated layout.
		init();
	}

	private void init() {
		limitRange = 10;
		progressBar = findViewById(R.id.progressBar);

		commentsListView = findViewById(R.id.commentsListView);
		edtCommentContentText = findViewById(R.id.edtCommentContentText);
		final CustomTextView textSendPost = findViewById(R.id.textSendPost);

		commentsListSwipeRefreshLayout = findViewById(R.id.commentslist_swipe_refresh_layout);
		commentsListSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.ColorPrimary), ContextCompat.getColor(context, R.color.ColorPrimaryGreen));

		commentDataList = new ArrayList<>();

		commentsListAdapter = new GrapevinePostCommentsListAdapter(context, wallContentDataItem);

		DialogHeaderRelativeLayout headerRelativeLayout = findViewById(R.id.headerDialogLayout);
		headerRelativeLayout.setHeaderText(context.getString(R.string.commentonpost));
		headerRelativeLayout.showLeftHeaderLayout(true);
		headerRelativeLayout.showRightHeaderButton(false);
		headerRelativeLayout.setLeftText(context.getString(R.string.back));
		headerRelativeLayout.setRightText(context.getString(R.string.post));

		headerRelativeLayout.setLeftCallback(v -> CommentOnPostDialogAlert.this.onBackPressed());

		// Starts the first fetch at offset 0 and clears any offset left in the static field by an
		// earlier dialog.
		offsetLimit = 0;
		fillCommentList();

		// An archived community or a blocked user gets the input and send control disabled; the
		// click handler still checks both cases and shows an alert.
		if (wallContentDataItem.isCommunityArchive()) {
			edtCommentContentText.setEnabled(false);
			textSendPost.setEnabled(false);
		} else if (wallContentDataItem.isCommunityUserBlocked()) {
			edtCommentContentText.setEnabled(false);
			textSendPost.setEnabled(false);
		} else {
			edtCommentContentText.setEnabled(true);
			textSendPost.setEnabled(true);
		}
		// Hides the keyboard first, then checks the cases in order: blocked, archived, empty text,
		// and finally the rules that decide whether the comment is sent now or only after the user
		// agrees to join.
		textSendPost.setOnClickListener(view -> {

			// Closing the keyboard on sending comment.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(edtCommentContentText.getWindowToken(), 0);

			if (wallContentDataItem.isCommunityUserBlocked()) {
				alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
			} else if (wallContentDataItem.isCommunityArchive()) {
				alertDialogManager.showAlertDialog(R.string.app_name, R.string.communityArchived, false);
			} else if (wallContentDataItem.isCommunityArchive() && wallContentDataItem.isCommunityUserBlocked()) {
				alertDialogManager.showAlertDialog(R.string.app_name, R.string.userBlocked, false);
			} else if (edtCommentContentText.getText().toString().equals("") && edtCommentContentText.getText().toString().length() <= 0) {
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.plz_enter_comment), false);
			} else {
				// Wall posts and shared wall, news or bulletin items accept comments from anyone,
				// so they are sent at once with jointFlag 0.
				if (wallContentDataItem.getPostType().equals("WallPost")
						|| wallContentDataItem.getObjectModel().equals("Wall_Post_Share")
						|| wallContentDataItem.getObjectModel().equals("Whats_New_Share")
						|| wallContentDataItem.getObjectModel().equals("Bulletin_Board_Share")) {

					postContent = edtCommentContentText.getText().toString();
					jointFlag = 0;
					edtCommentContentText.setText("");
					new CommentPostAsyncTask().execute();

				} else {
					if (wallContentDataItem.isCommunityOwner() || wallContentDataItem.isCommunityMember()) {
						postContent = edtCommentContentText.getText().toString();
						jointFlag = 0;
						edtCommentContentText.setText("");
						new CommentPostAsyncTask().execute();

					} else {
						// A non-member may still comment at once on an Event discussion whose
						// community privacy is 1; any other item makes them confirm joining first.
						if (wallContentDataItem.getObjectModel().equals("Discussion") &&
								wallContentDataItem.getDiscussionType().equals("Event") &&
								wallContentDataItem.getCommunityPrivacy() == 1) {
							postContent = edtCommentContentText.getText().toString();
							jointFlag = 0;
							edtCommentContentText.setText("");
							new CommentPostAsyncTask().execute();

						} else {
							// Non-members are asked to join before their comment is posted
							AlertDialogManager alertDialogManager = new AlertDialogManager(context);
							alertDialogManager.showAlertDialog(context, null, context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.notMember), context.getResources().getString(R.string.join_post), context.getResources().getString(R.string.cancel), new AlertDialogManager.OnCustomDialogClicklistenr() {
								@Override
								public void onPositiveClick() {
									// The text is read when the user confirms, not when send was
									// pressed, so edits made while the prompt is open are
									// included.
									postContent = edtCommentContentText.getText().toString();
									jointFlag = 1;
									edtCommentContentText.setText("");
									new CommentPostAsyncTask().execute();

								}

								@Override
								public void onNegativeClick() {

								}
							});
						}
					}
				}
			}
		});
		// A swipe recomputes the offset from the adapter size before fetching again.
		commentsListSwipeRefreshLayout.setOnRefreshListener(() -> refreshCommentsList());
	}

	/**
	 * Derives the offset from how many comments the adapter holds: 20 comments give 20 / 10.0
	 * times 10, an offset of 20; exactly 10 gives 10; fewer than 10 gives 0. An empty or missing
	 * adapter leaves the previous offset unchanged.
	 */
	private void refreshCommentsList() {
		if (commentsListAdapter != null && commentsListAdapter.getCount() > 0) {
			if (commentsListAdapter.getCount() > 10) {
				offsetLimit = (int) ((commentsListAdapter.getCount() / 10.0f) * 10);
			} else if (commentsListAdapter.getCount() == 10) {
				offsetLimit = commentsListAdapter.getCount();
			} else {
				offsetLimit = 0;
			}
		}

		fillCommentList();

	}

	public void setCallback(OnCommentPostListener listener) {
		this.listener = listener;
	}

	private void fillCommentList() {
		GetCommentsListAsyncTask commnetListAsyncTask = new GetCommentsListAsyncTask();
		commnetListAsyncTask.execute();
	}

	/**
	 * Has two modes. When nothing is loaded yet, it adopts the new list and attaches the adapter.
	 * Otherwise the static offset picks between merging the new page and replacing the whole list.
	 */
	private void setCommentDataList(List<GrapevineCommentData> commentDataList) {

		// When this list is empty and the response is also empty, nothing happens and the list
		// view keeps no adapter; refreshCommentDataList relies on that to know it must attach one.
		if (this.commentDataList != null && this.commentDataList.size() == 0) {
			if (commentDataList != null && commentDataList.size() != 0) {
				Collections.sort(commentDataList, new CommentDateComparator());
				this.commentDataList = commentDataList;
				commentsListAdapter.setCommentDataList(this.commentDataList);
				commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {
					@Override
					public void onLikeUnlikeButtonPressedEvent(String commnetUserId,
															   String postCommentId, String commentId, String likeFlag,
															   boolean isCommentListPostLikeUnLikeCall, WallContentData wallContentDataItem) {

						LikeUnlikeComment(commnetUserId, postCommentId, commentId, likeFlag, isCommentListPostLikeUnLikeCall);

					}


					@Override
					public void onOptionMenuButtonPressedEvent(
							String action, WallContentData wallContentDataItem) {

						// If the item's owner is blocked or the item is marked as abuse, the
						// dialog closes and the listener hears onBlockUserAction(0); any other
						// action reloads the list with the swipe spinner showing.
						if(wallContentDataItem!=null){
							if(wallContentDataItem.isPostOwnrBlockedByUser() || wallContentDataItem.isMarkedAsAbuse()){
								dismiss();
								listener.onBlockUserAction(0);
							}else{
								commentsListSwipeRefreshLayout.setRefreshing(true);
								refreshCommentsList();
							}
						}else{
							commentsListSwipeRefreshLayout.setRefreshing(true);
							refreshCommentsList();
						}



					}

					@Override
					public void onShareSocialClick(WallContentData wallContentDataItem, int pos) {

					}
				});
				commentsListView.setAdapter(commentsListAdapter);
			}

		} else {

			// A positive offset means a later page: each incoming comment replaces an equal one or
			// is appended, then the whole list is sorted oldest first and shown from the top.
			if (offsetLimit > 0) {
				commentsListSwipeRefreshLayout.setRefreshing(false);
				if (commentDataList != null && commentDataList.size() != 0) {

					for (GrapevineCommentData temp_commentDataItem : commentDataList) {

						// contains and remove use GrapevineCommentData.equals, so whether a
						// comment counts as already shown depends on that method.
						if (this.commentDataList.contains(temp_commentDataItem)) {
							this.commentDataList.remove(temp_commentDataItem);
							this.commentDataList.add(temp_commentDataItem);
						} else {
							this.commentDataList.add(temp_commentDataItem);
						}

					}

					Collections.sort(this.commentDataList, new CommentDateComparator());
					commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {
						@Override
						public void onLikeUnlikeButtonPressedEvent(String commnetUserId,
																   String postCommentId, String commentId, String likeFlag,
																   boolean isCommentListPostLikeUnLikeCall, WallContentData wallContentDataItem) {
							LikeUnlikeComment(commnetUserId, postCommentId,
									commentId, likeFlag, isCommentListPostLikeUnLikeCall);
						}


						@Override
						public void onOptionMenuButtonPressedEvent(
								String action, WallContentData wallContentDataItem) {

							if(wallContentDataItem!=null){
								if(wallContentDataItem.isPostOwnrBlockedByUser() || wallContentDataItem.isMarkedAsAbuse()){
									dismiss();
									listener.onBlockUserAction(0);
								}else{
									commentsListSwipeRefreshLayout.setRefreshing(true);
									refreshCommentsList();
								}
							}else{
								commentsListSwipeRefreshLayout.setRefreshing(true);
								refreshCommentsList();
							}
						}

						@Override
						public void onShareSocialClick(WallContentData wallContentDataItem, int pos) {

						}
					});
					commentsListAdapter.notifyDataSetChanged();
					commentsListView.smoothScrollToPosition(0);
				}

			} else if (offsetLimit == 0) {
				commentsListSwipeRefreshLayout.setRefreshing(false);
				if (commentDataList != null && commentDataList.size() != 0) {
					this.commentDataList.clear();
					this.commentDataList.addAll(commentDataList);
					Collections.sort(commentDataList, new CommentDateComparator());
					commentsListAdapter.refreshCommentDataList(commentDataList);
				}

			}
		}
	}

	/**
	 * Shows the comment returned after a successful post. Only the first item of the response is
	 * used: its like count becomes 0, its like state "no" and its date now. If the list view
	 * already has an adapter the item is added and the list scrolls down; otherwise the whole
	 * response becomes the adapter's data and the adapter is attached.
	 */
	private void refreshCommentDataList(List<GrapevineCommentData> commentDataList) {
		if (commentDataList != null && commentDataList.size() > 0) {
			GrapevinePostCommentsListAdapter commentListAdapter = (GrapevinePostCommentsListAdapter) commentsListView.getAdapter();
			GrapevineCommentData data = commentDataList.get(0);
			data.setLikeCommentCount(0);
			data.setCommentIsLike("no");
			Date date = Calendar.getInstance().getTime();
			data.setCreatedAtDate(date);

			if (commentListAdapter != null) {
				commentListAdapter.addPostData(commentDataList.get(0));
				commentListAdapter.notifyDataSetChanged();
				// Scrolls to the index equal to this list's size, which sits at or past the
				// appended item since this list is not updated here.
				commentsListView.smoothScrollToPosition(this.commentDataList.size());
			} else {
				// No adapter is attached yet when no comments were loaded, so the event listener
				// and data are set up here as in setCommentDataList.
				commentsListAdapter.setAlListener(new GABaseAdapter.GrapevineWallPostListEvents() {
					@Override
					public void onLikeUnlikeButtonPressedEvent(String commnetUserId,
															   String postCommentId, String commentId, String likeFlag,
															   boolean isCommentListPostLikeUnLikeCall, WallContentData wallContentDataItem) {
						LikeUnlikeComment(commnetUserId, postCommentId,
								commentId, likeFlag,
								isCommentListPostLikeUnLikeCall);
					}


					@Override
					public void onOptionMenuButtonPressedEvent(
							String action, WallContentData wallContentDataItem) {

						if(wallContentDataItem!=null){
							if(wallContentDataItem.isPostOwnrBlockedByUser() || wallContentDataItem.isMarkedAsAbuse()){
								dismiss();
								listener.onBlockUserAction(0);
							}else{
								commentsListSwipeRefreshLayout.setRefreshing(true);
								refreshCommentsList();
							}
						}else{
							commentsListSwipeRefreshLayout.setRefreshing(true);
							refreshCommentsList();
						}

					}

					@Override
					public void onShareSocialClick(WallContentData wallContentDataItem, int pos) {

					}
				});
				commentsListAdapter.setCommentDataList(commentDataList);
				commentsListView.setAdapter(commentsListAdapter);
			}
		}
	}

	/**
	 * Orders comments by creation date, oldest first; a comment without a date makes compare
	 * throw.
	 */
	public class CommentDateComparator implements Comparator<GrapevineCommentData> {
		@Override
		public int compare(GrapevineCommentData comment1, GrapevineCommentData comment2) {
			return comment1.getCreatedAtDate().compareTo(comment2.getCreatedAtDate());
		}
	}

	/**
	 * Copies the adapter's event arguments into the task fields: the comment id goes into postId,
	 * the like flag into postType and the boolean into isLike.
	 */
	private void LikeUnlikeComment(String commnetUserId,
								   String postCommentId, String commentId, String likeFlag,
								   boolean isCommentListPostLikeUnLikeCall) {

		GrapevineCommentLikeUnlikeTask grapevineCommentLikeUnlikeTask = new GrapevineCommentLikeUnlikeTask();
		grapevineCommentLikeUnlikeTask.userId = commnetUserId;
		grapevineCommentLikeUnlikeTask.postCommentId = postCommentId;
		grapevineCommentLikeUnlikeTask.postId = commentId;
		grapevineCommentLikeUnlikeTask.postType = likeFlag;
		grapevineCommentLikeUnlikeTask.isLike = isCommentListPostLikeUnLikeCall;
		grapevineCommentLikeUnlikeTask.execute();
	}

	class CommentPostAsyncTask extends AsyncTask<Void, Void, WSCommentPostResponse> {
		/**
		 * Field initializers run at construction, so the task keeps the text and flag as they were
		 * when created, even after the input is cleared or another send changes the statics.
		 */
		private final String content = postContent;
		private final int flag = jointFlag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected WSCommentPostResponse doInBackground(Void... params) {

			WSServiceCaller wsc = WSServiceCaller.getInstance(context);
			wsc.startConnectivityMonitoring(context);
			wsc.setLOGTAG(LOGTAG);

			return wsc.postGrapevineComment(content,
					wallContentDataItem.getCommunityId(), flag,
					wallContentDataItem.getCommentWallId(), wallContentDataItem.getPostType(),
					CommonConstants.getUseridString(context));

		}

		@Override
		protected void onPostExecute(WSCommentPostResponse result) {

			// Each of the four handled codes has its own outcome; any other code shows nothing.
			WSResponseCodes responseCode = result.getResponseCode();

			if (responseCode == WSResponseCodes.WSResponseSuccess) {

				refreshCommentDataList(result.getCommentDataList());
				// A successful post marks the user a member, so a comment sent after joining also
				// makes later comments on this item skip the join prompt.
				wallContentDataItem.setCommunityMember(true);

				if (result.getCommentDataList() != null && result.getCommentDataList().size() > 0) {
					wallContentDataItem.setCommentList(result.getCommentDataList());
				}
				// Reports one new comment to the listener along with the flag this task was
				// created with.
				listener.onCommentPostUpdateCommentCount(wallContentDataItem.getPostId(), 1, flag, wallContentDataItem);
			} else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
				alertDialogManager.showAlertDialog("Communication Error","No network connection found. Please retry when connected.", false);
			} else if (responseCode == WSResponseCodes.WSResponseInvalid) {
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), result.getMessage(), false);
			} else if (responseCode == WSResponseCodes.WSResponseException) {
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + result.getException().getMessage(), false);
			}


		}

	}

	private class GrapevineCommentLikeUnlikeTask extends
			AsyncTask<String, Void, WSGrapevineWallPostLikeUnlikeResponse> {
		public String userId, postCommentId, postId, postType;
		public boolean isLike;

		@Override
		protected WSGrapevineWallPostLikeUnlikeResponse doInBackground(
				String... param) {
			WSServiceCaller wsc = WSServiceCaller.getInstance(context);
			wsc.startConnectivityMonitoring(context);
			wsc.setLOGTAG(LOGTAG);

			return wsc.grapevineCommentLikeUnLike(userId, postCommentId,
					postId, postType, isLike);

		}

		@Override
		protected void onPostExecute(
				WSGrapevineWallPostLikeUnlikeResponse response) {
			if (response.getResponseCode() == WSResponseCodes.WSResponseSuccess) {
				// postCommentId has to be a decimal integer string; it is matched against each
				// comment's int id.
				updateLikeUnlikeCount(Integer.parseInt(postCommentId));
				// Passes the current static jointFlag, which holds the value set by the last send
				// from any instance, or 0 if none has run.
				listener.onCommentPostUpdateLikeCount(wallContentDataItem.getPostId(), 1, jointFlag);
			}

		}

	}

	/**
	 * Toggles the like state of every comment whose id matches, in the adapter's own list, then
	 * redraws. For example a comment liked ("yes") with 3 likes becomes "no" with 2.
	 */
	private void updateLikeUnlikeCount(int commentId) {

		GrapevinePostCommentsListAdapter commentListAdapter = (GrapevinePostCommentsListAdapter) commentsListView.getAdapter();

		List<GrapevineCommentData> commentDataList = commentListAdapter.getCommentDataList();
		for (GrapevineCommentData commentData : commentDataList) {
			if (commentId == (commentData.getCommentId())) {
				// Any value other than "yes" in any case counts as not liked, so it becomes "yes".
				if (commentData.getCommentIsLike().equalsIgnoreCase("yes")) {
					commentData.setCommentIsLike("no");
					// The count is lowered only when above zero, so it never goes negative.
					if (commentData.getLikeCommentCount() > 0)
						commentData.setLikeCommentCount(commentData
								.getLikeCommentCount() - 1);
				} else {
					commentData.setCommentIsLike("yes");
					if (commentData.getLikeCommentCount() >= 0)
						commentData.setLikeCommentCount(commentData
								.getLikeCommentCount() + 1);
				}
			}
		}
		commentListAdapter.notifyDataSetChanged();

	}

	private class GetCommentsListAsyncTask extends
			AsyncTask<Void, Void, WSGetCommentsListResponse> {
		@Override
		protected void onPreExecute() {
			// The progress bar shows only while the list is empty; a swipe refresh shows the swipe
			// spinner instead.
			if (commentsListView.getCount() == 0) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected WSGetCommentsListResponse doInBackground(Void... params) {

			WSServiceCaller wsc = WSServiceCaller.getInstance(context);
			wsc.startConnectivityMonitoring(context);
			wsc.setLOGTAG(LOGTAG);
			// Requests up to limitRange comments starting at offsetLimit for this item's comment
			// wall and post type, as the current user.
			return wsc.getGrapevineCommentsList(offsetLimit,
					wallContentDataItem.getCommentWallId(), wallContentDataItem.getPostType(),
					CommonConstants.getUseridString(context), limitRange);

		}

		@Override
		protected void onPostExecute(WSGetCommentsListResponse response) {
			progressBar.setVisibility(View.GONE);
			commentsListSwipeRefreshLayout.setRefreshing(false);
			WSResponseCodes responseCode = response.getResponseCode();

			if (responseCode == WSResponseCodes.WSResponseSuccess) {
				setCommentDataList(response.getCommentDataList());
			} else if (responseCode == WSResponseCodes.WSResponseNoConnectivity) {
				alertDialogManager .showAlertDialog("Communication Error","No network connection found. Please retry when connected.", false);
			} else if (responseCode == WSResponseCodes.WSResponseInvalid) {
				alertDialogManager.showAlertDialog(context.getResources()
						.getString(R.string.app_name), response.getMessage(),
						false);
			} else if (responseCode == WSResponseCodes.WSResponseException) {
				alertDialogManager.showAlertDialog(
						context.getResources().getString(R.string.error), ""
								+ response.getException().getMessage(), false);
			}

		}

	}

	/**
	 * Receives results from this dialog: the like and comment updates carry the post id, a count
	 * of 1 and a join flag, and onBlockUserAction is called with 0 after the dialog closes for a
	 * blocked or abused item.
	 */
	public interface OnCommentPostListener {

		void onCommentPostUpdateLikeCount(int postId, int count, int jointFlag);

		void onCommentPostUpdateCommentCount(int postId, int count,
                                             int jointFlag, WallContentData wallContentDataItem);

		void onBlockUserAction(int count);
	}

}
