/*
 * Stand-in for the Google Play billing client (com.mobilehkcn.billingtest), a billing service that is not
 * rebuilt: it answers unpaid. Its ResponseHandler hands the registered observers, on each observer's handler,
 * what the billing service reports; only a test's own call reports a purchase.
 */
package com.mobilehkcn.billingtest.security;

import com.mobilehkcn.billingtest.impl.Consts;

public class VerifiedPurchase {
	public final Consts.PurchaseState purchaseState;
	public final String productId;
	public final String orderId;
	public final String developerPayload;

	public VerifiedPurchase(Consts.PurchaseState purchaseState, String productId, String orderId, String developerPayload) {
		this.purchaseState = purchaseState;
		this.productId = productId;
		this.orderId = orderId;
		this.developerPayload = developerPayload;
	}
}
