/*
 * Stand-in for Amazon In-App Purchasing (com.amazon.inapp.purchasing), a billing service that is not rebuilt:
 * it answers unpaid, on the main thread, to the registered observer; only a test's own call answers otherwise.
 */
package com.amazon.inapp.purchasing;

public class PurchaseResponse {
	public enum PurchaseRequestStatus {
		SUCCESSFUL, FAILED
	}

	private final PurchaseRequestStatus status;
	private final String receiptId;

	public PurchaseResponse(PurchaseRequestStatus status, String receiptId) {
		this.status = status;
		this.receiptId = receiptId;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus() {
		return status;
	}

	public String getReceiptId() {
		return receiptId;
	}
}
