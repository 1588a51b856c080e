/*
 * The job comes either as a serialized row in the extras or from a background GetJobDetails call.
 * Both paths go through setJobData, which stores jobContentData and fills the views, the slot grid
 * and the Apply button. Slot clicks keep at most one slot checked. The company name opens a dialog
 * built from jobContentData, and Apply hands jobContentData to JobApplyActivity. onResume hides
 * Apply once the shared applied flag is set.
 */
package app.mobi.getassist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.mobi.getassist.adapters.JobApptScheduleGridAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.CompanyInformationDialogAlert;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.JobAppointmentScheduleData;
import app.mobi.getassist.ws.data.JobContentData;
import app.mobi.getassist.ws.response.WSJobSearchListDataResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

/**
 * One job: title, company, type, category, experience, description and skills, the interview
 * slots to pick from, and Apply (JobApplyActivity). Opened from the search list with the row
 * under JOB_CONTAINS_DATA, or from a notification with JOBID/USERID, when the job is loaded
 * with GetJobDetails.
 */
public class JobDetailsActivity extends GABaseActivity implements JobApptScheduleGridAdapter.OnJobApptSlotSelectActionListener {

    private static final String LOGTAG = "JobDetailsActivity";

    /**
     * Stays null until setJobData runs, which is why the company-name click checks it first.
     */
    private JobContentData jobContentData;
    private JobApptScheduleGridAdapter scheduleGridAdapter;
    private Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);

        applyButton = findViewById(R.id.btnApplyJob);
        GridView slotsGrid = findViewById(R.id.jobApptSlotsGrid);
        scheduleGridAdapter = new JobApptScheduleGridAdapter(this, this);
        slotsGrid.setOnItemClickListener((parent, view, position, id) -> {
            JobAppointmentScheduleData slot = (JobAppointmentScheduleData) scheduleGridAdapter.getItem(position);
            // Slots that report isSelectedSlot ignore clicks. For other slots, the new state is
            // computed before resetCheck clears every slot. Clicking the checked slot leaves none
            // checked; clicking another slot leaves only that one checked.
            if (!slot.isSelectedSlot()) {
                boolean check = !slot.isChecked();
                scheduleGridAdapter.resetCheck();
                scheduleGridAdapter.setChecked(position, check);
            }
        });
        findViewById(R.id.jobCompanyNameText).setOnClickListener(view -> {
            if (jobContentData != null) {
                new CompanyInformationDialogAlert(this, jobContentData).show();
            }
        });
        applyButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(JobApplyActivity.BUNDLEABLE_JOBDATA, jobContentData);
            Intent intent = new Intent(this, JobApplyActivity.class);
            intent.putExtra(JobApplyActivity.EXTRAS_JOBDATA, bundle);
            startActivity(intent);
        });

        Bundle extras = getIntent().getExtras();
        // A serialized row takes precedence over JOBID. With neither extra present, nothing loads
        // and the views stay empty.
        if (extras != null && extras.getSerializable("JOB_CONTAINS_DATA") != null) {
            setJobData((JobContentData) extras.getSerializable("JOB_CONTAINS_DATA"));
        } else if (extras != null && extras.getString("JOBID") != null) {
            new LoadJobDetailsAsyncTask().execute(extras.getString("JOBID"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JobApplyActivity sets the flag after a sent application; SearchJobListActivity clears it.
        if (CommonConstants.isJobApplied && jobContentData != null) {
            jobContentData.setApplied(true);
            applyButton.setVisibility(View.GONE);
        }
    }

    private void setJobData(JobContentData data) {
        jobContentData = data;
        ((TextView) findViewById(R.id.jobTitleText)).setText(data.getJobTitle());
        ((TextView) findViewById(R.id.jobCompanyNameText)).setText(data.getCompanyName());
        ((TextView) findViewById(R.id.jobTypeText)).setText(join(data.getJobType(), data.getJobCategory(), data.getJobFunction()));
        ((TextView) findViewById(R.id.jobExperienceText)).setText(data.getJobExperience());
        ((TextView) findViewById(R.id.jobDescText)).setText(data.getJobDesc());
        ((TextView) findViewById(R.id.jobSkillsText)).setText(data.getJobDesiredSkills());
        ((TextView) findViewById(R.id.jobStateText)).setText(data.getJobStateText());
        // The posted date is shown only when present, reformatted by Util.formatMonthStringDate.
        if (data.getJobCreatedAt() != null) {
            ((TextView) findViewById(R.id.jobPostedText)).setText(Util.formatMonthStringDate(data.getJobCreatedAt()));
        }
        // A null or empty schedule hides the grid. The adapter is attached only when there are
        // slots to show.
        if (data.getAppointmentScheduleList() != null && !data.getAppointmentScheduleList().isEmpty()) {
            scheduleGridAdapter.setJobApptScheduleList(data.getAppointmentScheduleList());
            ((GridView) findViewById(R.id.jobApptSlotsGrid)).setAdapter(scheduleGridAdapter);
        } else {
            findViewById(R.id.jobApptSlotsGrid).setVisibility(View.GONE);
        }
        // Apply is hidden when the user has already applied or created the job.
        applyButton.setVisibility(data.isApplied() || data.isJobCreator() ? View.GONE : View.VISIBLE);
    }

    /**
     * Joins the non-blank parts with " | ", putting the separator only between kept parts: ("Full
     * time", null, "Sales") gives "Full time | Sales", and all-blank input gives an empty string.
     */
    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) builder.append(" | ");
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private class LoadJobDetailsAsyncTask extends AsyncTask<String, Void, WSJobSearchListDataResponse> {

        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSJobSearchListDataResponse doInBackground(String... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(JobDetailsActivity.this);
            wsServiceCaller.startConnectivityMonitoring(JobDetailsActivity.this);
            wsServiceCaller.setLOGTAG(LOGTAG);
            // Both the stored user id and the JOBID extra are parsed as ints. Non-numeric text
            // throws NumberFormatException on the background thread.
            return wsServiceCaller.getJobDetails(Integer.parseInt(CommonConstants.getUseridString(JobDetailsActivity.this)),
                    Integer.parseInt(params[0]));
        }

        @Override
        protected void onPostExecute(WSJobSearchListDataResponse response) {
            // The progress overlay is hidden first, whatever the response code.
            hideTransparentProgress();
            WSConstants.WSResponseCodes code = response.getResponseCode();
            if (code == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // Only the first job in the list is used. An empty list leaves the screen blank
                // with no message.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    setJobData(response.getData().get(0));
                }
            } else if (code == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog(getString(R.string.communication_error),
                        getString(R.string.communicationErrorMessage), false);
            } else if (code == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getString(R.string.app_name), response.getMessage(), false);
            } else if (code == WSConstants.WSResponseCodes.WSResponseException) {
                // Appending "" makes a null exception message show as "null" instead of failing.
                // Codes not listed here show nothing.
                getAlertDialogManager().showAlertDialog(getString(R.string.error),
                        response.getException().getMessage() + "", false);
            }
        }
    }
}
