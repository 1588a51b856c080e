/*
 * Shows an event's members split into attending, not attending and pending, chosen from a spinner.
 * Creating the dialog inflates the layout, wires the close button, then starts a background fetch
 * of the attendance lists. On a successful response the three lists are stored and the spinner is
 * built. Each spinner selection swaps the list view's adapter and rewrites the spinner label with
 * that group's count. Failures show an alert instead. The spinner stays without an adapter until
 * the fetch succeeds.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.EventAttendingMembersListAdapter;
import app.mobi.getassist.adapters.MembersSpinnerAdapter;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSGetEventAttendanceListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.List;

class EventAttendingMemberListDialogAlert extends SlideDialogBase {

	private final Context context;

	private Spinner eventMemberSpinner;
	private DialogHeaderRelativeLayout headerRelativeLayout;
	private TextView spinnerText;
	private List<String> membersTypeStringArrayList;
	private ListView eventAttendantMemberListView;

	/**
	 * The three lists start empty and are replaced only by non-null lists from the response, so a
	 * group the server omits still shows a count of 0.
	 */
	private List<UserLoggedData> attendingMemberList;
	private List<UserLoggedData> notAttendingMemberList;
	private List<UserLoggedData> pendingMemberList;

	private static final String LOGTAG = "EventAttendingMemberList";

	private final AlertDialogManager alertDialogManager;
	/**
	 * Holds the eventId given to the constructor; it is passed as the first argument of
	 * getEventAttendanceList.
	 */
	private final String discussionId;
	private final String communityId;
	private final String userId;

	public EventAttendingMemberListDialogAlert(Context context, String communityId, String eventId, String userId) {
		super(context);
		this.context = context;
		alertDialogManager = new AlertDialogManager(context);

		attendingMemberList = new ArrayList<>();
		notAttendingMemberList = new ArrayList<>();
		pendingMemberList = new ArrayList<>();

		this.communityId = communityId;
		this.discussionId = eventId;
		this.userId = userId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_attending_members_list_dialog);
		init();
		setListeners();
		// The fetch runs last because its result handler uses the spinner and list view found in
		// init().
		getEventAttendingMembersList();
	}

	private void init() {
		headerRelativeLayout = findViewById(R.id.headerDialogLayout);
		headerRelativeLayout.setHeaderText(context.getString(R.string.event_attendance));
		headerRelativeLayout.showLeftHeaderLayout(true);
		// Only the left (close) action gets a listener, so the right button is hidden even though
		// its text is set.
		headerRelativeLayout.showRightHeaderButton(false);
		headerRelativeLayout.setLeftText(context.getString(R.string.close));
		headerRelativeLayout.setRightText(context.getString(R.string.done));

		eventAttendantMemberListView = findViewById(R.id.eventAttendantMemberListView);
		eventMemberSpinner = findViewById(R.id.eventMemberSpinner);
	}

	private void setListeners() {
		headerRelativeLayout.setLeftCallback(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	private void addSpinnerAdapter() {
		MembersSpinnerAdapter membersSpinnerAdapter = new MembersSpinnerAdapter(context);
		// The label order must match the switch positions 0 to 2 in onItemSelected, and
		// setEventMembersList reads this list by the selected position.
		membersTypeStringArrayList = new ArrayList<String>();

		membersTypeStringArrayList.add(context.getResources().getString(R.string.attending));
		membersTypeStringArrayList.add(context.getResources().getString(R.string.not_attending));
		membersTypeStringArrayList.add(context.getResources().getString(R.string.pending_invites));

		membersSpinnerAdapter.addItems(membersTypeStringArrayList);
		eventMemberSpinner.setAdapter(membersSpinnerAdapter);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The 120-pixel drop-down offset is applied only on Lollipop or later.
			eventMemberSpinner.setDropDownVerticalOffset(120);
		}
		// The listener is registered after this, and the spinner reports its current selection on
		// layout, which fills the list with attending members first.
		eventMemberSpinner.setSelection(0);
		eventMemberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int spinnerPosition, long selectedId) {
				// The selected row's text view is kept so setEventMembersList can append the
				// member count to its label.
				spinnerText = arg1.findViewById(android.R.id.text1);
				switch (spinnerPosition) {
					case 0:
						setEventMembersList(attendingMemberList);
						break;
					case 1:
						setEventMembersList(notAttendingMemberList);
						break;
					case 2:
						setEventMembersList(pendingMemberList);
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				System.out.println("onNothingSelected");
			}
		});
	}

	private void getEventAttendingMembersList() {
		new GetEventAttendingMembersListAsyncTask().execute();
	}

	private void setEventMembersList(List<UserLoggedData> memberArrayList) {
		if (memberArrayList != null) {
			int membersSize = memberArrayList.size();
			// Builds the label with the count, e.g. position 1 with five members gives the
			// not_attending string followed by " (5)".
			String selectedItem = membersTypeStringArrayList.get(eventMemberSpinner.getSelectedItemPosition()) + " (" + membersSize + ")";
			spinnerText.setText(selectedItem);

			// A new adapter is created on every selection instead of updating the existing one.
			EventAttendingMembersListAdapter eventAttMembListAdapter = new EventAttendingMembersListAdapter(context);
			eventAttMembListAdapter.setMembersListData(memberArrayList);
			eventAttendantMemberListView.setAdapter(eventAttMembListAdapter);
		}
	}

	/**
	 * The String parameters are not read; execute() is called with no arguments.
	 */
	private class GetEventAttendingMembersListAsyncTask extends AsyncTask<String, Void, WSGetEventAttendanceListResponse> {

		@Override
		protected void onPreExecute() {
			showTransparentProgress();
		}

		@Override
		protected WSGetEventAttendanceListResponse doInBackground(String... params) {
			WSGetEventAttendanceListResponse wsGetEventAttendanceListResponse;
			WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(context);
			// Connectivity monitoring is started again on each fetch, from the background thread.
			wsServiceCaller.startConnectivityMonitoring(context);
			wsServiceCaller.setLOGTAG(LOGTAG);

			wsGetEventAttendanceListResponse = wsServiceCaller.getEventAttendanceList(discussionId, communityId, userId);
			return wsGetEventAttendanceListResponse;
		}

		@Override
		protected void onPostExecute(WSGetEventAttendanceListResponse wsGetEventAttendanceListResponse) {
			hideTransparentProgress();

			// Any response code not matched below only hides the progress indicator, leaving the
			// dialog without a spinner adapter.
			WSConstants.WSResponseCodes errorCode = wsGetEventAttendanceListResponse.getResponseCode();
			if (errorCode == WSConstants.WSResponseCodes.WSResponseSuccess) {

				// A null list keeps the previous, initially empty, list.
				if (wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getAttendingList() != null) {
					attendingMemberList = wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getAttendingList();
				}

				if (wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getNotAttendingList() != null) {
					notAttendingMemberList = wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getNotAttendingList();
				}

				if (wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getPendingList() != null) {
					pendingMemberList = wsGetEventAttendanceListResponse.getEventAttendantUsersListData().getPendingList();
				}
				// The spinner is built only here, after all three lists are in place, so the first
				// selection already has data.
				addSpinnerAdapter();
			} else if (errorCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
				alertDialogManager.showAlertDialog(
						context.getResources().getString(R.string.communicationError),
						context.getResources().getString(R.string.communicationErrorMessage),
						false);
			} else if (errorCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
				alertDialogManager.showAlertDialog(
						context.getResources().getString(R.string.app_name),
						wsGetEventAttendanceListResponse.getMessage(),
						false);
			} else if (errorCode == WSConstants.WSResponseCodes.WSResponseException) {
				alertDialogManager.showAlertDialog(
						context.getResources().getString(R.string.error),
						"" + wsGetEventAttendanceListResponse.getException().getMessage(),
						false);
			}
		}
	}
}
