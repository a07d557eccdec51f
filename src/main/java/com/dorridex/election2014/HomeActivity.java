/*
 * Home tab screen: after the base activity's setup it shows StatesFragment through navigateTo, and
 * wraps each visible period in a Flurry analytics session from onStart to onStop.
 */
package com.dorridex.election2014;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class HomeActivity extends MainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		navigateTo(new StatesFragment());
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
