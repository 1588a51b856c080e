/*
 * Shows a swipeable preview of queued chat uploads with a horizontal thumbnail strip that stays in
 * step with it, then hands the items back to the caller with their captions. Items come through
 * the static mediaList, which the caller must set before launching. The pager, the thumbnail
 * adapter and the delete handler all work on that same list. Captions gathered through
 * setCaptionFor are written into the items only when Send is pressed. The result intent carries no
 * extras, so the caller reads the edited mediaList.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityMediaPreviewBinding
import app.mobi.getassist.v2.framework.extension.hideKeyboard
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatImageUploadDataModel
import app.mobi.getassist.v2.util.GetAssistFragmentSateAdapter

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class MediaPreviewActivity : BaseActivity<ActivityMediaPreviewBinding>(),
    MediaThumbAdapter.MediaThumbListener {

    private var recyclerAdapter: MediaThumbAdapter? = null
    /**
     * Keyed by messageId, so a later caption for the same item replaces the earlier one.
     */
    private val captionMap = HashMap<String, String>()

    companion object {
        // Static so the caller can fill it before start and read it back after RESULT_OK, since
        // items are removed and edited in place.
        var mediaList: ArrayList<ChatImageUploadDataModel>? = null

        fun newInstance(context: Context, friendOrGroupName: String?): Intent {
            val i = Intent(context, MediaPreviewActivity::class.java)
            i.putExtra("friendOrGroupName", friendOrGroupName)
            return i
        }
    }

    override fun getLayoutId() = R.layout.activity_media_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not return, so the setup below still runs; the null-safe calls on
        // mediaList keep that from crashing.
        if (mediaList == null) {
            finish()
        }

        val friendOrGroupName = intent.getStringExtra("friendOrGroupName")
        bindView?.titleTextView?.text = "Send to $friendOrGroupName"

        val pagerAdapter = GetAssistFragmentSateAdapter(supportFragmentManager)
        mediaList?.forEach { uploadDataModel ->
            pagerAdapter.addFragment(MediaPreviewFragment.newInstance(uploadDataModel), "")
        }

        bindView?.pager?.offscreenPageLimit = 1
        bindView?.pager?.adapter = pagerAdapter
        bindView?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the thumbnail highlight and strip scroll position aligned with swiping.
            override fun onPageSelected(position: Int) {
                recyclerAdapter?.setSelected(position)
                bindView?.bottomRecyclerView?.scrollToPosition(position)
            }
        })
        bindView?.bottomRecyclerView?.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(bindView?.bottomRecyclerView)
        mediaList?.let {
            recyclerAdapter = MediaThumbAdapter(this, it, this)
            recyclerAdapter?.setSelected(0)
            bindView?.bottomRecyclerView?.adapter = recyclerAdapter
        }

        bindView?.backLayout?.setOnClickListener {
            finish()
        }

        bindView?.deleteTextView?.setOnClickListener {
            var selected = recyclerAdapter?.getSelected()
            if (mediaList?.isNotEmpty()!!) {
                mediaList?.removeAt(selected!!)
                pagerAdapter.removeItem(selected!!)
            }
            // The last item was removed, so step back to the new last one
            if (mediaList?.size == selected) {
                // Deleting index 2 of three leaves size 2, equal to selected, so selection moves
                // to 1. Deleting index 0 of two keeps 0, which now holds the former second item.
                selected = selected?.minus(1)
            }
            // After removing the only item, selected becomes -1, so only the finish below runs.
            if (selected!! >= 0) {
                bindView?.pager?.currentItem = selected
                recyclerAdapter?.setSelected(selected)
            }
            if (mediaList?.isEmpty()!!) {
                finish()
            }
        }



        bindView?.sendMessageTextView?.setOnClickListener {
            hideKeyboard()
            // Only items with an entry in captionMap get their message overwritten; the rest keep
            // their existing message.
            mediaList?.forEach { item ->
                if (captionMap.containsKey(item.messageId)) {
                    item.message = captionMap[item.messageId]
                }
            }
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Setting currentItem also fires onPageSelected, which reselects the same index and scrolls
     * the strip to it.
     */
    override fun onClickThumb(index: Int) {
        recyclerAdapter?.setSelected(index)
        bindView?.pager?.currentItem = index
    }

    /**
     * Called with each page's item id. A null messageId throws on the non-null assertion.
     */
    fun setCaptionFor(messageId: String?, caption: String) {
        captionMap[messageId!!] = caption
    }
}
