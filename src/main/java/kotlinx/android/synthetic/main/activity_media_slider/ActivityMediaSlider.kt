// The view accessors the Kotlin Android Extensions compiler plugin would generate for layout activity_media_slider
// (the plugin only runs with a compiler this build does not use).
package kotlinx.android.synthetic.main.activity_media_slider

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.mobi.getassist.R

val Activity.mediaSliderRecyclerView: ViewPager get() = findViewById(R.id.mediaSliderRecyclerView)
val Activity.bottomRecyclerView: RecyclerView get() = findViewById(R.id.bottomRecyclerView)
