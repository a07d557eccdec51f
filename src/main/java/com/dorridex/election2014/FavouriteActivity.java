/*
 * Opens FavouriteFragment through MainActivity.navigateTo when created, and wraps the visible
 * lifetime in a Flurry session started in onStart and ended in onStop.
 */
package com.dorridex.election2014;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class FavouriteActivity extends MainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		navigateTo(new FavouriteFragment());
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
