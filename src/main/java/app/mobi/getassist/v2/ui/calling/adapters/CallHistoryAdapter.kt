/*
 * Fills a RecyclerView with one row per CallStatusResponse and sends taps on a row to a
 * CallHistoryListener. onCreateViewHolder inflates the row binding and attaches both click
 * listeners once per holder. These listeners look up the item at the holder's current adapter
 * position, so they act on whatever row the holder is showing when tapped. onBindViewHolder styles
 * a row in two passes: first by groupType (avatar, community icon, date or live-status line), then
 * by callType and isCallEnded (status arrow and label, call button text, ripple). The second pass
 * can override the duration visibility set by the first. The caller's ArrayList is kept by
 * reference and grows in place through addMoreItems.
 */
package app.mobi.getassist.v2.ui.calling.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemCallHistoryRowBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.DateUtils

/**
 * The adapter reads and appends to callStatusResponseList directly, so the caller's list and the
 * adapter share one instance. The activity is used as the Context for colours, drawables, strings
 * and image loading.
 */
class CallHistoryAdapter(
    private val activity: Activity,
    private val callStatusResponseList: ArrayList<CallStatusResponse>,
    private val callHistoryListener: CallHistoryListener
) : RecyclerView.Adapter<CallHistoryAdapter.CallHistoryHolder>() {

    /**
     * The holder keeps the whole data binding so that the bind and click code can reach every row
     * view by its id.
     */
    class CallHistoryHolder(val binding: ItemCallHistoryRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Click listeners are attached here, once per holder, rather than in onBindViewHolder. A
     * recycled holder therefore keeps the same listeners, and each listener resolves its item only
     * when a tap happens.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryHolder {
        /**
         * attachToParent is false because RecyclerView adds the row view to the parent itself.
         */
        val binding: ItemCallHistoryRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_call_history_row,
            parent, false
        )
        val holder = CallHistoryHolder(binding)

        holder.binding.callHistoryRowParent.setOnClickListener {
            // The position is read at tap time, so an item inserted or moved after this holder was
            // created is still the one acted on.
            val item = callStatusResponseList[holder.adapterPosition]
            // isCallEnded and inCall must be non-null here, because the !! operator throws a
            // NullPointerException otherwise. A tap opens the group only when the call has ended
            // or the user is not in it. If the call is live and the user is in it,
            // onCallInProgress fires instead.
            if (item.isCallEnded!! || !item.inCall!!) {
                // FRIEND rows never reach onParentClick from a row tap. For example, an ended
                // FRIEND call fails this test, and the tap does nothing.
                if (item.groupType == "GROUP" || item.groupType == "COMMUNITY") {
                    callHistoryListener.onParentClick(item)
                }
            } else if (item.inCall) {
                callHistoryListener.onCallInProgress()
            }
        }

        /**
         * The call button chooses among three actions from the item flags and the global
         * isCallingActive() state. If no branch matches, the tap is ignored. One such case is a
         * FRIEND row whose call has not ended while inCall is false.
         */
        holder.binding.callButton.setOnClickListener {
            val item = callStatusResponseList[holder.adapterPosition]
            // An ended call, with no call active anywhere, lets any groupType start a new call
            // through onCallClick. If a call is active, an ended GROUP or COMMUNITY row falls
            // through to onParentClick in the branch below.
            if (item.isCallEnded!! && AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL) {
                callHistoryListener.onCallClick(item)
            } else if (item.groupType == "GROUP" || item.groupType == "COMMUNITY") {
                // isCallEnded is smart-cast to Boolean here because the !! on it above has already
                // run. Example: for a GROUP row with isCallEnded false, inCall true and a call
                // active, all three tests fail, so the tap ends the call.
                if (item.isCallEnded || !item.inCall!! || AppConstants.isCallingActive() == AppConstants.INACTIVE_CALL)
                    callHistoryListener.onParentClick(item)
                else
                    callHistoryListener.onEndCall(data = item)
            } else if (item.inCall!! && item.groupType == "FRIEND" && AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL) {
                // A FRIEND row ends the call only if the user is in it and isCallingActive() is
                // not INACTIVE_CALL.
                callHistoryListener.onEndCall(data = item)
            }
        }
        return holder
    }

    /**
     * The count is read live from the shared list, so it always matches what addMoreItems has
     * appended.
     */
    override fun getItemCount(): Int {
        return callStatusResponseList.size
    }

    /**
     * Every row goes through both passes below. Views that one status shows and another hides are
     * set explicitly in each branch, because the holder may have shown another row before.
     */
    override fun onBindViewHolder(holder: CallHistoryHolder, position: Int) {
        val item = callStatusResponseList[holder.adapterPosition]
        // Only the exact string FRIEND takes this branch. GROUP, COMMUNITY and any other groupType
        // go to the else branch and show the community icon.
        if (item.groupType == "FRIEND") {
            gone(holder.binding.communityIconImageView)
            visible(holder.binding.callTimeText)
            // For FRIEND rows the last argument comes from gorupRole == 1. Group and community
            // rows always pass false.
            loadUrlGlide(
                holder.binding.userImageView,
                activity,
                item.groupProfileImage,
                R.drawable.avatar,
                item.gorupRole == 1
            )
            // For FRIEND rows the duration is hidden while the call is not ended. The status line
            // shows the call in progress when inCall is true, otherwise the ongoing call type.
            if (!item.isCallEnded!!) {
                gone(holder.binding.callTimeText)
                if (item.inCall!!) {
                    holder.binding.callHistoryCreatedDateText.text = "Call in Progress"
                    holder.binding.callHistoryCreatedDateText.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.green_dark
                        )
                    )
                } else {
                    holder.binding.callHistoryCreatedDateText.text =
                        if (item.callType == "AUDIO") "Ongoing audio call" else "Ongoing video call"
                    holder.binding.callHistoryCreatedDateText.setTextColor(
                        ContextCompat.getColor(activity, R.color.green_dark)
                    )
                }
            } else {
                visible(holder.binding.callTimeText)
                holder.binding.callHistoryCreatedDateText.text =
                    DateUtils.convertForCallHistory(item.createdDate!!)
                holder.binding.callHistoryCreatedDateText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.subTextColor
                    )
                )
            }
        } else {
            // Group and community rows use the same avatar placeholder, with the last flag fixed
            // at false.
            loadUrlGlide(
                holder.binding.userImageView, activity,
                item.groupProfileImage,
                R.drawable.avatar,
                false
            )
            // The icon is made visible for every non-FRIEND row, but its drawable changes only for
            // COMMUNITY or GROUP. Any other groupType keeps the drawable set by an earlier bind of
            // this holder.
            visible(holder.binding.communityIconImageView)
            if (item.groupType == "COMMUNITY") {
                holder.binding.communityIconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_group_ciricle
                    )
                )

            }
            if (item.groupType == "GROUP") {
                holder.binding.communityIconImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.group_chat_icon
                    )
                )
            }
            // This mirrors the FRIEND branch above. While the call has not ended, callTimeText
            // goes to gone and the date line turns into a green live status. Once it has ended,
            // the formatted createdDate shows in subTextColor.
            if (item.isCallEnded!!.not()) {
                gone(holder.binding.callTimeText)
                if (item.inCall!!) {
                    gone(holder.binding.callTimeText)
                    holder.binding.callHistoryCreatedDateText.text = "Call in Progress"
                    holder.binding.callHistoryCreatedDateText.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.green_dark
                        )
                    )
                } else if (item.callType == "AUDIO") {
                    holder.binding.callHistoryCreatedDateText.text = "Ongoing audio call"
                    holder.binding.callHistoryCreatedDateText.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.green_dark
                        )
                    )
                } else {
                    holder.binding.callHistoryCreatedDateText.text = "Ongoing video call"
                    holder.binding.callHistoryCreatedDateText.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.green_dark
                        )
                    )
                }
            } else {
                // createdDate is force-unwrapped, so an ended call needs a non-null createdDate or
                // binding throws.
                visible(holder.binding.callTimeText)
                holder.binding.callHistoryCreatedDateText.text =
                    DateUtils.convertForCallHistory(item.createdDate!!)
                holder.binding.callHistoryCreatedDateText.setTextColor(
                    ContextCompat.getColor(activity, R.color.subTextColor)
                )
            }
        }
        // Only callType AUDIO uses the audio strings. Any other value, including null, is styled
        // as video.
        if (item.callType == "AUDIO") {
            // Both isCallEnded and inCall have already been force-unwrapped in the first pass, so
            // isCallEnded is a plain Boolean here.
            if (item.isCallEnded) {
                visible(holder.binding.callHistoryStatusText)
                visible(holder.binding.callHistoryStatus)
                holder.binding.callButton.text = activity.resources.getString(R.string.ga_audio_call)
                holder.binding.callButton.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.green_dark
                    )
                )
                // Ended calls stop the ripple, and live calls start it in the else branch. A
                // recycled holder therefore never keeps the animation state of the row it showed
                // before.
                holder.binding.ripperBackground.stopRippleAnimation()
                // The status decides the final visibility of callTimeText, overriding the first
                // pass. OUTGOING and INCOMING show the duration, while REJECT and MISS hide it and
                // use red and orange colours.
                when (item.callStatus) {
                    "OUTGOING" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_outgoing_arrow)
                        holder.binding.callHistoryStatus.text = "Outgoing"
                        visible(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                    }
                    "INCOMING" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_incoming_arrow)
                        holder.binding.callHistoryStatus.text = "Incoming"
                        visible(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                    }
                    "REJECT" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_block)
                        holder.binding.callHistoryStatus.text = "Rejected"
                        gone(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_500
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.orange_600
                            )
                        )
                    }
                    "MISS" -> {
                        // A missed call reuses the incoming arrow string and is told apart from
                        // INCOMING only by its label and colours.
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_incoming_arrow)
                        holder.binding.callHistoryStatus.text = "Missed"
                        gone(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_500
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.orange_600
                            )
                        )
                    }
                }

            } else {
                // For a live call the status arrow and label are hidden and the button text turns
                // white over the running ripple.
                gone(holder.binding.callHistoryStatusText)
                gone(holder.binding.callHistoryStatus)
                holder.binding.ripperBackground.startRippleAnimation()
                holder.binding.callButton.setTextColor(ContextCompat.getColor(activity, R.color.white))
                // Example: inCall true while a call is active gives the end-call text with a red
                // ripple. inCall false, or no active call, gives the audio-call text with a green
                // ripple.
                if (item.inCall!! && AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL) {
                    holder.binding.callButton.text = activity.resources.getString(R.string.ga_call_end)
                    holder.binding.ripperBackground.setRippleColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.red_500
                        )
                    )
                } else {
                    holder.binding.callButton.text = activity.resources.getString(R.string.ga_audio_call)
                    holder.binding.ripperBackground.setRippleColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.green_dark
                        )
                    )
                }

            }
        } else {
            if (item.isCallEnded) {
                visible(holder.binding.callHistoryStatusText)
                visible(holder.binding.callHistoryStatus)
                // The video button label stays ga_video_enable whether the call has ended or not.
                holder.binding.callButton.text = activity.resources.getString(R.string.ga_video_enable)
                holder.binding.callButton.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.green_dark
                    )
                )
                holder.binding.ripperBackground.stopRippleAnimation()
                // This is the same status mapping as in the audio branch, with the same rule for
                // callTimeText visibility.
                when (item.callStatus) {
                    "OUTGOING" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_outgoing_arrow)
                        holder.binding.callHistoryStatus.text = "Outgoing"
                        visible(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                    }
                    "INCOMING" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_incoming_arrow)
                        holder.binding.callHistoryStatus.text = "Incoming"
                        visible(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.green_dark
                            )
                        )
                    }
                    "REJECT" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_block)
                        holder.binding.callHistoryStatus.text = "Rejected"
                        gone(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_500
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.orange_600
                            )
                        )
                    }
                    "MISS" -> {
                        holder.binding.callHistoryStatusText.text =
                            activity.resources.getString(R.string.ga_chat_incoming_arrow)
                        holder.binding.callHistoryStatus.text = "Missed"
                        gone(holder.binding.callTimeText)
                        holder.binding.callHistoryStatusText.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red_500
                            )
                        )
                        holder.binding.callHistoryStatus.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.orange_600
                            )
                        )
                    }
                }

            } else {
                gone(holder.binding.callHistoryStatusText)
                gone(holder.binding.callHistoryStatus)
                holder.binding.ripperBackground.startRippleAnimation()
                holder.binding.callButton.setTextColor(ContextCompat.getColor(activity, R.color.white))
                // Unlike audio, a live video row keeps its button text. Only the ripple colour
                // shows whether tapping will end the call.
                holder.binding.callButton.text = activity.resources.getString(R.string.ga_video_enable)
                // The ripple is red when the user is in the call and a call is active, and green
                // otherwise. This matches the cases in which the call button's listener calls
                // onEndCall or onParentClick.
                if (item.inCall!! && AppConstants.isCallingActive() != AppConstants.INACTIVE_CALL) {
                    holder.binding.ripperBackground.setRippleColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.red_500
                        )
                    )
                } else {
                    holder.binding.ripperBackground.setRippleColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.green_dark
                        )
                    )
                }
            }
        }
        // The title and duration text are set last for every row. callDuration is written even
        // when callTimeText has been passed to gone.
        holder.binding.titleTextView.text = item.groupName
        holder.binding.callTimeText.text = item.callDuration
    }

    /**
     * Appends a page of items to the shared list and notifies only the new range, so rows already
     * shown are not rebound.
     */
    fun addMoreItems(data: List<CallStatusResponse>) {
        // The old size is captured before addAll because it is the start index of the inserted
        // range. Example: with 10 rows and 5 new items, the call is notifyItemRangeInserted(10,
        // 5). An empty page notifies a range of 0 items.
        val dataSize = callStatusResponseList.size
        callStatusResponseList.addAll(data)
        notifyItemRangeInserted(dataSize, data.size)
    }

    /**
     * These are callbacks to the screen that owns the adapter. The adapter calls onCallClick,
     * onEndCall, onParentClick and onCallInProgress from its two click listeners.
     */
    interface CallHistoryListener {
        /**
         * No code in this adapter calls onJoinNowClick, but every implementer must still provide
         * it.
         */
        fun onJoinNowClick(callStatusResponse: CallStatusResponse)
        fun onCallClick(callStatusResponse: CallStatusResponse)
        fun onEndCall(data: CallStatusResponse)
        fun onParentClick(data: CallStatusResponse)
        fun onCallInProgress()
    }
}
