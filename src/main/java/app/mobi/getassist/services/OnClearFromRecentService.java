/*
 * Started service that, when the user swipes the app's task out of recents, marks the app status
 * as "killed" in SessionManager, cancels all of the app's notifications and stops itself.
 */
package app.mobi.getassist.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.mobi.getassist.utils.SessionManager;

public class OnClearFromRecentService extends Service {

	SessionManager sessionManager;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sessionManager = new SessionManager(this);
		// Not sticky: if the system kills the process, the service is not recreated, so
		// sessionManager stays null until the service is started again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// the app was removed from recents: mark it killed and clear its notifications

		if (sessionManager != null) {
			sessionManager.udpateAppStatus("killed");
		}

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}

		stopSelf();
	}

}
