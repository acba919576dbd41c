/*
 * Stand-in for the native engine (libgame.so), a whole engine that is not rebuilt here: a Robolectric shadow of
 * PlaygroundGame's natives that records, in order, each call that reaches the engine, and answers plainly.
 */
package device;

import com.lormetro.playground.ApkFileInfo;
import com.lormetro.playground.PlaygroundGame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(PlaygroundGame.class)
public class ShadowPlaygroundGame {
	/** Each call that reached the engine: its name and its arguments, with a space before each. */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public static PlaygroundGame game = null;
	public static int fileHandles = 0;
	/** What the engine answers to alertGetValue. */
	public static int alertValue = 0;

	@Resetter
	public static void reset() {
		calls.clear();
		game = null;
		fileHandles = 0;
		alertValue = 0;
	}

	private static void record(String name, Object... args) {
		StringBuilder call = new StringBuilder(name);
		for (Object arg : args) {
			call.append(' ').append(arg);
		}
		calls.add(call.toString());
	}

	@Implementation
	protected static void nativeInit(PlaygroundGame playgroundGame) {
		game = playgroundGame;
		record("nativeInit");
	}

	@Implementation
	protected static void preInit(String packageName, int versionNumber, String versionName, String bundlePath,
			String locale, String phoneId, String phoneCarrier, String model, String manufacturer, String isRoot,
			String storeIdentifier) {
		record("preInit", packageName, versionNumber, versionName, bundlePath, locale, phoneId, phoneCarrier, model,
				manufacturer, isRoot, storeIdentifier);
	}

	@Implementation
	protected static void addApkFileInfo(ApkFileInfo info) {
		record("addApkFileInfo", info.fileName, info.offset, info.length);
	}

	@Implementation
	protected static void addApkFileHandle(FileDescriptor fd) {
		fileHandles++;
	}

	@Implementation
	protected static void setDisplay(int width, int height, int orientation, int desiredOrientation, int engineGroupingFlag) {
		record("setDisplay", width, height, orientation, desiredOrientation, engineGroupingFlag);
	}

	@Implementation
	protected static void init() {
		record("init");
	}

	@Implementation
	protected static int drawFrame() {
		record("drawFrame");
		return 0;
	}

	@Implementation
	protected static void pause() {
		record("pause");
	}

	@Implementation
	protected static void shutdown() {
		record("shutdown");
	}

	@Implementation
	protected static void nativeRelease() {
		record("nativeRelease");
	}

	@Implementation
	protected static String getFlurryId() {
		return "flurry-id";
	}

	@Implementation
	protected static int getStoreType() {
		return 0;
	}

	@Implementation
	protected static void touchEvent(long eventTime, int action, float x, float y, int id) {
		record("touchEvent", action, x, y, id);
	}

	@Implementation
	protected static void keyEvent(int action, int keyCode) {
		record("keyEvent", action, keyCode);
	}

	@Implementation
	protected static void back() {
		record("back");
	}

	@Implementation
	protected static void onAlertDismissed(int tag, int index) {
		record("onAlertDismissed", tag, index);
	}

	@Implementation
	protected static int alertGetValue(int i) {
		return alertValue;
	}

	@Implementation
	protected static void mediaCompleteCallback(int id) {
		record("mediaCompleteCallback", id);
	}

	@Implementation
	protected static void googlePurchaseResponse(int response, String orderId) {
		record("googlePurchaseResponse", response, orderId);
	}

	@Implementation
	protected static void googleItemResponse(String storeName, String d, String t, String p, float c, String l) {
		record("googleItemResponse", storeName, d, t, p, c, l);
	}

	@Implementation
	protected static void amazonPurchaseResponse(int response, String receiptId) {
		record("amazonPurchaseResponse", response, receiptId);
	}

	@Implementation
	protected static void amazonItemResponse(String storeName, String d, String t, String p, float c, String l) {
		record("amazonItemResponse", storeName, d, t, p, c, l);
	}
}
