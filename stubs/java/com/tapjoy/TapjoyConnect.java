/*
 * Stand-in for Tapjoy's SDK (com.tapjoy.TapjoyConnect), an ad service that is not rebuilt: one instance that
 * keeps the actions the game completes.
 */
package com.tapjoy;

import java.util.ArrayList;
import java.util.List;

public final class TapjoyConnect {
	private static final TapjoyConnect instance = new TapjoyConnect();
	public final List<String> completedActions = new ArrayList<String>();

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void actionComplete(String actionId) {
		// Only kept in a list here; the real SDK reports it to Tapjoy.
		completedActions.add(actionId);
	}
}
