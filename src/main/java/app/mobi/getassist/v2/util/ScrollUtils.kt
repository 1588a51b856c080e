package app.mobi.getassist.v2.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ScrollUtils {

    /**
     * True when the last visible row is within threshold rows of the end of the list. With 20
     * rows and threshold 2, it is true once row 17 (0-based) shows.
     */
    fun isOnBottom(recyclerView: RecyclerView, threshold: Int): Boolean {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return false
        return layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - threshold
    }
}
