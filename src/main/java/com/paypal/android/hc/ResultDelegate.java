/*
 * Receives PayPal payment results and writes each outcome to the log under the "res" tag. It
 * implements Serializable, so an instance can be placed in a Bundle or Intent extra.
 */
package com.paypal.android.hc;

import android.util.Log;

import com.paypal.android.MEP.PayPalResultDelegate;

import java.io.Serializable;

public class ResultDelegate implements  PayPalResultDelegate,Serializable {
    /**
     * Fixed serial version so a serialized instance still matches this class when read back.
     */
    private static final long serialVersionUID = 10001L;
    
    @Override
    public void onPaymentSucceeded(String payKey, String paymentStatus) {
    	Log.e("res","onPaymentSucceeded");
    }
    @Override
    public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {		
		// Puts error ID, correlation ID and pay key on separate lines of a single log entry.
		String msg = "onPaymentFailed Error ID: " + errorID + "\n"+
		"Correlation ID: " +  correlationID + "\n"+
		"Pay Key: "  + payKey;
		
    	
    	Log.e("res",msg);
    	 
    }


	@Override
	public void onPaymentCanceled(String paymentStatus) {
		Log.e("res","onPaymentCanceled");
		
	}
}
