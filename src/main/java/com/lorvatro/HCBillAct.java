/*
 * Shows a two-button billing screen and wires billing when it is created. That wiring is a
 * Handler, a DinoPurchaseObserver bound to this activity and Handler, a BillingService given this
 * activity as its context, and the observer registered with ResponseHandler. Both buttons store
 * this instance in the static act field and log the click, and the first button also starts
 * PayPalHcAct.
 */
package com.lorvatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.galneto.cityislandworld.DinoPurchaseObserver;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.paypal.android.hc.PayPalHcAct;
import com.lormetro.playground.cookingdash.vireioreicknvryufjwocdjoeucxjer.R;

public class HCBillAct extends Activity {

	public BillingService mBillingService;
	public DinoPurchaseObserver mPurchaseObserver;
	public Handler mHandler;
	/**
	 * Static, so it holds the instance whose button was last pressed; it stays null until either
	 * button is clicked.
	 */
	public static HCBillAct act=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.hc_bill);
	  
	  Button but1 = findViewById(R.id.hc_bill_but1);
	  but1.setOnClickListener(new View.OnClickListener(){

	   @Override
	   public void onClick(View v) {
	    doClick1();
	   }
	   
	  });
	  Button but2 = findViewById(R.id.hc_bill_but2);
	  but2.setOnClickListener(new View.OnClickListener(){

	   @Override
	   public void onClick(View v) {
	    doClick2();
	   }
	   
	  });
	  
	  
	  mHandler = new Handler(); 
	  // The observer takes the Handler created just above, so the Handler must exist first; it is
	  // then registered with ResponseHandler.
	  mPurchaseObserver = new DinoPurchaseObserver(this, mHandler);
	  mBillingService = new BillingService();
	  mBillingService.setContext(this);
	  ResponseHandler.register(mPurchaseObserver);
	  
	  
	 }
	protected void doClick2() {
		act= this;
		Log.e("Bill","click2");
	}
	protected void doClick1() {
		   act= this;
		 Log.e("Bill","click1");
		   
		   Intent intent = new Intent();
		   // Explicit intent naming PayPalHcAct, started from this activity's context.
		   intent.setClass(HCBillAct.this, PayPalHcAct.class);
		   startActivity(intent);
	}

	
}
