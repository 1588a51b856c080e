/*
 * Loads notifications, their label counts, and marks items read by calling use cases and
 * subscribing to their results. Each operation posts LOADING first, then SUCCESS with the data or
 * ERROR with the throwable, to its own SingleLiveEvent. Every subscription is added to
 * diisposable, which comes from UserViewModel. List loading is guarded by REQUEST_IN_PROGRESS, so
 * only one list request runs at a time.
 */
package app.mobi.getassist.v2.ui.notification

import app.mobi.getassist.v2.interactor.misc.GetNotificationLabelCountCase
import app.mobi.getassist.v2.interactor.misc.GetNotificationListCase
import app.mobi.getassist.v2.interactor.misc.MarkAllAsReadCase
import app.mobi.getassist.v2.interactor.misc.MarkNotificationReadCase
import app.mobi.getassist.v2.interactor.model.request.MarkAllReadRequest
import app.mobi.getassist.v2.interactor.model.request.MarkNotificationReadRequest
import app.mobi.getassist.v2.interactor.model.request.NotificationListRequest
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.interactor.model.response.NotificationLabelCount
import app.mobi.getassist.v2.interactor.user.GetUserCase
import app.mobi.getassist.v2.ui.base.UserViewModel
import app.mobi.getassist.v2.ui.response.Resource
import app.mobi.getassist.v2.ui.response.ResourceState
import app.mobi.getassist.v2.util.SingleLiveEvent

class NotificaitonViewModel(userCase: GetUserCase, private val getNotificationListCase: GetNotificationListCase, private val getNotificationLabelCountCase: GetNotificationLabelCountCase,private  val markAllAsReadCase: MarkAllAsReadCase,private val markNotificationReadCase: MarkNotificationReadCase ):UserViewModel(userCase) {
    /**
     * Set while a list request is pending. It is cleared only by a non-empty result or an error.
     */
    private  var REQUEST_IN_PROGRESS : Boolean = false
    /**
     * Sent as the offset of every list request.
     */
    private var OFFSET = 0
    val notificationListLiveData = SingleLiveEvent<Resource<ArrayList<Notification>>>()
    val notificationCountLiveData = SingleLiveEvent<Resource<List<NotificationLabelCount>>>()
    val markAllReadLiveData = SingleLiveEvent<Resource<Boolean>>()
    val markNotifcationReadLiveData = SingleLiveEvent<Resource<Notification>>()


    /**
     * Calls made while a request is pending return without posting anything.
     */
    fun getNotifications(type:String,userid:String,limit:Int){
        if(!REQUEST_IN_PROGRESS) {
            REQUEST_IN_PROGRESS = true
            var request = NotificationListRequest(OFFSET, limit, type, userid)
            // LOADING is posted before subscribing, so observers see it ahead of the result.
            notificationListLiveData.postValue(Resource(ResourceState.LOADING))
            diisposable.add(getNotificationListCase.execute(request).subscribe({
                // An empty result keeps the flag set, so no further requests are made
                if (it.isNotEmpty()) {
                    REQUEST_IN_PROGRESS = false

                }
                // SUCCESS is posted for empty lists too, so observers can tell that the end was
                // reached.
                notificationListLiveData.postValue(Resource(ResourceState.SUCCESS, it))
            }, { error ->
                REQUEST_IN_PROGRESS = false
                // Because the flag is cleared on error, the next call can retry.
                notificationListLiveData.postValue(Resource(ResourceState.ERROR, e = error))
            }))
        }
    }

    /**
     * There is no in-progress guard here, so overlapping calls each post their own LOADING and
     * result.
     */
    fun getCount(userId : String) {
        notificationCountLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(getNotificationLabelCountCase.execute(userId).subscribe({
            notificationCountLiveData.postValue(Resource(ResourceState.SUCCESS, it))
        }, { error ->

            notificationCountLiveData.postValue(Resource(ResourceState.ERROR, e = error))
        }))
    }

    fun markAllAsRead(userId:String,type:String){
        // The request takes type first and userId second, which is the reverse of this method's
        // parameter order.
        var request = MarkAllReadRequest(type,userId)
        markAllReadLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(markAllAsReadCase.execute(request).subscribe({
            markAllReadLiveData.postValue(Resource(ResourceState.SUCCESS, it))
        }, { error ->
            markAllReadLiveData.postValue(Resource(ResourceState.ERROR, e = error))
        }))
    }

    fun markNotifcationRead(userId : String, notification : Notification){

        // Only messageId identifies the notification to the server.
        var request = MarkNotificationReadRequest(notification.messageId,userId)
        markNotifcationReadLiveData.postValue(Resource(ResourceState.LOADING))
        diisposable.add(markNotificationReadCase.execute(request).subscribe({
            // The SUCCESS event carries the notification that was passed in, not a server
            // response, so observers know which item to update.
            markNotifcationReadLiveData.postValue(Resource(ResourceState.SUCCESS, notification))
        }, { error ->
            markNotifcationReadLiveData.postValue(Resource(ResourceState.ERROR, e = error))
        }))

    }
}
