/*
 * Shows communities held as CommunityDataParcel objects in selectable, name-filtered rows.
 * setCommunityDataList copies the caller's list into two separate lists: the shown list and the
 * filter source. Both lists still hold the same item objects. It then clears every item's check
 * flag. selectDeselectAll sets the flag on whatever is currently shown, and because the item
 * objects are shared, the change is also visible through the source list. Archive and privacy
 * flags are strings here and are compared ignoring case.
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
import app.mobi.getassist.ws.data.CommunityDataParcel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to implement View Holder pattern
 * for a selectable, filterable list of communities
 */
public class CommunityUserListAdapterCopy extends GABaseAdapter implements Filterable {

    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * The shown list, which filter results replace.
     */
    private List<CommunityDataParcel> communityDataList;
    /**
     * A separate ArrayList copy used as the filter source. It holds the same item objects as the
     * shown list.
     */
    private List<CommunityDataParcel> originalListItem;
    private CommunityFilter mFilter = new CommunityFilter();

    public CommunityUserListAdapterCopy(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        communityDataList = new ArrayList<>();
        originalListItem = new ArrayList<>();
    }

    /**
     * The lists are new ArrayLists, but the items are the caller's objects. The deselect step
     * therefore clears isChecked on the caller's items too.
     */
    public void setCommunityDataList(List<CommunityDataParcel> communityDataList) {
        if (this.communityDataList != null) {
            this.communityDataList = new ArrayList<>(communityDataList);
            originalListItem = new ArrayList<>(communityDataList);
            // Runs while the shown list is still the full list, so every item starts unchecked.
            selectDeselectAll(false);
            notifyDataSetChanged();
        }
    }

    /**
     * Acts only on the shown list. For example, if a filter shows 2 of 5 items, passing true
     * checks those 2 and returns the 2-item list. The other 3 keep their flags.
     */
    public List<CommunityDataParcel> selectDeselectAll(boolean isSelectAll) {

        for (CommunityDataParcel communityData : communityDataList) {
            communityData.setChecked(isSelectAll);
        }
        notifyDataSetChanged();
        return communityDataList;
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

        // The position indexes the shown list, which may be filtered.
        final CommunityDataParcel communityData = communityDataList.get(position);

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

        Picasso.get().load(communityData.getCommunityImage()).placeholder(R.drawable.community_placeholder).into(viewHolder.communityPhoto);
        viewHolder.communityName.setText(communityData.getName());

        // The item is archived only when its archive string is "1".
        if (communityData.getIsArchive().equalsIgnoreCase("1"))
            viewHolder.archivedCommunity.setVisibility(View.VISIBLE);
        else
            viewHolder.archivedCommunity.setVisibility(View.GONE);

        // A privacy string of "1" shows the private icon and "2" shows the system icon. Any other
        // string hides both icons.
        if (communityData.getPrivacy().equalsIgnoreCase("1"))
            viewHolder.privateCommunity.setVisibility(View.VISIBLE);
        else
            viewHolder.privateCommunity.setVisibility(View.GONE);

        if (communityData.getPrivacy().equalsIgnoreCase("2"))
            viewHolder.systemCommunity.setVisibility(View.VISIBLE);
        else
            viewHolder.systemCommunity.setVisibility(View.GONE);

        // The check circle follows each item's flag, so after selectDeselectAll every visible row
        // redraws with the new state.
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

    private class CommunityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults oReturn = new FilterResults();

            // Upper-cases both sides for a case-insensitive match against getName.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<CommunityDataParcel> originalList = new ArrayList<>();
                for (int i = 0; i < originalListItem.size(); i++) {
                    if (originalListItem.get(i).getName().toUpperCase().
                            contains(constraint.toString().toUpperCase()))
                        originalList.add(originalListItem.get(i));
                }

                oReturn.count = originalList.size();
                oReturn.values = originalList;
            } else {
                // An empty query publishes originalListItem itself, so the shown list and the
                // source become the same object until the next filter or set.
                oReturn.count = originalListItem.size();
                oReturn.values = originalListItem;
            }
            return oReturn;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches yield an ArrayList.
            communityDataList = (ArrayList<CommunityDataParcel>) results.values;
            notifyDataSetChanged();
        }
    }
}
