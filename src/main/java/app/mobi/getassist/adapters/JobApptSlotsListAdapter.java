/*
 * Shows a numbered list of chosen appointment dates, each with a close icon. Tapping the icon
 * reports the row position and its date to the listener given at construction. The date list
 * starts null and must be set with setJobApptSlotDateList before the list is shown.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.utils.Util;

import java.util.ArrayList;
import java.util.Date;

public class JobApptSlotsListAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * Starts null; a null argument to the setter leaves it unchanged. The setter does not redraw.
     */
    private ArrayList<Date> jobApptSlotDateList;
    private final OnJobApptSlotCancleActionListener onJobApptSlotCancleActionListener;

    public interface OnJobApptSlotCancleActionListener {
        void onCancelJobAppt(int position, Date _date);
    }

    public JobApptSlotsListAdapter(Context _context, OnJobApptSlotCancleActionListener onJobApptSlotCancleActionListener) {
        layoutInflater = LayoutInflater.from(_context);
        this.onJobApptSlotCancleActionListener = onJobApptSlotCancleActionListener;
    }

    public void setJobApptSlotDateList(ArrayList<Date> jobApptScheduleList) {
        if (jobApptScheduleList != null) {
            this.jobApptSlotDateList = jobApptScheduleList;
        }
    }

    @Override
    public int getCount() {
        return jobApptSlotDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return jobApptSlotDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Date slotDate = jobApptSlotDateList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_job_appt_slots_list, parent, false);
            holder = new ViewHolder();
            holder.jobApptNo = convertView.findViewById(R.id.jobApptNoText);
            holder.jobApptDate = convertView.findViewById(R.id.jobApptDateText);
            holder.closeIcon = convertView.findViewById(R.id.closeButtonIcon);
            // Shown once when the row is inflated; nothing hides it later, so recycled rows keep
            // it visible.
            holder.closeIcon.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering is 1-based, so position 0 shows "1." and position 4 shows "5.".
        holder.jobApptNo.setText((position + 1) + ".");
        holder.jobApptDate.setText(Util.formatMonthStringWithTimeDate(slotDate));
        // The listener is replaced on every bind so it carries this row's position. The date is
        // read from the list again at click time.
        holder.closeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                onJobApptSlotCancleActionListener.onCancelJobAppt(position, jobApptSlotDateList.get(position));
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView jobApptNo;
        TextView jobApptDate;
        CustomTextView closeIcon;

    }
}
