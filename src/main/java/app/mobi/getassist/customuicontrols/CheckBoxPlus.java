/*
 * AppCompatCheckBox that applies a typeface from its customFont XML attribute through
 * CustomTypefaces.getFontCustom, and keeps its own copy of the checked state. The code-only
 * constructor applies no font.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.mobi.getassist.R;

public class CheckBoxPlus extends AppCompatCheckBox {

    /**
     * Copy of the checked state that isChecked returns instead of the base widget's value.
     */
    private boolean isChecked;

    public CheckBoxPlus(Context context) {
        super(context);
    }

    public CheckBoxPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CheckBoxPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The TypedArray is recycled only after the font name has been read and applied.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.CheckBoxPlus);
        String customFont = typedArray.getString(R.styleable.CheckBoxPlus_customFont);
        setCustomFont(ctx, customFont);
        typedArray.recycle();
    }

    private void setCustomFont(Context ctx, String asset) {
        final Typeface tf = CustomTypefaces.getFontCustom(ctx, asset);
        setTypeface(tf);
    }

    /**
     * Updates this field and then the base widget's checked state, which redraws the box and
     * notifies its change listener.
     */
    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        super.setChecked(checked);
    }

    /**
     * Returns the local field, which matches the base widget only as long as every change goes
     * through setChecked.
     */
    @Override
    public boolean isChecked() {
        return isChecked;
    }

}
