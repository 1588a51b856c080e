/*
 * A TextView that sets its typeface from a customFont attribute in layout XML, or from a font name
 * given later through setCustomFont, loading the font through CustomTypefaces.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import app.mobi.getassist.R;

public class TextViewPlus extends TextView {

	/**
	 * Built from code with no attributes, so no custom font is applied.
	 */
	public TextViewPlus(Context context) {
		super(context);
	}
	
	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setCustomFont(context, attrs);
	}
	
	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setCustomFont(context, attrs);
	}
	private void setCustomFont(Context context, AttributeSet attrs){
		// The TypedArray is recycled after the font name is read, as Android asks of arrays from
		// obtainStyledAttributes.
		TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
		String customFont = tArray.getString(R.styleable.TextViewPlus_customFont);
		setCustomFont(context, customFont);
		tArray.recycle();
	}
	
	public void setCustomFont(Context context, String asset){
		setTypeface(CustomTypefaces.getFontCustom(context, asset));
	}
	

}
