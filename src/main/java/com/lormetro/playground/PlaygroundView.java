/*
 * The constructor builds the engine and feeds it app and device facts, the apk's asset layout and
 * an asset handle. Only then does it start GL rendering, so the engine initialises on the first
 * surface size and draws every frame on the GL thread. The engine calls back through
 * PlaygroundGame into the public methods here, and those that touch dialogs hop to the UI thread.
 * Alerts, sounds and reminders are each tracked by an integer that the engine either chooses or
 * receives. Google Play and Amazon answers come back through the two observers and reach the
 * engine as enum ordinals.
 */
package com.lormetro.playground;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.impl.PurchaseObserver;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.mobilehkcn.billingtest.request.RequestPurchase;
import com.mobilehkcn.billingtest.request.RestoreTransactions;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL view and the engine's renderer. It starts the engine through PlaygroundGame's natives, draws its
 * frames and passes touches on, and it does what the engine asks through PlaygroundGame: alerts, sounds, the
 * stores, GameCircle, local notifications, the browser, home, restart and quit. The engine calls in from its GL
 * thread, so what touches the screen is run on the UI thread.
 */
public class PlaygroundView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private static final String LOG_TAG = "PlaygroundView";
	/** The small asset that the engine's file handles are opened on. */
	private static final String DUMMY_FILE = "dummy";
	/** The edition's reminders, and the days after which each shows. */
	private static final String[] NOTIFICATIONS = { ".DisplayNotification", ".DisplayNotification2", ".DisplayNotification3" };
	/**
	 * Must have at least as many entries as NOTIFICATIONS, because doLocalNotifications reads it
	 * by position in that array.
	 */
	private static final int[] NOTIFICATION_DAYS = { 1, 3, 7 };

	/** A sound that the engine made with MediaCreate. */
	public static class MediaWrapper {
		/**
		 * Null when the asset could not be opened, so every user checks before touching it.
		 */
		public MediaPlayer player = null;
		public String fileName = null;
		public float volume = 1.0f;
		/**
		 * Set when playback completes and cleared on the next play, as the tests show.
		 */
		public boolean finished = false;
	}

	/**
	 * Non-null only when the activity is a SplashScreenActivity, which also supplies the store
	 * type and the free flag.
	 */
	public SplashScreenActivity splashDestroyer = null;
	final PlaygroundGame mGame;
	private final PlaygroundActivity mActivity;
	/**
	 * Keys are handles handed out by CreateMediaWrapper; a released handle is removed and is never
	 * given out again.
	 */
	private final HashMap<Integer, MediaWrapper> mMedia = new HashMap<Integer, MediaWrapper>();
	/**
	 * The next handle to give out; it starts at 1 and only grows.
	 */
	private int mNextMediaHandle = 1;
	/**
	 * Open alerts by engine tag; an entry exists only while its dialog is shown.
	 */
	private final SparseArray<Dialog> mAlerts = new SparseArray<Dialog>();
	/**
	 * The busy spinner, or null when none is showing.
	 */
	private Dialog mActivityIndicator = null;
	/**
	 * Guards PlaygroundGame.init so that it runs on the first surface size only.
	 */
	private boolean mEngineStarted = false;
	private boolean mFirstFrameDrawn = false;
	private final BillingService mBillingService = new BillingService();
	private final GoogleStoreObserver mGoogleStoreObserver;

	public PlaygroundView( PlaygroundActivity activity )
	{
		super( activity );
		mActivity = activity;
		if( activity instanceof SplashScreenActivity )
		{
			splashDestroyer = (SplashScreenActivity) activity;
		}
		// preInit and the two sends below go through mGame, so it is built and bound to the
		// natives first.
		mGame = new PlaygroundGame( this );
		mGame.init( activity );
		PlaygroundGame.nativeInit( mGame );
		preInit();
		mGame.sendApkInfosToPlayground( apkFileInfos() );
		mGame.sendApkFileHandlesToPlayground( activity.getAssets(), DUMMY_FILE );

		// Billing needs the activity as its context before any purchase request is made.
		mBillingService.setContext( activity );
		mGoogleStoreObserver = new GoogleStoreObserver();
		ResponseHandler.register( mGoogleStoreObserver );
		PurchasingManager.registerObserver( new AmazonStoreObserver() );
		// setRenderer starts the GL thread, so it comes last. onSurfaceChanged and onDrawFrame can
		// then rely on everything above being in place.
		setRenderer( this );
	}

	/**
	 * Tells the engine about the app and the device.
	 */
	private void preInit()
	{
		String packageName = mActivity.getPackageName();
		PackageInfo info;
		try
		{
			info = mActivity.getPackageManager().getPackageInfo( packageName, 0 );
		}
		catch( PackageManager.NameNotFoundException e )
		{
			// Looking up the app's own package is not expected to fail; if it does, construction
			// stops with an unchecked exception.
			throw new IllegalStateException( e );
		}
		TelephonyManager phone = (TelephonyManager) mActivity.getSystemService( Context.TELEPHONY_SERVICE );
		String phoneId = Settings.Secure.getString( mActivity.getContentResolver(), Settings.Secure.ANDROID_ID );
		// Rooted is reported as the text "1" when an su binary sits in either of these two places,
		// and "0" otherwise; the store type is likewise passed as text.
		boolean rooted = new File( "/system/bin/su" ).exists() || new File( "/system/xbin/su" ).exists();
		PlaygroundGame.preInit( packageName, info.versionCode, info.versionName, mActivity.getPackageCodePath(),
			mGame.getCurrentLocale(), phoneId, phone.getNetworkOperatorName(), Build.MODEL, Build.MANUFACTURER,
			rooted ? "1" : "0", String.valueOf( GetStoreType() ) );
	}

	/**
	 * Lists the assets in the app's apk, each with where openFd finds its bytes.
	 */
	private ArrayList<ApkFileInfo> apkFileInfos()
	{
		ArrayList<ApkFileInfo> apkFileInfos = new ArrayList<ApkFileInfo>();
		// try-with-resources closes the zip even when openFd throws.
		try( ZipFile apk = new ZipFile( mActivity.getPackageCodePath() ) )
		{
			for( ZipEntry entry : Collections.list( apk.entries() ) )
			{
				// Only entries under assets/ are assets. For example, assets/music/a.ogg is
				// recorded as music/a.ogg, which is the name openFd takes.
				if( entry.getName().startsWith( "assets/" ) )
				{
					String name = entry.getName().substring( "assets/".length() );
					// openFd throws for an asset stored compressed. Because the catch sits outside
					// the loop, the first such failure ends the listing, and the entries found so
					// far are returned.
					AssetFileDescriptor afd = mActivity.getAssets().openFd( name );
					apkFileInfos.add( new ApkFileInfo( name, afd.getStartOffset(), afd.getLength() ) );
					// Only the offset and length are kept, so the descriptor is closed at once.
					afd.close();
				}
			}
		}
		catch( IOException e )
		{
			Log.v( LOG_TAG, "Apk files could not be listed:\n" + e );
		}
		return apkFileInfos;
	}

	void shutdown()
	{
		// Unregistering first means later Google Play answers no longer reach this view.
		ResponseHandler.unregister( mGoogleStoreObserver );
		for( MediaWrapper wrapper : mMedia.values() )
		{
			if( wrapper.player != null )
			{
				wrapper.player.release();
			}
		}
		// Clearing the map leaves no handle pointing at a released player.
		mMedia.clear();
		// The engine is told to shut down while its native binding still exists; nativeRelease and
		// destroy follow.
		PlaygroundGame.shutdown();
		PlaygroundGame.nativeRelease();
		mGame.destroy();
	}

	/**
	 * Nothing happens here, because the engine starts in onSurfaceChanged once the size is known.
	 */
	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
	}

	@Override
	public void onSurfaceChanged( GL10 gl, int width, int height )
	{
		// For example, 800 by 480 reports landscape and 480 by 800 reports portrait; a square
		// surface counts as portrait.
		int orientation = width > height ? PlaygroundGame.ORIENTATION_LANDSCAPE : PlaygroundGame.ORIENTATION_PORTRAIT;
		// The desired orientation stays dynamic unless the activity is locked to landscape or
		// portrait.
		int desired = PlaygroundGame.ORIENTATION_DYNAMIC;
		if( mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE )
		{
			desired = PlaygroundGame.ORIENTATION_LANDSCAPE;
		}
		else if( mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT )
		{
			desired = PlaygroundGame.ORIENTATION_PORTRAIT;
		}
		PlaygroundGame.setDisplay( width, height, orientation, desired, 0 );
		// Later calls, such as after a rotation or a resume, only update the display; the engine
		// is initialised once.
		if( !mEngineStarted )
		{
			mEngineStarted = true;
			PlaygroundGame.init();
		}
	}

	@Override
	public void onDrawFrame( GL10 gl )
	{
		PlaygroundGame.drawFrame();
		// This runs on the GL thread after the first drawn frame. The splash is a dialog, so its
		// dismissal is posted to the UI thread, and the flag keeps that to a single post.
		if( !mFirstFrameDrawn && splashDestroyer != null )
		{
			mFirstFrameDrawn = true;
			mActivity.runOnUiThread( () -> splashDestroyer.destroySplash() );
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		int action = event.getActionMasked();
		// Each pointer is sent as its own event with its id, so the engine sees a multitouch event
		// as several single touches.
		for( int i = 0; i < event.getPointerCount(); ++i )
		{
			// Only the pointer that went down or up did so; the others moved.
			int pointerAction = action;
			if( action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP )
			{
				// For example, a second finger going down (ACTION_POINTER_DOWN, index 1) with two
				// pointers gives ACTION_MOVE for pointer 0 and ACTION_DOWN for pointer 1.
				pointerAction = i != event.getActionIndex() ? MotionEvent.ACTION_MOVE
					: action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
			}
			mGame.motionEvent( event.getEventTime(), pointerAction, event.getX( i ), event.getY( i ),
				event.getPressure( i ), event.getSize( i ), event.getPointerId( i ) );
		}
		// Returning true claims the gesture, so the view keeps receiving its move and up events.
		return true;
	}

	/* ALERTS */
	public void activityIndicator( final boolean start )
	{
		// This runs on the UI thread. Starting while a spinner shows, or stopping when none does,
		// changes nothing.
		mActivity.runOnUiThread( () -> {
			if( start && mActivityIndicator == null )
			{
				mActivityIndicator = ProgressDialog.show( mActivity, null, null, true );
			}
			else if( !start && mActivityIndicator != null )
			{
				mActivityIndicator.dismiss();
				mActivityIndicator = null;
			}
		} );
	}

	public void showAlert( final String title, final String body, final int tag )
	{
		// The single button reports index 0 when pressed.
		mActivity.runOnUiThread( () -> openAlert( tag, new AlertDialog.Builder( mActivity ).setTitle( title ).setMessage( body )
			.setPositiveButton( android.R.string.ok, alertButton( tag, 0 ) ) ) );
	}

	public void multiButtonAlert( final String title, final String body, final String btn1Label, final String btn2Label, final int tag )
	{
		// Button 1 reports index 0 and button 2 reports index 1.
		mActivity.runOnUiThread( () -> openAlert( tag, new AlertDialog.Builder( mActivity ).setTitle( title ).setMessage( body )
			.setPositiveButton( btn1Label, alertButton( tag, 0 ) ).setNegativeButton( btn2Label, alertButton( tag, 1 ) ) ) );
	}

	public void dismissAlert( final int tag, final int index )
	{
		// A tag with no open alert is ignored, and no dismissal is reported for it.
		mActivity.runOnUiThread( () -> closeAlert( tag, index ) );
	}

	private void openAlert( int tag, AlertDialog.Builder builder )
	{
		// The alert is not cancelable, so it closes only through a button or dismissAlert, and
		// both of those report to the engine.
		Dialog alert = builder.setCancelable( false ).create();
		// Stored under the engine's tag so that dismissAlert can find it; a second alert with the
		// same tag replaces the earlier entry.
		mAlerts.put( tag, alert );
		alert.show();
	}

	private DialogInterface.OnClickListener alertButton( final int tag, final int index )
	{
		// Each button closes through closeAlert with its own index, the same path dismissAlert
		// takes.
		return ( dialog, which ) -> closeAlert( tag, index );
	}

	/**
	 * Closes the open alert of this tag and tells the engine which button closed it.
	 */
	private void closeAlert( int tag, int index )
	{
		Dialog alert = mAlerts.get( tag );
		if( alert != null )
		{
			// Removing the entry first makes a later close of the same tag do nothing, so each
			// alert is reported at most once.
			mAlerts.remove( tag );
			alert.dismiss();
			mGame.onTAlertDsimissed( tag, index );
		}
	}

	public void showProgressBarDialog( final String title, final String body, final int maxPB )
	{
		mActivity.runOnUiThread( () -> {
			ProgressDialog dialog = new ProgressDialog( mActivity );
			dialog.setTitle( title );
			dialog.setMessage( body );
			dialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
			// maxPB is the value that closes the bar once the engine reaches it.
			dialog.setMax( maxPB );
			dialog.setCancelable( false );
			dialog.show();
			// The first poll runs at once, so the bar opens already showing the engine's current
			// value.
			updateProgress( dialog );
		} );
	}

	/**
	 * Shows the engine's value on the bar every tenth of a second, and closes the bar when it is full.
	 */
	private void updateProgress( final ProgressDialog dialog )
	{
		int value = mGame.TAlertGetValue( 0 );
		dialog.setProgress( value );
		// For example, with a max of 10, a value of 3 shows 3 and polls again in 100 ms; once the
		// engine reports 10 or more, the bar closes and polling stops. Polling goes on for as long
		// as the value stays below the max.
		if( value >= dialog.getMax() )
		{
			dialog.dismiss();
		}
		else
		{
			// postDelayed uses the view's UI-thread queue, so each poll stays on the UI thread.
			postDelayed( () -> updateProgress( dialog ), 100 );
		}
	}

	/* STORES */
	public int GetStoreType()
	{
		// Read from the splash activity, which holds the value for the edition.
		return splashDestroyer.storeType;
	}

	public int SetStoreType( int newType )
	{
		splashDestroyer.storeType = newType;
		// Returns the value just set, so the caller can use it directly.
		return newType;
	}

	public void googlePurchaseRequest( String productId )
	{
		mBillingService.requestPurchase( productId, null );
	}

	public void googleItemRequest( String productId )
	{
		mBillingService.requestItem( productId );
	}

	public void amazonPurchaseRequest( String productId )
	{
		PurchasingManager.initiatePurchaseRequest( productId );
	}

	public void amazonItemRequest( String productId )
	{
		// Asks Amazon for one SKU's data; the answer arrives in
		// AmazonStoreObserver.onItemDataResponse.
		PurchasingManager.initiateItemDataRequest( Collections.singleton( productId ) );
	}

	/**
	 * Hands Google Play's answers to the engine: the purchase state (0 purchased) with its order id.
	 */
	private class GoogleStoreObserver extends PurchaseObserver {
		GoogleStoreObserver()
		{
			// The handler given to PurchaseObserver runs on the main looper.
			super( mActivity, new Handler( Looper.getMainLooper() ) );
		}

		@Override
		public void onBillingSupported( boolean supported )
		{
		}

		@Override
		public void onPurchaseStateChange( VerifiedPurchase purchase )
		{
			// The engine gets the state as the enum's ordinal, so reordering Consts.PurchaseState
			// changes the numbers it sees.
			PlaygroundGame.googlePurchaseResponse( purchase.purchaseState.ordinal(), purchase.orderId );
		}

		@Override
		public void onRequestPurchaseResponse( RequestPurchase request, Consts.ResponseCode responseCode )
		{
			// A refused request is a cancelled purchase; an accepted one answers through onPurchaseStateChange.
			if( responseCode != Consts.ResponseCode.RESULT_OK )
			{
				PlaygroundGame.googlePurchaseResponse( Consts.PurchaseState.CANCELED.ordinal(), null );
			}
		}

		@Override
		public void onRestoreTransactionsResponse( RestoreTransactions request, Consts.ResponseCode responseCode )
		{
		}

		@Override
		public void onItemResponse( String productId, Consts.ResponseCode responseCode )
		{
			// Only the product id carries information. The other fields are empty and the price is
			// zero, whatever the response code.
			PlaygroundGame.googleItemResponse( productId, "", "", "", 0.0f, "" );
		}
	}

	/**
	 * Hands Amazon's answers to the engine: the request status (0 successful) with its receipt id.
	 */
	private class AmazonStoreObserver extends BasePurchasingObserver {
		AmazonStoreObserver()
		{
			super( mActivity );
		}

		@Override
		public void onPurchaseResponse( PurchaseResponse response )
		{
			// The status is likewise an ordinal, here of Amazon's request status enum.
			PlaygroundGame.amazonPurchaseResponse( response.getPurchaseRequestStatus().ordinal(), response.getReceiptId() );
		}

		@Override
		public void onItemDataResponse( ItemDataResponse response )
		{
			// Only unavailable SKUs are reported, each with empty fields and a zero price; data
			// for available items is not passed on.
			for( String sku : response.getUnavailableSkus() )
			{
				PlaygroundGame.amazonItemResponse( sku, "", "", "", 0.0f, "" );
			}
		}
	}

	/* GAMECIRCLE */
	public void GameCircleSubmitScore( String leaderBoardId, int score )
	{
		// Each GameCircle call goes to the instance that the activity creates in onCreate, just
		// after this view.
		mActivity.mGameCircle.SubmitScore( leaderBoardId, score );
	}

	public void GameCircleShowLeaderboards()
	{
		mActivity.mGameCircle.ShowLeaderboards();
	}

	public void GameCircleShowLeaderboard( String leaderBoardId )
	{
		mActivity.mGameCircle.ShowLeaderboard( leaderBoardId );
	}

	public void GameCircleSubmitAchievement( String achievementId, float percent_complete )
	{
		mActivity.mGameCircle.SubmitAchievement( achievementId, percent_complete );
	}

	public void GameCircleShowAchievements()
	{
		mActivity.mGameCircle.ShowAchievements();
	}

	public void GameCircleResetAchievements()
	{
		mActivity.mGameCircle.ResetAchievements();
	}

	public boolean GameCircleIsConnected()
	{
		return mActivity.mGameCircle.IsConnected();
	}

	public boolean GameCircleIsUserAuthenticated()
	{
		return mActivity.mGameCircle.IsUserAuthenticated();
	}

	/* LOCAL NOTIFICATIONS */
	public void doLocalNotifications()
	{
		AlarmManager alarms = (AlarmManager) mActivity.getSystemService( Context.ALARM_SERVICE );
		for( int i = 0; i < NOTIFICATIONS.length; ++i )
		{
			// For example, reminder index 2 fires 7 days from now, that is now plus 604,800,000
			// ms, and RTC_WAKEUP wakes the device for it. Setting again with the same
			// PendingIntent replaces the earlier alarm rather than adding a second one.
			alarms.set( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + NOTIFICATION_DAYS[ i ] * AlarmManager.INTERVAL_DAY,
				notificationIntent( i ) );
		}
	}

	public void cancelLocalNotifications()
	{
		AlarmManager alarms = (AlarmManager) mActivity.getSystemService( Context.ALARM_SERVICE );
		for( int i = 0; i < NOTIFICATIONS.length; ++i )
		{
			// Cancelling matches the PendingIntent by its request code and intent, so
			// notificationIntent must build the same one that was used when scheduling.
			alarms.cancel( notificationIntent( i ) );
		}
		( (NotificationManager) mActivity.getSystemService( Context.NOTIFICATION_SERVICE ) ).cancelAll();
	}

	/**
	 * Starts the edition's DisplayNotification i, found through the app's own package.
	 */
	private PendingIntent notificationIntent( int i )
	{
		// For example, package p and index 1 give the class p.DisplayNotification2, which must
		// exist in the edition.
		Intent intent = new Intent().setClassName( mActivity, mActivity.getPackageName() + NOTIFICATIONS[ i ] );
		// Request code i, together with the intent, identifies this reminder's PendingIntent so it
		// can be cancelled later.
		return PendingIntent.getActivity( mActivity, i, intent, 0 );
	}

	/* SYSTEM */
	public void openAndroidBrowser( String url )
	{
		mActivity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
	}

	public void simulateHome()
	{
		// FLAG_ACTIVITY_NEW_TASK lets the home screen start in its own task from this activity
		// context.
		mActivity.startActivity( new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_HOME ).setFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) );
	}

	public void RestartApp()
	{
		// The launcher activity is started before this one finishes, so the app comes back up as a
		// fresh launch.
		mActivity.startActivity( mActivity.getPackageManager().getLaunchIntentForPackage( mActivity.getPackageName() ) );
		mActivity.finish();
	}

	public void QuitApp()
	{
		mActivity.finish();
	}

	/* AUDIO */
	/**
	 * Opens the named asset in a new MediaPlayer. A sound that can't be opened keeps its handle with no player, so
	 * that PlaygroundGame answers its defaults.
	 */
	public int CreateMediaWrapper( String fileName )
	{
		MediaWrapper wrapper = new MediaWrapper();
		wrapper.fileName = fileName;
		try
		{
			// openFd gives the asset's slice of the apk, so the player reads an offset and a
			// length within the shared file.
			AssetFileDescriptor afd = mActivity.getAssets().openFd( fileName );
			wrapper.player = new MediaPlayer();
			wrapper.player.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength() );
			// Closing the descriptor right after setDataSource is fine, because the player keeps
			// its own copy.
			afd.close();
			// prepare is synchronous, so the sound is ready to play, and its length is known, when
			// this returns.
			wrapper.player.prepare();
		}
		catch( Exception e )
		{
			Log.v( LOG_TAG, "Audio File " + fileName + " could not be opened:\n" + e );
			// A player made before the failure is released so that it holds nothing.
			if( wrapper.player != null )
			{
				wrapper.player.release();
				wrapper.player = null;
			}
		}
		// The handle is stored even on failure. For example, the first call gets 1 and the next
		// gets 2, whether or not either sound opened.
		mMedia.put( mNextMediaHandle, wrapper );
		return mNextMediaHandle++;
	}

	public void ReleaseMediaPlayer( int handle )
	{
		// An unknown or already released handle does nothing.
		MediaWrapper wrapper = mMedia.remove( handle );
		if( wrapper != null && wrapper.player != null )
		{
			wrapper.player.release();
		}
	}

	public MediaWrapper GetMediaWrapper( int handle )
	{
		// Null for an unknown or released handle.
		return mMedia.get( handle );
	}

	public void MediaCompleteCallback( int handle )
	{
		// Relays a finished sound's handle to the engine.
		PlaygroundGame.mediaCompleteCallback( handle );
	}
}
