/*
 * Stand-in for the Google Play billing client (com.mobilehkcn.billingtest), a billing service that is not
 * rebuilt: it answers unpaid. Its ResponseHandler hands the registered observers, on each observer's handler,
 * what the billing service reports; only a test's own call reports a purchase.
 */
package com.mobilehkcn.billingtest.impl;

import android.app.Activity;
import android.os.Handler;

import com.mobilehkcn.billingtest.request.RequestPurchase;
import com.mobilehkcn.billingtest.request.RestoreTransactions;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

public abstract class PurchaseObserver {
	final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.handler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(VerifiedPurchase purchase);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, Consts.ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, Consts.ResponseCode responseCode);

	/** The store's answer to an item request. */
	public void onItemResponse(String productId, Consts.ResponseCode responseCode) {
	}
}
