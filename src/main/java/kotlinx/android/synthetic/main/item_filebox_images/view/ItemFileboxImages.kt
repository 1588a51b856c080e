// The view accessors the Kotlin Android Extensions compiler plugin would generate for layout item_filebox_images
// (the plugin only runs with a compiler this build does not use).
package kotlinx.android.synthetic.main.item_filebox_images.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.mobi.getassist.R

val View.imagesImageView: ImageView? get() = findViewById(R.id.imagesImageView)
val View.gotoPostTextView: TextView? get() = findViewById(R.id.gotoPostTextView)
