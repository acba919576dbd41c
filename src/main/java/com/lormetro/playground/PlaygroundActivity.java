/*
 * Pause reaches the engine before the GL view stops rendering, while resume only restarts the
 * view. Destroy shuts the view down before the activity's own teardown. Keys other than back reach
 * the engine with their action and then go on to the default handling.
 */
package com.lormetro.playground;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The game screen. Its PlaygroundView makes the PlaygroundGame and runs the engine. It hands the screen's pause,
 * resume and end, its keys and the back key to the engine, and keeps the Flurry session open while it shows.
 */
public class PlaygroundActivity extends Activity {
	public PlaygroundView mView = null;
	public GameCircle mGameCircle = null;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		mView = new PlaygroundView( this );
		setContentView( mView );
		mGameCircle = new GameCircle( this );
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mView.mGame.startEvent( this );
	}

	@Override
	protected void onStop()
	{
		// Paired with startEvent in onStart, so every visible stretch of the screen is opened and
		// closed once.
		mView.mGame.stopEvent( this );
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		PlaygroundGame.pause();
		mView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		mView.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Back is sent to the engine as a single back call and consumed, so the activity's default
		// back handling never runs and the activity does not finish.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			PlaygroundGame.back();
			return true;
		}
		// The action is 0 for a press and 1 for a release, so KEYCODE_A (29) gives keyEvent 0 29
		// and then keyEvent 1 29.
		PlaygroundGame.keyEvent( event.getAction(), keyCode );
		return super.onKeyDown( keyCode, event );
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		// The release of back is consumed and sent nowhere, so one press reaches the engine only
		// once.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			return true;
		}
		PlaygroundGame.keyEvent( event.getAction(), keyCode );
		return super.onKeyUp( keyCode, event );
	}
}
