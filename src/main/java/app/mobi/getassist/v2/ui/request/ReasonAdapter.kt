/*
 * Shows close reasons as single-choice cards and reports each tap to a ReasonListener. The choice
 * is kept in the selected flag of the RequestCloseReasons objects themselves, so the caller's list
 * and selectedItem see the same state. onBindViewHolder turns that flag into a green or white card
 * stroke.
 */
package app.mobi.getassist.v2.ui.request

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R
import app.mobi.getassist.databinding.ItemRequestCloseBinding
import app.mobi.getassist.v2.interactor.model.response.RequestCloseReasons

class ReasonAdapter(private val reasonList: List<RequestCloseReasons>,
	private val listener: ReasonListener)
	:RecyclerView.Adapter<ReasonAdapter.ReasonHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonAdapter.ReasonHolder {
		val binding = DataBindingUtil.inflate<ItemRequestCloseBinding>(LayoutInflater.from(parent.context),
				R.layout.item_request_close, parent,
				false)
		val reasonHolder = ReasonHolder(binding)

		// Only one reason can be selected at a time
		reasonHolder.binding.parentLayout.setOnClickListener {
			// The position is read at click time rather than at creation because holders are
			// recycled across rows; NO_POSITION means the row is being removed or is not yet laid
			// out.
			val position = reasonHolder.adapterPosition
			if (position == RecyclerView.NO_POSITION) return@setOnClickListener
			val data = reasonList.get(position)
			reasonList.forEach {
				it.selected = false
			}
			// Every flag was just cleared, so this always ends as true: tapping the already chosen
			// reason keeps it chosen.
			data.selected = !data.selected
			listener.onClickReason(data)
			// Rebinds every row so the previous choice loses its green stroke.
			notifyDataSetChanged()
		}

		return reasonHolder
	}

	override fun getItemCount(): Int {
		return reasonList.size
	}

	override fun onBindViewHolder(holder: ReasonAdapter.ReasonHolder, position: Int) {
		val reasons = reasonList.get(position)
		holder.binding.reasonTextView.text = reasons.reason

		if (reasons.selected) {
			holder.binding.parentLayout.setStrokeColor(ContextCompat.getColor(holder.binding.parentLayout.context,
					R.color.ColorPrimaryGreen))
		} else {
			holder.binding.parentLayout.setStrokeColor(ContextCompat.getColor(holder.binding.parentLayout.context,
					R.color.white))
		}
	}

	class ReasonHolder(val binding: ItemRequestCloseBinding)
		:RecyclerView.ViewHolder(binding.root) {

	}

	interface ReasonListener {
		fun onClickReason(data: RequestCloseReasons)
	}

	fun selectedItem():RequestCloseReasons? {
		return reasonList.firstOrNull { it.selected == true }
	}
}
