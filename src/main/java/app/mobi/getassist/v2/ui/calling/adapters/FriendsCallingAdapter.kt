/*
 * Lists member users as rows that can be selected for a call, and the user picks members by
 * tapping rows. The tap handler set in onCreateViewHolder flips MemberUser.isSelected, reports the
 * member through the registered FriendCalingClickListener and redraws the row. onBindViewHolder
 * then draws the tick or block mark from that flag and userSetting. The adapter never changes
 * selectedCount itself, so the limit of nine holds only if the receiver of onClickFriend keeps
 * that count equal to the number selected.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemFriendsCallingBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.MemberUser

class FriendsCallingAdapter(
    val context: Context,
    val fragment: Fragment,
    var originalList: ArrayList<MemberUser>
) :
    RecyclerView.Adapter<FriendsCallingAdapter.FriendsViewHolder>() {

    class FriendsViewHolder(val binding: ItemFriendsCallingBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)


    /**
     * A tap may select only while this is 8 or less, so the ninth pick passes and later picks are
     * refused.
     */
    var selectedCount: Int = 0

    /**
     * Stays null until setListener is called; taps still toggle selection without it, but nothing
     * is told.
     */
    private var mCallBack: FriendCalingClickListener? = null

    fun setListener(callBack: FriendCalingClickListener) {
        mCallBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemFriendsCallingBinding? =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_friends_calling,
                parent,
                false
            )

        val holder = FriendsViewHolder(binding)

        // The member is read by adapterPosition at tap time, so this listener stays right after
        // the holder is rebound to another row.
        holder.binding?.parentLayout?.setOnClickListener {
            val memberUser = originalList[holder.adapterPosition]
            // Taps on a member whose settings disallow calls do nothing; a member with no settings
            // is treated as callable.
            if (memberUser.userSetting != null) {
                if (memberUser.userSetting?.isAllowCall!!) {
                    // Example: with selectedCount 8 a tap selects a ninth member; at 9 the else
                    // branch only lets an already selected member be unticked, and otherwise shows
                    // the limit toast.
                    if (selectedCount <= 8) {
                        memberUser.isSelected = !memberUser.isSelected

                        mCallBack?.onClickFriend(originalList[holder.adapterPosition])
                        notifyItemChanged(holder.adapterPosition)
                    } else {
                        if (memberUser.isSelected) {
                            memberUser.isSelected = !memberUser.isSelected
                            mCallBack?.onClickFriend(originalList[holder.adapterPosition])
                            notifyItemChanged(holder.adapterPosition)
                        } else {
                            Toast.makeText(context, "Max Limit reached to 9", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            } else {
                // Same rule in one test: below the limit any toggle goes through; at the limit
                // only unticking does.
                if (selectedCount <= 8 || memberUser.isSelected) {
                    memberUser.isSelected = !memberUser.isSelected
                    mCallBack?.onClickFriend(memberUser)
                    notifyItemChanged(holder.adapterPosition)
                } else {
                    Toast.makeText(context, "Max Limit reached to 9", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int = originalList.size

    override fun onBindViewHolder(holder: FriendsViewHolder, position: Int) {
        // Every attribute is set again on each bind because holders are recycled. The defaults
        // come first: tick in the primary colour, submessage hidden. They are then overridden for
        // blocked members.
        val friend = originalList[position]

        holder.binding?.userImageView?.loadUrlGlide(
            fragment,
            friend.memberProfileImage,
            R.drawable.avatar,
            friend.memberRole == 1
        )
        holder.binding?.titleTextView?.text = friend.memberName
        holder.binding?.dialogCheckBoxImageView?.visible(friend.isSelected)

        holder.binding?.dialogCheckBoxImageView?.text = context.getString(R.string.ga_tick)

        holder.binding?.dialogCheckBoxImageView?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.ColorPrimary
            )
        )
        holder.binding?.submessageTextView?.gone();

        if (friend.userSetting != null) {
            if (friend.userSetting?.isAllowCall!!) {
                holder.binding?.parentLayout?.setBackgroundResource(R.color.white)
            } else {
                holder.binding?.submessageTextView?.visible();
                // Blocked members get the block glyph in grey on a grey row, with the mark forced
                // visible below whatever isSelected says.
                holder.binding?.dialogCheckBoxImageView?.text = context.getString(R.string.ga_block)
                holder.binding?.dialogCheckBoxImageView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_800
                    )
                )
                holder.binding?.parentLayout?.setBackgroundResource(R.color.grey_200)
                holder.binding?.dialogCheckBoxImageView?.visible();
            }
        } else {
            // Members without settings get the same white row as members allowed to be called.
            holder.binding?.parentLayout?.setBackgroundResource(R.color.white)
        }
    }


    interface FriendCalingClickListener {

        fun onClickFriend(friend: MemberUser)
    }

    /**
     * Clears the selection of every member with this id and redraws each such row. It does not
     * call the listener or change selectedCount, so the caller must adjust that count.
     */
    fun deSelect(memberId: String) {
        originalList.forEachIndexed { index, user ->
            if (user.memberId == memberId) {
                user.isSelected = false
                notifyItemChanged(index)
            }
        }
    }
}
