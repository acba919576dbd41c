/*
 * Connects the native game library loaded below with an Android view. Java input, asset file data
 * and store results go to the native layer through the static native methods. The instance methods
 * pass UI, store, leaderboard, notification and audio requests on to the PlaygroundView given to
 * the constructor. Audio is addressed by integer handles that the view maps to MediaWrapper
 * objects. MediaPlay installs a completion listener that marks its wrapper finished and reports
 * the handle back to the view. Only the indicator, alert and progress dialog methods check for a
 * missing view; the rest call mView directly.
 */
package com.lormetro.playground;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import junit.framework.Assert;

public class PlaygroundGame {
	private static final String LOG_TAG	= "PlaygroundGame";

	static {
		// Runs once when the class is initialized, so every native method declared below is bound
		// before its first call. If the library cannot be found, loading the class throws
		// UnsatisfiedLinkError.
		System.loadLibrary("game"); // Same as libgame.so
	}

	public static int ORIENTATION_PORTRAIT = 0;
	public static int ORIENTATION_LANDSCAPE = 1;
	public static int ORIENTATION_DYNAMIC = 2;

	/**
	 * Sets how many times sendApkFileHandlesToPlayground opens the asset, so at most this many
	 * descriptors reach the native layer.
	 */
	public static int MAX_NUM_FILE_HANDLES = 256;

	/**
	 * Set only by the constructor and never reassigned; every forwarding method and the completion
	 * listener go through it.
	 */
	private PlaygroundView mView = null;

	private String mVersionNumber = "0.0.0";

	public PlaygroundGame(PlaygroundView view) {
		mView = view;
	}

	/**
	 * Logs the creation of the game.
	 *
	 * @param context
	 */
	public void init( Context context )
	{
		Log.v( LOG_TAG, "Creating Playground Game" );
	}

	public void destroy() {
	}

	/**
	 * Passes motion events through to the native layer
	 *
	 * @param eventTime
	 * @param action
	 * @param x
	 * @param y
	 */
	public void motionEvent(long eventTime, int action, float x, float y, float pressure, float size, int uniqueTouchId) {
		// Pressure and size are dropped here; only the time, action, coordinates and touch id
		// reach the native touchEvent.
		touchEvent(eventTime, action, x, y, uniqueTouchId);
	}

	public void trackballEvent(long eventTime, int action, float x, float y) {
	}

	/**
	 * Sends info about the the apk files that are embedded in the app
	 *
	 * @param apkFileInfos
	 */
	public void sendApkInfosToPlayground( ArrayList<ApkFileInfo> apkFileInfos )
	{
		// Infos go to the native layer one at a time, in list order. An empty list sends nothing.
		for( ApkFileInfo info : apkFileInfos )
		{
			addApkFileInfo( info );
		}
	}

	/**
	 * Opens the same asset up to MAX_NUM_FILE_HANDLES times, and each successful open hands a new
	 * descriptor to the native layer. A failed open is printed and skipped, so the native side can
	 * receive fewer than 256 handles.
	 */
	public void sendApkFileHandlesToPlayground( AssetManager am, String dummyFile )
	{
		for( int i = 0; i < MAX_NUM_FILE_HANDLES; ++i )
		{
			try
			{
				AssetFileDescriptor afd = am.openFd( dummyFile );
				// A failed JUnit assertion is an Error, not an Exception, so the catch below would
				// not stop it.
				Assert.assertNotNull( afd );
				// afd is never closed here, so the descriptor is still open when this method
				// returns.
				addApkFileHandle( afd.getFileDescriptor() );
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Flurry onStartSession
	 * @param context
	 */
	public void startEvent( Context context )
	{
		Log.v( LOG_TAG, "Flurry: startEvent flurry Id : " + getFlurryId() + "." );
		try
		{
			// The session id comes from the native getFlurryId. Failures are only logged, so a
			// failed start does not stop the caller.
			FlurryAgent.onStartSession( context, getFlurryId() );
		}
		catch( Exception e )
		{
			Log.v( LOG_TAG, "Flurry: startEvent failed : " + getFlurryId() + "." );
		}
	}

	/**
	 * Flurry onEndSession
	 * @param context
	 */
	public void stopEvent( Context context )
	{
		Log.v( LOG_TAG, "Flurry: stopEvent flurry Id : " + getFlurryId() + "." );
		try
		{
			FlurryAgent.onEndSession( context );
		}
		catch( Exception e )
		{
			Log.v( LOG_TAG, "Flurry: stopEvent failed : " + getFlurryId() + "." );
		}
	}

	/**
	 * Flurry event
	 * @param eventId
	 * @param pName
	 * @param pValue
	 */
	public void logEvent( String eventId, String[] pName, String[] pValue )
	{
		Log.v( LOG_TAG, "Flurry: logEvent flurry Id : " + getFlurryId() + ". eventId : " + eventId + "." );
		// Builds the parameter map from two parallel arrays. pValue must be at least as long as
		// pName, or indexing throws outside the try below. If a name repeats, its later value
		// wins, and empty arrays give an empty map.
		Map<String, String> params = new HashMap<String, String>();
		for( int i = 0; i < pName.length; ++i )
		{
			params.put( pName[ i ], pValue[ i ] );
		}

		try
		{
			FlurryAgent.logEvent( eventId, params );
		}
		catch( Exception e )
		{
			Log.v( LOG_TAG, "Flurry: logEvent failed." );
		}
		
		// Free version on store type 1 reports completed levels to TapJoy
		if (mView != null && mView.splashDestroyer.isFreeVersion 
						  && mView.splashDestroyer.storeType == 1 
		                  && eventId.equals("Complete_Level") ) {
			// A Complete_Level event must carry at least one value, because pValue[0] is read here
			// before the try. Only "1", "2" and "3" trigger an action: pValue {"2"} sends
			// TAPJOY_ACTION_ID_LEVEL_2, and any other value is only logged.
			Log.v( LOG_TAG, "TapJoy Complete_Level: " + pValue[0]);
			try
			{
				if( pValue[0].equals( "1" ) ) {
					Log.v( LOG_TAG, "TapJoy Complete_Level. level 1");
					TapjoyConnect.getTapjoyConnectInstance().actionComplete( "TAPJOY_ACTION_ID_LEVEL_1" );
				        } else if( pValue[0].equals( "2" ) ) {
				        	Log.v( LOG_TAG, "TapJoy Complete_Level. level 2");
					TapjoyConnect.getTapjoyConnectInstance().actionComplete( "TAPJOY_ACTION_ID_LEVEL_2" );
				        }
					else if( pValue[0].equals( "3" ) ) {
						Log.v( LOG_TAG, "TapJoy Complete_Level. level 3");
					TapjoyConnect.getTapjoyConnectInstance().actionComplete( "TAPJOY_ACTION_ID_LEVEL_3" );
				        }
			}
			catch( Exception e )
			{
				Log.v( LOG_TAG, "TapJoy fail." );
			}
		}
	}

	/**
	 * This method and the alert and dialog methods below do nothing when no view was given.
	 */
	public void activityIndicator(boolean start) {
		if( mView != null )
		{
			mView.activityIndicator(start);
		}
	}

	public void showAlert(String title, String body, int tag) {
		if( mView != null )
		{
			mView.showAlert(title, body, tag);
		}
	}

	public void multiButtonAlert(String title, String body, String btn1Label, String btn2Label, int tag) {
		if( mView != null )
		{
			mView.multiButtonAlert(title, body, btn1Label, btn2Label, tag);
		}
	}
	
	public void dismissAlert(int tag, int index) {
		if( mView != null )
		{
			mView.dismissAlert(tag, index);
		}
	}

	public void showProgressBarDialog(String title, String body, int maxPB) {
		if( mView != null )
		{
			mView.showProgressBarDialog(title, body, maxPB);
		}
	}

	/**
	 * Native method. Tells the native layer that the alert with the given
	 * tag was dismissed with the given button.
	 *
	 * @param tag
	 * @param index
	 */
	public static native void onAlertDismissed(int tag, int index);
	/**
	 * An instance wrapper, so code that holds a game object can reach the static native callback.
	 */
	public void onTAlertDsimissed(int tag, int index)
	{
		onAlertDismissed(tag, index);
	}

	/**
	 * Native method. Asks the native layer for the value of the alert with
	 * the given tag.
	 *
	 * @param i
	 * @return the alert value
	 */
	public static native int alertGetValue(int i);

	/**
	 * Returns the native value unchanged.
	 */
	public int TAlertGetValue( int i )
	{
		return alertGetValue( i );
	}

	public int GetStoreType()
	{
		// The view is asked twice, once for the log and once for the result.
		Log.v( LOG_TAG, String.format("GetStoreType: %d.", mView.GetStoreType()) );
		return mView.GetStoreType();
	}

	public int SetStoreType( int newType )
	{
		Log.v( LOG_TAG, String.format("SetStoreType: %d.", newType) );
		return mView.SetStoreType( newType );
	}

	/**
	 * The store and GameCircle methods pass their arguments to the view unchanged.
	 */
	public void googlePurchaseRequest( String productId )
	{
		mView.googlePurchaseRequest( productId );
	}

	public void googleItemRequest( String productId )
	{
		mView.googleItemRequest( productId );
	}
	public void amazonPurchaseRequest( String productId )
	{
		mView.amazonPurchaseRequest( productId );
	}

	public void amazonItemRequest( String productId )
	{
		mView.amazonItemRequest( productId );
	}

	public void GameCircleSubmitScore( String leaderBoardId, int score )
	{
		mView.GameCircleSubmitScore( leaderBoardId, score );
	}

	public void GameCircleShowLeaderboards()
	{
		mView.GameCircleShowLeaderboards();
	}

	public void GameCircleShowLeaderboard( String leaderBoardId )
	{
		mView.GameCircleShowLeaderboard( leaderBoardId );
	}

	public void GameCircleSubmitAchievement( String achievementId, float percent_complete)
	{
		mView.GameCircleSubmitAchievement( achievementId, percent_complete );
	}

	public void GameCircleShowAchievements()
	{
		mView.GameCircleShowAchievements();
	}

	public void GameCircleResetAchievements()
	{
		mView.GameCircleResetAchievements();
	}

	public boolean GameCircleIsConnected()
	{
		// Queries the view twice, once to log and once to return.
		Log.v( LOG_TAG, "GameCircleIsConnected - " + mView.GameCircleIsConnected() + "." );
		return mView.GameCircleIsConnected();
	}

	public boolean GameCircleIsUserAuthenticated()
	{
		Log.v( LOG_TAG, "GameCircleIsUserAuthenticated - " + mView.GameCircleIsUserAuthenticated() + "." );
		return mView.GameCircleIsUserAuthenticated();
	}

	// Forward to the view
	public void doLocalNotifications()
	{
		mView.doLocalNotifications();
	}

	// Forward to the view
	public void cancelLocalNotifications()
	{
		mView.cancelLocalNotifications();
	}

	public void openAndroidBrowser( String url )
	{
		mView.openAndroidBrowser( url );
	}

	public String generateUUID()
	{
		// Each call gives a new random UUID in its standard hyphenated text form.
		return UUID.randomUUID().toString();
	}

	public String getCurrentLocale()
	{
		String lang = Locale.getDefault().getLanguage();
		Log.v( LOG_TAG, "Locale " + lang + "\n" );
		// The language code is something like "fr". An empty code, as from the root locale, falls
		// back to "en".
		if( lang != null && lang.compareTo( "" ) != 0 )
		{
			return lang;
		}
		else
		{
			// as a backup choose generic English
			return "en";
		}
	}

	public void SimulateHome()
	{
		mView.simulateHome();
	}

	/* AUDIO JNI INTERFACE */
	public int MediaCreate( String pFileName )
	{
		// Returns the handle the view chose; every Media method below looks its wrapper up by this
		// handle.
		return mView.CreateMediaWrapper( pFileName );
	}

	public void MediaRelease( int handle )
	{
		mView.ReleaseMediaPlayer( handle );
	}

	public void MediaPlay( int handle )
	{
		// Each audio method does nothing when the handle has no wrapper or the wrapper has no
		// player.
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// The listener is replaced on every play and the finished flag cleared. The listener keeps
			// the handle so that completion marks this wrapper finished and reports this handle.
			wrapper.player.setOnCompletionListener( new PGCompletionListenerCallback( handle ) );
			// Clearing the flag before start makes MediaIsFinished read false while the sound
			// plays, until the listener sets it true again.
			wrapper.finished = false;
			try
			{
				wrapper.player.start();
			}
			catch( Exception e )
			{
				Log.v( LOG_TAG, "Audio File " + wrapper.fileName + " caused exception:\n" + e );
			}
		}
	}

	public void MediaSetPitch( int handle, float pitch )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// Pitch is not supported
		}
	}

	public void MediaSetPan( int handle, float pan )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// Pan is not supported
		}
	}

	public void MediaSetVolume( int handle, float vol )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// The volume is stored because MediaGetVolume returns this field instead of asking the
			// player. The same level goes to both channels.
			wrapper.volume = vol;
			wrapper.player.setVolume( vol, vol );
		}
	}

	public void MediaSetPosition( int handle, float pos )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// Converts seconds to milliseconds, truncating: 1.2345 becomes 1234 ms.
			wrapper.player.seekTo( (int)( pos * 1000.0f ) );
		}
	}

	public void MediaSetPause( int handle, boolean pause )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			if( pause )
			{
				wrapper.player.pause();
			}
			else
			{
				// Resuming calls start directly, which continues from the paused position. Unlike
				// MediaPlay, it neither replaces the listener nor clears the finished flag.
				wrapper.player.start();
			}
		}
	}

	public void MediaSetLoop( int handle, boolean loop )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			wrapper.player.setLooping( loop );
		}
	}

	public float MediaGetLength( int handle )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// Converts the player's milliseconds to seconds: 3500 becomes 3.5.
			return wrapper.player.getDuration() / 1000.0f;
		}
		return 0.0f;
	}

	public float MediaGetPitch( int handle )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			// Pitch is not supported
		}
		// Always reports neutral pitch, since pitch changes are ignored.
		return 1.0f;
	}

	public float MediaGetPosition( int handle )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			return wrapper.player.getCurrentPosition() / 1000.0f;
		}
		return 0.0f;
	}

	public float MediaGetVolume( int handle )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			return wrapper.volume;
		}
		// With no wrapper the default volume is 1.0, while length and position read as 0.0.
		return 1.0f;
	}

	public boolean MediaIsFinished( int handle )
	{
		PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( handle );
		if( wrapper != null && wrapper.player != null )
		{
			return wrapper.finished;
		}
		// An unknown or released handle reads as finished.
		return true;
	}

	/**
	 * These are implemented in the game library loaded above; touchEvent is what motionEvent
	 * feeds.
	 */
	public static native int getStoreType();
	public static native int drawFrame();
	native public static void nativeInit(  PlaygroundGame game );
	native public static void nativeRelease();
	public static native void init();
	public static native void googleItemResponse( String storeName, String d, String t, String p, float c, String l);
	public static native void googlePurchaseResponse( int response, String orderId);
	public static native void amazonItemResponse( String storeName, String d, String t, String p, float c, String l);
	public static native void amazonPurchaseResponse( int response, String receiptId);
	public static native void touchEvent( long eventtime, int action, float x, float y, int id );
	public static native void keyEvent( int action, int keyCode );	
	public static native void back();
	public static native void pause();
	public static native void shutdown();
	public static native void setDisplay( int width, int height, int orientation, int desiredOrientation, int engineGroupingFlag );
	public static native String getFlurryId(); // Returns the flurry Id.
	public static native void preInit( 
		String package_name, int version_number, String version_name, String bundle_path, 
		String locale, String phone_id, String phone_carrier, String model, 
		String manufacturer, String is_root, String store_identifier
	);

	public static native void addApkFileInfo(ApkFileInfo info);
	public static native void addApkFileHandle(FileDescriptor fd);

	public static native void mediaCompleteCallback( int id );

	/**
	 * An inner class, so it can reach the enclosing game's mView. MediaPlay creates one for each
	 * play, bound to that handle.
	 */
	public class PGCompletionListenerCallback implements MediaPlayer.OnCompletionListener
	{
		public PGCompletionListenerCallback( int index )
		{
			mSourceHandle	= index;
		}

		@Override
		public void onCompletion( MediaPlayer mp )
		{
			// Looks the wrapper up by handle at completion time. If the handle has been released,
			// no flag is set and only the view callback runs.
			PlaygroundView.MediaWrapper wrapper = mView.GetMediaWrapper( mSourceHandle );
			if( wrapper != null )
			{
				wrapper.finished = true;
			}
			// Forward to the view
			mView.MediaCompleteCallback( mSourceHandle );
		}

		int mSourceHandle;
	}

	public void restartApp() {
		// Forwards to the view with no null check, like the other app-control calls.
		mView.RestartApp();
	}

	public void quitApp() {
		mView.QuitApp();
	}	
}
