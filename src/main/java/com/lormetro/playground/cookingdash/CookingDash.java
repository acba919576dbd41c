/*
 * Starts the splash screen activity and gives it the localized please-wait text before the
 * inherited startup runs.
 */
package com.lormetro.playground.cookingdash;

import android.os.Bundle;

import com.lormetro.playground.SplashScreenActivity;

public class CookingDash extends SplashScreenActivity
{	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
    	// This is set before calling super, so the text is already in place when the inherited
    	// onCreate runs.
    	pleaseWaitStr = getString(R.string.please_wait);
	    super.onCreate(savedInstanceState);	    
	}
}
