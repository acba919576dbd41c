/*
 * Stand-in for Amazon GameCircle (com.amazon.ags.api), a sign-in service that is not rebuilt: ready at once,
 * it keeps scores and achievement progress in memory and answers each request through its callback.
 */
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;

import java.util.HashMap;
import java.util.Map;

public final class LeaderboardsClient {
	/** The best score submitted to each leaderboard. */
	public final Map<String, Long> scores = new HashMap<String, Long>();
	/** The overlay shown last: "" for all leaderboards, else the one leaderboard's id. */
	public String shownOverlay = null;

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score) {
		scores.merge(leaderboardId, score, Math::max);
		// Never an error here, unlike the real client, which can answer with an error.
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse(null));
	}

	public void showLeaderboardsOverlay() {
		shownOverlay = "";
	}

	public void showLeaderboardsOverlay(String leaderboardId) {
		shownOverlay = leaderboardId;
	}
}
