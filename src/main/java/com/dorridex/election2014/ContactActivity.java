/*
 * Shows the contact layout after MainActivity's onCreate has run, and opens a Flurry analytics
 * session in onStart that onStop ends.
 */
package com.dorridex.election2014;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class ContactActivity extends MainActivity  {

	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);
		setContentView(R.layout.contact);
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
