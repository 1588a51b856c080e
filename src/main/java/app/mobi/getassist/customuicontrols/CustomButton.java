/*
 * A button that reads a custom font and an optional FontAwesome icon from XML attributes in the
 * CustomTextView styleable and applies them once at construction. Any error while reading or
 * applying them is printed, and the rest of the styling is skipped.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview isInEditMode is true, so styling is skipped there.
        if (!isInEditMode())
            init(attrs);
    }

    public CustomButton(Context context) {
        super(context);
        if (!isInEditMode())
            init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            try {
                // indices into the CustomTextView styleable
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
                // Index 0 is used as a font asset path, 1 as the icon side (0 left, 1 right, 2
                // top, 3 bottom), 2 as the icon color with light holo blue as default, 3 as a
                // FontAwesomeIcons constant name, and 4 as the size in dp.
                int iconGravity = a.getInt(1, 0);
                String icon = a.getString(3);
                int icon_size = a.getInt(4, 0);
                int icon_color = a.getColor(2, ContextCompat.getColor(getContext(), android.R.color.holo_blue_light));
                String customFont = a.getString(0);
                setCustomFont(getContext(), customFont);
                // valueOf needs the exact enum constant name; an unknown name throws and lands in
                // the catch below.
                if (icon != null)
                    CustomTypefaces.setIconToTextView(getContext(), FontAwesomeIcons.valueOf(icon), this, icon_size, icon_color, iconGravity);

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
