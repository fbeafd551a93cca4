/*
 * Receives a scheduled broadcast, turns its extras into a hint notification, then sets
 * MainActivity.notificationClick. The intent's id string and its index are kept in static fields.
 * On Android 8 and later a fresh notification is built from the text and picture extras. On older
 * versions the ready-made notification carried in the intent is posted as is.
 */
package com.soltaza.fourpicsonegame;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver {
	
	public static String NOTIFICATION_ID = "notification_id";
	public static String NOTIFICATION_INDEX = "notification_index";
	public static String NOTIFICATION = "notification";
	public static NotificationManager nm;
	public static String ID = "";
	public static int notIndex = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
	    nm= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    Notification notification = intent.getParcelableExtra(NOTIFICATION);
		int id = intent.getIntExtra(NOTIFICATION_ID, 0);
		ID = intent.getStringExtra("IntentID");
		// The index arrives as a string extra and must be a decimal number, or parseInt throws.
		int index = Integer.parseInt(intent.getStringExtra(NOTIFICATION_INDEX));

		Bitmap bm = intent.getParcelableExtra("pic");
		String text = intent.getStringExtra("text");
		Log.e("Operations","Received Notification Type:" + ID + " Index:" + index);
		notIndex = index;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String NOTIFICATION_CHANNEL_ID = "default";
			Intent notificationIntent = new Intent(context.getApplicationContext(), MainActivity.class);
			notificationIntent.putExtra("key", "clicked");
			// Uses the notification id as request code, and FLAG_CANCEL_CURRENT drops any earlier
			// pending intent with that code; a tap opens MainActivity with the key extra set to
			// clicked.
			PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(),id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			Notification hintNotification= new Notification.Builder(context.getApplicationContext(),NOTIFICATION_CHANNEL_ID)
					.setContentTitle("Hint:")
					.setContentText(text)
					.setSmallIcon(R.drawable.small_icon)
					.setLargeIcon(bm)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setContentIntent(pendingIntent)
					.build();
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 123 makes each new hint replace the previous one on Android 8 and
			// later, whereas older versions post under the id from the intent.
			if(notificationManager!=null)
				notificationManager.notify(123, hintNotification);
			Log.e("Operations", "Starting Notification");
		}
		else{
			nm.notify(id, notification);
		}
		MainActivity.notificationClick = true;
	}
}
