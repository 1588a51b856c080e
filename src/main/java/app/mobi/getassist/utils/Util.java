/*
 * Static helpers for an Android app: fixed-pattern date formatting and parsing, network and text
 * checks, placing a call, downloading an image to external storage, keyboard control, and one
 * shared progress dialog. Each formatter is a single static SimpleDateFormat in Locale.US. It is
 * reachable both through a getter and through a format wrapper, so every caller shares its
 * settings and time zone. The parse methods build a new formatter per call and return null on
 * failure. showTransparentProgress and hideTransparentProgress work as a pair: a static counter
 * keeps one dialog open until every show has been matched by a hide.
 */
package app.mobi.getassist.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import app.mobi.getassist.commons.TransparentProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {


    private static final String DateFormatWSForSending ="yyyy-MMM-dd HH:mm:ss";

    private static final String DateFormatDay = "EEEE LLL dd, yyyy";
    private static final String DateFormatLong = "LLLL dd, yyyy  hh:mm a";
    private static final String DateMonthShort = "MMM dd, yyyy hh:mm a";
    private static final String DateFormatShort = "LLLL dd, yyyy";
    private static final String TimeFormatDate = "hh:mm a";
    /**
     * hh together with a gives 12-hour time, so 15:30 prints as "0330 PM" after the compact date.
     */
    private static final String DateFormatJoint = "yyyyMMdd hhmm a";
    /**
     * HH is 24-hour, so 15:30 prints as "15:30:00".
     */
    private static final String DateFormatWS = "yyyy-MM-dd HH:mm:ss";
    private static final String DateFormatYYYYMMdd = "yyyy-MM-dd";
    private static final String DateFormatMMDDYY = "MM-dd-yyyy";
    private static final String DateFormatMonthString = "dd MMMM yyyy";
    private static final String DateFormatLongWithShortMonth = "LLL dd, yyyy  hh:mm a";
    private static final String DF_DayOfWeek_DayOfMonth_MonthOfyear_Year = "EEE dd MMM yyyy";
    private static final String DF_DayOfWeek_DayOfMonth_MonthOfyear_Year_Time = "EEE dd MMM yyyy, hh:mm a";
    private static final String DateFormatMonthStringWithTime = "dd MMMM yyyy - hh:mm a";
    private static final String DateFormatShortDayMonth = "E MMM dd yyyy hh:mm a";


    /**
     * SimpleDateFormat is not thread-safe, so these shared instances suit use from one thread at a
     * time. A caller that changes one through its getter, for example with setTimeZone, changes it
     * for every method that uses it.
     */
    private static final SimpleDateFormat sdOnlyDateWs = new SimpleDateFormat(Util.DateFormatYYYYMMdd, Locale.US);

    private static final SimpleDateFormat sdfWS = new SimpleDateFormat(Util.DateFormatWS, Locale.US);
    private static final SimpleDateFormat sdfLong = new SimpleDateFormat(Util.DateFormatLong, Locale.US);
    private static final SimpleDateFormat sdfShort = new SimpleDateFormat(Util.DateFormatShort, Locale.US);
    private static final SimpleDateFormat sdfMonthShort = new SimpleDateFormat(Util.DateMonthShort, Locale.US);
    private static final SimpleDateFormat sdfDay = new SimpleDateFormat(Util.DateFormatDay, Locale.US);
    private static final SimpleDateFormat sdfTime = new SimpleDateFormat(Util.TimeFormatDate, Locale.US);
    private static final SimpleDateFormat sdfJoint = new SimpleDateFormat(Util.DateFormatJoint, Locale.US);
    private static final SimpleDateFormat sdfMMDDYY = new SimpleDateFormat(Util.DateFormatMMDDYY, Locale.US);
    private static final SimpleDateFormat sdfMonthString = new SimpleDateFormat(Util.DateFormatMonthString, Locale.US);
    private static final SimpleDateFormat sdfMonthStringWithTime = new SimpleDateFormat(Util.DateFormatMonthStringWithTime, Locale.US);
    private static final SimpleDateFormat sdfShortDayMonth = new SimpleDateFormat(Util.DateFormatShortDayMonth, Locale.US);

    private static final SimpleDateFormat sdfLongWithShortMonth = new SimpleDateFormat(Util.DateFormatLongWithShortMonth, Locale.US);
    private static final SimpleDateFormat sdf_DayOfWeek_DayOfMonth_MonthOfyear_Year = new SimpleDateFormat(Util.DF_DayOfWeek_DayOfMonth_MonthOfyear_Year, Locale.US);
    private static final SimpleDateFormat sdf_DayOfWeek_DayOfMonth_MonthOfyear_Year_Time = new SimpleDateFormat(Util.DF_DayOfWeek_DayOfMonth_MonthOfyear_Year_Time, Locale.US);

    /**
     * Returns the shared instance itself, so changes made to it are seen everywhere.
     */
    public static SimpleDateFormat getDateFormatYYYYMMdd(){
        return sdOnlyDateWs;
    }
    public static String formatDateYYYYMMdd(Date toFormat) {

        return sdOnlyDateWs.format(toFormat);

    }


    public static SimpleDateFormat getWebServiceformat() {
        return sdfWS;
    }

    public static String formatWebServiceDate(Date toFormat) {
        return sdfWS.format(toFormat);
    }

    public static SimpleDateFormat getShortDayMonthformat() {

        return sdfShortDayMonth;
    }

    public static String formatShortDayMonthDate(Date toFormat) {
        return sdfShortDayMonth.format(toFormat);
    }


    public static SimpleDateFormat getMonthStringDateWithTimeformat() {

        return sdfMonthStringWithTime;
    }

    public static String formatMonthStringWithTimeDate(Date toFormat) {
        return sdfMonthStringWithTime.format(toFormat);
    }

    public static SimpleDateFormat getMonthStringDateformat() {

        return sdfMonthString;
    }

    public static String formatMonthStringDate(Date toFormat) {
        return sdfMonthString.format(toFormat);
    }

    public static SimpleDateFormat getMMDDYYformat() {

        return sdfMMDDYY;
    }

    public static String formatMMDDYY(Date toFormat) {
        return sdfMMDDYY.format(toFormat);
    }

    public static SimpleDateFormat getLongDateFormatter() {
        return sdfLong;
    }

    /**
     * A null date yields "" here. formatDateLongWithShortMonth, formatDateTime, formatDateJoint
     * and formatDateDay have no such check and pass null to format.
     */
    public static String formatDateLong(Date toFormat) {
        String formattedString = "";

        if (toFormat != null)
            formattedString = sdfLong.format(toFormat);

        return formattedString;
    }

    public static String formatDayOfWeek_DayOfMonth_MonthOfyear_Year(Date toFormat) {
        String formattedString = "";

        if (toFormat != null)
            formattedString = sdf_DayOfWeek_DayOfMonth_MonthOfyear_Year.format(toFormat);

        return formattedString;
    }

    public static String formatDayOfWeek_DayOfMonth_MonthOfyear_Year_Time (Date toFormat) {
        String formattedString = "";

        if (toFormat != null)
            formattedString = sdf_DayOfWeek_DayOfMonth_MonthOfyear_Year_Time.format(toFormat);

        return formattedString;
    }


    public static SimpleDateFormat getLongDateWithShortMonthFormatter() {
        return sdfLongWithShortMonth;
    }

    public static String formatDateLongWithShortMonth(Date toFormat) {

        return sdfLongWithShortMonth.format(toFormat);

    }

    public static SimpleDateFormat getShortDateFormatter() {
        return sdfShort;
    }

    public static String formatDateShort(Date toFormat) {
        String formattedString = "";

        if (toFormat != null)
            formattedString = sdfShort.format(toFormat);

        return formattedString;
    }

    public static String formaMonthShort(Date toFormat) {
        String formattedString = "";

        if (toFormat != null)
            formattedString = sdfMonthShort.format(toFormat);

        return formattedString;
    }



    public static SimpleDateFormat getTimeDateFormatter() {
        return sdfTime;
    }

    public static String formatDateTime(Date toFormat) {
        return sdfTime.format(toFormat);
    }

    public static SimpleDateFormat getJointDateFormatter() {
        return sdfJoint;
    }

    public static String formatDateJoint(Date toFormat) {
        return sdfJoint.format(toFormat);
    }


    public static SimpleDateFormat getDayDateFormatter() {
        return sdfDay;

    }

    public static String formatDateDay(Date toFormat) {
        return sdfDay.format(toFormat);
    }


    public static Date parseDateJoint(String toParse) {
        Date formattedDate = null;
        try {
            // Appending " +0000" and parsing with Z makes the input count as UTC. For example, the
            // time part "0330 PM" becomes 15:30 UTC whatever the device zone. A ParseException
            // leaves the result null.
            formattedDate = new SimpleDateFormat(DateFormatJoint + " Z", Locale.US).parse(toParse + " +0000");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    public static Date parseDateDay(String toParse) {
        Date formattedDate = null;
        try {
            // Same UTC trick as parseDateJoint, applied to the weekday pattern, which needs full
            // day and month names to match.
            formattedDate = new SimpleDateFormat(DateFormatDay + " Z", Locale.US).parse(toParse + " +0000");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    public static Date parseDateWS(String toParse) {
        Date formattedDate = null;
        try {
            // Reads a "yyyy-MM-dd HH:mm:ss" string as UTC, for example "... 15:30:00" becomes
            // 15:30 UTC, and returns null on a mismatch.
            formattedDate = new SimpleDateFormat(DateFormatWS + " Z", Locale.US).parse(toParse + " +0000");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }



    public static Date parseDateWSFormatUTC(String toParse) {
        Date formattedDate = null;
        try {
            // No zone is set and no offset is appended, so the text is read in the device's
            // default zone and locale.
            SimpleDateFormat utcSdf = new SimpleDateFormat(DateFormatWS, Locale.getDefault());

            formattedDate = utcSdf.parse(toParse);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String convertLocalToUtc(Date localTieStamp){
        String ws_UTC="";
        try {
            // A formatter of its own, so the shared sdfWS keeps the device's zone.
            SimpleDateFormat utcSdf = new SimpleDateFormat(DateFormatWS, Locale.US);
            // The output uses UTC wall-clock time. Any exception, such as a null date, is caught
            // and yields "".
            utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            ws_UTC =   utcSdf.format(localTieStamp);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return ws_UTC;
    }



    /**
     * Returns true only when an active network exists and reports connected; any exception gives
     * false.
     */
    static public boolean isNetworkAvailable(Context context) {

        try {
            ConnectivityManager cm = null;
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = null;
            if (cm != null) {
                netinfo = cm.getActiveNetworkInfo();
            }
            if (netinfo != null && netinfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Check if the given string is empty
     *
     * @param toCheck
     */
    public static boolean isEmpty(String toCheck) {
        // A string of only whitespace also counts as empty.
        return (toCheck == null || toCheck.trim().length() == 0);
    }

    /**
     * The local part is 1 to 256 allowed characters, followed by one domain label and at least one
     * dot-separated label.
     */
    private final static Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static boolean isValidEmail(String strEmail) {
        try {
            // For a null argument, matcher throws NullPointerException, which is caught and
            // returns true.
            return EMAIL_ADDRESS_PATTERN.matcher(strEmail).matches();
        } catch (NullPointerException exception) {
            return true;
        }
    }

    /**
     * True when the field's text holds a web address.
     */
    public static boolean hasURL(EditText editText) {
        // find() accepts a web address anywhere in the text, not only the whole text. A null field
        // gives false.
        return editText != null && Patterns.WEB_URL.matcher(editText.getText().toString()).find();
    }

    /**
     * Returns null after starting the call, "" when CALL_PHONE is not granted and no call starts,
     * and the message text when no activity can handle the call intent.
     */
    public static String makeCall(Context context, String mobileNumber) {
        String errorMessage = null;
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobileNumber));
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                return "";
            }
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException ex) {
            errorMessage = "Call failed, please try again later...";
        }
        return errorMessage;

    }


    public static File String_to_File(String url) {

        File imageFile = null;

        try {

            // Always writes to attachment.jpg in the external storage root, deleting any earlier
            // file first, so each call overwrites the previous download. On any exception the
            // message is printed and the same File is still returned, whatever it holds by then.
            File sd = Environment.getExternalStorageDirectory().getAbsoluteFile();
            imageFile = new File(sd, "attachment.jpg");

            if (imageFile.exists()) {
                imageFile.delete();

            }

            imageFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(imageFile);


            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("GET");
            c.setDoInput(true);
            c.connect();
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at end of stream, which stops the loop; each pass writes only the
            // len1 bytes actually read.
            while ((len1 = in.read(buffer)) > 0) {
                fos.write(buffer, 0, len1);
            }
            fos.close();


        } catch (Exception e) {
            System.out.print(e.getMessage());

        }

        return imageFile;

    }


    public static boolean validateEmail(String email) {

        Pattern pattern;
        Matcher matcher;
        // Requires a final label of at least two letters and, unlike isValidEmail, throws on null
        // input.
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean validateUsername(String username) {

        Pattern pattern;
        Matcher matcher;
        final String Username_Pattern = "^[A-Za-z0-9+_.\\s]{1,25}";

        pattern = Pattern.compile(Username_Pattern);
        matcher = pattern.matcher(username);

        // The result is inverted: true means the name fails the pattern. "john_doe" gives false,
        // while a 26-character name or one containing "@" gives true.
        return !matcher.matches();
    }


    // accepts 10 to 13 characters, unless the value consists of letters only

    public static boolean isValidMobile(String phone) {
        // "abcdefghij" gives false because it is letters only, "12345" gives false because it is
        // too short, and "123-456-7890" (12 characters) gives true. A null phone throws.
        return !Pattern.matches("[a-zA-Z]+", phone) && phone.length() >= 10
                && phone.length() <= 13;

    }


    public static boolean validatePersonName(String name) {

        Pattern pattern;
        Matcher matcher;

        // {0,100} also matches the empty string.
        final String PersonName_Pattern = "^[A-Za-z]{0,100}";

        pattern = Pattern.compile(PersonName_Pattern);
        matcher = pattern.matcher(name);

        // Inverted like validateUsername: "abc" and "" give false, while "abc def", with its
        // space, gives true.
        return !matcher.matches();
    }


    /**
     * An empty string returns true, and Character.isLetter also accepts non-ASCII letters.
     */
    public static boolean isAlpha(String name) {
        char[] chars = name.toCharArray();

        for (char c : chars) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }

        return true;
    }


    public static boolean isSpecialChar(String name) {

        Pattern pattern;
        Matcher matcher;

        // Matches any character that is not a letter, a digit or a space; the first match found is
        // printed to standard output.
        final String SpecialChar_Pattern = "[^a-z0-9 ]";

        pattern = Pattern.compile(SpecialChar_Pattern, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(name);

        boolean found = matcher.find();
        if (found == true)
            System.out.println("There is a special character in my string "
                    + matcher.group());

        return found;
    }

    private String convert24To12(String oldFormat) {

        String newFormat = "";

        // Date/time pattern of desired output date
        DateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Date/time pattern of input date
        DateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date date = inputFormat.parse(oldFormat);
            //Conversion of input String to date
            newFormat = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newFormat;
    }



    public static Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the MediaStore image collection under the title "Title" and
        // parses the returned string as the result URI.
        String path = android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Counts show calls not yet matched by a hide; only this pair of methods reads or writes it.
     */
    private static int activeBusyTasks;
    private static TransparentProgressDialog transparentProgressDialog;

    public static void showTransparentProgress(Context context) {
        // Each call adds one, but only the call that finds no dialog creates and shows one with
        // its context. Later contexts are not used.
        activeBusyTasks++;
        if (transparentProgressDialog == null) {
            transparentProgressDialog = new TransparentProgressDialog(context);
            transparentProgressDialog.show();
        }
    }


    public static void hideTransparentProgress() {
        // The count is clamped at zero, so the sequence show, hide, hide leaves 0 rather than -1,
        // and the next show behaves normally.
        if (--activeBusyTasks < 0) {
            activeBusyTasks = 0;
        }

        if (activeBusyTasks == 0 && transparentProgressDialog != null) {

            try {
                // If dismiss throws, for instance because its window is gone, the error is printed
                // and the reference is still cleared, so the next show creates a fresh dialog.
                transparentProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            transparentProgressDialog = null;

        }
    }


    public static void hideKeyboard(Context context, View view) {
        try
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception e)
        {
        }
    }

    public static void hideKeyboard(Activity activity) {
        try
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus returns null; the resulting exception is
            // swallowed and nothing happens.
            if (imm != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e)
        {
        }
    }

    public static void showKeyboard(Context context) {
        try
        {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e)
        {
        }
    }

    public static boolean isSoftKeyboardShowing(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        return (imm != null && imm.isActive());
    }


    public static String listToString(ArrayList<String> toPrint, String separator){
        StringBuilder target = new StringBuilder();
        // The separator goes before every item except the first, so ["a","b","c"] with ", " gives
        // "a, b, c", and an empty list gives "".
        String seperator = "";
        for (String str: toPrint)
        {
            target.append(seperator);
            target.append(str);
            seperator = separator;
        }
        return target.toString();
    }


}
