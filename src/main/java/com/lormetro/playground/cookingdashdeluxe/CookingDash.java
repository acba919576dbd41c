/*
 * Splash-screen activity that only supplies the localized please-wait text before the inherited
 * startup runs.
 */
package com.lormetro.playground.cookingdashdeluxe;

import android.os.Bundle;

import com.lormetro.playground.SplashScreenActivity;

public class CookingDash extends SplashScreenActivity { 
	/** Called when the activity is first created. */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the text is already set while the superclass's
		// onCreate runs.
		pleaseWaitStr = getString(R.string.please_wait);
		
		super.onCreate(savedInstanceState);	
	}
}
