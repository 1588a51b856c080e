// The view accessors the Kotlin Android Extensions compiler plugin would generate for layout sort_layout (the
// plugin only runs with a compiler this build does not use).
package kotlinx.android.synthetic.main.sort_layout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.mobi.getassist.R

val Fragment.itemList: RecyclerView get() = view!!.findViewById(R.id.itemList)
