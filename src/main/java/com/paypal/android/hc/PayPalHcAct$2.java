package com.paypal.android.hc;

import android.content.Intent;
import android.util.Log;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

/**
 * Initializes the PayPal library in the background and starts the checkout.
 */
class PayPalHcAct$2 extends Thread {
	final PayPalHcAct activity;

	PayPalHcAct$2(PayPalHcAct act) {
		super();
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
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, activity.simpleDemoAct, new ResultDelegate());
			// Request code 1 marks this checkout's result when it comes back.
			activity.startActivityForResult(checkoutIntent, 1);
		} else {
			activity.hRefresh.sendEmptyMessage(1);
		}
	}
}
