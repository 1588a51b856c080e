package app.mobi.getassist.v2.ui.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleObserver
import app.mobi.getassist.CommunityDetailActivity
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChattingBinding
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.invisible
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import app.mobi.getassist.v2.interactor.model.response.JoinedGroupResponse
import app.mobi.getassist.v2.interactor.model.response.User
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.calling.AddFriendsToCall
import app.mobi.getassist.v2.util.MediaPickerDialogFragment
import app.mobi.getassist.v2.util.SocketManager
import java.io.File
import java.io.FileOutputStream

class ChattingActivity : BaseActivity<ActivityChattingBinding>(),
    SocketManager.SocketListener,
    SocketManager.BaseSocketListeners, ChattingAdapterKitchenSink.ChatListener,
    MediaPickerDialogFragment.MediaPickerDialogFragmentListener, LifecycleObserver,
    AddFriendsToCall.OnFriendsSelectListener {

    private var joinedGroupResponse: JoinedGroupResponse? = null
    private var user: User? = null
    private val selectedArray = arrayListOf<ChatMessage>()

    private fun slideUp(view: View) {
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_up)
        view.startAnimation(animation)
        view.visible()
    }

    private fun slideDown(view: View) {
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_down)
        view.startAnimation(animation)
        view.gone()
    }

    override fun onImageLongPress(chatMessage: ChatMessage) {
        hideKeyboard(this@ChattingActivity)
        // Selection is ignored only when groupStatus equals 300; a null group response or group
        // info still allows it, since null != 300.
        if (joinedGroupResponse?.groupInfo?.groupStatus != 300) {
            // _id must be non-null here or this throws. Forward is hidden while any selected
            // message is still uploading.
            if (imageHandler.isUploadInProgress(chatMessage._id!!)) {
                bindView?.forwardMessageTextView?.invisible()
            }
            // The contains check keeps a repeated long press on the same message from counting it
            // twice.
            if (!selectedArray.contains(chatMessage)) {
                selectedArray.add(chatMessage)
            }
            // Copy is only offered while no media message is selected
            val filteredList = arrayListOf<ChatMessage>()
            selectedArray.forEach {
                if (it.messageType == "IMAGE" || it.messageType == "FILE" || it.messageType == "VIDEO") {
                    filteredList.add(it)
                }
            }
            if (filteredList.isEmpty()) {
                bindView?.copyMessageTextView?.visible()
            } else {
                bindView?.copyMessageTextView?.invisible()
            }
            bindView?.selectionCountTextView?.text = selectedArray.size.toString()
            bindView?.optionToolbar?.visible()
            // Swaps the normal action bar for the selection toolbar.
            bindView?.chatActionBar?.gone()
        }
    }


    override fun onClickParent(message: ChatMessage, selectionMode: Boolean) {
        if (joinedGroupResponse?.groupInfo?.groupStatus != 300) {
            if (selectionMode) {
                if (imageHandler.isUploadInProgress(message._id!!)) bindView?.forwardMessageTextView?.invisible()
                // The array follows message.isSelected: false removes it, true adds it at most
                // once.
                if (!message.isSelected) {
                    if (selectedArray.isNotEmpty()) selectedArray.remove(message)
                } else if (!selectedArray.contains(message)) {
                    selectedArray.add(message)
                }
                bindView?.selectionCountTextView?.text = selectedArray.size.toString()

                // Deselecting the last message leaves selection mode.
                if (selectedArray.isEmpty()) {
                    turnOffSelectionMode(false)
                }

                val filteredList = arrayListOf<ChatMessage>()
                selectedArray.forEach {
                    if (it.messageType == "IMAGE" || it.messageType == "FILE" || it.messageType == "VIDEO") {
                        filteredList.add(it)
                    }
                }
                if (filteredList.isEmpty()) {
                    bindView?.copyMessageTextView?.visible()
                } else {
                    bindView?.copyMessageTextView?.invisible()
                }
            }

        }

    }


    /**
     * If openInputStream returns null, the target file is still created or truncated, so an empty
     * file is returned.
     */
    fun copyInputStreamToFile(uri: Uri, path: String): File {
        val `in` = contentResolver.openInputStream(uri)
        val out = File(path)
        val output = FileOutputStream(out)

        // 8 KiB chunks, so a 20,000-byte stream takes three reads of 8192, 8192 and 3616 bytes.
        val buffer = ByteArray(1024 * 8)
        var read: Int
        if (`in` != null) {
            while (true) {
                read = `in`.read(buffer)
                // read returns -1 at end of stream; 0 is written as an empty chunk and the loop
                // continues.
                if (read < 0) break
                output.write(buffer, 0, read)
            }
        }
        return out
    }

    private fun showCommunityDetails(groupId: String) {
        val intent = Intent(this@ChattingActivity, CommunityDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("VIA_GRAPEVINE", true)
        bundle.putString("COMMUNITYID", groupId)
        // USERID is put as null when user is unset.
        bundle.putString("USERID", user?.userId)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
