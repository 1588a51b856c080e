/*
 * Shows a selectable list of users with name, photo, role icon and a checked or unchecked marker,
 * and filters it by username. setUsersData points both the displayed list and the unfiltered
 * source at the same list and clears every check. The filter searches the source list, and
 * publishResults swaps the displayed list for the result. Check state lives on the user objects
 * themselves, so selecting changes the same objects whichever list is shown. getView picks one of
 * two photo views and an icon by the user's role.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.CustomTextView;
import app.mobi.getassist.customuicontrols.CustomTypefaces;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FriendsUserListAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater layoutInflater;
    private final Context context;
    /**
     * List that getView, getCount and selectDeselectAll read. After filtering it holds the filter
     * result; otherwise it is the same list as originalListItem.
     */
    private List<UserLoggedData> userList;
    /**
     * Unfiltered source that FriendFilter searches. Only setUsersData replaces it, so filtering
     * never loses users.
     */
    private List<UserLoggedData> originalListItem;
    private FriendFilter mFilter = new FriendFilter();

    public FriendsUserListAdapter(Context _context) {
        context = _context;
        layoutInflater = LayoutInflater.from(context);
        userList = new ArrayList<UserLoggedData>();
        originalListItem = new ArrayList<UserLoggedData>();
    }

    /**
     * A null argument is ignored and the previous data stays. The check marks on the new users are
     * cleared before the redraw.
     */
    public void setUsersData(List<UserLoggedData> users) {
        if (users != null) {
            userList = users;
            originalListItem = users;
            selectDeselectAll(false);
            notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserLoggedData userListItem = userList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.share_friends_list_item, parent, false);
            holder = new ViewHolder();
            holder.userName = convertView.findViewById(R.id.textUserName);
            holder.userPhotoB = convertView.findViewById(R.id.imgUserphotoB);
            holder.userPhotoM = convertView.findViewById(R.id.imgUserphotoM);
            holder.userRoleIcon = convertView.findViewById(R.id.userRoleIcon);
            holder.selectUser = convertView.findViewById(R.id.checkBoxSelectUser);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.userName.setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
        holder.userName.setText(userListItem.getUsername() != null ? userListItem.getUsername() : "");
        // Role 1 shows the rounded photo view with a group icon; any other role shows the plain
        // photo view with a suitcase icon. Both views are set each time because a recycled row may
        // carry the other role's visibility.
        if (userListItem.getRole() == 1) {
            holder.userPhotoB.setVisibility(View.GONE);
            holder.userPhotoM.setVisibility(View.VISIBLE);
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_users, holder.userRoleIcon, 22, ContextCompat.getColor(context, R.color.mainTextColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            Picasso.get().load(userListItem.getProfileImgUrl()).placeholder(R.drawable.avatar).into(holder.userPhotoM);
        } else {
            holder.userPhotoM.setVisibility(View.GONE);
            holder.userPhotoB.setVisibility(View.VISIBLE);
            CustomTypefaces.setIconToTextView(context, FontAwesomeIcons.fa_suitcase, holder.userRoleIcon, 22, ContextCompat.getColor(context, R.color.mainTextColor), CustomTypefaces.ICON_GRAVITY.LEFT.ordinal());
            Picasso.get().load(userListItem.getProfileImgUrl()).placeholder(R.drawable.avatar).into(holder.userPhotoB);
        }
        // The marker reflects the flag stored on the user object, so selection survives scrolling
        // and filtering.
        if (userListItem.isChecked()) {
            holder.selectUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
        } else {
            holder.selectUser.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // The field is already created with the adapter, so this normally returns that single
        // instance; the null check only builds one if the field is empty.
        if (mFilter == null)
            mFilter = new FriendFilter();
        return mFilter;
    }

    /**
     * Changes only the users in the displayed list. While a filter is active, users hidden by it
     * keep their state. Returns that same list after redrawing.
     */
    public List<UserLoggedData> selectDeselectAll(boolean isSelect) {
        for (UserLoggedData userData : userList) {
            userData.setIsChecked(isSelect);
        }
        notifyDataSetChanged();
        return userList;
    }

    private class ViewHolder {
        TextView userName;
        ImageView userPhotoB;
        RoundedImageBorderView userPhotoM;
        CustomTextView userRoleIcon;
        ImageView selectUser;
    }

    private class FriendFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the whole source list. Otherwise matching is a
            // case-insensitive substring test on the username: "ann" matches "JoAnne" because
            // "ANN" is found in "JOANNE". Users with a null name never match.
            if (constraint != null && constraint.length() > 0) {
                List<UserLoggedData> filterList = new ArrayList<>();
                for (int i = 0; i < originalListItem.size(); i++) {
                    String username = originalListItem.get(i).getUsername();
                    if (username != null && username.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(originalListItem.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;

            } else {
                results.count = originalListItem.size();
                results.values = originalListItem;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces the displayed list with the filter's result
            // before redrawing.
            userList = (ArrayList<UserLoggedData>) results.values;
            notifyDataSetChanged();
        }
    }
}
