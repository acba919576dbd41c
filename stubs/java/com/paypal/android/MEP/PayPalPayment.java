/*
 * Stand-in for the PayPal library (com.paypal.android.MEP), a payment service that is not rebuilt: it
 * initialises, gives the checkout Intent and keeps the payment and its delegate; the payment stays unpaid
 * unless a test's own call reports an outcome to the delegate.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class PayPalPayment {
	public String currencyType = null;
	public String recipient = null;
	public BigDecimal subtotal = null;

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}
}
