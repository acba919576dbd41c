/*
 * Stand-in for Amazon GameCircle (com.amazon.ags.api), a sign-in service that is not rebuilt: ready at once,
 * it keeps scores and achievement progress in memory and answers each request through its callback.
 */
package com.amazon.ags.api;

public class RequestResponse {
	private final String error;

	public RequestResponse(String error) {
		this.error = error;
	}

	public boolean isError() {
		return error != null;
	}

	public String getError() {
		return error;
	}
}
