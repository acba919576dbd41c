/*
 * Checks how the game's Google, Amazon and GameCircle calls reach the services on the test class
 * path, and how their answers come back to the engine. Each test starts the edition afresh, keeps
 * its PlaygroundGame and clears the shared engine call list, so every assertion sees only its own
 * calls. Store answers arrive as posted messages, so assertAnswers runs the main looper until idle
 * before it looks. A purchase answers unpaid unless the test itself reports a paid one. GameCircle
 * keeps the best scores and the highest progress in memory.
 */
package com.lormetro.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.mobilehkcn.billingtest.impl.Consts;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.mobilehkcn.billingtest.security.VerifiedPurchase;

import device.Device;
import device.ShadowPlaygroundGame;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private PlaygroundActivity activity;
	private PlaygroundGame game;
	/**
	 * The same static list the engine calls are written to; this field only aliases it.
	 */
	private final List<String> engine = ShadowPlaygroundGame.calls;

	@Before
	public void start() throws Exception {
		activity = Device.start().get();
		game = activity.mView.mGame;
		// Starting the edition leaves its set-up calls in the list. Clearing them keeps a contains
		// check from matching a start-up call.
		engine.clear();
	}

	private void assertAnswers(String answer) {
		// The store's answer is posted, not delivered in place. Without this drain it would not
		// yet have reached the engine, and contains would fail.
		shadowOf(Looper.getMainLooper()).idle();
		// The list's text is the failure message, so a miss shows every call that did arrive.
		assertTrue(engine.toString(), engine.contains(answer));
	}

	@Test
	public void theStoreTypeLivesOnTheSplash() {
		assertEquals(2, game.SetStoreType(2));
		assertEquals(2, game.GetStoreType());
		// The value set through the game must read back the same through GetStoreType and from the
		// view's splashDestroyer.
		assertEquals(2, activity.mView.splashDestroyer.storeType);
	}

	@Test
	public void googleAnswersUnpaidUnlessPaidAndItsItemAnswersReachTheEngine() {
		game.googlePurchaseRequest("gems");
		// With nobody paying, the first answer is code 1 with a null order id. A paid purchase
		// reported by the test itself then answers code 0 with its order id, here order-1.
		assertAnswers("googlePurchaseResponse 1 null");
		ResponseHandler.purchaseResponse(new VerifiedPurchase(Consts.PurchaseState.PURCHASED, "gems", "order-1", null));
		assertAnswers("googlePurchaseResponse 0 order-1");
		game.googleItemRequest("gems");
		// The item answer carries the product id, then blank fields, 0.0 and a trailing blank, as
		// no item is for sale. The spacing is part of the expected string.
		assertAnswers("googleItemResponse gems    0.0 ");
	}

	@Test
	public void amazonAnswersUnpaidUnlessPaidAndItsItemAnswersReachTheEngine() {
		game.amazonPurchaseRequest("gems");
		assertAnswers("amazonPurchaseResponse 1 null");
		PurchasingManager.purchaseResponse(new PurchaseResponse(PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL, "receipt-1"));
		// As with Google, a paid response answers 0; here the receipt id, receipt-1, takes the
		// order id's place.
		assertAnswers("amazonPurchaseResponse 0 receipt-1");
		game.amazonItemRequest("gems");
		assertAnswers("amazonItemResponse gems    0.0 ");
	}

	@Test
	public void gameCircleKeepsBestScoresAndProgressAndShowsItsOverlays() {
		LeaderboardsClient leaderboards = AmazonGamesClient.getInstance().getLeaderboardsClient();
		AchievementsClient achievements = AmazonGamesClient.getInstance().getAchievementsClient();
		game.GameCircleSubmitScore("daily", 40);
		game.GameCircleSubmitScore("daily", 30);
		// Submitting 40 and then 30 leaves 40, because only the best score per leaderboard is
		// kept.
		assertEquals(Collections.singletonMap("daily", 40L), leaderboards.scores);
		game.GameCircleShowLeaderboards();
		// Showing all leaderboards records the empty string, while showing one records its id.
		assertEquals("", leaderboards.shownOverlay);
		game.GameCircleShowLeaderboard("daily");
		assertEquals("daily", leaderboards.shownOverlay);
		game.GameCircleSubmitAchievement("chef", 50f);
		assertEquals(Collections.singletonMap("chef", 50f), achievements.progress);
		game.GameCircleShowAchievements();
		assertTrue(achievements.overlayShown);
		// The map was not empty before this call, so the reset emptying it shows the edition asked
		// for the achievements feature at initialize. Without that feature, both update and reset
		// do nothing.
		game.GameCircleResetAchievements();
		assertTrue(achievements.progress.isEmpty());
	}

	@Test
	public void gameCircleFlagsFollowTheLastServiceCallback() {
		// The service reports ready during initialize, so a fresh start is both connected and
		// signed in.
		assertTrue(game.GameCircleIsConnected() && game.GameCircleIsUserAuthenticated());
		// A new callback on the activity's GameCircle lets the test send the service's events
		// itself.
		GameCircle.PGAmazonGamesCallback service = activity.mGameCircle.new PGAmazonGamesCallback();
		for (AmazonGamesStatus reason : AmazonGamesStatus.values()) {
			// Each pass makes the service ready again first, so every reason is judged from the
			// ready state and not from the previous pass.
			service.onServiceReady();
			service.onServiceNotReady(reason);
			// Only NOT_AUTHORIZED and NOT_AUTHENTICATED leave the game connected. CANNOT_BIND and
			// CANNOT_AUTHORIZE disconnect it, and no reason leaves the user authenticated.
			boolean connected = reason == AmazonGamesStatus.NOT_AUTHORIZED || reason == AmazonGamesStatus.NOT_AUTHENTICATED;
			assertEquals(reason.name(), connected, game.GameCircleIsConnected());
			assertFalse(reason.name(), game.GameCircleIsUserAuthenticated());
		}
	}
}
