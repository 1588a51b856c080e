/*
 * Shows a RecyclerView list of SwitchUserModel accounts, each row with name, email, a profile
 * photo and a role label, and reports taps back through OnRecyclerItemClickListener. The list
 * starts empty and is replaced by setUsersData, which does not notify the adapter.
 * onBindViewHolder compares each row's user id with the logged-in id given at construction to
 * decide whether the per-row select control is shown. Taps on the row layout report ITEM_CLICK and
 * taps on that control report REMOVE_CLICK, both with the row position.
 */
package app.mobi.getassist.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.mobi.getassist.R;
import app.mobi.getassist.customuicontrols.RoundedImageBorderView;
import app.mobi.getassist.v2.interactor.model.response.SwitchUserModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ManageAccountsListAdapter extends RecyclerView.Adapter<ManageAccountsListAdapter.MyViewHolder> {

    public ManageAccountsListAdapter(Context context, Integer loggedUserId, OnRecyclerItemClickListener mListener) {
        this.context = context;
        this.userList = new ArrayList<>();
        this.loggedUserId = loggedUserId;
        this.mListener = mListener;
    }

    /**
     * Caches the row's child views once per inflated item so binding does not repeat findViewById.
     * Both userPhotoB and userPhotoM are looked up because each bind shows exactly one of them,
     * chosen by role.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView userName;

        public TextView userMaiId;

        public ImageView userPhotoB;
        public RoundedImageBorderView userPhotoM;

        public TextView userRoleIcon;
        public TextView selectUser;
        public LinearLayout chooseUserLayout;

        public MyViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.textUserName);
            userMaiId = view.findViewById(R.id.textUserMail);
            userPhotoB = view.findViewById(R.id.imgUserphotoB);
            userPhotoM = view.findViewById(R.id.imgUserphotoM);
            userRoleIcon = view.findViewById(R.id.userRoleIcon);
            selectUser = view.findViewById(R.id.checkBoxSelectUser);
            chooseUserLayout = view.findViewById(R.id.chooseUserLayout);
        }
    }
    private final Context context;
    /**
     * Compared against each SwitchUserModel's user id during binding; the constructor always
     * overwrites the initializer.
     */
    private int loggedUserId = 0;
    private List<SwitchUserModel> userList;
    private OnRecyclerItemClickListener mListener;

    /**
     * Action codes passed as the first argument of onItemClick, telling the listener which control
     * in the row was tapped.
     */
    public static final int ITEM_CLICK = 0;
    public static final int REMOVE_CLICK = 1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_user_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SwitchUserModel userData = userList.get(position);
        // Reset on every bind because holders are recycled between rows.
        holder.userName.setTextColor(ContextCompat.getColor(context,R.color.mainTextColor));
        holder.userName.setText(userData.getUsername());
        holder.userMaiId.setText(userData.getEmail());
        // The control is hidden for the logged-in user's own row; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (userData.getUserId() != loggedUserId) {
            holder.selectUser.setVisibility(View.VISIBLE);
        } else {
            holder.selectUser.setVisibility(View.INVISIBLE);
        }
        holder.userRoleIcon.setVisibility(View.VISIBLE);
        // Role 1 uses the bordered RoundedImageBorderView and the fa_users label; any other role
        // uses the plain ImageView and fa_suitcase. The unused view is set GONE each time, since a
        // recycled holder may still show the other one. Picasso shows the avatar drawable until
        // the image loads.
        if (userData.getRole() == 1) {
            holder.userPhotoB.setVisibility(View.GONE);
            holder.userPhotoM.setVisibility(View.VISIBLE);
            holder.userRoleIcon.setText(R.string.fa_users);
            Picasso.get().load(userData.getProfileImage()).placeholder(
                    R.drawable.avatar).into(holder.userPhotoM);
        } else {
            holder.userPhotoM.setVisibility(View.GONE);
            holder.userPhotoB.setVisibility(View.VISIBLE);
            holder.userRoleIcon.setText(R.string.fa_suitcase);
            Picasso.get().load(userData.getProfileImage()).placeholder(
                    R.drawable.avatar).into(holder.userPhotoB);

        }

        // The lambda captures position as it was at bind time; each bind replaces the listener, so
        // a recycled holder reports its newest bound position.
        holder.selectUser.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onItemClick(REMOVE_CLICK,position);
            }
        });

        holder.chooseUserLayout.setOnClickListener(view -> {
            if (mListener != null){
                mListener.onItemClick(ITEM_CLICK,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }


    /**
     * Keeps the caller's list itself, not a copy, and ignores null so the adapter never holds a
     * null list.
     */
    public void setUsersData(ArrayList<SwitchUserModel> usersList) {
        if (usersList != null) {
            this.userList = usersList;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnRecyclerItemClickListener{
        void onItemClick(int action,int position);
    }
}
