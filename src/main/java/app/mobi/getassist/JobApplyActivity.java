/*
 * Shows a job's details and lets the signed-in user write an application, optionally attach one
 * PDF or Word file, and post it. onCreate reads the job from the launching intent, binds the
 * views, fills them from the job and the logged user, wires the listeners, then sends a page-view
 * analytics record through a Koin-provided view model. The reply text, the picked interview slot
 * and the attachment map are shared fields: the quick-insert buttons and the file picker fill
 * them, and the background request task reads them when the header's post button is pressed. On
 * success the screen sets result code 141 and closes itself.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.ButtonPlus;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.DialogHeaderRelativeLayout;
import app.mobi.getassist.model.AttachmentMediaDataModel;
import app.mobi.getassist.remote.CALConstants;
import app.mobi.getassist.utils.FileUtils;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.interactor.model.request.UserCDL;
import app.mobi.getassist.v2.interactor.model.request.cla.ClientAnalyticsLogData;
import app.mobi.getassist.v2.interactor.model.request.cla.DeviceInfo;
import app.mobi.getassist.v2.interactor.model.request.cla.PageInfo;
import app.mobi.getassist.v2.ui.commonviewmodels.CommonViewModel;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.JobContentData;
import app.mobi.getassist.ws.data.UserLoggedData;
import app.mobi.getassist.ws.response.WSNoDataGenericResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelParameters;
import org.koin.androidx.viewmodel.ViewModelResolutionKt;
import org.koin.core.context.GlobalContext;

import timber.log.Timber;

public class JobApplyActivity extends GABaseActivity {

    /**
     * Key of the intent extra; its value is a Bundle that holds the job under BUNDLEABLE_JOBDATA.
     */
    public static final String EXTRAS_JOBDATA = "EXTRAS_JOBDATA";
    /**
     * Key inside that Bundle under which the JobContentData is stored as a Serializable.
     */
    public static final String BUNDLEABLE_JOBDATA = "BUNDLEABLE_JOBDATA";
    private TextView jobTitle, textExperience, textJobFunction, textCategory, textJobType;
    private JobContentData jobContentData;
    /**
     * Holds the chosen attachment under the keys fileName, fileSize and fileData; it is empty when
     * nothing is attached, and that empty map is still sent with the application.
     */
    private HashMap<String, String> attachmentData;
    private ButtonPlus jobIntrvSlot;
    private TextView btnExperience, btnAboutMe, btnSignature, btnClearAll;
    private EditText edtReplyContentText;
    private TextView attachPdfFileText;
    private LinearLayout linearPdfLayout, layoutAttachment, appointmentLayout;
    private CustomTextView closeButtonPdf;
    /**
     * Matches the file-chooser result in onActivityResult to the request made in openFileExplorer.
     */
    private static final int REQUEST_CODE = 6384;
    /**
     * Slot number of the checked interview appointment; it stays 0 when no appointment is checked,
     * and it is sent to the server as a string.
     */
    private int selectedScheduleSlot;
    private final static String LOGTAG = "JobApplyActivity";

    private CommonViewModel commonViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the job must be read before setValues uses it, and init must find the
        // views before setValues and setListeners touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_apply);
        setBundleValue(getIntent().getBundleExtra(EXTRAS_JOBDATA));
        init();
        setValues();
        setListeners();
        // Resolves CommonViewModel from Koin's global container with this activity as its owner;
        // it must exist before sendAnalyticalData, which calls it.
        ViewModelParameters<CommonViewModel> viewModelParameters = new ViewModelParameters<>(Reflection.getOrCreateKotlinClass(CommonViewModel.class),this,null, null, null);
        commonViewModel = ViewModelResolutionKt.getViewModel(GlobalContext.get().getKoin(), viewModelParameters);
        sendAnalyticalData();
    }

    // Reports the page view of this screen to the analytics service
    private void sendAnalyticalData() {
        // Gathers screen size, OS and app versions, the current ISO time and the device id, all of
        // which go into the record built below.
        int screenWidth = CALConstants.INSTANCE.getScreenWidth(this);
        int screenHeight = CALConstants.INSTANCE.getScreenHeight(this);
        String androidOSVersion = Integer.toString(CALConstants.INSTANCE.getAndroidVersion());
        String androidAppVersion = CALConstants.INSTANCE.getAppVersion(this);
        String currentISOFormat = CALConstants.INSTANCE.getCurrentDateInISO();
        String deviceID = CALConstants.INSTANCE.getAndroidId(this);
        String projectCode = CALConstants.INSTANCE.getProjectName();
        UserLoggedData userLoggedData = CommonConstants.getLoggedUser(this);
        // Builds the user part of the record from the stored logged user, with the role turned
        // into a string.
        UserCDL userCDL = new UserCDL(userLoggedData.getCompanyname(),userLoggedData.getEmail(),userLoggedData.getFirstname(),userLoggedData.getLastname(),CommonConstants.getUseridString(this),userLoggedData.getUsername(), String.valueOf(userLoggedData.getRole()));
        // The screen size is sent as text such as "1080 x 1920".
        DeviceInfo deviceInfo = new DeviceInfo("", 125, "", true,"en-US", true,"Android", androidOSVersion, screenWidth + " x " + screenHeight);
        PageInfo pageInfo = new PageInfo("", "", "", "", "Apply To Job");
        ClientAnalyticsLogData clientAnalyticsLogData = new ClientAnalyticsLogData("page",deviceInfo,deviceID,"Apply To Job",pageInfo,"Android", projectCode,currentISOFormat,"YOUR_ANALYTICS_APP_ID","page", userCDL,androidAppVersion);
        // Hands the record and the endpoint to the view model, which performs the upload.
        commonViewModel.getMFRecord(clientAnalyticsLogData,"https://analytics.vendor.example/mfRecord/");
    }

    private void init() {
        DialogHeaderRelativeLayout dialogHeaderRelativeLayout = findViewById(R.id.headerDialogLayout);
        dialogHeaderRelativeLayout.setHeaderText(getString(R.string.application_for_job));
        dialogHeaderRelativeLayout.showLeftHeaderLayout(true);
        dialogHeaderRelativeLayout.showRightHeaderButton(true);
        dialogHeaderRelativeLayout.setLeftText(getString(R.string.cancel));
        dialogHeaderRelativeLayout.setRightText(getString(R.string.post));
        // Cancel closes the screen through onBackPressed, and post starts sendApplication.
        dialogHeaderRelativeLayout.setLeftCallback(view -> onBackPressed());
        dialogHeaderRelativeLayout.setRightCallback(view -> sendApplication());
        attachmentData = new HashMap<>();

        jobIntrvSlot = findViewById(R.id.jobIntrvSlot);
        jobTitle = findViewById(R.id.jobTitle);
        textExperience = findViewById(R.id.textExperience);
        textJobFunction = findViewById(R.id.textJobFunction);
        textCategory = findViewById(R.id.textCategory);
        textJobType = findViewById(R.id.textJobType);
        btnExperience = findViewById(R.id.btnExperience);
        btnAboutMe = findViewById(R.id.btnAboutMe);
        btnSignature = findViewById(R.id.btnSignature);
        btnClearAll = findViewById(R.id.btnClearAll);
        closeButtonPdf = findViewById(R.id.closeButtonPdf);
        edtReplyContentText = findViewById(R.id.edtReplyContentText);

        linearPdfLayout = findViewById(R.id.linearPdfLayout);
        layoutAttachment = findViewById(R.id.layoutAttachment);
        attachPdfFileText = findViewById(R.id.attachPdfFileText);
        appointmentLayout = findViewById(R.id.appointmentLayout);
    }

    /**
     * Leaves jobContentData untouched when the extra is missing, so callers must supply it because
     * setValues reads it without a null check.
     */
    private void setBundleValue(Bundle bundel) {
        if (bundel != null) {
            jobContentData = (JobContentData) bundel.getSerializable(BUNDLEABLE_JOBDATA);
        }
    }

    private void setValues() {
        // The loop does not break, so if several slots are checked, the last one wins. For
        // example, with B and C checked, C's date is shown and C's slot is sent. If the list is
        // non-empty but nothing is checked, the visibility is left as the layout defines it.
        if (jobContentData.getAppointmentScheduleList() != null && jobContentData.getAppointmentScheduleList().size() > 0) {
            for (int i = 0; i < jobContentData.getAppointmentScheduleList().size(); i++) {
                if (jobContentData.getAppointmentScheduleList().get(i).isChecked()) {
                    appointmentLayout.setVisibility(View.VISIBLE);
                    jobIntrvSlot.setVisibility(View.VISIBLE);
                    jobIntrvSlot.setText(Util.formatShortDayMonthDate(jobContentData.getAppointmentScheduleList().get(i).getJobAppDateTime()));
                    selectedScheduleSlot = jobContentData.getAppointmentScheduleList().get(i).getSlot();
                }
            }
        } else {
            appointmentLayout.setVisibility(View.GONE);
            jobIntrvSlot.setVisibility(View.GONE);
        }

        jobTitle.setText(jobContentData.getJobTitle());
        textExperience.setText(jobContentData.getJobExperience());
        textJobFunction.setText(jobContentData.getJobFunction());
        textCategory.setText(jobContentData.getJobCategory());
        textJobType.setText(jobContentData.getJobType());

        // Role 1 offers the user's experience text; any other role offers the about-business text
        // instead. The text is kept in the button's tag for the insert listeners.
        if (CommonConstants.getLoggedUser(this).getRole() == 1) {
            btnExperience.setText(getResources().getString(R.string.experience));
            btnExperience.setTag(CommonConstants.getLoggedUser(this).getExperience());
        } else {
            btnExperience.setText(getResources().getString(R.string.business));
            btnExperience.setTag(CommonConstants.getLoggedUser(this).getAbout_business());
        }
        // Each quick-insert button keeps its text in its view tag, which its click listener reads
        // back.
        btnAboutMe.setTag(CommonConstants.getLoggedUser(this).getAbout());
        btnSignature.setTag(CommonConstants.getLoggedUser(this).getSignature());
    }

    private void setListeners() {
        layoutAttachment.setOnClickListener(view -> openFileExplorer());
        // The signature, experience and about-me buttons share the same behaviour. An empty or
        // null tag does nothing. Otherwise the text replaces an empty field or is appended after a
        // newline, for example "Hi" plus "Regards" gives "Hi\nRegards".
        btnSignature.setOnClickListener(view -> {
            String replyText = (String) view.getTag();
            if (replyText != null && replyText.length() > 0) {
                String oldTag = edtReplyContentText.getText().toString();
                if (oldTag.equals("")) {
                    edtReplyContentText.setText(replyText);
                } else {
                    edtReplyContentText.setText(oldTag + "\n" + replyText);
                }
                // Moves the cursor to the end of the text so that further typing continues after
                // the inserted part.
                edtReplyContentText.setSelection(edtReplyContentText.getText().toString().length() > 0 ? edtReplyContentText.getText().toString().length() : 0);
            }
        });
        btnExperience.setOnClickListener(view -> {
            String replyText = (String) view.getTag();
            if (replyText != null && replyText.length() > 0) {
                String oldTag = edtReplyContentText.getText().toString();
                if (oldTag.equals("")) {
                    edtReplyContentText.setText(replyText);
                } else {
                    edtReplyContentText.setText(oldTag + "\n" + replyText);
                }
                edtReplyContentText.setSelection(edtReplyContentText.getText().toString().length() > 0 ? edtReplyContentText.getText().toString().length() : 0);
            }

        });
        btnAboutMe.setOnClickListener(view -> {
            String replyText = (String) view.getTag();
            if (replyText != null && replyText.length() > 0) {
                String oldTag = edtReplyContentText.getText().toString();
                if (oldTag.equals("")) {
                    edtReplyContentText.setText(replyText);
                } else {
                    edtReplyContentText.setText(oldTag + "\n" + replyText);
                }
                edtReplyContentText.setSelection(edtReplyContentText.getText().toString().length() > 0 ? edtReplyContentText.getText().toString().length() : 0);
            }
        });
        // Removing an attachment clears all three keys, so the next request goes out without a
        // file, and it shows the attach control again.
        closeButtonPdf.setOnClickListener(view -> {
            attachPdfFileText.setText("");
            linearPdfLayout.setVisibility(View.GONE);
            layoutAttachment.setVisibility(View.VISIBLE);
            attachmentData.remove("fileName");
            attachmentData.remove("fileSize");
            attachmentData.remove("fileData");
        });
        btnClearAll.setOnClickListener(view -> edtReplyContentText.setText(""));
    }

    private void openFileExplorer() {
        // Wraps the get-content intent in a chooser titled with the app name. The pick comes back
        // to onActivityResult under REQUEST_CODE, and a launch failure is only logged.
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, getString(R.string.app_name));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
    }

    private void sendApplication() {
        // The length check is done without trimming, so text made only of spaces still counts as a
        // message. Empty text shows an alert and puts the focus back on the input.
        if (edtReplyContentText.getText().toString().length() > 0) {
            JobApplyRequestTask jobApplyRequestTask = new JobApplyRequestTask();
            // The text is copied into the task here because doInBackground runs off the main
            // thread and reads it from this field, not from the EditText.
            jobApplyRequestTask.jobApplicationText = edtReplyContentText.getText().toString();
            jobApplyRequestTask.execute();
        } else {
            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_enter_msg_apply_job), false);
            edtReplyContentText.requestFocus();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_job_apply, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results from other requests, and a null intent is skipped
        // silently.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri fileUri = data.getData();
                try {
                    AttachmentMediaDataModel attachmentMediaDataModel = FileUtils.getFileFromUri(JobApplyActivity.this, fileUri);
                    // Only PDF and Word documents of at most 10 MB can be attached
                    if (GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName().replaceAll("\\s", "%20")).contains("pdf") ||
                            GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName().replaceAll("\\s", "%20")).contains("msword") ||
                            GlobalMethods.getMimeType(attachmentMediaDataModel.getFileName().replaceAll("\\s", "%20")).contains("wordprocessingml.document")) {
                        // The limit includes 10 MB itself. The size is stored in KB rounded to a
                        // whole number, so 512.6 becomes "513". A new valid pick overwrites the
                        // previous attachment.
                        if (attachmentMediaDataModel.getSizeMb() <= 10) {
                            attachmentData.put("fileName", attachmentMediaDataModel.getFileName());
                            attachmentData.put("fileSize", "" + Math.round(attachmentMediaDataModel.getSizeKb()));
                            attachmentData.put("fileData", attachmentMediaDataModel.getActualImage());
                            attachPdfFileText.setText(attachmentMediaDataModel.getFileName());
                            linearPdfLayout.setVisibility(View.VISIBLE);
                            layoutAttachment.setVisibility(View.GONE);
                        } else {
                            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.unabletoattachfile), false);
                        }
                    } else {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.selectpdfdocdocxonly), false);
                    }
                } catch (Exception e) {
                    // Any failure while reading or checking the file is only logged, and no
                    // attachment is stored.
                    Timber.e(e, e.getMessage());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Also reached from the cancel button and after a successful post, and it only delegates
        // to the default back handling.
        super.onBackPressed();
    }

    /**
     * Runs the application upload off the main thread while showing a transparent progress
     * overlay. The varargs parameters are not used, because all inputs come from the outer
     * activity's fields and jobApplicationText.
     */
    private class JobApplyRequestTask extends AsyncTask<String, Void, WSNoDataGenericResponse> {

        public String jobApplicationText;

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSNoDataGenericResponse doInBackground(String... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(JobApplyActivity.this);
            // Starts connectivity monitoring on the shared caller before the request, and tags its
            // logs with this screen's LOGTAG.
            wsServiceCaller.startConnectivityMonitoring(JobApplyActivity.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            // Sends the attachment map, the message, the job id, the selected slot and the user id
            // in a single call, and returns its response to onPostExecute.
            return wsServiceCaller.jobApplyRequest(attachmentData, jobApplicationText, jobContentData.getJobId(), String.valueOf(selectedScheduleSlot), CommonConstants.getUseridString(JobApplyActivity.this));
        }

        @Override
        protected void onPostExecute(WSNoDataGenericResponse wsNoDataGenericResponse) {
            // The progress overlay is hidden first so that it never stays up, whatever the
            // outcome.
            hideTransparentProgress();
            WSConstants.WSResponseCodes wsResponseCodes = wsNoDataGenericResponse.getResponseCode();
            if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Success sets a static flag that other screens can read, returns result code 141
                // to the caller and closes the screen.
                CommonConstants.isJobApplied = true;
                setResult(141);
                onBackPressed();
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                // A connectivity failure shows a generic communication error. Invalid responses
                // show the server's message, and exceptions show the exception's message; a code
                // outside these four only hides the progress.
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.communicationError), getResources().getString(R.string.communicationErrorMessage), false);
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), wsNoDataGenericResponse.getMessage(), false);
            } else if (wsResponseCodes == WSConstants.WSResponseCodes.WSResponseException) {
                // Appending "" turns a null exception message into the text "null" instead of
                // passing null to the dialog.
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), wsNoDataGenericResponse.getException().getMessage() + "", false);
            }
        }
    }
}
