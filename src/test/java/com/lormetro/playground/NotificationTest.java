/*
 * Checks the reminder chain end to end. doLocalNotifications sets three alarms, at 1, 3 and 7
 * days, aimed at the edition's DisplayNotification activities. cancelLocalNotifications clears
 * both the alarms and any posted notices. Each reminder activity posts its notice and then
 * finishes.
 */
package com.lormetro.playground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import device.Device;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

/** Runs for each edition: its three reminders, scheduled, posted and taken back. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	/**
	 * Must match the view's NOTIFICATIONS, because the class names are rebuilt from these
	 * suffixes.
	 */
	private static final String[] NAMES = { ".DisplayNotification", ".DisplayNotification2", ".DisplayNotification3" };
	private PlaygroundActivity game;
	private String pkg;

	@Before
	public void start() throws Exception {
		game = Device.start().get();
		pkg = game.getPackageName();
	}

	@Test
	public void remindersAreScheduledAfterOneThreeAndSevenDaysAndCancelled() {
		// Robolectric's clock does not move on its own, so the trigger times can be compared
		// exactly.
		long now = ShadowSystem.currentTimeMillis();
		game.mView.mGame.doLocalNotifications();
		List<ScheduledAlarm> alarms = shadowOf(game.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(3, alarms.size());
		int[] days = { 1, 3, 7 };
		for (int i = 0; i < 3; i++) {
			ScheduledAlarm alarm = alarms.get(i);
			assertEquals(now + days[i] * AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs());
			// Each alarm targets the edition's package name followed by the matching suffix.
			assertEquals(pkg + NAMES[i], shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		}

		// Posting a notice first shows that cancelLocalNotifications clears notices as well as
		// alarms.
		game.getSystemService(NotificationManager.class).notify(10000, new Notification());
		game.mView.mGame.cancelLocalNotifications();
		assertTrue(shadowOf(game.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
		assertTrue(shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	@Test
	public void eachReminderPostsItsNoticeWhoseTapOpensTheLauncher() throws Exception {
		NotificationManager notices = game.getSystemService(NotificationManager.class);
		for (int i = 0; i < 3; i++) {
			Class<? extends Activity> reminder = Class.forName(pkg + NAMES[i]).asSubclass(Activity.class);
			// Creating the reminder is enough for it to post its notice and finish; it is never
			// shown.
			assertTrue(Robolectric.buildActivity(reminder).create().get().isFinishing());
			// Reminder i posts under id (i + 1) * 10000, that is 10000, 20000 and 30000.
			Notification notice = shadowOf(notices).getNotification((i + 1) * 10000);
			assertEquals(game.getResources().getIdentifier("icon", "drawable", pkg), notice.icon);
			// The text comes from string resources notification1 to notification3, and the title
			// from app_name, all in the edition's package.
			String text = game.getString(game.getResources().getIdentifier("notification" + (i + 1), "string", pkg));
			assertEquals(text, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(game.getString(game.getResources().getIdentifier("app_name", "string", pkg)),
					notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
			// Tapping the notice resolves to the game's own activity class.
			assertEquals(game.getClass().getName(), game.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
		}
	}
}
