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
 * Posts one status-bar notification under id 10000, then finishes at once. The sibling classes use
 * ids 20000 and 30000, so all three can show together without one replacing another.
 */
public class DisplayNotification extends Activity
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
		Notification oneday = new Notification(R.drawable.icon, getString(R.string.app_name), System.currentTimeMillis());
		// create the pending intent...
		PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent("CookingDashLaunch"), 0);
		
		// and set the rest of the info
		oneday.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.notification1), intent);
		// give the notification a unique identifier...
		notifManager.notify(10000, oneday);
		
		// finish the activity...
		finish();
	}
}
