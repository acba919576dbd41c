/*
 * Stand-in for the Google Play billing client (com.mobilehkcn.billingtest), a billing service that is not
 * rebuilt: it answers unpaid. Its ResponseHandler hands the registered observers, on each observer's handler,
 * what the billing service reports; only a test's own call reports a purchase.
 */
package com.mobilehkcn.billingtest.request;

public class RestoreTransactions {
}
