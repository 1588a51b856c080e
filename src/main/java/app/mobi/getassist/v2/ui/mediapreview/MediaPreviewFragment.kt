/*
 * Shows a preview of one chat attachment passed in through the fragment arguments. The
 * attachment's messageType picks the layout: a video thumbnail with a play icon, the image itself,
 * or a document placeholder with the file name. Tapping the play icon swaps the thumbnail for the
 * video player. The player listener swaps them back when playback ends or fails. Every caption
 * edit is sent to the hosting MediaPreviewActivity, keyed by the attachment's messageId, so the
 * fragment only works inside that activity and must be built with newInstance.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import app.mobi.getassist.R
import app.mobi.getassist.databinding.FragmentMediaPreviewBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.loadUrlGlide
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.ui.base.BaseFragment
import app.mobi.getassist.v2.ui.chat.ChatImageUploadDataModel
import app.mobi.getassist.v2.util.AppConstants
import app.mobi.getassist.v2.util.CommonMethods

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

import java.io.File

import kotlin.jvm.JvmStatic

import mobi.zenlavex.PlayerListener

import timber.log.Timber

class MediaPreviewFragment : BaseFragment<FragmentMediaPreviewBinding>() {
    /**
     * Filled from the arguments in onCreate. If no arguments were set it stays null, and then none
     * of the messageType branches in onViewCreated runs.
     */
    private var chatObject: ChatImageUploadDataModel? = null

    companion object {
        @JvmStatic
        fun newInstance(chatObject: ChatImageUploadDataModel) =
                MediaPreviewFragment().apply {
                    arguments = Bundle().apply {
                        // This key must match the one read back with getParcelable in onCreate.
                        putParcelable("chatObject", chatObject)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chatObject = it.getParcelable("chatObject")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The play icon is only made visible for VIDEO attachments. Its click handler relies on
        // fileLocalPath being non-null, because the !! throws otherwise.
        bindView?.playIcon?.setOnClickListener {
            //show the video player in place of the preview
            bindView?.playIcon?.gone()
            bindView?.mediaPreview?.gone()
            bindView?.videoPlayerView?.visible()
            Timber.e("Media Preview Video Path ${chatObject?.fileLocalPath!!}")
            // The video plays from the local file, not from a remote URL.
            bindView?.videoPlayerView?.prepare(File(chatObject?.fileLocalPath!!))
        }

        //exo player
        bindView?.videoPlayerView?.setActivity(activity!!)
        bindView?.videoPlayerView?.setPlayerListener(object : PlayerListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // When playback finishes, the thumbnail and play icon come back and the player is
                // hidden, so tapping the icon plays the video again from the start.
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        bindView?.mediaPreview?.visible()
                        bindView?.playIcon?.visible()
                        bindView?.videoPlayerView?.gone()
                    }
                }
                // The thumbnail and icon are hidden again only once the player reports it is ready
                // to play.
                if (playbackState == Player.STATE_READY) {
                    bindView?.mediaPreview?.gone()
                    bindView?.playIcon?.gone()
                }
            }

            override fun onUpdateProgress(positioninMills: Long?, currentPositionPercent: Long, bufferedPosition: Long, lastSecond: Int) {

            }

            override fun onToggleFullScreen(fullscreen: Boolean) {

            }

            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {

            }

            // Any playback error puts the preview back. Only errors from loading the media source
            // also show a toast; errors of other types revert the view silently.
            override fun onPlayerError(e: ExoPlaybackException) {
                bindView?.mediaPreview?.visible()
                bindView?.playIcon?.visible()
                bindView?.videoPlayerView?.gone()
                if (e.type == ExoPlaybackException.TYPE_SOURCE) {
                    Toast.makeText(
                            activity,
                            R.string.no_video_available_error,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
        //caption edit text view
        bindView?.captionEditTextView?.addTextChangedListener(object : TextWatcher {
            // Each change sends the whole current caption, not just the edit. The cast throws if
            // the fragment is hosted by any activity other than MediaPreviewActivity.
            override fun afterTextChanged(s: Editable?) {
                (activity as MediaPreviewActivity).setCaptionFor(chatObject?.messageId, s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        // Any messageType other than these three leaves the preview as the layout defines it.
        if (chatObject?.messageType == "VIDEO") {
            // The thumbnail is looked up in the app directory's IMAGE folder under a name derived
            // from fileGuid. fileGuid must be non-null, and the video placeholder shows while the
            // file loads.
            val path = AppConstants.getGetAssistDir(requireContext()) + "IMAGE/" + CommonMethods.getVideoThumbName(
                    chatObject?.fileGuid!!
            )
            loadImaggUrl(path, R.drawable.video_placehoder, true, bindView?.mediaPreview!!)

            //set the video thumb, play icon, hide document title
            bindView?.playIcon?.visible()
            bindView?.documentTitleTextView?.gone()
        } else if (chatObject?.messageType == "IMAGE") {
            bindView?.mediaPreview?.loadUrlGlide(this, chatObject?.fileLocalPath, R.drawable.image_placeholder, isLocal = false, circularTranformation = true)
            // The image is read from fileLocalPath as a local file, which must be non-null.
            loadImaggUrl(chatObject?.fileLocalPath!!, R.drawable.image_placeholder, true, bindView?.mediaPreview!!)

            //hide play icon, hide document title textview
            bindView?.playIcon?.gone()
            bindView?.documentTitleTextView?.gone()
        } else if (chatObject?.messageType == "FILE") {
            // Documents get a fixed drawable instead of a content preview, and the file name is
            // shown as the title.
            Glide.with(this)
                    .load(R.drawable.document_placehoder)
                    .into(bindView?.mediaPreview!!)
            //hide play icon, show document title textview
            bindView?.playIcon?.gone()
            bindView?.documentTitleTextView?.visible()
            bindView?.documentTitleTextView?.text = chatObject?.fileName
        }
    }

    /**
     * Stops and releases the player when the fragment is destroyed. If the binding is already
     * null, the ?. calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        bindView?.videoPlayerView?.stop()
        bindView?.videoPlayerView?.release()
    }

    /**
     * Pausing here stops playback whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        bindView?.videoPlayerView?.pause()
    }

    /**
     * When isLocal is true, Glide loads the path as a File; otherwise it loads the path as a
     * string. Every call in this fragment passes true.
     */
    private fun loadImaggUrl(
            path: String,
            placeholder: Int,
            isLocal: Boolean = false,
            imageView: ImageView
    ) {
        if (isLocal) {
            val file = File(path);
            Glide.with(this)
                    .load(file)
                    .placeholder(placeholder)
                    .into(imageView)
            return;
        }
        Glide.with(this)
                .load(path)
                .placeholder(placeholder)
                .into(imageView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_media_preview
    }
}
