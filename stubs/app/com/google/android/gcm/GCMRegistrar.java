package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the GCM client library's registrar (push messaging; not served by any registry).
 * It keeps the registration id in its own preferences file and, on register, hands the app's
 * GCMIntentService a registration intent with a new id, as the push service would.
 */
public final class GCMRegistrar {

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	/**
	 * Checks nothing; the library throws for an unsupported device or manifest.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.startService(intent);
	}
}
