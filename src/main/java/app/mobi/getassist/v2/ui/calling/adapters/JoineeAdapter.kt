/*
 * Lists the people on a call from originalList, which this adapter only reads. Each row shows an
 * avatar, a name, a mute icon and a calling label. The current user's row reads "You" on a green
 * background, and every other row clears its background. setColor shows a text in a TextView and
 * colours the first occurrence of a substring in it.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemJoinedFriendsBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser

class JoineeAdapter(val fragment: Fragment, var originalList:ArrayList<CallingUser>) :
        RecyclerView.Adapter<JoineeAdapter.FriendsViewHolder>() {

        class FriendsViewHolder(val binding: ItemJoinedFriendsBinding?) :
            RecyclerView.ViewHolder(binding?.root!!)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendsViewHolder {
            val binding: ItemJoinedFriendsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_joined_friends,
                parent,
                false
            )

            val friendsViewHolder = FriendsViewHolder(binding)
            return friendsViewHolder
        }

        override fun getItemCount(): Int {
            return originalList.size
        }

        override fun onBindViewHolder(holder: FriendsViewHolder, position: Int) {
            val friend = originalList.get(position)
            holder.binding?.userImageView?.let {
                loadUrlGlide(it, fragment, friend.memberProfileImage, R.drawable.avatar, friend.memberRole == 1)
            }
            // Both branches set the text and the background, because a reused row view would
            // otherwise keep the green fill or the "You" label from an earlier item.
            if (friend.isUserSelf) {
                holder.binding?.titleTextView?.text = "You"
                holder.binding?.parentLayout?.setBackgroundColor(ContextCompat.getColor(fragment.context!!,R.color.green_50))
            } else {
                holder.binding?.titleTextView?.text = friend.memberName
                holder.binding?.parentLayout?.setBackgroundResource(0)
            }
            // Both indicators are set from the item's flags on every bind, so a recycled row never
            // shows another participant's state.
            holder.binding?.audioIcon?.visible(friend.isMuteAudio)
            holder.binding?.callingTextView?.visible(friend.isCalling)
        }


        // Shows fulltext and colors the first occurrence of subtext in it
        private fun setColor(view: TextView, fulltext: String, subtext: String, color: Int) {
            // The SPANNABLE buffer type is what lets view.text be cast to Spannable on the next
            // line. For "Hello Bob" and "Bob", the span covers indices 6 to 9.
            view.setText(fulltext, TextView.BufferType.SPANNABLE)
            val str = view.text as Spannable
            val i = fulltext.indexOf(subtext)
            val colorSpan = ForegroundColorSpan(color)
            str.setSpan(colorSpan, i, i + subtext.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
