/*
 * Tests what starting the app does besides the tab screens: copying the bundled database, building
 * the four tabs and the options menu, push registration and sending the token to the server,
 * merging server candidates into the database, and turning a push message into a notification.
 * Each test runs against a freshly restarted ElectionApiServer.
 */
package com.dorridex.election2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dorridex.election2014.beans.CandidatesBean;
import com.dorridex.election2014.database.Database;
import com.google.android.gcm.GCMRegistrar;

import election.api.ElectionApiServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowTabHost;

public class LaunchTest extends ElectionHost {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launchCopiesDatabaseBuildsTabsAndMenu() {
		MainTabActivity main = launch();
		assertTrue(app.getDatabasePath("election.sqlite").isFile());
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		String[] tags = { "Home", "Favourite", "Contact", "Result" };
		Class<?>[] activities = { HomeActivity.class, FavouriteActivity.class, ContactActivity.class, ResultActivity.class };
		int[] icons = { R.drawable.home, R.drawable.favourite, R.drawable.contact, R.drawable.list };
		// Tags, activity classes and icons match index by index.
		for (int i = 0; i < tags.length; i++) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(tabs.getSpecByTag(tags[i]));
			assertEquals(activities[i].getName(), spec.getContentAsIntent().getComponent().getClassName());
			assertEquals(icons[i], shadowOf(spec.getIndicatorIcon()).getCreatedFromResId());
		}
		RoboMenu menu = new RoboMenu(main);
		// onCreateOptionsMenu must return true for the menu to show, and it must add
		// action_settings.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	@Test
	public void firstStartRegistersAndLaterStartSendsStoredToken() throws Exception {
		launch();
		// No registration id is stored on first launch, so launch starts the registration service;
		// the test runs that service itself with the intent it was given.
		Intent registration = shadowOf(app).getNextStartedService();
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		// Polls until both the registrar's preference and the server's token set are filled.
		waitUntil(() -> !GCMRegistrar.getRegistrationId(app).isEmpty() && ElectionApiServer.TOKENS.size() == 1);
		String regId = GCMRegistrar.getRegistrationId(app);
		// The app also keeps the id in its own "pref" file under "RegId".
		assertEquals(regId, app.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("RegId", null));
		assertTrue(ElectionApiServer.TOKENS.contains(regId));

		// Restarting the server empties TOKENS, so the check below shows that the second launch
		// sent the stored id again.
		ElectionApiServer.start();
		launch();
		// With an id already stored, launch starts no registration service.
		assertEquals(null, shadowOf(app).getNextStartedService());
		assertTrue(ElectionApiServer.TOKENS.contains(regId));
	}

	@Test
	public void refreshAddsServerCandidatesAndKeepsLikes() throws Exception {
		Database db = new Database(app);
		db.createDataBase();
		db.openDataBase();
		// The database exists and holds a like before launch, so the refresh has to merge server
		// rows into existing data.
		db.updateCandidate(17, "1");
		db.close();

		launch();
		db.openDataBase();
		// Candidate 26 comes from the server and arrives with constituency 8 and no likes.
		CandidatesBean extra = db.getOneCandidate(26);
		assertEquals("Dharmendra Pratap Singh", extra.getCandidateName());
		assertEquals(8, extra.getCid());
		assertEquals(null, extra.getLikes());
		// The local like made before launch survives the refresh.
		assertEquals("1", db.getOneCandidate(17).getLikes());
		db.close();
	}

	@Test
	public void pushMessagePostsNotificationOpeningTheApp() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Robolectric.buildService(GCMIntentService.class, new Intent().putExtra("message", "Counting starts at 8")).create().startCommand(0, 1);
		Robolectric.buildService(GCMIntentService.class, new Intent()).create().startCommand(0, 2);
		waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 2);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// Both intents post a notification, one of them without text, so the test picks the one
		// with text whatever order they were posted in.
		Notification notification = posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT) == null ? posted.get(1) : posted.get(0);
		assertEquals("India Lok Sabha Election 2014", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Counting starts at 8", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainTabActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
