/*
 * A bottom-sliding dialog for sharing one wall post with chosen communities and friends. On create
 * it builds the views and starts GetShareListAsyncTask, which fills a community list and a friends
 * list from the web service; two tab buttons switch which list is visible. Tapping a row toggles
 * its check state and adds it to, or removes it from, a selection list. Done sends the selected
 * ids through SendSharePostAsync; on success it reports to the OnSharePostListener and closes the
 * dialog.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.CommunityUserListAdapter;
import app.mobi.getassist.adapters.FriendsUserListAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.WSShareListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.List;

public class ShareListDialogAlert extends SlideDialogBase {
	private static final String LOGTAG = "ShareListDialogAlert";
	private final Context context;
	private DialogHeaderRelativeLayout headerRelativeLayout;
	private ListView communityListView;
	private ListView friendsListView;
	private ProgressBar progressBar;
    private LinearLayout communityLinearLayout;
    private LinearLayout friendsLinearLayout;
    private TextView friendsTabButton;
    private TextView communitiesTabButton;
    private TextView friendsSelectedText;
    private TextView communitiesSelectedText;
    private TextView errorText;

	/**
	 * Selections from both tabs are kept at once; switching tabs does not clear them, and Done
	 * checks both lists together.
	 */
	private final List<UserLoggedData> selectedFriendsList;
	private final List<CommunityData> selectedCommunityList;
	private final WallContentData wallContentData;
	/**
	 * Receives the post id after a successful share; setCallback must be called before Done can
	 * succeed, because the success path calls the listener directly.
	 */
	public static interface OnSharePostListener {
		void onSharePostUpdateCount(int postId, int selectedTag);
	};
	private OnSharePostListener listener;
	
	public void setCallback(OnSharePostListener listener) {
		this.listener = listener;
	}

	public ShareListDialogAlert(Context ctx, WallContentData wallContentData) {
		super(ctx);
		context = ctx;
		selectedFriendsList = new ArrayList<UserLoggedData>();
		selectedCommunityList = new ArrayList<CommunityData>();
		this.wallContentData = wallContentData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sharelist_dialog);
		// init must run before the fetch, since the task's onPreExecute calls showProgress, which
		// uses headerRelativeLayout and progressBar set here.
		init();
		getSharePostList(CommonConstants.getUseridString(context), wallContentData.getCommunityId());
	}

	private void init() {
		communityLinearLayout = findViewById(R.id.communityLinearLayout);
		friendsLinearLayout = findViewById(R.id.friendsLinearLayout);
		communityListView = findViewById(R.id.shareCommunityListView);
		friendsListView = findViewById(R.id.shareFriendListView);
		
		friendsTabButton = findViewById(R.id.friendsTabButton);
		communitiesTabButton = findViewById(R.id.communitiesTabButton);
		errorText = findViewById(R.id.textViewError);
		friendsSelectedText = findViewById(R.id.friendsSelectedText);
		communitiesSelectedText = findViewById(R.id.communitiesSelectedText);
		
		headerRelativeLayout = findViewById(R.id.headerDialogLayout);
        headerRelativeLayout.setHeaderText(context.getString(R.string.sharepost));
        headerRelativeLayout.showLeftHeaderLayout(true);
        headerRelativeLayout.showRightHeaderButton(true);
        headerRelativeLayout.setLeftText(context.getString(R.string.cancel));
        headerRelativeLayout.setRightText(context.getString(R.string.done));
        progressBar = findViewById(R.id.progressBar);
        
		// The communities tab is the one shown first.
		setCommunityTabButtonEnable(true);
		setListeners();
	}
	
	private void setListeners() {
	     communitiesTabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCommunityTabButtonEnable(true);
			}
		});
	     
	     friendsTabButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCommunityTabButtonEnable(false);
			}
		});
	     communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// The check state is kept in two places that must agree: the row's check icon
					// and the isChecked flag on the data item.
					final ImageView checkBox = (ImageView) view
							.findViewById(R.id.checkBoxSelectUser);
					final CommunityData commData = (CommunityData) adapterView
							.getAdapter().getItem(position);
					// Any tap clears an earlier error, such as the "select at least one" message
					// from Done.
					if (errorText.getVisibility() == View.VISIBLE) {
						errorText.setVisibility(View.GONE);
					}
					if (commData.isChecked()) {
						checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
						commData.setIsChecked(false);
						selectedCommunityList.remove(commData);
					} else {
						checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
						commData.setIsChecked(true);
						selectedCommunityList.add(commData);
					}
				}
			});
	     friendsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					final ImageView checkBox = (ImageView) view
							.findViewById(R.id.checkBoxSelectUser);
					final UserLoggedData userLoggedData = (UserLoggedData) adapterView
							.getAdapter().getItem(position);
					if (errorText.getVisibility() == View.VISIBLE) {
						errorText.setVisibility(View.GONE);
					}
					if (userLoggedData.isChecked()) {
						checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
						userLoggedData.setIsChecked(false);
						selectedFriendsList.remove(userLoggedData);
					} else {
						checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
						userLoggedData.setIsChecked(true);
						selectedFriendsList.add(userLoggedData);
					}
				}
			});
	     headerRelativeLayout.setRightCallback(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSharePost();
			}
		});
	     headerRelativeLayout.setLeftCallback(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				dismiss();
			}
	     });
	}
	
	private void doSharePost() {

		// Done with nothing selected on either tab shows an error and sends nothing.
		if (selectedCommunityList.size() == 0 && selectedFriendsList.size() == 0) {
			errorText.setVisibility(View.VISIBLE);
			errorText.setText(context
					.getString(R.string.selectatleastonecommunityoruser));
		} else {
			errorText.setVisibility(View.GONE);
			final SendSharePostAsync async = new SendSharePostAsync();
			async.execute();
		}
	}
	
	/**
	 * true shows the communities list and marks its tab as selected; false does the same for
	 * friends. The other list is set to GONE.
	 */
	private void setCommunityTabButtonEnable(boolean isEnable) {
		if (isEnable) {
			communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
			communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
			communityLinearLayout.setVisibility(View.VISIBLE);
			
			friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
			friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
			friendsLinearLayout.setVisibility(View.GONE);
		} else {
			communitiesTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabUnselectedText));
			communitiesSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
			communityLinearLayout.setVisibility(View.GONE);
			
			friendsTabButton.setTextColor(ContextCompat.getColor(context, R.color.TabSelectedText));
			friendsSelectedText.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimary));
			friendsLinearLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void getSharePostList(String userId, String communityId) {
		final GetShareListAsyncTask async = new GetShareListAsyncTask();
		// The ids are set as fields on the task instead of being passed to execute, so the varargs
		// params of doInBackground stay unused.
		async.communityId = communityId;
		async.userId = userId;
		async.execute();
	}


	/**
	 * A new adapter is built on each call, replacing any list shown before.
	 */
	private void setCommunityList(List<CommunityData> list) {
		final CommunityUserListAdapter adapter = new CommunityUserListAdapter(context);
		adapter.setCommunityDataList(list);
		communityListView.setAdapter(adapter);
	}

	private void setFriendsList(List<UserLoggedData> list) {
		final FriendsUserListAdapter adapter = new FriendsUserListAdapter(context);
		adapter.setUsersData(list);
		friendsListView.setAdapter(adapter);
	}

	/**
	 * Passes the inverse flag to showRightHeaderButton, so the Done button is shown only while no
	 * request is in progress.
	 */
	private void showProgress(boolean b) {
		headerRelativeLayout.showRightHeaderButton(!b);
		if (b) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
	
	private class SendSharePostAsync extends AsyncTask<String, Void, WSGenericResponse> {

		/**
		 * Id lists built from the selections before the request, filled once per task.
		 */
		final List<Integer> communityList = new ArrayList<Integer>();
		final List<Integer> friendsList = new ArrayList<Integer>();

		@Override
		protected void onPreExecute() {
			showProgress(true);
	
			for (int i = 0; i < selectedCommunityList.size(); i++) {
				communityList.add(selectedCommunityList.get(i).getCommunityId());
			}
	
			for (int i = 0; i < selectedFriendsList.size(); i++) {
				friendsList.add(selectedFriendsList.get(i).getUserid());
			}
		}
	
		@Override
		protected WSGenericResponse doInBackground(String... params) {
			// Runs off the UI thread; the post's own community id, type and id travel with the
			// chosen targets.
			final WSServiceCaller serviceCaller = WSServiceCaller.getInstance(context);
			serviceCaller.startConnectivityMonitoring(context);
			serviceCaller.setLOGTAG("");
			return serviceCaller.sendSharePost(wallContentData.getCommunityId(),
					CommonConstants.getUserid(context),
					wallContentData.getPostId(), wallContentData.getPostType(),
					communityList, friendsList);
		}
	
		@Override
		protected void onPostExecute(WSGenericResponse response) {
			showProgress(false);
			WSConstants.WSResponseCodes code = response.getResponseCode();
			// Only a success closes the dialog; each of the three error codes below leaves it open
			// with a message so the user can try again. Any other code changes no text.
			if (code == WSConstants.WSResponseCodes.WSResponseSuccess) {
				errorText.setVisibility(View.GONE);
				listener.onSharePostUpdateCount(wallContentData.getPostId(), 1);
				ShareListDialogAlert.this.dismiss();
			} else if (code == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText(context.getString(R.string.communicationErrorMessage));
			} else if (code == WSConstants.WSResponseCodes.WSResponseInvalid) {
				errorText.setVisibility(View.VISIBLE);
				// For an invalid response the server's own "message" value is shown as the error
				// text.
				String message = response.getUnmappedValueAsString("message");
				errorText.setText(message);
			} else if (code == WSConstants.WSResponseCodes.WSResponseException) {
				errorText.setVisibility(View.VISIBLE);
				errorText.setText(context.getString(R.string.server_error));
			}
		}
	}

	private class GetShareListAsyncTask extends AsyncTask<String, Void, WSShareListResponse> {
		public String userId;
		public String communityId;
	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(true);
		}
	
		@Override
		protected WSShareListResponse doInBackground(String... params) {
			WSServiceCaller serviceCaller = WSServiceCaller.getInstance(context);
			serviceCaller.startConnectivityMonitoring(context);
			serviceCaller.setLOGTAG(LOGTAG);
			// Both ids are strings here and are converted with Integer.parseInt, so they must hold
			// decimal integers.
			WSShareListResponse response = serviceCaller.getShareList(Integer.parseInt(communityId), Integer.parseInt(userId));
			return response;
		}
	
		@Override
		protected void onPostExecute(WSShareListResponse response) {
			showProgress(false);
			WSConstants.WSResponseCodes code = response.getResponseCode();
			// Only a success fills the two lists. Any other code leaves them empty and shows an
			// error text.
			if (code == WSConstants.WSResponseCodes.WSResponseSuccess) {
				setCommunityList(response.getData().getCommunityDataList());
				setFriendsList(response.getData().getUserDataList());
			} else {
				errorText.setVisibility(View.VISIBLE);
				// A missing connection gets the communication message; every other failure code
				// gets the generic server error.
				errorText.setText(context.getString(code == WSConstants.WSResponseCodes.WSResponseNoConnectivity
						? R.string.communicationErrorMessage : R.string.server_error));
			}
		}
	}
}
