/*
 * Base for web-service payloads, with two services. A Jackson catch-all stores JSON properties
 * that have no matching setter in a name-to-value map. Helpers convert between "yyyy-MM-dd
 * HH:mm:ss" strings and Date values. All helpers share one SimpleDateFormat per object and reset
 * its time zone on every call, so each call depends only on its own setting. The formatter is not
 * synchronized, so one object should not convert dates from several threads at once.
 */
package app.mobi.getassist.ws;

import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class WSGenericObject {


    private final String WSDateFormatString = "yyyy-MM-dd HH:mm:ss";
    private final SimpleDateFormat WsDateFormat = new SimpleDateFormat(WSDateFormatString, Locale.getDefault());

    private final HashMap<String, Object> unmappedMap = new HashMap<String, Object>();

    protected WSGenericObject() {
    }

    /**
     * The text is read as a UTC time; a null string, or one that fails to parse, gives null, and a
     * parse failure also prints its stack trace.
     */
    protected Date getDateFromDateStringLocal(String dateString) {
        Date date = null;
        try {
            WsDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            if (dateString != null) {
                date = WsDateFormat.parse(dateString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }
    /**
     * Reads the text in the device time zone and rewrites it in UTC; in a zone two hours ahead of
     * UTC, 14:00:00 becomes 12:00:00. Null or unparseable input returns an empty string.
     */
    protected String getDateFromStringUTC(String date) {
        String sDate = "";
        try {
            WsDateFormat.setTimeZone(TimeZone.getDefault());
            Date parsed = WsDateFormat.parse(date);
            WsDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            sDate = WsDateFormat.format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sDate;
    }

    protected Date getDateFromDateString(String dateString) {
        Date date = null;
        try {
            // SimpleDateFormat.parse stops after the pattern, so the " +0000" suffix is ignored.
            // The zone is set to UTC before parsing. Failures return null silently.
            WsDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = WsDateFormat.parse(dateString + " +0000");
        } catch (Exception e) {
        }

        return date;
    }

    /**
     * Jackson calls this for each JSON property the subclass does not map; a repeated name
     * replaces the earlier value.
     */
    @JsonAnySetter
    public void setUnmapped(String name, Object value) {
        unmappedMap.put(name, value);
    }

    public void clearUnmapped() {
        unmappedMap.clear();
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public String getUnmappedValueAsString(String key) {
        Object unmappedObject = unmappedMap.get(key);
        if (unmappedObject != null) {
            return unmappedObject.toString();
        }
        return null;
    }

    public Object getUnmappedObjectValue(String key) {
        return unmappedMap.get(key);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append(getClass().getName());
        builder.append(">");
        return builder.toString();
    }

}
