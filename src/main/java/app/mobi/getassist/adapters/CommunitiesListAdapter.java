/*
 * Binds community rows from the community_row layout, reusing each recycled row through a holder
 * stored in the view's tag. Callers swap the list with setCommunityDataList, which does not notify
 * the list view, or change it in place with refreshCommunityDataList and clearCommunityList, which
 * do. getView loads the photo with Picasso and fills the text fields. It shows the archived,
 * private and system icons from each item's flags, and shows the image and file counts only for
 * two communityType values.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * for List of Communities
 */
public class CommunitiesListAdapter extends GABaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Starts as an empty ArrayList. Every read in getCount, getItem and getView assumes it is
     * non-null.
     */
    private List<CommunityData> communityDataList;
    /**
     * The type passed to this adapter's constructor; it applies to this instance only.
     */
    private String communityType;

    /**
     * communityType must be non-null, because getView calls equals on it for every row.
     */
    public CommunitiesListAdapter(Context context, String communityType) {
        layoutInflater = LayoutInflater.from(context);
        communityDataList = new ArrayList<CommunityData>();
        this.communityType = communityType;
    }

    /**
     * Adopts the caller's list object as it is and does not call notifyDataSetChanged, so the
     * caller must refresh the view. Later refresh or clear calls then change that same
     * caller-owned list.
     */
    public void setCommunityDataList(List<CommunityData> communityDataList) {
        if (this.communityDataList != null) {
            this.communityDataList = communityDataList;
        }
    }

    /**
     * Empties the held list and copies the given items into it in place, so the list object the
     * adapter reads stays the same.
     */
    public void refreshCommunityDataList(List<CommunityData> communityDataList) {
        if (this.communityDataList != null) {
            this.communityDataList.clear();
            this.communityDataList.addAll(communityDataList);
        }
        // Notifies even when the copy step was skipped, so the view always redraws from the
        // current list.
        notifyDataSetChanged();
    }

    public void clearCommunityList() {
        if (this.communityDataList != null)
            this.communityDataList.clear();

        // Redraws the rows so the now empty list shows no rows.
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
        // The id is just the row position, so ids do not stay with an item after the list is
        // refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CommunityData communityData = communityDataList.get(position);

        final ViewHolder viewHolder;

        // A row is inflated only when there is no recycled view. attachToRoot is false because the
        // list view attaches the row itself.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.community_row, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.communityName = convertView.findViewById(R.id.communityName);
            viewHolder.communityDescription = convertView.findViewById(R.id.communityDescription);
            viewHolder.communityOwnerName = convertView.findViewById(R.id.communityOwnerName);
            viewHolder.communityPhoto = convertView.findViewById(R.id.imgCommunityPhoto);
            viewHolder.activityCount = convertView.findViewById(R.id.activityCount);
            viewHolder.memberCount = convertView.findViewById(R.id.memberCount);
            viewHolder.imageCount = convertView.findViewById(R.id.imageCount);
            viewHolder.fileCount = convertView.findViewById(R.id.fileCount);
            viewHolder.systemCommunity = convertView.findViewById(R.id.systemCommIcon);
            viewHolder.archivedCommunity = convertView.findViewById(R.id.archivedCommIcon);
            viewHolder.privateCommunity = convertView.findViewById(R.id.privateCommIcon);
            viewHolder.ownerInfoLayout = convertView.findViewById(R.id.ownerInfoLayout);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Picasso shows the placeholder until the image loads and retargets the request when a
        // recycled ImageView is reused.
        Picasso.get().load(communityData.getCommunityImageUrl()).placeholder(R.drawable.community_placeholder).into(viewHolder.communityPhoto);
        viewHolder.communityName.setText(communityData.getCommunityName());
        viewHolder.communityDescription.setText(communityData.getCommunityDescription());

        viewHolder.communityOwnerName.setText(communityData.getCommunityOwnerName());

        // The owner info is hidden when the current user owns the community. Every visibility
        // below is set in both branches, because a recycled row keeps whatever state its previous
        // item left.
        if (communityData.isCommunityOwner()) {
            viewHolder.ownerInfoLayout.setVisibility(View.GONE);
        } else {
            viewHolder.ownerInfoLayout.setVisibility(View.VISIBLE);
        }

        // Each count is shown after a space and a tab. For example, an activity count of 7 becomes
        // " \t7".
        viewHolder.activityCount.setText(" \t" + communityData.getActivityCount());
        viewHolder.memberCount.setText(" \t" + communityData.getMembersCount());
        viewHolder.imageCount.setText(" \t" + communityData.getImageCount());
        viewHolder.fileCount.setText(" \t" + communityData.getFileCount());

        if (communityData.isArchive()) {
            viewHolder.archivedCommunity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archivedCommunity.setVisibility(View.GONE);
        }

        // A privacy of 1 shows the private icon and a privacy of 2 shows the system icon. Any
        // other value shows neither icon, and 2 hides the private icon.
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

        // The comparison is exact and case-sensitive. Only these two types show the image and file
        // counts, and every other type hides both.
        if (communityType.equals("YourCommunitiesMembership") || communityType.equals("YourCommunitiesAdmin")) {
            viewHolder.imageCount.setVisibility(View.VISIBLE);
            viewHolder.fileCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageCount.setVisibility(View.GONE);
            viewHolder.fileCount.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Caches the views of one row so a bind only sets values on them.
     */
    private class ViewHolder {
        ImageView communityPhoto;
        TextViewPlus communityName;
        TextViewPlus communityDescription;
        TextViewPlus communityOwnerName;
        CustomTextView activityCount;
        CustomTextView memberCount;
        CustomTextView imageCount;
        CustomTextView fileCount;
        CustomTextView archivedCommunity;
        CustomTextView systemCommunity;
        CustomTextView privateCommunity;
        LinearLayout ownerInfoLayout;
    }

}
