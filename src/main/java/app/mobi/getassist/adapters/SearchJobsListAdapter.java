/*
 * Feeds a list of job search results, binding title, company, address, job type, experience,
 * function, formatted creation date and a profile image from each JobContentData. The list can be
 * replaced by setSearchJoblist, which keeps the caller's list and does not notify, or changed in
 * place by refreshList and clearSearchJobList, which do notify. Because the in-place methods act
 * on whatever list is held, after setSearchJoblist they clear and refill the caller's own list.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.data.JobContentData;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SearchJobsListAdapter extends BaseAdapter{

    public SearchJobsListAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.searchJoblist = new ArrayList<>();

    }

    private final LayoutInflater layoutInflater;

    private List<JobContentData> searchJoblist;

    /**
     * Ignores null, so the held list is never null; the null checks in refreshList and
     * clearSearchJobList therefore always pass.
     */
    public void setSearchJoblist(List<JobContentData> searchJoblist) {
        if (searchJoblist != null) {
            this.searchJoblist = searchJoblist;
        }
    }

    /**
     * Replaces the contents rather than the reference, so any other holder of the same list sees
     * the new items.
     */
    public void refreshList(List<JobContentData> dataList) {
        if(searchJoblist != null){
            searchJoblist.clear();
            searchJoblist.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    public void clearSearchJobList(){
        if(searchJoblist != null) {
            searchJoblist.clear();
        }
        // Notifies even when the list was already empty, so the view always redraws.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return searchJoblist.size();
    }

    @Override
    public Object getItem(int position) {
        return searchJoblist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //holder
        ViewHolder viewHolder;
        //data object for position
        final JobContentData jobContent = searchJoblist.get(position);
        // Lookups run only when a new row is inflated; recycled rows return their holder from the
        // tag.
        if (convertView == null) {
            //inflate view
            convertView = layoutInflater.inflate(R.layout.searched_jobs_list_row, parent, false);
            //edifier view holder for re-use
            viewHolder = new ViewHolder();
            viewHolder.jobTitle = convertView.findViewById(R.id.jobTitle);
            viewHolder.imgCompanyPhoto = convertView.findViewById(R.id.imgCompanyPhoto);
            viewHolder.companyNameTxt = convertView.findViewById(R.id.companyNameTxt);
            viewHolder.companyAddrssTxt = convertView.findViewById(R.id.companyAddrssTxt);
            viewHolder.jobTypeTxt = convertView.findViewById(R.id.jobTypeTxt);
            viewHolder.expLevelTxt = convertView.findViewById(R.id.expLevelTxt);
            viewHolder.jobFunctionTxt = convertView.findViewById(R.id.jobFunctionTxt);
            viewHolder.jobDateTime = convertView.findViewById(R.id.jobDateTime);
            convertView.setTag(viewHolder);
        } else {
            //view needs edifying
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call because convertView may still show a different
        // job.
        viewHolder.jobTitle.setText(jobContent.getJobTitle());
        viewHolder.companyNameTxt.setText(jobContent.getCompanyName());
        viewHolder.companyAddrssTxt.setText(jobContent.getJobCreatedByAddress());
        viewHolder.jobTypeTxt.setText(jobContent.getJobType());
        /**
         * If Experience is not available the same will be displayed as blank
         */
        viewHolder.expLevelTxt.setText(jobContent.getJobExperience());
        viewHolder.jobFunctionTxt.setText(jobContent.getJobFunction());
        // The creation time goes through Util.formatDateLongWithShortMonth; on the next line
        // Picasso shows the avatar drawable until the profile image loads into the row's
        // ImageView.
        viewHolder.jobDateTime.setText(Util.formatDateLongWithShortMonth(jobContent.getJobCreatedAt()));
        Picasso.get().load(jobContent.getProfileImageUrl()).placeholder(R.drawable.avatar).into(viewHolder.imgCompanyPhoto);
        return convertView;
    }

    private class ViewHolder {
        TextView jobTitle;
        ImageView imgCompanyPhoto;
        TextView companyNameTxt;
        TextView companyAddrssTxt;
        TextView jobTypeTxt;
        TextView expLevelTxt;
        TextView jobFunctionTxt;
        TextView jobDateTime;
    }

}
