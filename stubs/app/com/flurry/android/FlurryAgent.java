package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent, which no registry serves. It takes the session calls
 * that the activities make and reports nothing.
 */
public final class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
