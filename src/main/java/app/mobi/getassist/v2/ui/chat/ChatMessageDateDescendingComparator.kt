/*
 * Sorts chat messages by createdDate, newest first, by swapping the arguments to compareValues;
 * null dates, ranking lowest, come last.
 */
package app.mobi.getassist.v2.ui.chat

import app.mobi.getassist.v2.interactor.model.response.ChatMessage
import java.util.Comparator
import kotlin.comparisons.compareValues

class ChatMessageDateDescendingComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as ChatMessage).createdDate, (o1 as ChatMessage).createdDate
        )
    }

}
