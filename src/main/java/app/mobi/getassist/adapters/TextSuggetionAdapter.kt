/*
 * Shows text suggestions, one TextView per item, and reports taps to the listener given at
 * construction. The list is kept as passed in, so item count and binding read it directly on every
 * call.
 */
package app.mobi.getassist.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.ws.data.TextSuggestionDataModel

class TextSuggetionAdapter(val dataList: List<TextSuggestionDataModel>, val listener: TextSuggestionListener) : RecyclerView.Adapter<TextSuggetionAdapter.TextViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_suggestion, parent, false)
        return TextViewHolder(view).apply {
            // The click handler is set once per holder and reads adapterPosition at tap time, so a
            // recycled holder reports the item it currently shows.
            textView.setOnClickListener {
                listener.onClickTextSuggestion(dataList[adapterPosition], adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val data = dataList[position]
        holder.textView.text = data.message
    }

    class TextViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        val textView = viewItem.findViewById<TextView>(R.id.suggestionTextView)
    }

    interface TextSuggestionListener {
        fun onClickTextSuggestion(data: TextSuggestionDataModel, index: Int)
    }
}
