/*
 * Stand-in for the Google Play billing client (com.mobilehkcn.billingtest), a billing service that is not
 * rebuilt: it answers unpaid. Its ResponseHandler hands the registered observers, on each observer's handler,
 * what the billing service reports; only a test's own call reports a purchase.
 */
package com.mobilehkcn.billingtest.impl;

import android.content.Context;

import com.mobilehkcn.billingtest.request.RequestPurchase;

public class BillingService {
	private Context context = null;

	public void setContext(Context context) {
		this.context = context;
	}

	/** Nobody pays here: the store answers that the user cancelled. */
	public boolean requestPurchase(String productId, String developerPayload) {
		ResponseHandler.responseCodeReceived(new RequestPurchase(productId), Consts.ResponseCode.RESULT_USER_CANCELED);
		return true;
	}

	/** The store here sells no items. */
	public boolean requestItem(String productId) {
		ResponseHandler.itemResponse(productId, Consts.ResponseCode.RESULT_ITEM_UNAVAILABLE);
		return true;
	}
}
