/*
 * A text view that applies a custom font asset and an optional FontAwesome icon from its XML
 * attributes. It also carries a checked flag that callers set and read. Styling happens once in
 * init, and any error there is printed and stops the rest of the styling.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CustomTextView extends AppCompatTextView {

    /**
     * Only stored: the view neither draws nor toggles this flag itself, so callers must keep it in
     * step with what they display.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs, context);
        }
    }

    public CustomTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(null, context);
        }
    }

    private void init(AttributeSet attrs, Context context) {
        if (attrs != null) {
            try {

                // indices into the CustomTextView styleable
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
                String icon = a.getString(3);
                int icon_color = a.getColor(2, ContextCompat.getColor(context, android.R.color.white));
                int icon_size = a.getInt(4, 0);
                int gravity = a.getInt(1, 0);
                // Index 0 is taken as an asset path and loaded through the shared typeface cache,
                // so views using the same font reuse one Typeface; the font is applied before the
                // icon is attached.
                String customFont = a.getString(0);
                setCustomFont(getContext(), customFont);
                if (icon != null)
                    CustomTypefaces.setIconToTextView(getContext(), FontAwesomeIcons.valueOf(icon), this, icon_size, icon_color, gravity);
                a.recycle();
            } catch (Exception o_O) {
                o_O.printStackTrace();
            }
        }
    }

    private void setCustomFont(Context ctx, String asset) {
        setTypeface(CustomTypefaces.getFontCustom(ctx, asset));
    }

}
