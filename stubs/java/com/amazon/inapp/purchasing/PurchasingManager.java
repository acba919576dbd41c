/*
 * Stand-in for Amazon In-App Purchasing (com.amazon.inapp.purchasing), a billing service that is not rebuilt:
 * it answers unpaid, on the main thread, to the registered observer; only a test's own call answers otherwise.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class PurchasingManager {
	private static BasePurchasingObserver observer = null;

	public static void registerObserver(BasePurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	/** Nobody pays here: the purchase fails, with no receipt. */
	public static void initiatePurchaseRequest(String sku) {
		// The sku is ignored and no purchase screen shows, where the real manager opens Amazon's
		// purchase dialog.
		purchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.FAILED, null));
	}

	/** The store here sells no items. */
	public static void initiateItemDataRequest(Set<String> skus) {
		BasePurchasingObserver to = observer;
		new Handler(Looper.getMainLooper()).post(() -> to.onItemDataResponse(new ItemDataResponse(skus)));
	}

	public static void purchaseResponse(PurchaseResponse response) {
		BasePurchasingObserver to = observer;
		new Handler(Looper.getMainLooper()).post(() -> to.onPurchaseResponse(response));
	}
}
