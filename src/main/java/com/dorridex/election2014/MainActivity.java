package com.dorridex.election2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the tab activities. Each screen replaces the content frame and goes on the back stack
 * under its class name, so MainTabActivity can pop back to a tab's first screen by that name.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
	}

	public void navigateTo(Fragment fragment) {
		navigateTo(fragment, null);
	}

	/**
	 * Each call adds one back stack entry named after the fragment's class, so popping by that
	 * name returns to the latest such screen.
	 */
	public void navigateTo(Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment)
				.addToBackStack(fragment.getClass().getName()).commit();
	}

	@Override
	public void onBackPressed() {
		// On a tab's first screen Back leaves instead of popping to an empty tab.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			// A count of zero, before any screen is pushed, also finishes.
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
