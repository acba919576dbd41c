/*
 * Stand-in for Flurry analytics (com.flurry.android.FlurryAgent), which no registry here serves: it keeps in
 * memory the sessions and the events that the game hands it, instead of sending them.
 */
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FlurryAgent {
	/** Sessions open now: one for each screen between onStartSession and onEndSession. */
	public static int openSessions = 0;
	/** Each logged event: its id, then its parameters. */
	public static final List<String> events = new ArrayList<String>();

	public static void onStartSession(Context context, String apiKey) {
		// The apiKey is ignored; the real agent opens its session under that key.
		openSessions++;
	}

	public static void onEndSession(Context context) {
		openSessions--;
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		events.add(eventId + " " + new TreeMap<String, String>(parameters));
	}
}
