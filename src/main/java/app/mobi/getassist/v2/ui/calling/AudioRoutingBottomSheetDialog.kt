/*
 * Shows a bottom sheet that lets the user pick a call audio route (Bluetooth, speaker or earpiece)
 * and reports the choice back. The newInstance function stores an index in the arguments, and
 * onViewCreated reads it and fills a RecyclerView with the three fixed options. The onAttach
 * method looks for a listener on the parent fragment, or on the host context when there is no
 * parent. A tap calls that listener, or sends an Intent result to the target fragment when no
 * listener was found, and then dismisses the sheet. Rows are highlighted by the route held in
 * CallingSharedInstance's speakerState.
 */
package app.mobi.getassist.v2.ui.calling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.mobi.getassist.R
import app.mobi.getassist.v2.framework.extension.gone
import app.mobi.getassist.v2.framework.extension.visible

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AudioRoutingBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * This index is only echoed back in the result Intent; row highlighting does not use it.
     */
    private var clickedIndex: Int? =null
    private var mListener: AudioRoutingBottomSheetDialogListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null only when no arguments were set; getInt gives 0 if arguments exist but lack
        // the key.
        clickedIndex = arguments?.getInt("activeIndex")
        val tvTitle = view.findViewById<TextView>(R.id.title)
        tvTitle.visible()
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val list = arrayListOf<DialogModel>()

        list.add(DialogModel("Bluetooth", AudioEnum.BLUETOOTH))
        list.add(DialogModel("Speaker", AudioEnum.SPEAKER))
        list.add(DialogModel("Earpiece", AudioEnum.EARPIECE))

        // Inside onViewCreated, requireView() returns the same view as the parameter, so this sets
        // the adapter on the same list configured above.
        requireView().findViewById<RecyclerView>(R.id.list).apply {
            adapter =
                AudioItemAdapter(
                    list
                )
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callee = parentFragment
        // A failed cast is swallowed, which leaves mListener null, so taps fall back to the
        // target-fragment result path.
        try {
            mListener = if (callee != null) {
                callee as AudioRoutingBottomSheetDialogListener
            } else {
                context as AudioRoutingBottomSheetDialogListener
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The listener is cleared so the sheet keeps no reference to a host it has left.
     */
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private inner class ViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_item_list_dialog_item, parent, false)) {
        internal val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        internal val shareListTitle: TextView = itemView.findViewById(R.id.shareListTitle)
        internal val parentView: LinearLayout = itemView.findViewById(R.id.parentView)
    }

    data class DialogModel(val title: String, val type: AudioEnum)
   private inner class AudioItemAdapter(private val list: List<DialogModel>) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(LayoutInflater.from(parent.context), parent)
            // The position is read when the tap happens, not when the row is bound, so it names
            // the row currently under the tap.
            holder.parentView.setOnClickListener {

                // Without a listener, the choice is delivered to the target fragment as a result
                if(mListener == null) {
                    val intent = Intent()
                    // Enum constants are Serializable, so the route travels through putExtra's
                    // Serializable overload.
                    intent.putExtra("audioEnum", list[holder.adapterPosition].type)
                    intent.putExtra("index", clickedIndex)
                    // With no target fragment set, the call is skipped, but the sheet still
                    // dismisses.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    dismiss()
               }
                else {
                    mListener?.let{
                        it.onClickAudioRouting(list[holder.adapterPosition].type)
                        dismiss()
                    }
                }
            }


            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder) {
                shareListTitle.text = list[position].title
                iconImageView.gone()
                // The numbers mirror the list order built in onViewCreated. For example, SPEAKER
                // maps to 1, the "Speaker" row, which then gets ColorPrimary. Reordering the list
                // needs this mapping changed too. The when needs no else because every constant is
                // covered.
                val lastActivePosition: Int= when(CallingSharedInstance.getInstance().speakerState ){
                    AudioEnum.BLUETOOTH->0
                    AudioEnum.SPEAKER->1
                    AudioEnum.EARPIECE->2
                }
                if(lastActivePosition==position)
                    shareListTitle.setTextColor(ContextCompat.getColor(context!!,R.color.ColorPrimary))
                else
                    shareListTitle.setTextColor(ContextCompat.getColor(context!!,R.color.title_color))

            }
        }
        override fun getItemCount(): Int {
            return list.size
        }
    }

    enum class AudioEnum {
        BLUETOOTH, SPEAKER, EARPIECE
    }

    interface AudioRoutingBottomSheetDialogListener {
        /**
         * The adapter always passes a non-null value here, even though the parameter accepts null.
         */
        fun onClickAudioRouting(type: AudioEnum?)
    }

    companion object {
        fun newInstance(activeIndex:Int): AudioRoutingBottomSheetDialog {
            val fragment = AudioRoutingBottomSheetDialog()
            val args = Bundle()
            // The key must match the one read in onViewCreated.
            args.putInt("activeIndex", activeIndex)
            fragment.arguments = args
            return fragment
        }


    }
}
