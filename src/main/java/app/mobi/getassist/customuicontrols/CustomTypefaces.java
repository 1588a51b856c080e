/*
 * Static helpers shared by the custom text widgets. They keep a process-wide cache that loads each
 * font asset once, and they build a sized, colored drawable from a FontAwesome icon and attach it
 * to one side of a text view. Gravity arrives as an int read from XML and is matched against
 * ICON_GRAVITY ordinals.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

import java.util.Hashtable;

public final class CustomTypefaces {
    private static final String TAG = "Typefaces";
    /**
     * Keyed by asset path and locked explicitly in getFromAsset, so the check and the insert
     * happen as one step.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();
    /**
     * Each value equals its ordinal (0 left, 1 right, 2 top, 3 bottom), and the helpers compare
     * against ordinal().
     */
    public enum ICON_GRAVITY{
        LEFT(0),RIGHT(1),TOP(2),BOTTOM(3);
        private final int value;
        private ICON_GRAVITY(int v) {
            this.value = v;
        }
        public int getValue() {
            return value;
        }
    }
    /**
     * Returns null when the asset cannot be loaded; failures are not cached, so a later call with
     * the same path tries again.
     */
    private static Typeface getFromAsset(Context context,String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

    public static Typeface getFontCustom(Context context,String asset) {
        return getFromAsset(context,asset);
    }
    public static Drawable getIconIntDp(Icon icon, Context context, int size, int color)
    {
        IconDrawable icon_drawable = new IconDrawable(context, icon);
        icon_drawable.color(color);
        icon_drawable.sizeDp(size);
        return icon_drawable;
    }
    /**
     * A gravity outside 0 to 3 attaches no icon but still sets the padding. All four compound
     * drawables are replaced, e.g. gravity 1 clears any left icon and sets a right one.
     */
    public static void setIconToTextView(Context context, Icon icon, TextView tv, int size, int color, int gravity)
    {
        Drawable drawable = getIconIntDp(icon, context, size, color);

        if (gravity == ICON_GRAVITY.LEFT.ordinal()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        else if (gravity == ICON_GRAVITY.RIGHT.ordinal()){
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        else if (gravity == ICON_GRAVITY.TOP.ordinal()){
            tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        else if (gravity == ICON_GRAVITY.BOTTOM.ordinal()){
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }

        // The padding between icon and text is in pixels: 3 here, 7 for edit fields.
        tv.setCompoundDrawablePadding(3);
    }


    static void setIconToEditTextView(Context context, Icon icon, EditText tv, int size, int color, int gravity)
    {
        Drawable drawable = getIconIntDp(icon, context, size, color);

        if(gravity == ICON_GRAVITY.LEFT.ordinal())
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        else if (gravity == ICON_GRAVITY.RIGHT.ordinal())
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        else if (gravity == ICON_GRAVITY.TOP.ordinal())
            tv.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        else if (gravity == ICON_GRAVITY.BOTTOM.ordinal())
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,drawable);

        tv.setCompoundDrawablePadding(7);
    }


}
