/*
 * Shared base for the app's Robolectric tests. Before each test the server restarts, which wipes
 * its tokens and likes, and AsyncTasks run their background work inline. Their results still post
 * to the paused main looper, so tests call idle or waitUntil before checking the screen. Helpers
 * read list rows and cell text back through the adapter.
 */
package com.dorridex.election2014;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import election.api.ElectionApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part of a run: a fresh stand-in web API, requests answered before the main looper
 * goes on, and a tab's activity started from the intent its tab spec holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ElectionHost {

	@Before
	public void startHost() throws Exception {
		ElectionApiServer.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static MainTabActivity launch() {
		// setup takes the activity through create, start, resume and visible, so the tab host and
		// its specs exist on return.
		return Robolectric.buildActivity(MainTabActivity.class).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T startTab(String tag) throws Exception {
		// Each call launches a fresh MainTabActivity only to read the tab spec's intent; the
		// activity returned is a separate instance built from that intent.
		Intent intent = shadowOf(shadowOf(launch().getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 500 tries with a 20 ms sleep each allow about 10 seconds before the test fails.
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	static Fragment shown(FragmentActivity activity) {
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content);
	}

	/** Varanasi's arguments, as ConstituencyFragment hands them to CandidateListFragment. */
	static Bundle varanasi() {
		Bundle args = new Bundle();
		args.putInt("cid", 7);
		args.putString("name", "Varanasi");
		args.putString("polldate", "12-May");
		return args;
	}

	static String text(ListView list, int row, int id) {
		// Each call builds a fresh row with no convertView, so the text comes from the adapter's
		// current item and not from a recycled view.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// String.valueOf uses each item's toString, which is the name for these beans.
			rows.add(String.valueOf(list.getItemAtPosition(i)));
		}
		return rows;
	}
}
