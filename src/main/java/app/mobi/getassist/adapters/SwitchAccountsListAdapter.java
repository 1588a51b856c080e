/*
 * Supplies rows for a list of accounts the user can switch to, each showing a capitalized user
 * name, an email, a role icon and a profile photo. setUsersData swaps the backing list, which
 * getCount, getItem and getView then read. getView inflates a row only when no recycled view is
 * given, keeps its child views in a ViewHolder stored as the view tag, and rebinds every field on
 * each call.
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
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SwitchAccountsListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount returns 0 before any data is set; setUsersData stores the caller's
     * list by reference.
     */
    private ArrayList<SwitchUserModel> userList;

    public SwitchAccountsListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        userList = new ArrayList<>();
    }

    /**
     * A null list is ignored and the previous data stays. This method does not call
     * notifyDataSetChanged.
     */
    public void setUsersData(ArrayList<SwitchUserModel> userList) {
        if (userList != null) {
            this.userList = userList;
        }
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int i) {
        return userList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the user.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwitchUserModel model = userList.get(position);
        final ViewHolder holder;
        // A fresh row is inflated and its views looked up only when no recycled view is passed in;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.drawer_switchuser_list_item, parent, false);
            holder = new ViewHolder();
            holder.userName = convertView.findViewById(R.id.textUserName);
            holder.userMaiId = convertView.findViewById(R.id.textUserMail);
            holder.userPhotoB = convertView.findViewById(R.id.imgUserphotoB);
            holder.userPhotoM = convertView.findViewById(R.id.imgUserphotoM);
            holder.userRoleIcon = convertView.findViewById(R.id.userRoleIcon);
            convertView.setTag(holder);
        } else {
            holder = (SwitchAccountsListAdapter.ViewHolder) convertView.getTag();
        }

        // Uppercases only the first character, e.g. "alex" becomes "Alex"; an empty username would
        // make charAt(0) throw.
        String userName = Character.toString(model.getUsername().charAt(0)).toUpperCase() + model.getUsername().substring(1);
        holder.userName.setText(userName);
        holder.userMaiId.setText(model.getEmail());
        holder.userRoleIcon.setVisibility(View.VISIBLE);
        // Role 1 gets the users icon and the rounded photo view; any other role gets the suitcase
        // icon and the plain image view. The unused view is set GONE so a recycled row never shows
        // both photos.
        if (model.getRole() == 1) {
            holder.userPhotoB.setVisibility(View.GONE);
            holder.userPhotoM.setVisibility(View.VISIBLE);
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, holder.userRoleIcon,
                    22, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            Picasso.get().load(model.getProfileImage()).placeholder(R.drawable.avatar).into(holder.userPhotoM);
        } else {
            holder.userPhotoM.setVisibility(View.GONE);
            holder.userPhotoB.setVisibility(View.VISIBLE);
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, holder.userRoleIcon,
                    22, ContextCompat.getColor(context, R.color.ColorPrimary), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            Picasso.get().load(model.getProfileImage()).placeholder(R.drawable.avatar).into(holder.userPhotoB);
        }
        return convertView;
    }

    /**
     * Caches child views so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        TextView userName;
        TextView userMaiId;
        ImageView userPhotoB;
        RoundedImageBorderView userPhotoM;
        CustomTextView userRoleIcon;
    }
}
