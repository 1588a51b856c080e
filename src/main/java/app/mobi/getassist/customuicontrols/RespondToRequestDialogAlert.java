/*
 * Shows a sliding dialog where the current user answers a wall request, either by choosing which
 * contact details to share and confirming, or by declining. onCreate inflates the layout, then
 * sets up the header, looks up views, fills them from the given WallContentData and attaches
 * listeners, in that order because each later step uses views found earlier. Four boolean flags,
 * toggled by the name, address, email and contact-number rows, are shared with the confirm path,
 * which sends them as 1/0 arguments to a web-service call. Confirm and decline each run an
 * AsyncTask that calls WSServiceCaller off the UI thread, then either notify the registered
 * listener and dismiss, or show an alert through the AlertDialogManager.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.RequestorContactInfoData;
import app.mobi.getassist.ws.data.WallContentData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.picasso.Picasso;

public class RespondToRequestDialogAlert extends SlideDialogBase
{
	/**
	 * Used for strings, colors, drawables, the progress overlay and the service caller for as long
	 * as the dialog lives.
	 */
	private final Context context;
	/**
	 * Source of every displayed value and of the ids sent to the service; fixed at construction.
	 */
	private final WallContentData wallContentData;
	/**
	 * Compared in setValues against "Accept" and "Decline"; it must be non-null, because a switch
	 * on a null String throws NullPointerException.
	 */
	private final String operation;
	/**
	 * Supplied by the caller and used for both the validation alert and the alerts for failed
	 * responses.
	 */
	private final AlertDialogManager    alertDialogManager;

	/**
	 * Shown only when the operation is "Accept".
	 */
	private LinearLayout selectInfoLayout;
	/**
	 * Shown only when the operation is "Decline".
	 */
	private LinearLayout declineApptLayout;
	/**
	 * These four row layouts each flip one selection flag and swap the check image found inside
	 * the tapped row.
	 */
	private LinearLayout nameLayout;
	private LinearLayout addressLayout;
	private LinearLayout emailLayout;
	private LinearLayout contactNoLayout;
	/**
	 * Hidden only when the request has no appointment date, no timeframe date and no timeframe
	 * heading.
	 */
	private LinearLayout reqApptLayout;
	/**
	 * Only one of the two photo views is made visible, chosen by whether the user role is 1.
	 */
	private ImageView userPhotoB;
	private RoundedImageBorderView userPhotoM;
	private TextView apptRequestContent;
	private TextView requestApptDate;
	private TextView postTitle;
	private TextView contentActionText;
	private TextView postUserName;
	private TextView postDate;
	private CustomTextView userRoleIcon;
	private CustomTextView statusMarkIcon;
	private Button confirmAppointmentBtn;
	private Button declineYesBtn;
	private Button declineNoBtn;
	private ListView requestorContactInfoListView;
	/**
	 * Each flag starts false whenever the dialog is built; confirm refuses to proceed while all
	 * four are false, and the background tasks send each one as 1 or 0.
	 */
	private boolean       isNameSelected      = false;
	private boolean       isAddressSelected   = false;
	private boolean       isEmailSelected    = false;
	private boolean       isContactNoSelected = false;
	/**
	 * Null until setCallback is called; the success branches call it without a null check, so it
	 * must be set before a request can succeed.
	 */
	private OnRespondToRequestCompleteListener listener;

	/**
	 * Each callback fires only after the server returns success, just before the dialog dismisses
	 * itself.
	 */
	public interface OnRespondToRequestCompleteListener
	{
		/**
		 * The accept-schedule task calls this with the post id and all four status arguments set
		 * to false.
		 */
		void onConfirmAppointment(int postId, boolean nameStatus, boolean addressStatus, boolean emailStatus, boolean contactNoStatus);

		void onDeclineAppointment(int postId);

		/**
		 * Fired on the confirm path when the appointment value is not 2.
		 */
		void onSelectProvider(int postId);
	}

	/**
	 * Replaces any listener set earlier.
	 */
	public void setCallback(OnRespondToRequestCompleteListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Only stores its arguments; no view is looked up until onCreate.
	 */
	public RespondToRequestDialogAlert(Context context, WallContentData wallContentData, String operation, AlertDialogManager alertDialogManager)
	{
		super(context);
		this.context = context;
		this.wallContentData = wallContentData;
		this.operation = operation;
		this.alertDialogManager = alertDialogManager;
	}

	/**
	 * initComponents must run before setValues and setListeners, because both dereference the
	 * fields it fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.respond_to_request);
		initHeaderLayout();
		initComponents();
		setValues();
		setListeners();
	}

	/**
	 * The left "Cancel" action dismisses without any listener call; the right button gets "Done"
	 * text but is hidden.
	 */
	private void initHeaderLayout()
	{
		DialogHeaderRelativeLayout headerDialogLayout     = findViewById(R.id.headerDialogLayout);

		// Set Header Layout
		headerDialogLayout.setHeaderText(context.getString(R.string.respond_to_request));
		headerDialogLayout.showLeftHeaderLayout(true);
		headerDialogLayout.showRightHeaderButton(false);
		headerDialogLayout.setLeftText(context.getString(R.string.cancel));
		headerDialogLayout.setRightText(context.getString(R.string.done));
		headerDialogLayout.setLeftCallback(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				RespondToRequestDialogAlert.this.dismiss();
			}
		});
	}

	/**
	 * Binds each view field from the respond_to_request layout, and every later method relies on
	 * these lookups.
	 */
	private void initComponents()
	{
		selectInfoLayout = findViewById(R.id.selectInfoLayout);
		declineApptLayout = findViewById(R.id.declineApptLayout);
		nameLayout = findViewById(R.id.nameLayout);
		addressLayout = findViewById(R.id.addressLayout);
		emailLayout = findViewById(R.id.emailLayout);
		contactNoLayout = findViewById(R.id.contactNoLayout);
		reqApptLayout = findViewById(R.id.reqApptLayout);
		userPhotoB = findViewById(R.id.imgUserphotoB);
		userPhotoM = findViewById(R.id.imgUserphotoM);
		apptRequestContent  = findViewById(R.id.apptRequestContent);
		requestApptDate     = findViewById(R.id.requestApptDate);
		postTitle 			= findViewById(R.id.postTitle);
		contentActionText   = findViewById(R.id.contentActionText);

		// Wall Post Content View
		postUserName        = findViewById(R.id.postUserName);
		postDate            = findViewById(R.id.postDate);

		userRoleIcon        = findViewById(R.id.userRoleIcon);
		statusMarkIcon      = findViewById(R.id.statusMarkIcon);

		confirmAppointmentBtn = findViewById(R.id.confirmAppointmentBtn);
		declineYesBtn = findViewById(R.id.declineYesBtn);
		declineNoBtn = findViewById(R.id.declineNoBtn);
		requestorContactInfoListView = findViewById(R.id.requestorContactInfoListView);
	}

	/**
	 * The title joins the schedule status text and the content title, for example "Pending" and
	 * "Plumbing" give "Pending - Plumbing"; a null status text leaves just the title.
	 */
	private void setValues()
	{
		// Set Wall Post Content View
		postTitle.setText( (wallContentData.getScheduldeStatusTextInfo() != null ? wallContentData.getScheduldeStatusTextInfo() + " - " : "") + wallContentData.getContentTitle());
		postUserName.setText(wallContentData.getPostOwner());
		contentActionText.setVisibility(View.GONE);
		apptRequestContent.setText(wallContentData.getContentDetails());
		postDate.setText(Util.formatDateLong(wallContentData.getCreatedAtDate()));

		// Picks the first non-null of request appointment date and timeframe datetime, both
		// formatted as short day-month, then the raw timeframe heading; the first two branches
		// leave the row's visibility as the layout sets it.
		if (wallContentData.getRequestAppointmentDate()!= null)
			requestApptDate.setText(Util.formatShortDayMonthDate(wallContentData.getRequestAppointmentDate()));
		else if (wallContentData.getTimeframeDatetime() != null)
			requestApptDate.setText(Util.formatShortDayMonthDate(wallContentData.getTimeframeDatetime()));
		else if (wallContentData.getTimeframeHeading() != null)
		{
			reqApptLayout.setVisibility(View.VISIBLE);
			requestApptDate.setText(wallContentData.getTimeframeHeading());
		}
		else
			reqApptLayout.setVisibility(View.GONE);

		// Set status mark
		if ( wallContentData.getStatus() == 1 )
		{
			// Status 1 and any status other than 2 get the same exclamation icon in the primary
			// color; only status 2 gets a green check.
			CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_exclamation_circle , statusMarkIcon,
					25, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
		}
		else if ( wallContentData.getStatus() == 2 )
		{
			CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_check_circle, statusMarkIcon,
					25, ContextCompat.getColor(context, R.color.ColorPrimaryGreen), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
		}
		else
		{
			CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_exclamation_circle, statusMarkIcon,
					25, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
		}

		// Display user role icon
		userRoleIcon.setVisibility(View.VISIBLE);
		// Request type 1 shows a suitcase icon, any other value a users icon, both at size 22.
		if ( wallContentData.getRequestType() == 1 )
		{
			CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase ,userRoleIcon,
					22, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
		}
		else
		{
			CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users ,userRoleIcon,
					22, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
		}

		// Display user photo icon
		if ( wallContentData.getUser_role() == 1 )
		{
			// Role 1 uses the bordered rounded view; Picasso loads asynchronously and shows the
			// avatar drawable until the image arrives.
			userPhotoB.setVisibility(View.GONE);
			userPhotoM.setVisibility(View.VISIBLE);
			Picasso.get().load(wallContentData.getPostOwnerImgUrl())
					.placeholder(R.drawable.avatar).into(userPhotoM);
		}
		else
		{
			userPhotoM.setVisibility(View.GONE);
			userPhotoB.setVisibility(View.VISIBLE);
			Picasso.get().load(wallContentData.getPostOwnerImgUrl())
					.placeholder(R.drawable.avatar).into(userPhotoB);
		}

		// Display appropriate component based on Accept or Decline operation
		switch (operation)
		{
			// Matching is exact and case-sensitive, so "accept" would fall to the default branch
			// and hide both sections.
			case "Accept":
				selectInfoLayout.setVisibility(View.VISIBLE);
				declineApptLayout.setVisibility(View.GONE);
				break;

			case "Decline":
				selectInfoLayout.setVisibility(View.GONE);
				declineApptLayout.setVisibility(View.VISIBLE);
				break;

			default:
				selectInfoLayout.setVisibility(View.GONE);
				declineApptLayout.setVisibility(View.GONE);
				break;
		}
	}

	private void setListeners()
	{
		// Flips the checked state of the tapped adapter item and swaps its check image, looked up
		// by the same id the name row uses.
		requestorContactInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ImageView checkBox = view.findViewById(R.id.checkBoxName);
				RequestorContactInfoData data = (RequestorContactInfoData) parent.getAdapter().getItem(position);
				if (data.isChecked())
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
					data.setChecked(false);
				}
				else
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
					data.setChecked(true);
				}
			}
		});

		// Each row handler keeps its image in step with its flag, since only these handlers change
		// the flags.
		nameLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImageView checkBox = v.findViewById(R.id.checkBoxName);
				if (isNameSelected)
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
					isNameSelected = false;
				}
				else
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
					isNameSelected = true;
				}
			}
		});

		addressLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImageView checkBox = v.findViewById(R.id.checkBoxAddress);
				if (isAddressSelected)
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
					isAddressSelected = false;
				}
				else
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
					isAddressSelected = true;
				}
			}
		});

		emailLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImageView checkBox = v.findViewById(R.id.checkBoxEmail);
				if (isEmailSelected)
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
					isEmailSelected = false;
				}
				else
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
					isEmailSelected = true;
				}
			}
		});

		contactNoLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImageView checkBox = v.findViewById(R.id.checkBoxContactNo);
				if (isContactNoSelected)
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
					isContactNoSelected = false;
				}
				else
				{
					checkBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
					isContactNoSelected = true;
				}
			}
		});

		confirmAppointmentBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// For example, with nothing selected the plz_select_info alert appears and no
				// request is made; a single selected row such as email is enough to continue.
				if (!isNameSelected && !isAddressSelected && !isContactNoSelected && !isEmailSelected)
				{
					alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name),
							context.getResources().getString(R.string.plz_select_info),false);
				}
				else
				{
					doConfirmAppointment();
				}
			}
		});

		declineYesBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A fresh task is built on each tap, since an AsyncTask instance may be executed
				// only once.
				new RequestDeclineScheduleAsync().execute();
			}
		});

		// Closes without contacting the server or calling the listener.
		declineNoBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				RespondToRequestDialogAlert.this.dismiss();
			}
		});
	}

	/**
	 * An appointment value of 2 sends an accept-schedule request, which includes the message id;
	 * any other value sends a select-provider request without it.
	 */
	private void doConfirmAppointment()
	{
		if (wallContentData.getAppointment() == 2)
			new RequestAcceptScheduleAsync().execute();
		else
			new RequestSelectProviderAsync().execute();
	}

	private class RequestAcceptScheduleAsync extends AsyncTask<Void, Void, MakeRequestResponse>
	{
		@Override
		protected void onPreExecute()
		{
			// Disabling confirm blocks a second submission while the request is pending;
			// onPostExecute re-enables it whatever the result.
			confirmAppointmentBtn.setEnabled(false);
			Util.showTransparentProgress(context);
		}

		@Override
		protected MakeRequestResponse doInBackground(Void... params)
		{
			// Runs on a background thread, so the flags are read at the moment the call is made,
			// not when the button was tapped.
			WSServiceCaller cd = WSServiceCaller.getInstance(context);
			cd.startConnectivityMonitoring(context);
			cd.setLOGTAG("");
			// Flags go in the order name, address, email, contact number; with name and email
			// selected this sends 1, 0, 1, 0.
			return cd.requestAcceptSchedule(wallContentData.getMessageId(), wallContentData.getRequestProviderId(), wallContentData.getRequestId(), CommonConstants.getUseridString(context),
					                (isNameSelected ? 1 : 0), (isAddressSelected ? 1 : 0), (isEmailSelected ? 1 : 0), (isContactNoSelected ? 1 : 0)
			);
		}

		@Override
		protected void onPostExecute(MakeRequestResponse response)
		{
			// The progress overlay is hidden and the button restored before the response code is
			// checked, so every outcome leaves the dialog usable again.
			confirmAppointmentBtn.setEnabled(true);
			Util.hideTransparentProgress();

			WSConstants.WSResponseCodes responseCode = response.getResponseCode();

			// Success notifies the listener before dismissing; no-connectivity shows fixed English
			// text; invalid shows the server's message; exception shows the exception message
			// joined to "", so a null message appears as "null"; any other code leaves the dialog
			// open with no alert.
			if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess)
			{
				listener.onConfirmAppointment(wallContentData.getPostId(), false, false, false, false);
				RespondToRequestDialogAlert.this.dismiss();
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity)
			{
				alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.",false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), response.getMessage(), false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseException)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
			}
		}
	}

	/**
	 * Follows the same flow as the accept task but calls requestSelectProvider and reports through
	 * onSelectProvider.
	 */
	private class RequestSelectProviderAsync extends AsyncTask<Void, Void, MakeRequestResponse>
	{
		@Override
		protected void onPreExecute()
		{
			confirmAppointmentBtn.setEnabled(false);
			Util.showTransparentProgress(context);
		}

		@Override
		protected MakeRequestResponse doInBackground(Void... params)
		{
			WSServiceCaller cd = WSServiceCaller.getInstance(context);
			cd.startConnectivityMonitoring(context);
			cd.setLOGTAG("");
			// The same 1/0 flag conversion and order as the accept request, without the message
			// id.
			return cd.requestSelectProvider(wallContentData.getRequestProviderId(), wallContentData.getRequestId(), CommonConstants.getUseridString(context),
					(isNameSelected ? 1 : 0), (isAddressSelected ? 1 : 0), (isEmailSelected ? 1 : 0), (isContactNoSelected ? 1 : 0)
			);
		}

		@Override
		protected void onPostExecute(MakeRequestResponse response)
		{
			confirmAppointmentBtn.setEnabled(true);
			Util.hideTransparentProgress();

			WSConstants.WSResponseCodes responseCode = response.getResponseCode();

			// On success only the post id is reported, followed by dismissal; failures are handled
			// exactly as in the accept task.
			if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess)
			{
				listener.onSelectProvider(wallContentData.getPostId());
				RespondToRequestDialogAlert.this.dismiss();
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity)
			{
				alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.",false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), response.getMessage(), false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseException)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
			}
		}
	}

	/**
	 * Sends the decline request and reports it through onDeclineAppointment.
	 */
	private class RequestDeclineScheduleAsync extends AsyncTask<Void, Void, MakeRequestResponse>
	{
		@Override
		protected void onPreExecute()
		{
			// Both buttons are disabled so the dialog can't be declined twice or closed by No
			// while the request runs.
			declineYesBtn.setEnabled(false);
			declineNoBtn.setEnabled(false);
			Util.showTransparentProgress(context);
		}

		@Override
		protected MakeRequestResponse doInBackground(Void... params)
		{
			WSServiceCaller cd = WSServiceCaller.getInstance(context);
			cd.startConnectivityMonitoring(context);
			cd.setLOGTAG("");
			// Sends only identifiers and the user id; the selection flags play no part in
			// declining.
			return cd.requestDeclineSchedule(wallContentData.getMessageId(), wallContentData.getRequestProviderId(), wallContentData.getRequestId(), CommonConstants.getUseridString(context));
		}

		@Override
		protected void onPostExecute(MakeRequestResponse response)
		{
			declineYesBtn.setEnabled(true);
			declineNoBtn.setEnabled(true);
			Util.hideTransparentProgress();

			WSConstants.WSResponseCodes responseCode = response.getResponseCode();

			// Success notifies the listener and dismisses; any other handled code shows an alert
			// and keeps the dialog open for a retry.
			if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess)
			{
				listener.onDeclineAppointment(wallContentData.getPostId());
				RespondToRequestDialogAlert.this.dismiss();
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity)
			{
				alertDialogManager.showAlertDialog("Communication Error", "No network connection found. Please retry when connected.",false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.app_name), response.getMessage(), false);
			}
			else
			if (responseCode == WSConstants.WSResponseCodes.WSResponseException)
			{
				alertDialogManager.showAlertDialog(context.getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
			}
		}
	}
}
