/*
 * Checks the billing screen of the second package: its two buttons, its purchase observer's
 * logging, the PayPal checkout screen and the result delegate's log lines. Outcomes are read from
 * Robolectric's captured log through logs(tag), which keeps, in order, the messages written under
 * one tag. The observer and the PayPal set-up deliver their work by posting, so the tests drain
 * the main looper before reading. The PayPal test also polls for the checkout, which is started
 * from another thread.
 */
package com.lorvatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.lormetro.playground.cookingdash.vireioreicknvryufjwocdjoeucxjer.R;
import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.hc.PayPalHcAct;
import com.paypal.android.hc.ResultDelegate;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private static List<String> logs(String tag) {
		// Keeps only each entry's message text, in the order it was logged.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	@Test
	public void theFirstButtonOpensThePayPalCheckoutAndTheSecondIsRecorded() {
		HCBillAct bill = Robolectric.buildActivity(HCBillAct.class).setup().get();
		Button checkout = bill.findViewById(R.id.hc_bill_but1);
		Button store = bill.findViewById(R.id.hc_bill_but2);
		assertEquals("Checkout", checkout.getText().toString());
		assertEquals("Store", store.getText().toString());
		checkout.performClick();
		// The Checkout click must start PayPalHcAct; the started intent's class name shows which
		// screen it was.
		assertEquals(PayPalHcAct.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
		// act is cleared first, so the next check proves that the Store click sets it to this very
		// activity.
		HCBillAct.act = null;
		store.performClick();
		assertSame(bill, HCBillAct.act);
		// The Store click must start nothing. The checkout's start was already taken off the queue
		// by the check above, so it cannot show up here.
		assertNull(shadowOf(bill).getNextStartedActivity());
	}

	@Test
	public void theObserverLogsOnlyPurchasedItems() {
		// The activity is set up only for what that does; the responses below reach the observer
		// it registers.
		Robolectric.buildActivity(HCBillAct.class).setup();
		ResponseHandler.purchaseResponse(new VerifiedPurchase(Consts.PurchaseState.CANCELED, "hat", null, null));
		ResponseHandler.purchaseResponse(new VerifiedPurchase(Consts.PurchaseState.PURCHASED, "crown", "order-2", "payload"));
		// The observer's calls are posted to its handler, so the looper is drained before the log
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> purchased = logs("DinoPurchaseObserverSuc");
		assertFalse(purchased.isEmpty());
		// A non-empty log with only "crown" in it shows that the paid item was logged and the
		// cancelled "hat" was not.
		assertTrue(purchased.toString(), purchased.stream().allMatch("crown"::equals));
	}

	@Test
	public void payPalInitialisesOffTheUiThreadAndStartsTheCheckoutForResultOne() throws Exception {
		PayPalHcAct pay = Robolectric.buildActivity(PayPalHcAct.class).setup().get();
		IntentForResult checkout = null;
		// The checkout is started off the UI thread, so this polls every 10 ms for up to 10
		// seconds. If none comes, checkout stays null and the next line throws.
		for (long end = System.currentTimeMillis() + 10000; checkout == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			checkout = shadowOf(pay).getNextStartedActivityForResult();
		}
		// The checkout must be started for request code 1, the code its result comes back under.
		assertEquals(1, checkout.requestCode);
		// The readiness message reaches the log through the main thread, so the looper is drained
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("paypal lib ready", logs("PayPalHcAct").get(0));
		// PayPal here keeps the payment handed to checkout, so the 0.99 subtotal that PayPalHcAct
		// set can be read back.
		assertEquals(new BigDecimal("0.99"), PayPal.getInstance().payment.subtotal);
		assertTrue(PayPal.getInstance().delegate instanceof ResultDelegate);
		// A cancelled result delivered for that checkout must finish the screen.
		shadowOf(pay).receiveResult(checkout.intent, Activity.RESULT_CANCELED, null);
		assertTrue(pay.isFinishing());
	}

	@Test
	public void theResultDelegateLogsEachOutcome() {
		ResultDelegate delegate = new ResultDelegate();
		delegate.onPaymentSucceeded("key-1", "COMPLETED");
		delegate.onPaymentFailed("FAILED", "corr-2", "key-2", "err-2", "declined");
		delegate.onPaymentCanceled("CANCELED");
		List<String> outcomes = logs("res");
		assertEquals("onPaymentSucceeded", outcomes.get(0));
		// The failure line gives the error id, correlation id and pay key, each on its own line.
		// The status "FAILED" and the message "declined" do not appear in it.
		assertEquals("onPaymentFailed Error ID: err-2\nCorrelation ID: corr-2\nPay Key: key-2", outcomes.get(1));
		assertEquals("onPaymentCanceled", outcomes.get(2));
	}
}
