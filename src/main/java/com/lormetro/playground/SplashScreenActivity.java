/*
 * Shows a non-cancelable dialog holding the edition's waiting text, after super.onCreate has built
 * the view and engine, and dismisses it once when asked.
 */
package com.lormetro.playground;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The editions' launcher base. It shows pleaseWaitStr over the edition's splash while the engine loads, and it is
 * the view's splashDestroyer: the view takes the splash away after the engine's first frame. It also holds the
 * edition's free flag and store type, which the game reads.
 */
public class SplashScreenActivity extends PlaygroundActivity {
	/** Set by the edition before super.onCreate. */
	protected String pleaseWaitStr = "";
	/**
	 * Read by the game; together with a store type of 1, it decides whether Tapjoy level actions
	 * are sent.
	 */
	public boolean isFreeVersion = false;
	/**
	 * Stays 0 until SetStoreType changes it; preInit passes it to the engine at startup.
	 */
	public int storeType = 0;
	private Dialog mSplash = null;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The style is looked up by name in the edition's own package at run time, so each edition
		// supplies its own SplashScreen style.
		mSplash = new Dialog( this, getResources().getIdentifier( "SplashScreen", "style", getPackageName() ) );
		TextView text = new TextView( this );
		text.setText( pleaseWaitStr );
		text.setGravity( Gravity.CENTER );
		mSplash.setContentView( text );
		// Not cancelable, so back cannot hide it before the first frame.
		mSplash.setCancelable( false );
		mSplash.show();
	}

	/**
	 * Takes the splash away; the view calls it on the UI thread after the engine's first frame.
	 */
	public void destroySplash()
	{
		// Clearing the field makes later calls do nothing.
		if( mSplash != null )
		{
			mSplash.dismiss();
			mSplash = null;
		}
	}
}
