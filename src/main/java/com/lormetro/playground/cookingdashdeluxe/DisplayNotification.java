/*
 * Short-lived activity that closes any registered PlaygroundActivity, posts one status-bar
 * notification with the notification1 text, and finishes without ever setting a layout.
 */
package com.lormetro.playground.cookingdashdeluxe;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lormetro.playground.PlaygroundActivity;

public class DisplayNotification extends Activity {
	private static final String LOG_TAG="DisplayNotification";

	/**
	 * Static hook: if set when onCreate runs, that activity is finished first; nothing here resets
	 * it to null afterwards.
	 */
	public static PlaygroundActivity mPGActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(LOG_TAG, "onCreate, fire off notifications.");

		if(mPGActivity != null) {
			mPGActivity.finish();
		}
		
		NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification oneday = new Notification(R.drawable.icon, getString(R.string.app_name), System.currentTimeMillis());

		// Tapping the notification starts the activity that answers the "CookingDashLaunch"
		// action; ID 10000 differs from the sibling classes' IDs, so their notifications can be
		// shown together.
		PendingIntent intent = PendingIntent.getActivity(DisplayNotification.this, 0, new Intent("CookingDashLaunch"), 0);

		oneday.setLatestEventInfo(DisplayNotification.this, getString(R.string.app_name), getString(R.string.notification1), intent);

		//Remember the ID
		notifManager.notify(10000, oneday);

		finish();
	}
}
