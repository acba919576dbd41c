/*
 * Same flow as DisplayNotification but with the notification2 text: finish any registered
 * PlaygroundActivity, post a notification, then finish itself.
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

public class DisplayNotification2 extends Activity {
	/**
	 * The tag matches DisplayNotification's, so log lines from both classes look alike.
	 */
	private static final String LOG_TAG = "DisplayNotification";

	/**
	 * When non-null at onCreate, that activity is finished before the notification is posted; the
	 * reference is not cleared.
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

		Notification threeday = new Notification(R.drawable.icon, getString(R.string.app_name), System.currentTimeMillis());

		PendingIntent intent2 = PendingIntent.getActivity(DisplayNotification2.this, 0, new Intent("CookingDashLaunch"), 0);

		threeday.setLatestEventInfo(DisplayNotification2.this, getString(R.string.app_name), getString(R.string.notification2), intent2);

		// ID 20000 keeps this notification apart from 10000 and 30000; posting again with 20000
		// replaces the earlier one.
		notifManager.notify(20000, threeday);

		finish();
	}
}
