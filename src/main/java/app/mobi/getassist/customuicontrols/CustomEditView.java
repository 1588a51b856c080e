/*
 * An edit text that can show a FontAwesome icon beside its text, set up from CustomTextView
 * styleable attributes in XML; unlike the button and the text view, it sets no font. Failures
 * while reading attributes or building the icon are printed and leave the field without an icon.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;

import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CustomEditView extends AppCompatEditText {

    public CustomEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public CustomEditView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(null);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            try {
                // indices into the CustomTextView styleable
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
                String icon = a.getString(3);
                // Without a color attribute the icon is white; index 3 is the icon name, 4 its
                // size in dp, and 1 the side, where 0 to 3 mean left, right, top and bottom.
                int icon_color = a.getColor(2, ContextCompat.getColor(getContext(), android.R.color.white));
                int icon_size = a.getInt(4, 0);
                int gravity = a.getInt(1, 0);
                if (icon != null)
                    CustomTypefaces.setIconToEditTextView(getContext(), FontAwesomeIcons.valueOf(icon), this, icon_size, icon_color, gravity);

                a.recycle();
            } catch (Exception o_O) {
                o_O.printStackTrace();
            }
        }
    }


}
