/*
 * Stand-in for Amazon GameCircle (com.amazon.ags.api), a sign-in service that is not rebuilt: ready at once,
 * it keeps scores and achievement progress in memory and answers each request through its callback.
 */
package com.amazon.ags.api;

import android.app.Application;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public final class AmazonGamesClient {
	private static AmazonGamesClient instance = null;
	private final LeaderboardsClient leaderboards = new LeaderboardsClient();
	private final AchievementsClient achievements;

	private AmazonGamesClient(EnumSet<AmazonGamesFeature> features) {
		achievements = new AchievementsClient(features.contains(AmazonGamesFeature.Achievements));
	}

	public static void initialize(Application application, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		instance = new AmazonGamesClient(features);
		// Ready at once and never not ready, while the real client first binds its service and may
		// report not ready.
		callback.onServiceReady();
	}

	public static AmazonGamesClient getInstance() {
		return instance;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboards;
	}

	public AchievementsClient getAchievementsClient() {
		return achievements;
	}
}
