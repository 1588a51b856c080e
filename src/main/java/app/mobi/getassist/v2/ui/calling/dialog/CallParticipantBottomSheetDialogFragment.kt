/*
 * Shows the details of a past or ongoing group call in a bottom sheet and lets the user join it
 * again or start a new call. newInstance packs the arguments, and setUpUi reads them and fills the
 * header and the action button. onViewCreated then asks CallingViewModel for the participants, and
 * the observer stores them in callingUserList and lists everyone except the current user. The
 * action button and the adapter's audio and video callbacks all dismiss the sheet first. They then
 * either announce an answer over the socket and open OngoingCallActivity, or start CallingService
 * with a CallInfo, and both paths read callingUserList, so a click before the load finishes has no
 * effect.
 */
package app.mobi.getassist.v2.ui.calling.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.BottomDialogCallParticipantBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.request.CallInfoRequest
import app.mobi.getassist.v2.interactor.model.response.CallStatusResponse
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.models.CallGroupInfo
import app.mobi.getassist.v2.models.CallInfo
import app.mobi.getassist.v2.models.CallNotificationModel
import app.mobi.getassist.v2.ui.calling.CallHistoryActivity
import app.mobi.getassist.v2.ui.calling.CallingSharedInstance
import app.mobi.getassist.v2.ui.calling.CallingViewModel
import app.mobi.getassist.v2.ui.calling.OngoingCallActivity
import app.mobi.getassist.v2.ui.calling.adapters.CallParticipantMemberAdapter
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.RxBus
import app.mobi.getassist.v2.util.calling.CallStatus
import app.mobi.getassist.v2.util.calling.CallingService

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements CallActionListener so each adapter row can report an audio or video tap back through
 * onAudioClick and onVideoClick.
 */
class CallParticipantBottomSheetDialogFragment : BottomSheetDialogFragment(), CallParticipantMemberAdapter.CallActionListener {

    private lateinit var binding: BottomDialogCallParticipantBinding
    private val callingViewModel: CallingViewModel by viewModel()
    /**
     * Stays null until setUpUi copies it from the arguments, and it is compared as a string
     * against each member's memberId.
     */
    private var userId: String? = null
    private var callStatusResponse: CallStatusResponse? = null
    /**
     * Replaced as a whole on each SUCCESS result rather than appended to, and stays empty until
     * the first one arrives.
     */
    private var callingUserList = ArrayList<CallingUser>()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        /**
         * The keys "userId" and "callStatusInfo" must match the ones setUpUi reads back.
         */
        fun newInstance(userId: String, callStatusResponse: CallStatusResponse): CallParticipantBottomSheetDialogFragment {
            val fragment = CallParticipantBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putParcelable("callStatusInfo", callStatusResponse)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returns a copy without the first element equal to filter and leaves input unchanged.
         * Example: input [A, B, C] with filter B gives [A, C], while input is still [A, B, C].
         */
        private fun removeMember(input: ArrayList<CallingUser>, filter: CallingUser): ArrayList<CallingUser> {
            return if (input.size >= 0) {
                val filtered = ArrayList<CallingUser>(input)
                filtered.remove(filter)
                filtered
            } else
                input
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_dialog_call_participant, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpUi has to run before the request below, because it fills callStatusResponse and
        // userId, which build the CallInfoRequest.
        setUpUi()
        setUpObserver()
        setListener()
        val callInfoRequest = CallInfoRequest(callStatusResponse?.channel, userId)
        callingViewModel.getCallInfo(callInfoRequest)
    }

    private fun setUpUi() {
        if (this.arguments != null) {
            userId = this.arguments?.getString("userId")
            callStatusResponse = this.arguments?.getParcelable("callStatusInfo")
        }
        // Any groupType other than COMMUNITY or GROUP keeps the icon the layout already sets.
        if (callStatusResponse?.groupType == "COMMUNITY")
            binding.communityIconImageView?.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_group_ciricle))
        else if (callStatusResponse?.groupType == "GROUP")
            binding.communityIconImageView?.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.group_chat_icon))
        // Missed and rejected calls have no duration to show, so the time text is hidden.
        if (callStatusResponse?.callStatus == "MISS" || callStatusResponse?.callStatus == "REJECT") {
            binding.callTimeText?.gone()
        }

        binding.userImageView?.loadUrlGlide(activity!!, callStatusResponse?.groupProfileImage, R.drawable.avatar, false)
        binding.titleTextView?.text = callStatusResponse?.groupName
        binding.callTimeText?.text = (callStatusResponse?.callDuration)
        // createdDate must be present, because the non-null assertion throws otherwise.
        binding.callHistoryCreatedDateText.text = DateUtils.convertForCallHistory(callStatusResponse?.createdDate!!)
        binding.callParticipantRecycler?.layoutManager = LinearLayoutManager(activity)

        // There are three outcomes. An ended call with no call active shows an orange "Call
        // Again". An ended call while another call is active hides the button. A call still
        // running shows a green "Join Call". In both visible cases the icon text follows callType.
        if (callStatusResponse?.isCallEnded!!) {
            if (AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {
                if (callStatusResponse?.callType == "AUDIO") {
                    binding.callParticipantActionIcon?.text = activity?.resources?.getString(R.string.ga_audio_call)
                } else if (callStatusResponse?.callType == "VIDEO") {
                    binding.callParticipantActionIcon?.text = activity?.resources?.getString(R.string.ga_video_enable)
                }
                binding.callParticipantActionView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.orange_600))
                binding.callParticipantActionText?.text = "Call Again"
            } else
                binding.callParticipantActionView?.gone()
        } else {
            binding.callParticipantActionView?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.green_dark))
            binding.callParticipantActionText?.text = "Join Call"
            if (callStatusResponse?.callType == "AUDIO") {
                binding.callParticipantActionIcon?.text = activity?.resources?.getString(R.string.ga_audio_call)
            } else if (callStatusResponse?.callType == "VIDEO") {
                binding.callParticipantActionIcon?.text = activity?.resources?.getString(R.string.ga_video_enable)
            }
        }

    }

    private fun setListener() {
        binding.callParticipantActionView?.setOnClickListener {
            dismiss()
            // For an ended call the groupType is passed as the call category, so it is
            // initiateCall that chooses the friend or group branch. A callType other than AUDIO or
            // VIDEO does nothing after the dismiss.
            if (callStatusResponse?.isCallEnded!!) {
                if (callStatusResponse?.callType == "AUDIO")
                    initiateCall("AUDIO", callStatusResponse?.groupType!!, callingUserList)
                else if (callStatusResponse?.callType == "VIDEO")
                    initiateCall("VIDEO", callStatusResponse?.groupType!!, callingUserList)
            } else {
                joinExistingCall()
            }
        }
    }

    private fun setUpObserver() {
        callingViewModel.callInfoLiveData.observe(this, androidx.lifecycle.Observer { resources: Resource<ArrayList<CallingUser>>? ->
            resources?.let {
                when (resources.status) {
                    ResourceState.LOADING -> {
                        binding.callParticipantRecycler?.gone()
                        binding.callParticipantProgressBar?.visible()
                    }
                    ResourceState.SUCCESS -> {
                        // A SUCCESS result is expected to carry data, because the non-null
                        // assertion throws on null.
                        callingUserList = resources.data!!
                        if (callingUserList.isNotEmpty()) {
                            binding.callParticipantRecycler?.visible()
                            binding.callParticipantProgressBar?.gone()
                            // Show every participant except the current user
                            var okMember = ArrayList<CallingUser>()
                            callingUserList.forEach { user ->
                                if (user.memberId.toString() == userId) {
                                    okMember = removeMember(callingUserList, user)
                                }
                            }

                            val callParticipantMemberAdapter = CallParticipantMemberAdapter(activity!!,
                                    okMember, AppConstants.isCallingActive == AppConstants.INACTIVE_CALL, callStatusResponse?.isCallEnded!!, this)
                            binding.callParticipantRecycler?.adapter = callParticipantMemberAdapter
                        } else
                            binding.callParticipantProgressBar?.gone()
                    }
                    ResourceState.ERROR -> {
                        binding.callParticipantRecycler?.gone()
                        binding.callParticipantProgressBar?.gone()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun joinExistingCall() {
        // The first entry of okMember supplies the name, image and role sent below, so the current
        // user must be in callingUserList for that lookup to succeed.
        var okMember = ArrayList<CallingUser>()
        if (callingUserList.isNotEmpty()) {
            callingUserList.forEach { user ->
                if (user.memberId.toString() == userId) {
                    okMember = CallHistoryActivity.rearrangeList(callingUserList, user)
                }
            }
            // Asks the ongoing-call service to cancel the incoming-call notification before this
            // device announces that it answered.
            RxBus.publish(RxBus.EVENT_BUS_ONGOING_CALL_SERVICE, AppConstants.CANCEL_INCOMING_NOTIFICATION)

            // Reports this member as having answered a call that is still open, using the call's
            // channel.
            val userStatus = JSONObject()
            userStatus.put("memberId", userId)
            userStatus.put("channel", callStatusResponse?.channel)
            userStatus.put("memberName", okMember[0].memberName)
            userStatus.put("memberProfileImage", okMember[0].memberProfileImage)
            userStatus.put("memberRole", okMember[0].memberRole)
            userStatus.put("callStatus", CallStatus.ANSWER.name)
            userStatus.put("isCallEnded", false)
            CallHistoryActivity().socketManager.mSocket?.emit("updateCallGroupUserStatus", userStatus)

            // The shared calling state is set to ANSWER before OngoingCallActivity starts, so that
            // screen finds the call already answered.
            CallingSharedInstance.getInstance().callStatus = CallStatus.ANSWER
            val callNotificationModel = CallNotificationModel(callStatusResponse?.groupName,
                    callStatusResponse?.channel,
                    null, null, null, callStatusResponse?.callType, callStatusResponse?.groupType,
                    callStatusResponse?.token, callStatusResponse?.groupProfileImage, callStatusResponse?.createdDate!!.toInt(), null, null, 0, okMember)

            startActivity(OngoingCallActivity.newInstance(activity!!, callNotificationModel, true, true))
        }
    }

    /**
     * Wraps one tapped member in a fresh CallingUser whose remaining fields are reset, and always
     * sends it down the FRIEND path. The member's role must be non-null.
     */
    private fun initiateCall(callType: String, callingUser: CallingUser) {
        val list = ArrayList<CallingUser>()
        list.add(CallingUser(callingUser.memberName, callingUser.memberProfileImage, callingUser.memberId,
                null, callingUser.memberRole!!, 0, false, false, false, false))
        initiateCall(callType, "FRIEND", list)
    }

    private fun initiateCall(callType: String, callCategory: String, friendList: ArrayList<CallingUser>) {
        // Nothing is started while another call is active.
        if (AppConstants.isCallingActive == AppConstants.INACTIVE_CALL) {
            val callInfo: CallInfo
            // In the friend branch the current user is rebuilt from callingUserList and inserted
            // at index 0. Example: userId "7" calling member 9 gives [7, 9]. If several entries
            // match, the last one is used.
            if (callCategory == "FRIEND") {
                if (callingUserList.isNotEmpty()) {
                    var member: CallingUser? = null
                    for (user in callingUserList) {
                        if (user.memberId.toString() == userId) {
                            member = CallingUser(user.memberName, user.memberProfileImage, user.memberId, null, user.memberRole,
                                    0, false, false, false, false)
                        }
                    }
                    friendList.add(0, member!!)
                    callInfo = CallInfo(userId, friendList, callType, callCategory, null, null)
                } else
                    return
            } else {
                if (friendList.isNotEmpty()) {
                    var arrangeCallingList = ArrayList<CallingUser>()
                    for (user in friendList) {
                        // In the group branch the participant list comes from rearrangeList, and
                        // it stays empty if userId matches no one in friendList.
                        if (user.memberId.toString() == userId) {
                            arrangeCallingList = CallHistoryActivity.rearrangeList(friendList, user)
                        }
                    }
                    val groupInfo = CallGroupInfo(callStatusResponse?.groupName, callStatusResponse?.groupProfileImage,
                            callStatusResponse?.groupId)
                    callInfo = CallInfo(userId, arrangeCallingList, callType, callCategory, null, groupInfo)
                    // The group flag is set only here, and the friend branch leaves it as it was.
                    AppConstants.isGroupCall = 1
                } else
                    return
            }
            // The outgoing call is handed to CallingService as the "outgoingCallData" extra,
            // together with the "initOngoing" flag.
            val intent = Intent(activity, CallingService::class.java)
            intent.putExtra("outgoingCallData", callInfo)
            intent.putExtra("initOngoing", true)
            activity?.startService(intent)
        }
    }

    override fun onAudioClick(callingUser: CallingUser) {
        // The sheet is dismissed before the call starts, in the same order as the action button.
        dismiss()
        initiateCall("AUDIO", callingUser)
    }

    override fun onVideoClick(callingUser: CallingUser) {
        dismiss()
        initiateCall("VIDEO", callingUser)

    }
}
