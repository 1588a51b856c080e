/*
 * Shows communities as selectable rows from the share_community_list_item layout, with a name
 * filter. setCommunityDataList stores the caller's list as both the shown list and the filter
 * source. CommunityFilter builds a narrowed list from the source, and publishResults swaps it in
 * as the shown list. Each row draws its check circle from the item's isChecked flag, which this
 * adapter only reads.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.ws.data.CommunityData;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to implement View Holder pattern
 * for a selectable, filterable list of communities
 */
public class CommunityUserListAdapter extends GABaseAdapter implements Filterable {

    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * This is the list the rows are drawn from. Each published filter result replaces it.
     */
    private List<CommunityData> communityDataList;
    /**
     * Unfiltered source for CommunityFilter. It is the same list object as the caller's after
     * setCommunityDataList.
     */
    private List<CommunityData> originalListItem;
    /**
     * Created together with the adapter, so getFilter returns this one instance on every call.
     */
    private CommunityFilter mFilter = new CommunityFilter();

    public CommunityUserListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        communityDataList = new ArrayList<>();
        originalListItem = new ArrayList<>();
    }

    /**
     * Both fields are given the same list reference, so until a filter publishes, changes made
     * through either field are seen through the other.
     */
    public void setCommunityDataList(List<CommunityData> communityDataList) {
        if (this.communityDataList != null) {
            this.communityDataList = communityDataList;
            originalListItem = communityDataList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return communityDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return communityDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position indexes the shown list, which may be filtered, not the source list.
        final CommunityData communityData = communityDataList.get(position);

        final ViewHolder viewHolder;

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.share_community_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.communityName = convertView.findViewById(R.id.communityName);
            viewHolder.communityPhoto =convertView.findViewById(R.id.imgCommunityPhoto);
            viewHolder.systemCommunity =convertView.findViewById(R.id.systemCommIcon);
            viewHolder.archivedCommunity =convertView.findViewById(R.id.archivedCommIcon);
            viewHolder.privateCommunity =convertView.findViewById(R.id.privateCommIcon);
            viewHolder.selectUser = convertView.findViewById(R.id.checkBoxSelectUser);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Picasso.get().load(communityData.getCommunityImageUrl()).placeholder(R.drawable.community_placeholder)
                .into(viewHolder.communityPhoto);

        viewHolder.communityName.setText(communityData.getCommunityName());

        // Each icon is set both ways because recycled rows keep the previous item's visibility.
        if (communityData.isArchive()) {
            viewHolder.archivedCommunity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archivedCommunity.setVisibility(View.GONE);
        }

        // A privacy of 1 marks a private community and a privacy of 2 marks a system community.
        // Other values hide both icons.
        if (communityData.getPrivacy() == 1) {
            viewHolder.privateCommunity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.privateCommunity.setVisibility(View.GONE);
        }

        if (communityData.getPrivacy() == 2) {
            viewHolder.systemCommunity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.systemCommunity.setVisibility(View.GONE);
        }

        // The check circle is chosen from the item's flag on every bind, so flipping isChecked and
        // then notifying redraws the row.
        if (communityData.isChecked()) {
            viewHolder.selectUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
        } else {
            viewHolder.selectUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {

        if (mFilter == null) {
            mFilter = new CommunityFilter();
        }
        return mFilter;
    }

    private class ViewHolder {
        ImageView communityPhoto;
        TextViewPlus communityName;
        CustomTextView systemCommunity, archivedCommunity, privateCommunity;
        ImageView selectUser;
    }

    /**
     * Per the Android Filter contract, performFiltering runs on a worker thread and publishResults
     * runs on the UI thread.
     */
    private class CommunityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults oReturn = new FilterResults();
            List<CommunityData> items = originalListItem;

            // Both sides are upper-cased for a case-insensitive substring match. For example, the
            // query "gar" matches the name "Garden Club".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<CommunityData> originalList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getCommunityName().toUpperCase().
                            contains(constraint.toString().toUpperCase()))
                        originalList.add(items.get(i));
                }

                oReturn.count = originalList.size();
                oReturn.values = originalList;
            } else {
                // A null or empty query returns the source list object itself, not a copy.
                oReturn.count = items.size();
                oReturn.values = items;
            }
            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list for the result and redraws, so getCount and getView then read
            // the filtered items.
            communityDataList = (ArrayList<CommunityData>) results.values;
            notifyDataSetChanged();
        }
    }
}
