/*
 * Lists job setting names, one text row per item, reusing row views through a holder. The list
 * starts empty, so the adapter can be bound before data arrives. setJobSettingsList swaps the list
 * but does not redraw, so callers must call notifyDataSetChanged.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.ws.data.SimpleData;

import java.util.ArrayList;
import java.util.List;

public class JobSettingsListAdapter extends GABaseAdapter {
    private final LayoutInflater layoutInflater;
    private List<SimpleData> jobSettingsList;

    public JobSettingsListAdapter(Context _context) {
        layoutInflater = LayoutInflater.from(_context);
        jobSettingsList = new ArrayList<SimpleData>();
    }

    /**
     * A null argument is ignored and the current list stays. The new list is used by reference,
     * with no copy.
     */
    public void setJobSettingsList(List<SimpleData> jobSettingsList) {
        if (jobSettingsList != null) {
            this.jobSettingsList = jobSettingsList;
        }
    }

    @Override
    public int getCount() {
        return jobSettingsList.size();
    }

    @Override
    public Object getItem(int i) {
        return jobSettingsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so it changes whenever items are added or removed before it.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SimpleData jobSetting = jobSettingsList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.job_settings_list_row, parent, false);
            holder = new ViewHolder();
            holder.jobSettingName = convertView.findViewById(R.id.jobSettingName);
            convertView.setTag(holder);
        } else {
            // A recycled row already has its holder as its tag, so no view lookup is repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.jobSettingName.setText(jobSetting.getName());
        return convertView;
    }

    private class ViewHolder {
        TextViewPlus jobSettingName;
    }
}
