// The view accessors the Kotlin Android Extensions compiler plugin would generate for layout item_sort_dialog
// (the plugin only runs with a compiler this build does not use).
package kotlinx.android.synthetic.main.item_sort_dialog.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.mobi.getassist.R
import com.joanzapata.iconify.widget.IconTextView

val View.parentLayout: RelativeLayout get() = findViewById(R.id.parentLayout)
val View.titleSort: TextView get() = findViewById(R.id.titleSort)
val View.upArrowTextView: IconTextView get() = findViewById(R.id.upArrowTextView)
