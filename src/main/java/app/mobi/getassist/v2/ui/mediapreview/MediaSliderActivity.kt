/*
 * Opens a gallery with a swipeable pager of media above a horizontal strip of thumbnails, and
 * keeps the two in step. The media list and the starting index arrive in the Intent built by
 * newInstance, and both views open at that index. Swiping the pager highlights the matching
 * thumbnail and scrolls the strip to it. Tapping a thumbnail (onClickThumb) highlights it and
 * moves the pager to it.
 */
package app.mobi.getassist.v2.ui.mediapreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.visible

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import kotlinx.android.synthetic.main.activity_media_slider.*

import java.util.ArrayList

class MediaSliderActivity : AppCompatActivity(), MediaSliderThumbAdapter.MediaThumbListener {
    /**
     * Assigned after the page listener is attached. This is fine because the pager's initial
     * currentItem is set before the listener exists, so no page-change callback reaches this field
     * while it is uninitialized.
     */
    private lateinit var bottomAdapter: MediaSliderThumbAdapter
    var mediaList = arrayListOf<MediaFile>()
    var clickedPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_slider)

        // The !! throws if the activity was started without the "mediaList" extra.
        mediaList = intent.getParcelableArrayListExtra("mediaList")!!
        // Falls back to the first item when no position is given.
        clickedPosition = intent.getIntExtra("clickedPosition", 0)

        bottomRecyclerView.layoutManager = LinearLayoutManager(
            this@MediaSliderActivity, LinearLayoutManager.HORIZONTAL, false
        )
        // Snaps the thumbnail strip so that the item it settles on lines up with the start edge.
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.attachToRecyclerView(bottomRecyclerView)

        // Keeps every page alive at once, so pages are not rebuilt while swiping, but memory use
        // grows with the size of the list.
        mediaSliderRecyclerView.offscreenPageLimit = mediaList.size
        mediaSliderRecyclerView.adapter = MediaSliderAdapter(this@MediaSliderActivity, mediaList)
        mediaSliderRecyclerView.currentItem = clickedPosition

        mediaSliderRecyclerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                bottomAdapter.setSelected(position)
                bottomRecyclerView?.scrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        bottomAdapter = MediaSliderThumbAdapter(this@MediaSliderActivity, mediaList, this)
        bottomAdapter.setSelected(clickedPosition)
        bottomRecyclerView.adapter = bottomAdapter
        bottomRecyclerView.scrollToPosition(clickedPosition)

        bottomRecyclerView.visible()
        mediaSliderRecyclerView.visible()
    }

    companion object {
        /**
         * Builds the launch Intent. Its extra keys must match the ones read in onCreate.
         */
        fun newInstance(
            context: Context,
            mediaList: ArrayList<MediaFile>,
            clickedPosition: Int
        ): Intent {
            val intent = Intent(context, MediaSliderActivity::class.java)
            intent.putParcelableArrayListExtra(
                "mediaList",
                mediaList
            )
            intent.putExtra("clickedPosition", clickedPosition)
            return intent
        }
    }

    /**
     * Setting currentItem to a different page also fires onPageSelected, which highlights the same
     * index again and scrolls the strip to it.
     */
    override fun onClickThumb(index: Int) {
        bottomAdapter.setSelected(index)
        mediaSliderRecyclerView.currentItem = index
    }
}
