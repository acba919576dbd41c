/*
 * Stand-in for the device, with Robolectric as the Android host. It starts the edition whose resources are on the
 * class path from its manifest's launcher, as Android does, plays the GL thread's part (the surface is made, gets
 * its size and draws a few frames) and prints what the screen shows and what reached the engine.
 * Run: mvn -q test -Dtest=Device (see README.md).
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import com.flurry.android.FlurryAgent;
import com.lormetro.playground.PlaygroundActivity;
import com.lormetro.playground.PlaygroundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Device {
	/** Starts the edition from its launcher, as a tap on its icon does. */
	@SuppressWarnings("unchecked")
	public static ActivityController<PlaygroundActivity> start() throws ClassNotFoundException {
		CloseGuard.setReporter((message, allocationSite) -> { }); // the engine keeps the 256 file handles open
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends PlaygroundActivity> launcher = (Class<? extends PlaygroundActivity>) Class.forName(launch.getComponent().getClassName());
		return (ActivityController<PlaygroundActivity>) Robolectric.buildActivity(launcher, launch).setup();
	}

	/** The GL thread's part: the surface is made at its size, then draws the frames. */
	public static void playSurface(PlaygroundView view, int width, int height, int frames) {
		// Called on the test thread with null GL objects, where Android's GL thread passes real
		// GL10 and EGLConfig objects.
		view.onSurfaceCreated(null, null);
		view.onSurfaceChanged(null, width, height);
		for (int i = 0; i < frames; i++) {
			view.onDrawFrame(null);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the dialog on the screen, or null when none shows. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		ViewGroup content = dialog.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void run() throws Exception {
		PlaygroundActivity game = start().get();
		System.out.println("== " + game.getPackageName() + ": " + game.getTitle() + ", launched " + game.getClass().getName());
		System.out.println("screen: splash showing \"" + dialogText() + "\"; Flurry sessions open: " + FlurryAgent.openSessions);
		playSurface(game.mView, 800, 480, 3);
		System.out.println("screen after 3 frames: " + (dialogText() == null ? "game view, splash gone" : "splash \"" + dialogText() + "\""));
		System.out.println("reached the engine (and " + ShadowPlaygroundGame.fileHandles + " file handles):");
		for (String call : ShadowPlaygroundGame.calls) {
			System.out.println("  " + call);
		}
	}
}
