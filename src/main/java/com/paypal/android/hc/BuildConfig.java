package com.paypal.android.hc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
