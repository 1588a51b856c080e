/*
 * Shows the media shared in a chat as three tabs, for images, video and documents, in a ViewPager
 * tied to a TabLayout. Callers build the launching Intent with newInstance. onCreate reads its
 * extras into groupdId and userId before setupViewPager hands them to each fragment, so that order
 * matters. A tab listener keeps the pager page in step with the selected tab and swaps the tab
 * label font between semibold and regular.
 */
package app.mobi.getassist.v2.ui.chat.chatdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityChatDetailMediaBinding
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.FileMediaFragment
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.ImageMediaFragment
import app.mobi.getassist.v2.ui.chat.chatdetails.fragments.VideoMediaFragment
import app.mobi.getassist.v2.util.GetAssistFragmentSateAdapter

import com.google.android.material.tabs.TabLayout

class ChatDetailMediaActivity : BaseActivity<ActivityChatDetailMediaBinding>() {
    private var groupdId: String? = null
    private var userId: String? = null

    companion object {
        /**
         * The extra keys must match the ones read in onCreate. Null arguments are stored as they
         * are.
         */
        fun newInstance(context: Context, groupId: String?, userId: String?, groupName: String?): Intent {
            val intent = Intent(context, ChatDetailMediaActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("userId", userId)
            intent.putExtra("groupName", groupName)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_detail_media
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var tabSelected = 0
        // "Media" survives only when there are no extras at all. If extras exist but lack
        // groupName, getString returns "" and the title is blank.
        var groupName: String?= "Media"
        val bundle = intent.extras
        if (bundle != null) {
            groupdId = bundle.getString("groupId", "")
            userId = bundle.getString("userId", "")
            groupName = bundle.getString("groupName", "")
        }

        val toolbar = bindView?.toolbar as Toolbar
        setSupportActionBar(toolbar)
        title = groupName
        enableBack(true)

        // This must run after the extras are read, because each fragment receives the ids when it
        // is created.
        setupViewPager(bindView!!.chatDetailMediaViewPager)
        bindView?.chatDetailMediaTabs?.setupWithViewPager(bindView?.chatDetailMediaViewPager)

        //Init Tab select
        applyFontTabLayout(tabSelected, R.font.ssp_semibold)

        bindView?.chatDetailMediaTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
               // Selecting a tab moves the pager, and the selected tab gets the semibold font. The
               // tab that loses selection goes back to regular.
               bindView?.chatDetailMediaViewPager?.currentItem = tab?.position!!
                applyFontTabLayout(tab!!.position, R.font.ssp_semibold)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                applyFontTabLayout(tab?.position!!, R.font.ssp_regular)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun applyFontTabLayout(index: Int, font: Int){
        // The casts assume the tab strip is the TabLayout's first child and that each tab's label
        // is its child at index 1. A different hierarchy makes them throw.
        val vg = bindView?.chatDetailMediaTabs?.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(index) as LinearLayout
        val tabViewChild = vgTab.getChildAt(1) as TextView
        tabViewChild.typeface = ResourcesCompat.getFont(this, font)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = GetAssistFragmentSateAdapter(supportFragmentManager)
        adapter.addFragment(ImageMediaFragment.newInstance(groupdId, userId),getString(R.string.images))
        adapter.addFragment(VideoMediaFragment.newInstance(groupdId, userId),getString(R.string.video))
        adapter.addFragment(FileMediaFragment.newInstance(groupdId, userId),getString(R.string.documents_tab))
        viewPager.adapter = adapter
        // With the limit set to the page count, 3 here, all fragments stay alive, so switching
        // tabs never recreates them.
        viewPager.offscreenPageLimit = adapter.count
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
