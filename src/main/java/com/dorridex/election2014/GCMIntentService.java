/*
 * Handles GCM push callbacks. onMessage takes the "message" extra and posts a notification that
 * opens MainTabActivity. onRegistered saves the registration id in the "pref" preferences under
 * "RegId" and sends it to the server as a "setToken" request with code Constants.UPDATE_TOKEN. The
 * remaining callbacks only log, do nothing, or defer to the base class.
 */
package com.dorridex.election2014;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.dorridex.election2014.utils.Constants;
import com.dorridex.election2014.utils.RequestController;

import java.util.HashMap;
import java.util.Map;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// The base class uses this sender id when registering the device.
		super(Constants.SENDER_ID);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i("GCMBaseIntentService", "Received error: " + errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String msg = null;
		// If the intent has no extras, getString throws. The catch leaves msg null, and the
		// notification is still posted.
		try {
			msg = extras.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		generateNotification(context, msg);

	}

	@Override
	protected void onRegistered(Context context, String regId) {

		Log.e("GCMBaseIntentService", "Device registered: regId = " + regId);
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("RegId", regId);
		edit.commit();

		Log.e("Already Device ID", "Done to gettting");

		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("url", "http://election-api.example/client/election/Json-Services.php");
		parameterMap.put("action", "setToken");
		// The token sent is read from GCMRegistrar, not taken from the regId argument.
		parameterMap.put("userToken", GCMRegistrar.getRegistrationId(this));
		new RequestController(context, parameterMap, Constants.UPDATE_TOKEN, false);
	}


	@Override
	protected void onUnregistered(Context arg0, String arg1) {
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		super.onDeletedMessages(context, total);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	private static void generateNotification(Context context, String message) {
		int icon = R.drawable.icon_notification;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);

		String title = "India Lok Sabha Election 2014";

		Intent notificationIntent = new Intent(context, MainTabActivity.class);
		// NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
		// SINGLE_TOP reuses an existing MainTabActivity.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
		// PendingIntent, which is updated each time.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, intent);
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The time in milliseconds, cast to int, is the notification id, so each message gets its
		// own entry unless two messages arrive in the same millisecond.
		notificationManager.notify((int)when, notification);
	}
}
