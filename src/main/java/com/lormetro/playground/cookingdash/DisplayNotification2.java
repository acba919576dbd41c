package com.lormetro.playground.cookingdash;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lormetro.playground.PlaygroundActivity;

/**
 * Posts the notification2 text under id 20000, then finishes. Tapping it sends the
 * "CookingDashLaunch" action. The other two classes build the same Intent with request code 0, so
 * they share one PendingIntent.
 */
public class DisplayNotification2 extends Activity
{
    final private static String LOG_TAG                       = "DisplayNotification";
    
    /**
     * Assigned from outside this class; when non-null, that activity is finished before the
     * notification is posted.
     */
    public static PlaygroundActivity mPGActivity              = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v(LOG_TAG, "onCreate, fire off notifications.");
		
	    // kill the activity... we don't need it...
	    if( mPGActivity != null )
	    {
	        mPGActivity.finish();
	    }
	
		// get the manager
		NotificationManager notifManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// load up my notification info...
		Notification threeday = new Notification(R.drawable.icon, getString(R.string.app_name), System.currentTimeMillis());
		// create the pending intent...
		PendingIntent intent2 = PendingIntent.getActivity(this, 0, new Intent("CookingDashLaunch"), 0);
		// and set the rest of the info
		threeday.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.notification2), intent2);
		// give the notification a unique identifier...
		notifManager.notify(20000, threeday);
		
		// finish the activity...
		finish();
	}
}
