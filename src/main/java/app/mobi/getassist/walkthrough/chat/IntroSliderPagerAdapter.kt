/*
 * Supplies one ViewPager page for each imgArray entry, showing the image, title and message at
 * that index. Only the last page shows a checkbox, and its changes go to the listener. The
 * inflated root view serves as the page key.
 */
package app.mobi.getassist.walkthrough.chat

import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemChatIntroSlideBinding

class IntroSliderPagerAdapter(activity: Activity, private val imgArray: IntArray,
                              private val titleArray: Array<String>,
                              private val messageArray: Array<String>,
                              private val listeber: IntroSliderCheckListener) : PagerAdapter() {

    interface IntroSliderCheckListener {
        fun onCheck(status: Boolean)
    }

    private var mLayoutInflater: LayoutInflater

    init {
        mLayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the root view itself, so an identity check is enough. The cast requires
        // the item layout's root to be a RelativeLayout.
        return view === `object` as RelativeLayout
    }

    override fun getCount(): Int {
        // imgArray alone sets the count, so the title and message arrays need at least this many
        // entries or indexing throws.
        return imgArray.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<ItemChatIntroSlideBinding>(mLayoutInflater,
                R.layout.item_chat_intro_slide, container, false)
        binding.chatIntroItemImg.setImageResource(imgArray[position])
        binding.chatIntroItemTitle.text = titleArray[position]
        binding.chatIntroItemTxt.text = messageArray[position]
        // This lets long message text scroll inside its view.
        binding.chatIntroItemTxt.movementMethod = ScrollingMovementMethod()
        if (imgArray.size - 1 == position) {
            binding?.chatIntroCheckBox?.visibility = View.VISIBLE
            binding.chatIntroCheckBox.setOnCheckedChangeListener { _, status ->
                listeber.onCheck(status)
            }
        }
        container.addView(binding?.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as RelativeLayout)
    }
}
