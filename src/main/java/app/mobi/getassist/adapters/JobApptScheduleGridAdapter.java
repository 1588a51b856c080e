/*
 * Shows appointment slots as a grid of formatted dates, each drawn in one of three looks: already
 * selected (grey and disabled), checked (green) or plain with a border. The slot list must be
 * given to setJobApptScheduleList before the grid asks for its count. setChecked and resetCheck
 * change flags on the slot objects and redraw.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.JobAppointmentScheduleData;

import java.util.ArrayList;

public class JobApptScheduleGridAdapter extends BaseAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * Starts null. getCount and getView read it directly, so it must be set before the adapter is
     * attached.
     */
    private ArrayList<JobAppointmentScheduleData> jobApptScheduleList;
    private final Context context;

    public JobApptScheduleGridAdapter(Context _context, OnJobApptSlotSelectActionListener onJobApptSlotSelectActionListener) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jobApptScheduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return jobApptScheduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final JobAppointmentScheduleData scheduleData = jobApptScheduleList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_row_job_appt_slots, parent, false);
            holder = new ViewHolder();
            holder.jobApptscheduleSlot = convertView.findViewById(R.id.jobApptscheduleSlot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.jobApptscheduleSlot.setText(Util.formatShortDayMonthDate(scheduleData.getJobAppDateTime()));
        // The selected-slot flag wins over the checked flag, so a slot with both is drawn grey and
        // disabled.
        if (scheduleData.isSelectedSlot()) {
            holder.jobApptscheduleSlot.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
            holder.jobApptscheduleSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorHintText));
            holder.jobApptscheduleSlot.setEnabled(false);
        } else {
            // Each branch sets text colour, background and enabled state, because a recycled cell
            // may still hold another slot's look.
            holder.jobApptscheduleSlot.setEnabled(true);
            if (scheduleData.isChecked()) {
                holder.jobApptscheduleSlot.setTextColor(ContextCompat.getColor(context, R.color.ColorAppBackground));
                holder.jobApptscheduleSlot.setBackgroundColor(ContextCompat.getColor(context, R.color.ColorPrimaryGreen));
            } else {
                holder.jobApptscheduleSlot.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
                holder.jobApptscheduleSlot.setBackgroundResource(R.drawable.gray_border);
            }
        }

        return convertView;
    }

    public ArrayList<JobAppointmentScheduleData> getJobApptScheduleList() {
        return jobApptScheduleList;
    }

    /**
     * A null argument is ignored. There is no redraw here.
     */
    public void setJobApptScheduleList(ArrayList<JobAppointmentScheduleData> jobApptScheduleList) {
        if (jobApptScheduleList != null) {
            this.jobApptScheduleList = jobApptScheduleList;
        }
    }

    /**
     * The position must be within the list. Other slots keep their flags; resetCheck clears all of
     * them.
     */
    public void setChecked(int position, boolean check) {
        jobApptScheduleList.get(position).setChecked(check);
        notifyDataSetChanged();
    }

    public void resetCheck() {
        for (int i = 0; i < jobApptScheduleList.size(); i++) {
            jobApptScheduleList.get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView jobApptscheduleSlot;

    }

    public interface OnJobApptSlotSelectActionListener {

    }
}
