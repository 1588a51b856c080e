/*
 * AppCompatButton that applies a typeface named by its customFont XML attribute through
 * CustomTypefaces.getFontCustom. It also holds a checked flag that is only stored and read back
 * and has no effect on drawing. The code-only constructor applies no font.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.mobi.getassist.R;

public class ButtonPlus extends AppCompatButton {

    private boolean isChecked;

    public ButtonPlus(Context context) {
        super(context);
    }

    public ButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public ButtonPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The TypedArray is recycled only after the font name has been read and applied.
        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.ButtonPlus);
        // The value is null when the attribute is absent, and it is passed on as is.
        String customFont = typedArray.getString(R.styleable.ButtonPlus_customFont);
        setCustomFont(ctx, customFont);
        typedArray.recycle();
    }

    private void setCustomFont(Context ctx, String asset) {
        final Typeface tf = CustomTypefaces.getFontCustom(ctx, asset);
        setTypeface(tf);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
