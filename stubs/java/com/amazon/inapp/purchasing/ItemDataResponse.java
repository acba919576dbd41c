/*
 * Stand-in for Amazon In-App Purchasing (com.amazon.inapp.purchasing), a billing service that is not rebuilt:
 * it answers unpaid, on the main thread, to the registered observer; only a test's own call answers otherwise.
 */
package com.amazon.inapp.purchasing;

import java.util.Set;

public class ItemDataResponse {
	private final Set<String> unavailableSkus;

	public ItemDataResponse(Set<String> unavailableSkus) {
		this.unavailableSkus = unavailableSkus;
	}

	public Set<String> getUnavailableSkus() {
		return unavailableSkus;
	}
}
