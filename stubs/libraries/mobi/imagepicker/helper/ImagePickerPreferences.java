// Stand-in for the image picker library's ImagePickerPreferences (not in the tree, not served): remembers, in shared preferences, which permissions were asked for.
package mobi.imagepicker.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ImagePickerPreferences {
    private final SharedPreferences preferences;

    public ImagePickerPreferences(Context context) {
        preferences = context.getSharedPreferences("imagepicker_preferences", Context.MODE_PRIVATE);
    }

    public boolean isPermissionRequested(String permission) {
        return preferences.getBoolean(permission, false);
    }

    public void setPermissionRequested(String permission) {
        preferences.edit().putBoolean(permission, true).apply();
    }
}
