package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's base service (push messaging; not served by any
 * registry). A registration intent stores its id and calls onRegistered; any other intent is a
 * message and calls onMessage.
 */
public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
		// Dispatches on this extra alone, not on the action as the library does.
		if (regId != null) {
			getSharedPreferences(GCMRegistrar.PREFERENCES, Context.MODE_PRIVATE).edit().putString(GCMRegistrar.PROPERTY_REG_ID, regId).commit();
			onRegistered(this, regId);
		} else {
			onMessage(this, intent);
		}
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected void onDeletedMessages(Context context, int total) {
	}

	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
