/*
 * Shows a list of notifications in a RecyclerView, one data-bound row per item, with the subject
 * as title and the creation time as relative text. Each row can also show an action-type pill
 * whose background depends on the type, or hide it when showType is false. Rows are recycled, so
 * the bind step resets both the pill's visibility and its background on every call. A click on a
 * row goes to the registered NotificationListener with the item at the holder's current adapter
 * position.
 */
package app.mobi.getassist.v2.ui.notification

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemNotificationBinding
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible
import app.mobi.getassist.v2.interactor.model.response.Notification
import app.mobi.getassist.v2.util.DateUtils
import app.mobi.getassist.v2.util.TimeAgo

/**
 * timeAgo is built from the same context unless the caller passes one, and turns a formatted date
 * into the subtitle text.
 */
class NotificaitonAdapter(private val context: Context, private val dataList: List<Notification>, private val showType:Boolean, private val timeAgo: TimeAgo = app.mobi.getassist.v2.util.TimeAgo(context)) : RecyclerView.Adapter<NotificaitonAdapter.NotificationHolder>() {
    private var notificationListener: NotificationListener?= null
    /**
     * Holds the pill's layout background, which is taken from the last inflated row. It is used to
     * restore recycled rows whose type matches no known value.
     */
    private var defaultTypeBackground: Drawable.ConstantState? = null
    private val arrayOfDate = arrayOf("2019-05-03 11:04:12", "2019-05-03 11:04:10","2019-05-03 11:03:13","2019-05-03 11:01:13","2019-05-03 10:04:13","2019-05-02 11:50:13","2019-05-02 11:04:13","2019-05-01 11:04:13","2019-04-25 11:04:13","2019-04-18 11:04:13","2019-04-04 11:04:13","2019-03-12 11:04:13","2018-05-13 11:04:13","2015-05-14 11:04:13")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val binding: ItemNotificationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_notification, parent, false)
        val holder = NotificationHolder(binding)
        // This is read before any bind has replaced the background, so it is the layout's own
        // drawable.
        defaultTypeBackground = binding.typeButton.background?.constantState
        // The listener is attached once per holder, and the position is read when the click
        // happens rather than captured at bind time. Clicks do nothing until a listener is set.
        holder.binding?.parentLayout?.setOnClickListener{
            if(notificationListener!=null){
                notificationListener!!.onClickNotification(dataList[holder.adapterPosition])
            }
        }
        return holder
    }

    /**
     * Can be called after rows exist, because the listener field is only read at click time.
     */
    fun setNotificationListener(listerner:NotificationListener){
        this.notificationListener = listerner
    }

    override fun getItemCount(): Int {
        return dataList.count()
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val notification = dataList[position]
        holder.binding?.title?.text = notification.subject

        // createdDateTime must not be null. The results of convertToLocal and formatDate must also
        // be non-null, or the !! operators throw a NullPointerException during bind.
        var dateTime = DateUtils.convertToLocal(notification.createdDateTime!!)
        holder.binding?.let{
            it.subTitle.text = timeAgo.timeAgo(DateUtils.formatDate(dateTime!!)!!)
        }

        // Both branches set visibility because a recycled row may still carry the previous item's
        // state.
        if(showType) {
            holder.binding?.typeButton?.text = notification.actionType
            holder.binding?.typeButtonLayout?.visible()
            // Matching is exact and case-sensitive. Any other value gets the layout's own
            // background back.
            when(notification.actionType) {
                "Invoice"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.green_dark_border_filled)
                }

                "Request"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.orange_border_filled)

                }

                "Community"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.orange_dark_border_filled)

                }

                "Event"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.orange_light_border_filled)

                }

                "Invitation"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.green_light_border_filled)

                }

                "Lead"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.green_border_filled)

                }


                "Abuse"-> {
                    holder.binding?.typeButton?.background = ContextCompat.getDrawable(context, R.drawable.red_border_filled)

                }

                else -> {
                    // newDrawable gives each row its own instance, so rows don't share mutable
                    // drawable state.
                    holder.binding?.typeButton?.background = defaultTypeBackground?.newDrawable()
                }
            }
        }else {
            holder.binding?.typeButtonLayout?.gone()
        }

    }

    /**
     * The binding must be non-null. Its root is dereferenced with !! when the holder is
     * constructed.
     */
    class NotificationHolder(val binding: ItemNotificationBinding?):RecyclerView.ViewHolder(binding?.root!!)
    /**
     * Receives the tapped Notification object itself, not its position.
     */
    interface NotificationListener{
        fun onClickNotification(notification: Notification)
    }
}
