package app.mobi.getassist.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.mobi.getassist.R;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.net.URLConnection;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: file names and MIME types, video links, bitmaps, fragments and
 * the date-time picker.
 */
public class GlobalMethods {

    private static final String DATE_TIME_PICKER_TAG = "dateTimePicker";

    /**
     * The lookbehind keeps the marker out of the match, so the match is only the video id.
     */
    private static final Pattern YOUTUBE_ID_PATTERN = Pattern.compile(
            "(?<=watch\\?v=|/videos/|embed/|youtu.be/|/v/|/e/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|youtu.be%2F|%2Fv%2F)[^#&?\\n]*");

    private static final Pattern VIMEO_ID_PATTERN = Pattern.compile("vimeo\\.com/(?:video/)?(\\d+)");

    /**
     * Last path segment of the uri, percent-decoded; "File" when there is none.
     */
    public static String getFileName(Uri uri) {
        return FileUtilsKt.getFileName(uri == null ? null : uri.toString());
    }

    /**
     * MIME type from the file name's extension, for example "image/png" for "a.png". Never null:
     * an unknown extension gives "". Spaces must be escaped first ("%20").
     */
    public static String getMimeType(String fileName) {
        if (fileName == null) {
            return "";
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String mimeType = null;
        if (extension != null && !extension.isEmpty()) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(fileName.toLowerCase());
        }
        return mimeType == null ? "" : mimeType;
    }

    /**
     * The YouTube video id of a watch, short or embed link, or null when the link has none.
     */
    public static String getId(String youtubeUrl) {
        if (youtubeUrl == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID_PATTERN.matcher(youtubeUrl);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * Turns a YouTube or Vimeo page link into the embeddable player link that a WebView can show.
     * Any other text is returned unchanged.
     */
    public static String youtubeUrlFilter(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.contains("youtube.com") || trimmed.contains("youtu.be")) {
            String id = getId(trimmed);
            if (id != null && !id.isEmpty()) {
                return "https://www.youtube.com/embed/" + id;
            }
        } else if (trimmed.contains("vimeo.com")) {
            Matcher matcher = VIMEO_ID_PATTERN.matcher(trimmed);
            if (matcher.find()) {
                return "https://player.vimeo.com/video/" + matcher.group(1);
            }
        }
        return trimmed;
    }

    /**
     * Scales the bitmap so that its longer side is maxSize, keeping the aspect ratio. A 1000x500
     * bitmap with maxSize 500 gives 500x250.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = Math.max(1, Math.round(width / bitmapRatio));
        } else {
            height = maxSize;
            width = Math.max(1, Math.round(height * bitmapRatio));
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Shows the fragment in the activity's R.id.container, replacing the one shown there, and
     * keeps the step on the back stack so Back returns to the previous one.
     */
    public void replaceFragment(Fragment fragment, FragmentActivity activity) {
        if (activity == null || fragment == null) {
            return;
        }
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Builds the date-time picker. startAtNow opens it on the current date and time;
     * is24HoursMode picks the 24-hour clock instead of AM/PM.
     */
    public SwitchDateTimeDialogFragment createNewDateTimePicker(Context context, boolean startAtNow, boolean is24HoursMode,
                                                                SwitchDateTimeDialogFragment.OnButtonClickListener listener) {
        SwitchDateTimeDialogFragment dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
                context.getString(R.string.select_date_time),
                context.getString(R.string.ok),
                context.getString(R.string.cancel));
        dateTimeFragment.set24HoursMode(is24HoursMode);
        if (startAtNow) {
            dateTimeFragment.setDefaultDateTime(Calendar.getInstance().getTime());
        }
        dateTimeFragment.setOnButtonClickListener(listener);
        return dateTimeFragment;
    }

    /**
     * Shows the picker unless one is already showing.
     */
    public void showDateTimePicker(FragmentManager fragmentManager, SwitchDateTimeDialogFragment dateTimeFragment) {
        if (fragmentManager.findFragmentByTag(DATE_TIME_PICKER_TAG) == null) {
            dateTimeFragment.show(fragmentManager, DATE_TIME_PICKER_TAG);
        }
    }
}
