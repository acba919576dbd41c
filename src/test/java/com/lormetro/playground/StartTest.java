/*
 * Starts the edition through its launcher under Robolectric and follows the engine through its
 * whole life, in order. On start it checks the splash text, one more open Flurry session and the
 * three calls that set the engine up. Once a surface plays, it checks the display size and the
 * frames drawn. On teardown it checks pause, shutdown and release, with the session count back
 * where it began. The call list ShadowPlaygroundGame.calls is shared and static, so each stage
 * clears it before its step and then reads only that step's calls.
 */
package com.lormetro.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.flurry.android.FlurryAgent;

import device.Device;
import device.ShadowPlaygroundGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs for each edition: the edition on the class path starts from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void theEditionStartsTheEngineUnderItsSplashAndEndsIt() throws Exception {
		// FlurryAgent.openSessions is static and outlives a single test, so only the change from
		// this baseline is checked: one more after start, and the same again after destroy.
		int sessions = FlurryAgent.openSessions;
		ActivityController<PlaygroundActivity> controller = Device.start();
		PlaygroundActivity game = controller.get();
		String pkg = game.getPackageName();
		assertEquals(game.getString(game.getResources().getIdentifier("please_wait", "string", pkg)), Device.dialogText());
		assertEquals(sessions + 1, FlurryAgent.openSessions);

		List<String> engine = ShadowPlaygroundGame.calls;
		assertSame(game.mView.mGame, ShadowPlaygroundGame.game);
		assertEquals("nativeInit", engine.get(0));
		// For package p, model M and maker X, the line must read "preInit p 1 1.0 <code path> en …
		// M X 0 0". Only its start and end are fixed; the middle is left open.
		assertTrue(engine.get(1), engine.get(1).startsWith("preInit " + pkg + " 1 1.0 " + game.getPackageCodePath() + " en "));
		assertTrue(engine.get(1), engine.get(1).endsWith(" " + Build.MODEL + " " + Build.MANUFACTURER + " 0 0"));
		// The middle field must be a whole number from 1 upward with no leading zero. For example,
		// "addApkFileInfo dummy 4096 6" passes, while 0 or 04096 fail.
		assertTrue(engine.get(2), engine.get(2).matches("addApkFileInfo dummy [1-9][0-9]* 6"));
		assertEquals(3, engine.size());
		assertEquals(PlaygroundGame.MAX_NUM_FILE_HANDLES, ShadowPlaygroundGame.fileHandles);

		engine.clear();
		Device.playSurface(game.mView, 800, 480, 2);
		// A surface 800 wide and 480 high must report ORIENTATION_LANDSCAPE. Whatever follows on
		// the line is left unchecked.
		assertTrue(engine.get(0), engine.get(0).startsWith("setDisplay 800 480 " + PlaygroundGame.ORIENTATION_LANDSCAPE + " "));
		assertEquals(Arrays.asList("init", "drawFrame", "drawFrame"), engine.subList(1, 4));
		assertNull(Device.dialogText());

		engine.clear();
		// Pause, stop and destroy must bring exactly these three engine calls, in this order, and
		// close the session that start opened.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("pause", "shutdown", "nativeRelease"), engine);
		assertEquals(sessions, FlurryAgent.openSessions);
	}
}
