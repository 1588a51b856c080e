/*
 * Feeds an AdapterView with UserLoggedData members, drawing a name, a role-dependent photo and one
 * action button whose label depends on the member type fixed at construction. Two lists are kept:
 * originalListItem is the full set copied by setMembersListData, and membersList is what getCount
 * and getView read. MemberFilter searches originalListItem and swaps membersList for its result,
 * then notifies, so filtering never drops members from the full set. getView also writes the
 * button's action into each item and tags the button with that item.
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
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.ws.data.UserLoggedData;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ManageMembersListAdapter extends BaseAdapter implements Filterable {

    public ManageMembersListAdapter(Context context, String memberType) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        membersList = new ArrayList<>();
        originalListItem = new ArrayList<>();
        this.memberType = memberType;
    }

    /**
     * Expected to be INVITE, MEMBER or BLOCK; getView switches on it to choose the button label
     * and the action written into each item.
     */
    private final String memberType;
    private final Context context;
    private final LayoutInflater layoutInflater;
    private List<UserLoggedData> membersList;
    private List<UserLoggedData> originalListItem;


    /**
     * membersList becomes the caller's list, and its items are also copied into originalListItem,
     * which the filter searches. A null list is ignored. Nothing is notified here.
     */
    public void setMembersListData(List<UserLoggedData> membersList){
        if(membersList != null) {
            this.membersList = membersList;
            this.originalListItem = new ArrayList<>(membersList);
        }

    }

    public int getCount() {
        return membersList.size();
    }

    public Object getItem(int position) {
        return membersList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles convertView through the ViewHolder stored in its tag, inflating and looking up
     * child views only when no view is passed in.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        //holder
        ViewHolder viewHolder;
        final UserLoggedData userData = membersList.get(position);

        if (convertView == null) {
            //inflate view
            convertView = layoutInflater.inflate(R.layout.manage_members_list_item, parent, false);

            //edifier view holder for re-use
            viewHolder = new ViewHolder();
            viewHolder.userName = convertView.findViewById(R.id.textUserName);
            viewHolder.userPhotoB = convertView.findViewById(R.id.imgUserphotoB);
            viewHolder.userPhotoM = convertView.findViewById(R.id.imgUserphotoM);
            viewHolder.userActionButton = convertView.findViewById(R.id.userActionButton);
            convertView.setTag(viewHolder);
        } else {
            //view needs edifying
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //card text
        viewHolder.userName.setTextColor(ContextCompat.getColor(context,R.color.mainTextColor));
        // A null username is shown as empty text.
        viewHolder.userName.setText(userData.getUsername() != null ? userData.getUsername() : "");
        // Role 1 shows the bordered image view and any other role the plain one; both visibilities
        // are set each time because a recycled row may hold the other state.
        if(userData.getRole() == 1){
            viewHolder.userPhotoB.setVisibility(View.GONE);
            viewHolder.userPhotoM.setVisibility(View.VISIBLE);
            Picasso.get().load(userData.getProfileImgUrl()).placeholder(
                    R.drawable.avatar).into(viewHolder.userPhotoM);
        } else {
            viewHolder.userPhotoM.setVisibility(View.GONE);
            viewHolder.userPhotoB.setVisibility(View.VISIBLE);
            Picasso.get().load(userData.getProfileImgUrl()).placeholder(
                    R.drawable.avatar).into(viewHolder.userPhotoB);
        }

        // Maps the member type to a label and an action: INVITE gives resend and INVITE, MEMBER
        // gives block and BLOCK, BLOCK gives unblock and UNBLOCK. For any other type neither the
        // label nor the item's action is touched, so a recycled row keeps its earlier label.
        switch (memberType){
            case "INVITE":
                viewHolder.userActionButton.setText(context.getResources().getString(R.string.resend));
                userData.setUserAction("INVITE");
                break;
            case "MEMBER":
                viewHolder.userActionButton.setText(context.getResources().getString(R.string.block));
                userData.setUserAction("BLOCK");
                break;
            case "BLOCK":
                viewHolder.userActionButton.setText(context.getResources().getString(R.string.unblock));
                userData.setUserAction("UNBLOCK");
                break;
        }

        // Tagging the button with the item lets code that reads the button's tag recover which
        // member, and which action, the tap belongs to.
        viewHolder.userActionButton.setTag(userData);
        return convertView;
    }

    private class ViewHolder {
        TextView userName;
        ImageView userPhotoB;
        RoundedImageBorderView userPhotoM;
        TextView userActionButton;
    }

    /**
     * Created with the adapter, so getFilter's null check matters only if this field were later
     * cleared.
     */
    private MemberFilter mFilter = new MemberFilter();

    @Override
    public Filter getFilter() {
        if (mFilter == null)
            mFilter = new MemberFilter();

        return mFilter;
    }

    private class MemberFilter extends Filter {

        /**
         * Runs on Filter's worker thread. Matches case-insensitively by upper-casing both the
         * username and the constraint: for constraint "an", a member named "Dana" becomes "DANA",
         * which contains "AN", so it is kept. Members with a null username never match a non-empty
         * constraint.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A null or empty constraint returns originalListItem itself, not a copy, so
            // membersList then refers to the same list the filter searches.
            FilterResults results = new FilterResults();

            // We implement here the filter logic
            if (constraint == null || constraint.length() <= 0) {
                // No filter implemented we return all the list
                results.values = originalListItem;
                results.count = originalListItem.size();
            }
            else {
                // We perform filtering operation
                List<UserLoggedData> nList = new ArrayList<UserLoggedData>();

                for (int i=0;i<originalListItem.size();i++) {
                    String username = originalListItem.get(i).getUsername();
                    if (username != null && username.toUpperCase().contains(constraint.toString().toUpperCase()))
                        nList.add(originalListItem.get(i));
                }

                results.values = nList;
                results.count = nList.size();

            }
            return results;
        }


        /**
         * Runs on the main thread, replacing membersList with the result and redrawing. The cast
         * holds because both branches store an ArrayList.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            membersList = (ArrayList<UserLoggedData>) results.values;
            notifyDataSetChanged();
        }

    }


}
