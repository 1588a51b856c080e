/*
 * An edit field that adds a custom font from the EditTextPlus styleable on top of the icon
 * handling it inherits from CustomEditView. The superclass constructor runs first, so the icon is
 * attached before the typeface is set; the context-only constructor sets no font.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.mobi.getassist.R;

public class EditTextPlus extends CustomEditView {
    public EditTextPlus(Context context)
    {
        super(context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // The attribute is looked up by its generated index rather than by a literal number.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextPlus);
        String customFont = a.getString(R.styleable.EditTextPlus_customFont);
        setCustomFont(context, customFont);
        a.recycle();
    }

    private void setCustomFont(Context context, String customFont) {
        setTypeface(CustomTypefaces.getFontCustom(context, customFont));
    }

}
