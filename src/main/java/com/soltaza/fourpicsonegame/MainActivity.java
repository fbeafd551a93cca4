/*
 * Starts the game and arms a hint notification for later. onCreate registers the activity in
 * Game.main, loads the level data and the saved player, creates the notification channel on
 * platforms that need one, and only then shows the Game view. onStop hands NotificationPublisher a
 * finished notification through a one-day alarm.
 */
package com.soltaza.fourpicsonegame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Loads the levels and the saved player, and shows the Game.
 */
public class MainActivity extends Activity {
	public static boolean notificationClick;
	DataBase dataBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Game saves moves through Game.main's dataBase, and the view's first layout already calls
		// Stages.setLevel, so both are ready before setContentView.
		Game.main = this;
		new Stages().LoadData();
		dataBase = new DataBase(this);
		dataBase.load();
		// NotificationPublisher posts to this channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("default", "Hints", NotificationManager.IMPORTANCE_DEFAULT));
		}
		setContentView(new Game(this));
	}

	/**
	 * Leaving the game schedules a hint notification for the current level a day later; a later
	 * stop replaces it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Stages.total gives the level number in the text, such as 3 for stage 1, level 3.
		String text = "Stuck on level " + Stages.total + "? Here is a hint.";
		Intent intent = new Intent(this, NotificationPublisher.class);
		intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
		intent.putExtra(NotificationPublisher.NOTIFICATION_INDEX, Stages.total + "");
		intent.putExtra("IntentID", "hint");
		intent.putExtra("pic", Stages.hintPic);
		intent.putExtra("text", text);
		intent.putExtra(NotificationPublisher.NOTIFICATION, new Notification.Builder(this)
				.setContentTitle("Hint:")
				.setContentText(text)
				.setSmallIcon(R.drawable.small_icon)
				.setLargeIcon(Stages.hintPic)
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0))
				.build());
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// Request code 0 and an intent to the same receiver make each stop's PendingIntent match
		// the last one, so FLAG_UPDATE_CURRENT refreshes its extras and set replaces the earlier
		// alarm instead of adding one.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
	}
}
