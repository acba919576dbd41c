/*
 * Drives a started PlaygroundActivity under Robolectric and checks what reaches the engine.
 * ShadowPlaygroundGame records each engine call as a string, and each test compares that list with
 * the expected order. Dialogs are found through ShadowDialog, and posted UI work is run by idling
 * the main looper. Flurry and Tapjoy are read back from the lists they record into.
 */
package com.lormetro.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;

import device.Device;
import device.ShadowPlaygroundGame;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
	private ActivityController<PlaygroundActivity> controller;
	private PlaygroundActivity activity;
	private PlaygroundGame game;
	/**
	 * Shared with the shadow, so it is cleared in start to drop the calls made while the activity
	 * came up.
	 */
	private final List<String> engine = ShadowPlaygroundGame.calls;

	@Before
	public void start() throws Exception {
		controller = Device.start();
		activity = controller.get();
		game = activity.mView.mGame;
		engine.clear();
	}

	private static void idle() {
		// Runs the tasks posted to the main looper that have not yet run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachPointerKeysBackAndPauseReachTheEngine() {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			ids[i].id = 5 + i;
			at[i].x = 10 * (i + 1);
			at[i].y = 20 * (i + 1);
		}
		// ACTION_POINTER_DOWN with pointer index 1 in the index bits: the second finger goes down
		// while the first stays.
		int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		activity.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, secondDown, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		controller.pause().resume();
		// Pointer 0 (id 5 at 10,20) is reported as a move (2) and pointer 1 (id 6 at 20,40) as a
		// down (0). Key A is code 29, with action 0 then 1. Back gives one "back" and its release
		// gives nothing. Pause and resume give only "pause".
		assertEquals(Arrays.asList("touchEvent 2 10.0 20.0 5", "touchEvent 0 20.0 40.0 6", "keyEvent 0 29", "keyEvent 1 29",
				"back", "pause"), engine);
		// Back was consumed, so the activity did not finish.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void closedAlertsTellTheEngineTheirTagAndButton() {
		game.showAlert("Title", "Body", 7);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Body", shadowOf(alert).getMessage().toString());
		// OK on tag 7 reports index 0.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.multiButtonAlert("Title", "Buy?", "Yes", "No", 8);
		alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Yes", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The negative button of tag 8 reports index 1.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		game.showAlert("Title", "Body", 9);
		alert = (AlertDialog) ShadowDialog.getLatestDialog();
		// Tag 3 has no alert, so nothing is reported for it; tag 9 reports the index passed in, 1.
		game.dismissAlert(3, 0);
		game.dismissAlert(9, 1);
		assertFalse(alert.isShowing());
		assertEquals(Arrays.asList("onAlertDismissed 7 0", "onAlertDismissed 8 1", "onAlertDismissed 9 1"), engine);
	}

	@Test
	public void progressBarShowsTheEngineValueUntilFullAndIndicatorToggles() {
		ShadowPlaygroundGame.alertValue = 3;
		game.showProgressBarDialog("Loading", "Kitchen", 10);
		ProgressDialog bar = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The first poll ran when the bar opened, so it already shows 3 of 10.
		assertEquals(3, bar.getProgress());
		assertEquals(10, bar.getMax());
		ShadowPlaygroundGame.alertValue = 10;
		// One 100 ms poll reads 10, which reaches the max and closes the bar.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(bar.isShowing());

		game.activityIndicator(true);
		Dialog busy = ShadowDialog.getLatestDialog();
		assertTrue(busy.isShowing());
		game.activityIndicator(false);
		assertFalse(busy.isShowing());
	}

	@Test
	public void soundsPlayFromAssetsAndCompletionReachesTheEngine() {
		// Every media source reports 1500 ms, so MediaGetLength gives 1.5 seconds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
		int sound = game.MediaCreate("dummy");
		assertEquals(1.0f, game.MediaGetVolume(sound), 0);
		assertFalse(game.MediaIsFinished(sound));
		assertEquals(1.5f, game.MediaGetLength(sound), 0);
		game.MediaSetVolume(sound, 0.5f);
		game.MediaSetPosition(sound, 0.25f);
		game.MediaSetLoop(sound, true);
		idle();
		assertEquals(0.5f, game.MediaGetVolume(sound), 0);
		assertEquals(0.25f, game.MediaGetPosition(sound), 0.001);
		game.MediaPlay(sound);
		MediaPlayer player = activity.mView.GetMediaWrapper(sound).player;
		assertTrue(player.isLooping() && player.isPlaying());
		game.MediaSetPause(sound, true);
		assertFalse(player.isPlaying());
		// Completion marks the sound finished and sends its handle to the engine once.
		shadowOf(player).invokeCompletionListener();
		assertTrue(game.MediaIsFinished(sound));
		assertEquals(Arrays.asList("mediaCompleteCallback " + sound), engine);
		// Playing again clears the finished flag.
		game.MediaPlay(sound);
		assertFalse(game.MediaIsFinished(sound));

		game.MediaRelease(sound);
		int missing = game.MediaCreate("no-such-sound");
		// A released handle and a sound whose asset is missing both answer the defaults: finished,
		// full volume and zero length.
		for (int unknown : new int[] { sound, missing }) {
			assertTrue(game.MediaIsFinished(unknown));
			assertEquals(1.0f, game.MediaGetVolume(unknown), 0);
			assertEquals(0.0f, game.MediaGetLength(unknown), 0);
		}
	}

	@Test
	public void eventsGoToFlurryAndLevelsOneToThreeOfTheFreeVersionOnStoreOneToTapjoy() {
		List<String> actions = TapjoyConnect.getTapjoyConnectInstance().completedActions;
		actions.clear();
		// Not yet the free version, so this event reaches Flurry only.
		game.logEvent("Complete_Level", new String[] { "level" }, new String[] { "2" });
		assertEquals("Complete_Level {level=2}", FlurryAgent.events.get(FlurryAgent.events.size() - 1));
		activity.mView.splashDestroyer.isFreeVersion = true;
		// Free, but on store type 0, so there is still no Tapjoy action.
		game.logEvent("Complete_Level", new String[] { "level" }, new String[] { "2" });
		game.SetStoreType(1);
		// On store 1 only levels 1 to 3 produce actions; level 4 and Start_Level add none, as the
		// exact list below shows.
		for (String level : new String[] { "1", "2", "3", "4" }) {
			game.logEvent("Complete_Level", new String[] { "level" }, new String[] { level });
		}
		game.logEvent("Start_Level", new String[] { "level" }, new String[] { "1" });
		assertEquals(Arrays.asList("TAPJOY_ACTION_ID_LEVEL_1", "TAPJOY_ACTION_ID_LEVEL_2", "TAPJOY_ACTION_ID_LEVEL_3"), actions);
	}

	@Test
	public void browserHomeRestartAndQuit() throws Exception {
		game.openAndroidBrowser("http://example.com/menu");
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://example.com/menu", browse.getDataString());
		game.SimulateHome();
		assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// Restart starts the launcher activity again and finishes this one.
		game.restartApp();
		assertEquals(activity.getClass().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Quit is checked on a fresh activity, because the first one is already finishing.
		PlaygroundActivity other = Device.start().get();
		other.mView.mGame.quitApp();
		assertTrue(other.isFinishing());
	}

	@Test
	public void localeFallsBackToEnglishAndIdsAreUnique() {
		Locale before = Locale.getDefault();
		try {
			// A French default gives fr, while Locale.ROOT names no language and falls back to en.
			Locale.setDefault(Locale.FRENCH);
			assertEquals("fr", game.getCurrentLocale());
			Locale.setDefault(Locale.ROOT);
			assertEquals("en", game.getCurrentLocale());
		} finally {
			// Restoring the default keeps other tests independent of this one.
			Locale.setDefault(before);
		}
		String id = game.generateUUID();
		// Round-tripping through UUID.fromString shows that the id is in canonical form.
		assertEquals(id, UUID.fromString(id).toString());
		assertNotEquals(id, game.generateUUID());
	}
}
