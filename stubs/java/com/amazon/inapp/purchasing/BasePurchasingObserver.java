/*
 * Stand-in for Amazon In-App Purchasing (com.amazon.inapp.purchasing), a billing service that is not rebuilt:
 * it answers unpaid, on the main thread, to the registered observer; only a test's own call answers otherwise.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {
	public BasePurchasingObserver(Context context) {
	}

	public void onPurchaseResponse(PurchaseResponse response) {
	}

	public void onItemDataResponse(ItemDataResponse response) {
	}
}
