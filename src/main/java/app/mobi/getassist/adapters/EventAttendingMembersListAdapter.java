/*
 * Shows an event's attending members, one row per member from the manage_members_list_item layout.
 * Rows are reused through a holder kept in the view's tag. A role of 1 loads the avatar into a
 * bordered image view; any other role loads it into a plain image view. The action button is
 * always hidden.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to display the list of Attending members for an Event
 * */
public class EventAttendingMembersListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * Starts empty and is replaced by the caller's list in setMembersListData.
     */
    private List<UserLoggedData> membersList;

    public EventAttendingMembersListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        membersList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the previous list stays. This method does not notify, so the
     * caller must refresh the view.
     */
    public void setMembersListData(List<UserLoggedData> membersListData) {
        if (membersListData != null) {
            membersList = membersListData;
        }
    }

    @Override
    public int getCount() {
        return membersList.size();
    }

    @Override
    public Object getItem(int i) {
        return membersList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final UserLoggedData memberData = membersList.get(position);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.manage_members_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.userName = convertView.findViewById(R.id.textUserName);
            viewHolder.userPhotoB = convertView.findViewById(R.id.imgUserphotoB);
            viewHolder.userPhotoM = convertView.findViewById(R.id.imgUserphotoM);
            viewHolder.userActionButton = convertView.findViewById(R.id.userActionButton);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The color is reset on every bind, so a recycled row always uses the main text color.
        viewHolder.userName.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
        // A null username shows as empty text.
        viewHolder.userName.setText((memberData.getUsername() != null) ? memberData.getUsername() : "");
        // Only one of the two photo views is visible for each row. For example, a role of 1 shows
        // the bordered view userPhotoM, while a role of 0 shows userPhotoB. The other view is
        // hidden so a recycled row does not show both.
        if (memberData.getRole() == 1) {
            viewHolder.userPhotoB.setVisibility(View.GONE);
            viewHolder.userPhotoM.setVisibility(View.VISIBLE);
            Picasso.get().load(memberData.getProfileImgUrl()).placeholder(R.drawable.avatar).into(viewHolder.userPhotoM);
        } else {
            viewHolder.userPhotoM.setVisibility(View.GONE);
            viewHolder.userPhotoB.setVisibility(View.VISIBLE);
            Picasso.get().load(memberData.getProfileImgUrl()).placeholder(R.drawable.avatar).into(viewHolder.userPhotoB);
        }

        //Hide Action Button
        viewHolder.userActionButton.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches a row's views. userPhotoM and userPhotoB are the two avatar views chosen by role.
     */
    private class ViewHolder {
        ImageView userPhotoB;
        RoundedImageBorderView userPhotoM;
        TextView userName;
        TextView userActionButton;
    }
}
