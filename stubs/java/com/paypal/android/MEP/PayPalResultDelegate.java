/*
 * Stand-in for the PayPal library (com.paypal.android.MEP), a payment service that is not rebuilt: it
 * initialises, gives the checkout Intent and keeps the payment and its delegate; the payment stays unpaid
 * unless a test's own call reports an outcome to the delegate.
 */
package com.paypal.android.MEP;

public interface PayPalResultDelegate {
	void onPaymentSucceeded(String payKey, String paymentStatus);

	void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage);

	void onPaymentCanceled(String paymentStatus);
}
