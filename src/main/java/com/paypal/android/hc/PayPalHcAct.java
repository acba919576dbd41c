/*
 * Starts the PayPal library on a worker thread. If the library is initialised, it builds a fixed
 * payment and launches the library's checkout screen for a result. The activity finishes when that
 * result returns, or when initialisation fails. The worker reports back only through hRefresh,
 * whose callback runs on the main looper.
 */
package com.paypal.android.hc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

/**
 * The PayPal checkout. CheckoutThread initialises the library off the UI thread, tells hRefresh whether it is ready
 * (0) or not (1), and starts the checkout of exampleSimplePayment for result 1.
 */
public class PayPalHcAct extends Activity {
	private static final String APP_ID = "APP-80W284485P519543T"; // PayPal's sandbox application id

	/**
	 * Because the callback runs on the main thread, finish on failure is called from the UI
	 * thread; message 0 only logs.
	 */
	final Handler hRefresh = new Handler(Looper.getMainLooper(), msg -> {
		if (msg.what == 0) {
			Log.e("PayPalHcAct", "paypal lib ready");
		} else {
			Log.e("PayPalHcAct", "paypal lib failed");
			finish();
		}
		return true;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new CheckoutThread(this).start();
	}

	void initLibrary() {
		// Initialises once per process; an existing instance is reused.
		if (PayPal.getInstance() == null) {
			PayPal.initWithAppID(this, APP_ID, PayPal.ENV_SANDBOX);
		}
	}

	/**
	 * A fixed payment of 0.99 in US dollars.
	 */
	PayPalPayment exampleSimplePayment() {
		PayPalPayment payment = new PayPalPayment();
		payment.setCurrencyType("USD");
		payment.setRecipient("merchant@example.com");
		payment.setSubtotal(new BigDecimal("0.99"));
		return payment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ResultDelegate hears the outcome; the checkout screen's work is done.
		if (requestCode == 1) {
			// Results with any other request code leave the activity open.
			finish();
		}
	}

	/**
	 * Initializes the PayPal library in the background and starts the checkout.
	 */
	static class CheckoutThread extends Thread {
		/**
		 * Held so the worker can call back into the activity that started it.
		 */
		final PayPalHcAct activity;

		CheckoutThread(PayPalHcAct act) {
			activity = act;
		}

		@Override
		public void run() {
			Log.e("onCreate", "init paypal lib");
			// Initialization runs on this worker thread; hRefresh gets 0 on success and 1 on failure
			// so the UI can react.
			activity.initLibrary();
			if (PayPal.getInstance().isLibraryInitialized()) {
				activity.hRefresh.sendEmptyMessage(0);
				PayPalPayment payment = activity.exampleSimplePayment();
				Intent checkoutIntent = PayPal.getInstance().checkout(payment, activity, new ResultDelegate());
				// Request code 1 marks this checkout's result when it comes back.
				activity.startActivityForResult(checkoutIntent, 1);
			} else {
				activity.hRefresh.sendEmptyMessage(1);
			}
		}
	}
}
