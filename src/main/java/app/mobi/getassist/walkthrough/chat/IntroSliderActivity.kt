/*
 * Shows a three-page chat intro slider, using the social images and messages when the memberRole
 * extra is 1 and the business set otherwise. newInstance packs the extras that onCreate reads
 * before it builds an IntroSliderPagerAdapter and wires up the pager, the indicator and the
 * buttons. The activity is the adapter's checkbox listener, so toggling the last page's checkbox
 * calls ChatViewModel.updateIsGloballySearchable. setupObserver reports errors from that call.
 * Pressing next past the last page clears isChatFirstTime and finishes the activity.
 */
package app.mobi.getassist.walkthrough.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ActivityIntroSliderBinding
import app.mobi.getassist.v2.cache.PreferencesHelper
import app.mobi.getassist.v2.framework.extension.filter
import app.mobi.getassist.v2.ui.base.BaseActivity
import app.mobi.getassist.v2.ui.chat.ChatViewModel
import app.mobi.getassist.v2.ui.response.ResourceState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroSliderActivity : BaseActivity<ActivityIntroSliderBinding>(),
    IntroSliderPagerAdapter.IntroSliderCheckListener {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads back.
         */
        fun newInstance(context: Context, userId: String, memberRole: Int): Intent =
                Intent(context, IntroSliderActivity::class.java).apply {
                    putExtra("userId", userId)
                    putExtra("memberRole", memberRole)
                }
    }

    private val preferencesHelper by inject<PreferencesHelper>()
    private val chatViewModel by viewModel<ChatViewModel>()
    private var userId: String? = null
    private var memberRole: Int? = 0
    private val socialSliderImgs = intArrayOf(R.drawable.social_introsider1,
        R.drawable.social_introsider2, R.drawable.social_introsider3)
    private val businessSliderImgs = intArrayOf(R.drawable.business_introslide1,
        R.drawable.business_introslide2, R.drawable.business_introslide3)
    override fun getLayoutId(): Int = R.layout.activity_intro_slider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(intent.extras) {
            if (null != this) {
                memberRole = this.getInt("memberRole", 0)
                userId = this.getString("userId", "")
            }
        }
        val titleArray = resources.getStringArray(R.array.titleArray)
        val socialMAssageArray = resources.getStringArray(R.array.socialIntroMessageArray)
        val businessMAssageArray = resources.getStringArray(R.array.businessIntroMessageArray)

        // Only role 1 gets the social set. A role of 0, any other value or a missing extra selects
        // the business set, and both sets share titleArray.
        val adapter = if (null != memberRole && memberRole == 1) {
            IntroSliderPagerAdapter(this, socialSliderImgs, titleArray, socialMAssageArray, this)
        } else IntroSliderPagerAdapter(this, businessSliderImgs, titleArray, businessMAssageArray, this)
        getBindView()?.chatIntroViewPager?.adapter = adapter
        getBindView()?.chatIntroIndicator?.setViewPager(getBindView()?.chatIntroViewPager)
        getBindView()?.chatIntroViewPager?.currentItem = 0
        getBindView()?.chatIntroViewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // On the last page the skip button is hidden and next reads chat_now; that is index 2
            // here, since both image arrays hold three entries. Any other page restores both
            // buttons.
            override fun onPageSelected(position: Int) {
                if (position == socialSliderImgs.size - 1) {
                    getBindView()?.skipButton?.visibility = View.INVISIBLE
                    getBindView()?.nextButton?.text = resources.getString(R.string.chat_now)
                } else {
                    getBindView()?.nextButton?.text = resources.getString(R.string.next)
                    getBindView()?.skipButton?.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        getBindView()?.nextButton?.setOnClickListener {
            // For example, on page 1 i is 2, which is below 3, so the pager advances. On page 2 i
            // is 3, so the intro ends.
            val i = getBindView()?.chatIntroViewPager?.currentItem!! + 1
            if (i < socialSliderImgs.size) {
                getBindView()?.chatIntroViewPager?.currentItem = i
            } else {
                preferencesHelper.isChatFirstTime = false
                finish()
            }
        }

        getBindView()?.skipButton?.setOnClickListener {
            // Skip jumps to the last page instead of closing, so the intro still ends only through
            // the next button.
            getBindView()?.chatIntroViewPager?.currentItem =
                    getBindView()?.chatIntroViewPager?.adapter?.count!! - 1
        }

        // The observer is registered before the update call below, so an error from that call is
        // also shown.
        setupObserver()

        // The user is made searchable as soon as the slider opens. The !! requires the userId
        // extra, because userId stays null when no extras were passed.
        chatViewModel.updateIsGloballySearchable(userId!!, true)

    }

    /**
     * The adapter calls this on each change of the last page's checkbox, and the new state is
     * passed on as the searchable flag.
     */
    override fun onCheck(status: Boolean) {
        if (status) {
            chatViewModel.updateIsGloballySearchable(userId!!, true)
        } else {
            chatViewModel.updateIsGloballySearchable(userId!!, false)
        }
    }

    private fun setupObserver() {
        // Only the ERROR state has an effect: it shows a snackbar with the message returned by
        // filter.
        chatViewModel.updateIsGloballySearchableLiveData.observe(this, Observer {
            when (it?.status) {
                ResourceState.SUCCESS -> {
                }
                ResourceState.ERROR -> snack().error(it.e?.filter(this@IntroSliderActivity)?.message)
                else -> {
                }
            }
        })
    }

    // Back navigation is disabled while the intro is shown
    override fun onBackPressed() {
    }
}
