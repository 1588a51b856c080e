/*
 * Call order: showCalenderDialog lists the readable device calendars. Choosing one and tapping
 * Sync stores its id and calls callWebEvents(false), which fetches events through WsHandler. The
 * result goes to doJobAfterDataFetch, which writes each event not yet recorded via addToCalendar
 * and then calls syncListener.OnSyncComplete. callWebEvents(true) instead fetches on an AsyncTask
 * and processes the result without notifying the listener. State lives in the app's private
 * SharedPreferences under three keys: the sync choice, the chosen calendar id and the set of event
 * ids already written.
 */
package app.mobi.getassist.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.v2.util.NetworkUtils;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.EventData;
import app.mobi.getassist.ws.response.WSGetCalenderEventResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;
import app.mobi.getassist.ws.servicecaller.WsHandler;
import app.mobi.getassist.ws.servicecaller.WsListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Lets the user pick a device calendar, stores its id, fetches the user's events, writes the new
 * ones to that calendar and records their ids in preferences.
 */
public class CalenderSyncUtility {
    /**
     * Preference key for the sync choice; it is read with default true, so syncing counts as
     * wanted until the user taps "Don't Sync".
     */
    private final String SYNC_OPTION = "dontSync";
    /**
     * Preference key for the string set of event ids already written to the calendar.
     */
    private final String SYNCED_KEY = "syncedarr";
    /**
     * Preference key for the chosen calendar id; a read value of -1 means none has been chosen.
     */
    private final String CALL_KEY = "calid";
    private String selectedText;
    private long calID;
    private final Context mContext;
    private final SharedPreferences mSharedPreferences;
    private final WsHandler wsHandler;

    public CalenderSyncUtility(Context mContext, CalenderSyncUtility.OnSyncLinstener syncListener) {
        this.mContext = mContext;
        this.syncListener = syncListener;
        mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(
                mContext.getPackageName(), Context.MODE_PRIVATE);
        wsHandler = new WsHandler(mContext);
        calIdArray = new ArrayList<>();
        calDisplayNameArray = new ArrayList<>();
    }

    private final OnSyncLinstener syncListener;

    public boolean getUserChoiceForCalenderSync() {
        return mSharedPreferences.getBoolean(SYNC_OPTION, true);
    }

    public boolean isCalenderNotSelected() {
        return mSharedPreferences.getLong(CALL_KEY, -1) == -1;
    }

    /**
     * Returns a mutable copy of the stored ids; an unset key gives an empty list.
     */
    private List<String> getSyncedArrayList() {
        Set<String> set = mSharedPreferences.getStringSet(SYNCED_KEY, null);
        if (set == null) {
            set = new HashSet<>();
        }
        return new ArrayList<>(set);
    }

    private Cursor getcalendars() {
        Cursor cur;
        ContentResolver cr = mContext.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String[] mProjection =
                {
                        "_id",
                        "name",
                        "account_name",
                        "account_type"
                };

        // Without READ_CALENDAR this returns null, which getCalenderList treats as no calendars.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        cur = cr.query(uri, mProjection, null, null, null);
        return cur;
    }

    private final List<Long> calIdArray;
    private final List<String> calDisplayNameArray;

    /**
     * Clears both lists and refills them from the device calendars.
     */
    private void getCalenderList() {
        calIdArray.clear();
        calDisplayNameArray.clear();
        Cursor cursor = getcalendars();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // ids and names are kept index-aligned, so unnamed calendars are skipped in both
                if (cursor.getString(cursor.getColumnIndex("name")) != null) {
                    calIdArray.add(cursor.getLong(cursor.getColumnIndex("_id")));
                    calDisplayNameArray.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            cursor.close();
        }
    }

    public void showCalenderDialog(final CalenderSyncDialogListener listener) {
        getCalenderList(); // this method prepares the calendar arrays
        AlertDialog.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < calDisplayNameArray.size(); i++) {
            String displayName = calDisplayNameArray.get(i);
            if (displayName != null) {
                stringList.add(displayName);
            }
        }
        final String[] list = stringList.toArray(new String[stringList.size()]);

        // getCalenderList already dropped unnamed calendars, so the list shown here has the same
        // order as calDisplayNameArray and the tapped index maps straight into it.
        builder.setSingleChoiceItems(list, -1, (dialog, item) -> selectedText = calDisplayNameArray.get(item));
        builder.setPositiveButton("Sync", (dialog, which) -> {
            // With nothing chosen, Sync does nothing: no id is saved and neither listener is
            // called.
            if (!TextUtils.isEmpty(selectedText)) {
                // The name is mapped back to an id with indexOf, so if two calendars share a name,
                // the first one's id is stored.
                calID = calIdArray.get(calDisplayNameArray.indexOf(selectedText));
                final SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putLong(CALL_KEY, calID);
                editor.apply();
                callWebEvents(false);
            }
        });
        // Storing false makes getUserChoiceForCalenderSync return false from now on.
        builder.setNegativeButton("Don't Sync", (dialog, which) -> {
            final SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(SYNC_OPTION, false);
            editor.apply();
            listener.DontSync();
        });
        try {
            // With no calendars, or no read permission, no dialog appears and DontSync is called
            // directly, with no preference written. Exceptions from showing the dialog are
            // swallowed.
            if (list.length > 0) {
                builder.create().show();
            } else {
                listener.DontSync();
            }
        } catch (final Exception e) {
            // do nothing
        }
    }

    public interface CalenderSyncDialogListener {
        void DontSync();
    }

    public interface OnSyncLinstener {
        void OnSyncComplete();
    }

    public void callWebEvents(boolean isConnected) {
        // Offline, neither branch runs and syncListener is not called.
        if (NetworkUtils.INSTANCE.isNetworkConnected(mContext)) {
            if (isConnected) {
                new GetCalenderEvents().execute(CommonConstants.getUseridString(mContext));
            } else {
                // Errors on this path also notify syncListener, so the caller is not left waiting
                // when the request fails.
                wsHandler.callGetCalenderEvents(CommonConstants.getUseridString(mContext), new WsListener() {
                    @Override
                    public void OnSuccess(Object data) {
                        final WSGetCalenderEventResponse response = (WSGetCalenderEventResponse) data;
                        doJobAfterDataFetch(response, false);
                    }

                    @Override
                    public void OnException(Exception e) {
                        syncListener.OnSyncComplete();
                    }

                    @Override
                    public void OnNetworkError() {
                        syncListener.OnSyncComplete();
                    }

                    @Override
                    public void OnOtherError() {
                        syncListener.OnSyncComplete();
                    }
                });
            }
        }

    }

    private void doJobAfterDataFetch(WSGetCalenderEventResponse response, boolean isBackground) {
        List<EventData> list = response.getData();
        // stringList is a snapshot of the ids stored before this run and is used only for the
        // "already written" check. arrayList grows with each new id and is saved as the whole set
        // after every write, so ids from earlier events stay recorded even if a later event
        // throws.
        List<String> stringList = getSyncedArrayList();
        List<String> arrayList = new ArrayList<>(stringList);
        for (EventData ed : list) {
            if (stringList.size() > 0) {
                if (!stringList.contains(ed.getEventId())) {
                    addToCalendar(ed);
                    final SharedPreferences.Editor editor = mSharedPreferences.edit();
                    arrayList.add(String.valueOf(ed.getEventId()));
                    editor.putStringSet(SYNCED_KEY, new HashSet<>(arrayList));
                    editor.apply();
                }
            } else {
                addToCalendar(ed);
                final SharedPreferences.Editor editor = mSharedPreferences.edit();
                arrayList.add(String.valueOf(ed.getEventId()));
                editor.putStringSet(SYNCED_KEY, new HashSet<>(arrayList));
                editor.apply();
            }
        }
        // The background path, callWebEvents(true), does not notify the listener.
        if (!isBackground) {
            syncListener.OnSyncComplete();
        }
    }


    /**
     * Writes one event, an hour long, to the calendar the user picked. Nothing is written before a
     * calendar is picked, without the calendar permission, or for an event without a date.
     */
    private void addToCalendar(EventData ed) {
        long calendarId = mSharedPreferences.getLong(CALL_KEY, -1);
        if (calendarId == -1 || ed.getEventDateDate() == null || ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses the event details title when present, otherwise the event type value.
        String title = ed.getEventDetails() != null && ed.getEventDetails().getEventTitle() != null
                ? ed.getEventDetails().getEventTitle() : ed.getEventTypeValue();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, ed.getEventDateDate().getTime());
        // The end is fixed at start plus 60 * 60 * 1000 = 3,600,000 ms; for example, a start of
        // 10,000,000 ms gives an end of 13,600,000 ms.
        values.put(CalendarContract.Events.DTEND, ed.getEventDateDate().getTime() + 60 * 60 * 1000);
        // DTSTART and DTEND are epoch milliseconds from Date.getTime; the device's default time
        // zone is stored as the event's zone.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        mContext.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Runs the blocking getCalenderEvents call off the main thread and handles the result back on
     * it.
     */
    private class GetCalenderEvents extends AsyncTask<String, Void, WSGetCalenderEventResponse> {
        @Override
        protected WSGetCalenderEventResponse doInBackground(String... params) {
            WSServiceCaller caller = WSServiceCaller.getInstance(mContext);
            return caller.getCalenderEvents(params[0]);
        }

        @Override
        protected void onPostExecute(WSGetCalenderEventResponse response) {
            // Only a success code is processed; any other response is dropped without calling a
            // listener.
            if (response.getResponseCode() == WSConstants.WSResponseCodes.WSResponseSuccess) {
                doJobAfterDataFetch(response, true);
            }
        }
    }
}
