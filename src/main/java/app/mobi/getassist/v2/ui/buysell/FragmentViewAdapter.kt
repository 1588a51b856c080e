/*
 * Serves a fixed, prebuilt list of fragments, so getItem returns the same instances the activity
 * created and can read from.
 */
package app.mobi.getassist.v2.ui.buysell

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentViewAdapter(
    fm: FragmentManager, private val fragments: ArrayList<Fragment>
) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]

    }

    override fun getCount(): Int {
        return fragments.size
    }
}
