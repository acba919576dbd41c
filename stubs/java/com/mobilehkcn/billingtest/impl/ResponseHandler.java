/*
 * Stand-in for the Google Play billing client (com.mobilehkcn.billingtest), a billing service that is not
 * rebuilt: it answers unpaid. Its ResponseHandler hands the registered observers, on each observer's handler,
 * what the billing service reports; only a test's own call reports a purchase.
 */
package com.mobilehkcn.billingtest.impl;

import com.mobilehkcn.billingtest.request.RequestPurchase;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResponseHandler {
	private static final List<PurchaseObserver> observers = new CopyOnWriteArrayList<PurchaseObserver>();

	public static void register(PurchaseObserver observer) {
		observers.add(observer);
	}

	public static void unregister(PurchaseObserver observer) {
		observers.remove(observer);
	}

	public static void responseCodeReceived(RequestPurchase request, Consts.ResponseCode responseCode) {
		for (PurchaseObserver observer : observers) {
			observer.handler.post(() -> observer.onRequestPurchaseResponse(request, responseCode));
		}
	}

	public static void purchaseResponse(VerifiedPurchase purchase) {
		for (PurchaseObserver observer : observers) {
			observer.handler.post(() -> observer.onPurchaseStateChange(purchase));
		}
	}

	public static void itemResponse(String productId, Consts.ResponseCode responseCode) {
		for (PurchaseObserver observer : observers) {
			observer.handler.post(() -> observer.onItemResponse(productId, responseCode));
		}
	}
}
