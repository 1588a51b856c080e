/*
 * Broadcast receiver that starts a calendar sync only when a user is logged in and has Gmail
 * calendar sync turned on, by calling callWebEvents(true) on a new CalenderSyncUtility built with
 * a null second argument.
 */
package app.mobi.getassist.backgroundworkers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.utils.CalenderSyncUtility;

public class CalenderAsyncReciever extends BroadcastReceiver {

    public static final String CATEGORY = "app.mobi.getassist.CATEGORY_BACKGROUND";

    public CalenderAsyncReciever() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check runs first so isSyncGmailCalendar is never called on a missing user.
        if (CommonConstants.getLoggedUser(context) != null &&
                CommonConstants.getLoggedUser(context).isSyncGmailCalendar()) {
            CalenderSyncUtility calenderSyncUtility = new CalenderSyncUtility(context, null);
            calenderSyncUtility.callWebEvents(true);
        }
    }
}
