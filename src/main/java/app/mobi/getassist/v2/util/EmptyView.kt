/*
 * A RelativeLayout that fills itself from R.layout.view_empty in each of its three constructors.
 * Its setters look up the message TextView and the ImageView by id on every call.
 */
package app.mobi.getassist.v2.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.mobi.getassist.R

class EmptyView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init(){
        // Passing this as root attaches the inflated children to the view, which is what lets
        // findViewById reach them.
        LayoutInflater.from(context).inflate(R.layout.view_empty, this);
    }

    fun setEmptyMessage(mesage: String){
        // The cast throws if view_empty does not contain this id as a TextView.
        val messageText = findViewById(R.id.emptyListText) as TextView
        messageText.text = mesage;
    }

    fun setEmptyImage(drawable: Drawable){
        val imageView = findViewById(R.id.emptyImageView) as ImageView
        imageView.setImageDrawable(drawable)
    }
}
