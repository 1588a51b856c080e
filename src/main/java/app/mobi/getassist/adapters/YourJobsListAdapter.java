/*
 * Shows the user's jobs as rows with a title, an application count and a date. The list behind the
 * rows is replaced through setYourJobsList. getView inflates a row only when no recycled view is
 * given, caches its child views in a holder stored as the row's tag, then fills them from the job
 * at that position. The date shown depends on the job state: state 1 shows the creation date and
 * state 2 shows the closing date.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.JobContentData;

import java.util.ArrayList;
import java.util.List;

public class YourJobsListAdapter extends GABaseAdapter {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<JobContentData> yourJobsList;

    public YourJobsListAdapter(Context context){
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.yourJobsList = new ArrayList <JobContentData>();
    }

    /**
     * A null argument is ignored and the previous list stays. A non-null list is kept by
     * reference, not copied. This method does not trigger a redraw itself.
     */
    public void setYourJobsList(List<JobContentData> yourJobsList) {
        if(yourJobsList != null){
            this.yourJobsList = yourJobsList;
        }
    }

    @Override
    public int getCount() {
        return yourJobsList.size();
    }

    @Override
    public Object getItem(int position) {
        return yourJobsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable when the list changes order or
        // contents.
        return position;
    }
    private class ViewHolder {
        TextViewPlus jobTitle;
        TextViewPlus jobApplicationCount;
        TextViewPlus jobDateTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        JobContentData jobContentData = this.yourJobsList.get(position);

        // Inflating with attachToRoot false lets the row take layout params from parent without
        // being added to it; the ListView adds it. A recycled convertView already carries its
        // holder in its tag.
        if(convertView == null){
            convertView = this.layoutInflater.inflate(R.layout.your_jobs_list_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.jobTitle = convertView.findViewById(R.id.jobTitle);
            viewHolder.jobApplicationCount = convertView.findViewById(R.id.jobApplicationCount);
            viewHolder.jobDateTime = convertView.findViewById(R.id.jobDateTime);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setting the title
        viewHolder.jobTitle.setText(jobContentData.getJobTitle());

        // Setting Applications Count
        viewHolder.jobApplicationCount.setText(jobContentData.getJobAppliedCount() + " "+ this.context.getResources().getString(R.string.applications));
        //setting the timeStamp
        if(jobContentData.getJobState() == 1) {
            viewHolder.jobDateTime.setText(Util.formatDateLongWithShortMonth(jobContentData.getJobCreatedAt()));
        }
        else if(jobContentData.getJobState() == 2){
            viewHolder.jobDateTime.setText(Util.formatDateLong(jobContentData.getJobClosedAt()));
        }
        return convertView;
    }
}
