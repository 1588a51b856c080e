package app.mobi.getassist.v2.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager whose pages can be removed (media previews) or are many: pages out of sight keep only
 * their saved state. Each page is a fragment with its tab title, in the order added.
 */
class GetAssistFragmentSateAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
        notifyDataSetChanged()
    }

    /**
     * Removes the page at position; the pages after it move one place down.
     */
    fun removeItem(position: Int) {
        if (position < 0 || position >= fragments.size) return
        fragments.removeAt(position)
        titles.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Pages no longer in the list are dropped instead of kept at their old place.
     */
    override fun getItemPosition(item: Any): Int {
        val index = fragments.indexOf(item)
        return if (index >= 0) index else POSITION_NONE
    }
}
