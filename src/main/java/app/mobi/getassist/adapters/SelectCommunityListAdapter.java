/*
 * Lists communities for selection, drawing each row's name, archived, private and system
 * indicators and a checked or unchecked circle from the CommunityData item. The adapter only reads
 * isChecked and nothing here toggles it, so selection state lives in the items.
 * setCommunityDataList keeps the caller's list without notifying, while clearCommunityList empties
 * that same list and notifies.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.GABaseAdapter;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.TextViewPlus;
import app.mobi.getassist.ws.data.CommunityData;

import java.util.ArrayList;
import java.util.List;

public class SelectCommunityListAdapter extends GABaseAdapter {

    private final LayoutInflater layoutInflater;

    private List<CommunityData> communityDataList;

    private final Context context;

    public SelectCommunityListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        communityDataList = new ArrayList<>();
    }

    /**
     * Null is ignored so getCount never meets a null list.
     */
    public void setCommunityDataList(List<CommunityData> communityDataList) {
        if (communityDataList != null) {
            this.communityDataList = communityDataList;
        }
    }

    /**
     * Clears the held list in place, which also empties the list the caller passed to
     * setCommunityDataList.
     */
    public void clearCommunityList() {
        if(communityDataList != null) {
            communityDataList.clear();
        }
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        //holder
        ViewHolder viewHolder;
        CommunityData communityData = communityDataList.get(position);
        // Child views are looked up once per inflated row; the ViewHolder in the tag serves
        // recycled rows.
        if (convertView == null) {
            //inflate view
            convertView = layoutInflater.inflate(R.layout.select_community_list_item, parent, false);
            //edifier view holder for re-use
            viewHolder = new ViewHolder();
            viewHolder.communityName = convertView.findViewById(R.id.communityName);
            viewHolder.communityPhoto = convertView.findViewById(R.id.imgCommunityPhoto);
            viewHolder.systemCommunity = convertView.findViewById(R.id.systemCommIcon);
            viewHolder.archivedCommunity = convertView.findViewById(R.id.archivedCommIcon);
            viewHolder.privateCommunity = convertView.findViewById(R.id.privateCommIcon);
            viewHolder.selectUser = convertView.findViewById(R.id.checkBoxSelectUser);
            convertView.setTag(viewHolder);
        } else {
            //view needs edifying
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The photo view is hidden on every bind.
        viewHolder.communityPhoto.setVisibility(View.GONE);
        viewHolder.communityName.setText(communityData.getCommunityName());
        // Each indicator is set both ways because a recycled row may still show the previous
        // community's icons.
        if(communityData.isArchive()){
            viewHolder.archivedCommunity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archivedCommunity.setVisibility(View.GONE);
        }
        // Privacy picks at most one icon: 1 shows the private icon, 2 the system icon, and any
        // other value neither. For privacy 2 the first test sets private to GONE and the second
        // sets system to VISIBLE.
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
        // The circle reflects isChecked only; a change to an item's checked flag shows after the
        // next notify.
        if(communityData.isChecked()){
            viewHolder.selectUser.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.round_checked_circle));
        } else {
            viewHolder.selectUser.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.round_unchecked_circle));

        }
        return convertView;
    }

    private class ViewHolder {
        TextViewPlus communityName;
        ImageView communityPhoto;
        CustomTextView systemCommunity;
        CustomTextView archivedCommunity;
        CustomTextView privateCommunity;
        ImageView selectUser;
    }
}
