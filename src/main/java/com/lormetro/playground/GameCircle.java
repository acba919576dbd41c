/*
 * Wraps the Amazon GameCircle client for PlaygroundActivity. The constructor asks for the
 * leaderboard and achievement features and starts client initialization, whose outcome arrives
 * later on PGAmazonGamesCallback and sets the two status flags. Each submit, show and reset method
 * looks up the shared AmazonGamesClient instance and does nothing while getInstance() returns
 * null. Score and achievement submissions report back asynchronously through small callbacks that
 * only log success or the error.
 */
package com.lormetro.playground;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;

import java.util.EnumSet;

public class GameCircle 
{
	private static final String TAG = "Amazon - GameCircle";
	private final PlaygroundActivity baseActivity;
	/**
	 * Both flags start false and are written only by PGAmazonGamesCallback, so they read false
	 * until the service reports its state.
	 */
	private boolean isConnected = false;
	private boolean isUserAuthenticated = false;
	
	
	public GameCircle( PlaygroundActivity playgroundActivity )
	{
		//  Save context
		baseActivity = playgroundActivity;
		
		//  Request Leaderboard and Achievements features
		final EnumSet<AmazonGamesFeature> myGameFeatures;
	
		// Only these two features are requested, so the client sets up leaderboards and
		// achievements and nothing else.
		myGameFeatures = EnumSet.of(AmazonGamesFeature.Leaderboards, AmazonGamesFeature.Achievements );
		
		//  Initialize the games client.
		Log.v(TAG, "Initializing AmazonGamesClient");
	      final AmazonGamesCallback callback = new PGAmazonGamesCallback();
	      // Initialization is given the application rather than the activity, and readiness or
	      // failure is reported later to the callback.
	      AmazonGamesClient.initialize(baseActivity.getApplication(), callback, myGameFeatures);
		
	}	

	
	public void SubmitScore( String leaderboardID, int scoreValue )
	{
		Log.v(TAG, "SubmitScore(" + leaderboardID + ", " + scoreValue + ");");
		
		// The null check repeats on every call because the client may not exist yet; a score
		// submitted then is dropped, not queued for later.
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get lb client
			LeaderboardsClient lbClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
		
			// Register response callback
			lbClient.submitScore(leaderboardID, scoreValue).setCallback(new PGScoreResponseCallback());
		}
	}
	
	
	public void ShowLeaderboards()
	{
		Log.v(TAG, "ShowLeaderboards()");
		
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get lb client
			LeaderboardsClient lbClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
			lbClient.showLeaderboardsOverlay();
		}		
	}
	
	
	/**
	 * Opens the overlay for the given leaderboard id alone, unlike ShowLeaderboards, which opens
	 * the overlay without an id.
	 */
	public void ShowLeaderboard( String leaderboardID )
	{
		Log.v(TAG, "ShowLeaderboards()");
		
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get lb client
			LeaderboardsClient lbClient = AmazonGamesClient.getInstance().getLeaderboardsClient();
			lbClient.showLeaderboardsOverlay(leaderboardID);
		}		
	}	
	
	
	public void SubmitAchievement( String achievementID, float achievementValue )
	{
		Log.v(TAG, "SubmitAchievement(" + achievementID + ", " + achievementValue + ");");
			
		// Same guard as the other methods: progress sent while no client instance exists is lost.
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get ach client
			AchievementsClient acClient = AmazonGamesClient.getInstance().getAchievementsClient();
			
			// Register response callback
			acClient.updateProgress(achievementID, achievementValue).setCallback(new PGProgressResponseCallback());
		}
	}
	
	
	public void ShowAchievements()
	{
		Log.v(TAG, "ShowAchievements()");
		
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get ach client
			AchievementsClient acClient = AmazonGamesClient.getInstance().getAchievementsClient();
			acClient.showAchievementsOverlay();
		}		
	}
	
	
	public void ResetAchievements()
	{
		Log.v(TAG, "ResetAchievements()");
		
		if( AmazonGamesClient.getInstance() != null)
		{		
			// get ach client
			AchievementsClient acClient = AmazonGamesClient.getInstance().getAchievementsClient();
			// No callback is attached here, so the result of the reset is never observed or
			// logged.
			acClient.resetAchievements();
		}		
	}
	
	/**
	 * Reflects the last status callback: true after onServiceReady, NOT_AUTHORIZED or
	 * NOT_AUTHENTICATED, and false after CANNOT_BIND or CANNOT_AUTHORIZE.
	 */
	public boolean IsConnected()
	{
		return isConnected;
	}

	
	public boolean IsUserAuthenticated()
	{
		return isUserAuthenticated;
	}

	
	/**
	 * Writes the error or OK to the log and nothing else; no state in GameCircle changes with the
	 * outcome.
	 */
	public class PGProgressResponseCallback implements AGResponseCallback<UpdateProgressResponse>
	{

		@Override
		public void onComplete(UpdateProgressResponse result)
		{
			if( result.isError() )
			{
				Log.v(TAG, "PGProgressResponseCallback - onComplete - " + result.getError());
			}
			else
			{
				Log.v(TAG, "PGProgressResponseCallback - onComplete - OK");
			}
			
		}
		
	}


	public class PGScoreResponseCallback implements AGResponseCallback<SubmitScoreResponse>
	{
		@Override
		public void onComplete(SubmitScoreResponse result)
		{
			if( result.isError() )
			{
				Log.v(TAG, "PGScoreResponseCallback - onComplete - " + result.getError());
			}
			else
			{
				Log.v(TAG, "PGScoreResponseCallback - onComplete - OK");
			}
			
		}
		
	}

	
	/**
	 * Inner class so it can write the outer isConnected and isUserAuthenticated flags that
	 * IsConnected and IsUserAuthenticated return.
	 */
	public class PGAmazonGamesCallback implements AmazonGamesCallback
	{

		@Override
		public void onServiceReady()
		{
			Log.v(TAG, "PGAmazonGamesCallback - onServiceReady");
			
			// Connected and authenticated
			isConnected = true;
			isUserAuthenticated = true;			
		}


		@Override
		public void onServiceNotReady(AmazonGamesStatus reason)
		{
	        // Statuses not listed leave both flags at their previous values; the four listed split
	        // into cannot-connect (both false) and connected-without-user (connected true,
	        // authenticated false).
	        switch (reason) 
	        {
	        	case CANNOT_BIND:
					// Not connected and not authenticated
					isConnected = false;
					isUserAuthenticated = false;
					Log.v(TAG, "PGAmazonGamesCallback - onServiceNotReady - CANNOT_BIND");
	        		break;
	        		
	        	case CANNOT_AUTHORIZE:
					// Not connected and not authenticated
					isConnected = false;
					isUserAuthenticated = false;
					Log.v(TAG, "PGAmazonGamesCallback - onServiceNotReady - CANNOT_AUTHORIZE");
	        		break;	
	        		
	        	case NOT_AUTHORIZED:
					// Connected but not authenticated
					isConnected = true;
					isUserAuthenticated = false;
					Log.v(TAG, "PGAmazonGamesCallback - onServiceNotReady - NOT_AUTHORIZED");
	        		break;	 
	        		
	        	case NOT_AUTHENTICATED:
					// Connected but not authenticated
					isConnected = true;
					isUserAuthenticated = false;
					Log.v(TAG, "PGAmazonGamesCallback - onServiceNotReady - NOT_AUTHENTICATED");
	        		break;	 
	        }
		}		
	}
}
