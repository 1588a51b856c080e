/*
 * Exposes call-screen data to the UI by running use cases and posting each outcome as a Resource
 * on its own live event. Every public method follows one path: optionally post LOADING, subscribe
 * to the use case, then post SUCCESS with the result or ERROR with the throwable. Each
 * subscription is kept in the inherited diisposable. The call-detail and user-detail lookups each
 * use one use case but send results to one of two live events chosen by a boolean flag, so each
 * stream's observers see only their own requests. Member loading keeps offset, limit and
 * noMoreItems as paging state across calls.
 */
package app.mobi.getassist.v2.ui.calling

import androidx.lifecycle.MutableLiveData

import app.mobi.getassist.v2.interactor.chat.CallDetailsCase
import app.mobi.getassist.v2.interactor.chat.GetCallInfoListCase
import app.mobi.getassist.v2.interactor.chat.GetChatSetingsCase
import app.mobi.getassist.v2.interactor.chat.GetMemberListByGroupCase
import app.mobi.getassist.v2.interactor.misc.UpdateCallStatusCase
import app.mobi.getassist.v2.interactor.model.request.CallInfoRequest
import app.mobi.getassist.v2.interactor.model.request.GetChatMessagesRequest
import app.mobi.getassist.v2.interactor.model.request.MemberListByGroupRequest
import app.mobi.getassist.v2.interactor.model.request.UpdateCallStatusRequest
import app.mobi.getassist.v2.interactor.model.response.CallDetailResponse
import app.mobi.getassist.v2.interactor.model.response.CallingUser
import app.mobi.getassist.v2.interactor.model.response.MemberUser
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

import java.util.ArrayList
import java.util.HashMap

class CallingViewModel(
    getUserCase: GetUserCase,
    private val udpateCallStatusCase: UpdateCallStatusCase,
    val getMemberListByGroupCase: GetMemberListByGroupCase,
    val getCallInfoListCase: GetCallInfoListCase,
    private val callDetailsCase: CallDetailsCase,
    private val getChatSettingCase: GetChatSetingsCase
) : UserViewModel(getUserCase) {

    /**
     * Running count of members received across full pages; it advances only when a page reaches
     * limit.
     */
    private var offset: Int = 0
    private var mIsMessageListLoading: Boolean = false
    /**
     * Set when the last member page came back empty or smaller than limit.
     */
    private var noMoreItems: Boolean = false
    val callStatusLiveData = SingleLiveEvent<Resource<String>>()
    val friendListLiveData = SingleLiveEvent<Resource<ArrayList<MemberUser>>>()
    val callInfoLiveData = SingleLiveEvent<Resource<ArrayList<CallingUser>>>()
    val callDetailLiveData: MutableLiveData<Resource<CallDetailResponse>> = SingleLiveEvent()
    val existingCallDetailLiveData: MutableLiveData<Resource<CallDetailResponse>> = SingleLiveEvent()
    val currentUserDetailLiveData = SingleLiveEvent<Resource<CallingUser>>()
    val audibleCallUserDetailLiveData = SingleLiveEvent<Resource<CallingUser>>()

    /**
     * Size a response must reach to count as a full page; reset to 100 whenever offset is still
     * zero.
     */
    private var limit: Int = 100

    /**
     * No LOADING state is posted here, so observers get only the final SUCCESS string or the
     * ERROR.
     */
    fun updatCallStatus(request: UpdateCallStatusRequest) {
        diisposable.add(udpateCallStatusCase.execute(request).subscribe(
            {
                callStatusLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
            },
            {
                callStatusLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }))
    }

    /**
     * Also posts no LOADING state; the result list arrives as SUCCESS, or the throwable arrives as
     * ERROR.
     */
    fun getCallInfo(request: CallInfoRequest) {

        diisposable.add(getCallInfoListCase.execute(request).subscribe(
            {
                callInfoLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
            },
            {
                callInfoLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }
        ))
    }

    fun getMemberListByGroup(groupId: String, userid: String) {
        if (offset == 0) {
            limit = 100
        }

        // The request is built with a fixed page size of 100 and offset 0, independent of the
        // offset field.
        var request: MemberListByGroupRequest =
            MemberListByGroupRequest("", 0, groupId, 100, userid)

        friendListLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        diisposable.add(getMemberListByGroupCase.execute(request).subscribe(
            {
                mIsMessageListLoading = false;
                friendListLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))

                // A full page means more members may follow
                if (!it.isEmpty() && it.size >= limit) {
                    noMoreItems = false;
                    // Example: a first page of 100 members moves offset from 0 to 100, while a
                    // page of 40 sets noMoreItems instead.
                    this.offset += it.size;
                } else {
                    noMoreItems = true;
                }
            },
            {
                // A failure clears the loading flag but leaves offset and noMoreItems as they
                // were.
                mIsMessageListLoading = false;
                friendListLiveData.postValue(Resource(ResourceState.ERROR, null, it))
            }
        ))
    }

    /**
     * isNewCall picks which live event gets LOADING, SUCCESS and ERROR, so new and existing calls
     * can be observed separately; the request carries only userId and channel, with its three
     * leading fields null.
     */
    fun getCallDetails(channel: String, userId: String, isNewCall: Boolean) {
        var request = GetChatMessagesRequest(null, null, null, userId, channel);
        if (isNewCall){
            callDetailLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }else{
            existingCallDetailLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }

        diisposable.add(callDetailsCase.execute(request)
            .subscribe(
                {
                    if (isNewCall){
                        callDetailLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }else{
                        existingCallDetailLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                    }
                },
                {
                    if (isNewCall){
                        callDetailLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }else{
                        existingCallDetailLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                    }
                }
            ))
    }

    /**
     * Fetches a CallingUser through the chat settings use case; isAudible defaults to false and
     * sends results to currentUserDetailLiveData, while true routes every state to
     * audibleCallUserDetailLiveData.
     */
    fun getCallingUserDetail(request: HashMap<String, String>, isAudible:Boolean = false) {

        if (!isAudible){
            currentUserDetailLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }else{
            audibleCallUserDetailLiveData.postValue(Resource(ResourceState.LOADING, null, null))
        }
        diisposable.add(getChatSettingCase.execute(request).subscribe(
            {
                if (!isAudible){
                    currentUserDetailLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }else{
                    audibleCallUserDetailLiveData.postValue(Resource(ResourceState.SUCCESS, it, null))
                }
            },
            {
                if (!isAudible){
                    currentUserDetailLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }else{
                    audibleCallUserDetailLiveData.postValue(Resource(ResourceState.ERROR, null, it))
                }
            }
        ))
    }


}
