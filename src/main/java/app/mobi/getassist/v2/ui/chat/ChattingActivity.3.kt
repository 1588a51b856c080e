package app.mobi.getassist.v2.ui.chat

import android.net.Uri
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.AttachmentItem
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import app.mobi.getassist.v2.util.TimeAgo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class ChattingActivity : BaseActivity<ActivityChattingBinding>(), SocketManager.SocketListener,
    SocketManager.BaseSocketListeners, ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {

  private val disposable = CompositeDisposable()
  private var mLayoutManager: LinearLayoutManager? = null
  private var mAdapter: ChattingAdapterKitchenSink? = null

  private var user: User? = null
  private var groupId: String? = null
  private var groupType: String? = null
  private var fromNotification = false
  private var quickShareImageUri: Uri? = null
  private var timeAgo: TimeAgo? = null
  /**
   * Needs groupId and user with a userId set first; the !! calls throw otherwise.
   */
  private fun doAfterUserFetch() {
    setupRecyclerView()
    invalidateOptionsMenu()

    chatViewModel.getChatList(groupId!!, user?.userId!!)
    socketManager.registerBaseSocketListeners(this)
    socketManager.registerSocketListener(this)
    setupGroupListeners()
    // Only an already connected socket gets the joinGroup emit here; otherwise the socket is set
    // up and nothing is emitted from this method.
    if (socketManager.isConnected) {
      val obj = JSONObject()
      try {
        obj.put("memberId", user?.userId)
        obj.put("groupId", groupId)
        socketManager.mSocket?.emit("joinGroup", obj)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    } else {
      socketManager.setupSocket()
    }
    // The process lifecycle is observed only when the screen was opened from a notification.
    if (fromNotification) {
      ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    if (quickShareImageUri != null) {
      handleQuickShare()
    }

    subscribeForEventBus()
    // The typing GIF skips the disk cache.
    Glide.with(this)
        .asGif()
        .load(R.raw.typing_indicator)
        .apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE))
        .into(bindView?.typingIndicatorImageView!!)
  }

  /**
   * Wraps one uploaded file as a single-attachment message marked "SENT", stamped with the current
   * epoch millis. The fileName must be non-null.
   */
  private fun parseChatModelToChatMessage(chatImageUploadDataModel: ChatImageUploadDataModel): ChatMessage {
    val attachmentItem = AttachmentItem(chatImageUploadDataModel.ext,
        chatImageUploadDataModel.fileGuid,
        chatImageUploadDataModel.messageType,
        chatImageUploadDataModel.fileUploadStatus,
        chatImageUploadDataModel.fileLocalPath,
        fileName = chatImageUploadDataModel.fileName!!)
    val list = ArrayList<AttachmentItem>()
    list.add(attachmentItem)
    return ChatMessage(messageId = chatImageUploadDataModel.messageId,
        groupId = chatImageUploadDataModel.groupId,
        createdMemberId = chatImageUploadDataModel.memberId,
        messageTypeCode = chatImageUploadDataModel.messageTypeCode,
        createdMemberFirstName = chatImageUploadDataModel.memberName,
        createdMemberImagePath = chatImageUploadDataModel.memberProfileImage,
        createdMemberRole = chatImageUploadDataModel.memberRole,
        messageUuId = chatImageUploadDataModel.message,
        messageName = chatImageUploadDataModel.messageType,
        messageStatus = "SENT",
        messageStatusCode = chatImageUploadDataModel.messageStatusCode,
        isSys = false,
        isLoading = false,
        createdDate = Date().time,
        attachmentItemList = list)
  }

  private fun setupRecyclerView() {
    mAdapter = ChattingAdapterKitchenSink(this,
        user!!,
        ArrayList(),
        groupType,
        this,
        disposable)

    mLayoutManager = LinearLayoutManager(this)
    mLayoutManager?.orientation = LinearLayoutManager.VERTICAL
    // With reverseLayout, adapter position 0 is drawn at the bottom, so higher positions sit
    // further up the screen.
    mLayoutManager?.reverseLayout = true
    bindView?.chattingRecyclerView?.layoutManager = mLayoutManager
    bindView?.chattingRecyclerView?.adapter = mAdapter
    bindView?.chattingRecyclerView?.isNestedScrollingEnabled = true
    bindView?.chattingRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val totalItemCount = mLayoutManager?.itemCount!!
        val lastVisibleItemPosition = mLayoutManager?.findLastVisibleItemPosition()!!

        // Requests more once the topmost visible row is within 5 of the list end, e.g. 40 items
        // with position 35 visible gives 35 + 5 >= 40. It runs on every scroll state change, so
        // the same request can be repeated while the user stays near the top.
        if (totalItemCount > 0 && lastVisibleItemPosition + 5 >= totalItemCount) {
          chatViewModel.getChatList(groupId!!, user?.userId!!)
        }
        // for date header
        if (mAdapter?.itemCount!! > 0) {
          val lastVisibleItem = mLayoutManager?.findLastVisibleItemPosition()
          // Without a TimeAgo the text is empty and the header is hidden.
          var timeData = if (timeAgo != null) {
            timeAgo?.timeAgo(mAdapter?.getItem(lastVisibleItem!!)?.createdDate!!, 4)
          } else ""

          if (timeData.isNullOrEmpty()) {
            bindView?.dateHeader?.gone()
          } else {
            bindView?.dateHeader?.visible()
            bindView?.dateHeader?.text = timeData
          }
        }
      }
    })

    bindView?.chattingRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Under the reversed layout this is the topmost row on screen. It is -1 while nothing is
        // laid out.
        val firstVisibleItem = mLayoutManager?.findLastVisibleItemPosition()

        if (firstVisibleItem != null && firstVisibleItem >= 0) {

          val timeData = if (timeAgo != null) {
            timeAgo?.timeAgo(mAdapter?.getItem(firstVisibleItem)?.createdDate!!, 4)
          } else ""

          if (timeData.isNullOrEmpty()) {
            bindView?.dateHeader?.gone()
          } else {
            bindView?.dateHeader?.visible()
            bindView?.dateHeader?.text = timeData
          }

          // Removed only after a real position was seen, so layouts before the first messages
          // arrive keep the listener attached.
          bindView?.chattingRecyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
      }
    })
  }

}
