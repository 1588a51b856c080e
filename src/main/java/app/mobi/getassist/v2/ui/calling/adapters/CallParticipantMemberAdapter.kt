/*
 * Shows call participants as rows with an image, a name, and audio and video icons. Taps on the
 * icons go to a CallActionListener together with that row's participant. Click listeners are
 * attached once per holder in onCreateViewHolder. onBindViewHolder fills each row from
 * callingUserList at its position. The adapter itself never changes the list or the flags it is
 * given.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemCallParticipantRowBinding
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallingUser

class CallParticipantMemberAdapter(
    private val activity: Activity,
    private val callingUserList: ArrayList<CallingUser>,
    private val inCall: Boolean,
    private val isCallEnded: Boolean,
    private val callActionListener: CallActionListener,
) :
    RecyclerView.Adapter<CallParticipantMemberAdapter.CallParticipantHolder>() {

    class CallParticipantHolder(val binding: ItemCallParticipantRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Each callback receives the CallingUser of the row whose icon was tapped.
     */
    interface CallActionListener {
        fun onAudioClick(callingUser: CallingUser)

        fun onVideoClick(callingUser: CallingUser)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallParticipantHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemCallParticipantRowBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_call_participant_row,
                parent,
                false
            )

        val holder = CallParticipantHolder(binding)
        // The user is looked up by adapterPosition at tap time, not at creation, so this one
        // listener stays correct after the holder is rebound to another row.
        holder.binding.callParticipantAudioIcon.setOnClickListener {
            val callingUser = callingUserList[holder.adapterPosition]
            callActionListener.onAudioClick(callingUser)
        }
        holder.binding.callParticipantVideoIcon.setOnClickListener {
            val callingUser = callingUserList[holder.adapterPosition]
            callActionListener.onVideoClick(callingUser)
        }
        return holder
    }

    override fun getItemCount(): Int = callingUserList.size

    override fun onBindViewHolder(holder: CallParticipantHolder, position: Int) {
        val callingUser = callingUserList[position]
        // Passes R.drawable.avatar, and whether memberRole equals 1, as the extra loader
        // arguments.
        holder.binding.callParticipantImage.loadUrlGlide(
            activity,
            callingUser.memberProfileImage,
            R.drawable.avatar,
            callingUser.memberRole == 1
        )
        holder.binding.callParticipantName.text = callingUser.memberName
        // Both icons take their visibility from isCallEnded alone, so every row shows or hides
        // them together.
        holder.binding.callParticipantVideoIcon.visible(isCallEnded)
        holder.binding.callParticipantAudioIcon.visible(isCallEnded)
    }


}
