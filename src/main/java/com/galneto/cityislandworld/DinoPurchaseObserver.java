/*
 * Receives billing callbacks through the PurchaseObserver base class. It is built with the
 * HCBillAct screen and that screen's Handler, and HCBillAct registers it with ResponseHandler. Of
 * its callbacks, only a purchase-state change writes anything, logging the product id once the
 * purchase reaches the PURCHASED state.
 */
package com.galneto.cityislandworld;

import android.os.Handler;
import android.util.Log;

import com.lorvatro.HCBillAct;
import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.impl.PurchaseObserver;
import com.mobilehkcn.billingtest.request.RequestPurchase;
import com.mobilehkcn.billingtest.request.RestoreTransactions;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

/**
 * Keeps the activity it was built with in _activity, alongside passing it and the Handler to the
 * base constructor.
 */
public class DinoPurchaseObserver extends PurchaseObserver {

	private HCBillAct _activity;
	public DinoPurchaseObserver(HCBillAct activity, Handler handler) {
		super(activity, handler);
		_activity = activity;
	}

	@Override
	public void onBillingSupported(boolean supported) {
		HCBillAct act = _activity;
	}

	@Override
	public void onPurchaseStateChange(VerifiedPurchase vp) {
		Log.e("DinoPurchaseObserver", "onPurchaseStateChangeHc");
		// The first log line runs for every state change; only PURCHASED goes on to log the
		// product id, and any other state leaves just that first line.
		if (vp.purchaseState==Consts.PurchaseState.PURCHASED) {
			
			Log.e("DinoPurchaseObserverSuc", vp.productId);
			
			String signedData = vp.developerPayload;
			
			
			
		}
		
	}

	@Override
	public void onRequestPurchaseResponse(RequestPurchase request,
			Consts.ResponseCode responseCode) {

	}

	@Override
	public void onRestoreTransactionsResponse(RestoreTransactions request,
			Consts.ResponseCode responseCode) {
		
	}
}
