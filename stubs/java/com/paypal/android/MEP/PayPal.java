/*
 * Stand-in for the PayPal library (com.paypal.android.MEP), a payment service that is not rebuilt: it
 * initialises, gives the checkout Intent and keeps the payment and its delegate; the payment stays unpaid
 * unless a test's own call reports an outcome to the delegate.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public final class PayPal {
	public static final int ENV_SANDBOX = 0;
	private static PayPal instance = null;
	/** The checkout in progress. */
	public PayPalPayment payment = null;
	public PayPalResultDelegate delegate = null;

	public static PayPal initWithAppID(Context context, String appId, int environment) {
		instance = new PayPal();
		return instance;
	}

	public static PayPal getInstance() {
		return instance;
	}

	public boolean isLibraryInitialized() {
		// Always true here, while the real library answers false when its setup has not succeeded.
		return true;
	}

	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		this.payment = payment;
		this.delegate = delegate;
		return new Intent("com.paypal.android.MEP.CHECKOUT");
	}
}
