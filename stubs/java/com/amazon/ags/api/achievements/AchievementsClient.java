/*
 * Stand-in for Amazon GameCircle (com.amazon.ags.api), a sign-in service that is not rebuilt: ready at once,
 * it keeps scores and achievement progress in memory and answers each request through its callback.
 */
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.AGResponseHandle;

import java.util.HashMap;
import java.util.Map;

public final class AchievementsClient {
	/** Each achievement's progress in percent; it only grows, until a reset. */
	public final Map<String, Float> progress = new HashMap<String, Float>();
	public boolean overlayShown = false;
	/** Whether the game asked for the achievements feature at initialize; without it each call fails. */
	private final boolean requested;

	public AchievementsClient(boolean requested) {
		this.requested = requested;
	}

	public AGResponseHandle<UpdateProgressResponse> updateProgress(String achievementId, float percentComplete) {
		if (!requested) {
			return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse("achievements feature not requested"));
		}
		progress.merge(achievementId, percentComplete, Math::max);
		return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse(null));
	}

	public void showAchievementsOverlay() {
		// Only a flag is set here, where the real client opens GameCircle's achievements screen.
		overlayShown = requested;
	}

	public void resetAchievements() {
		if (requested) {
			progress.clear();
		}
	}
}
