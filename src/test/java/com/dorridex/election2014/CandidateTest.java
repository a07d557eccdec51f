/*
 * Robolectric tests of the Home tab's candidate screens. Each test opens Varanasi's candidate list
 * directly with the arguments ConstituencyFragment would pass, then checks the rows, the search,
 * the profile, liking and unliking, and what happens with no network or no server answer. Likes
 * are read back from the app's database by candidate id, so each test checks both what is shown
 * and what is stored.
 */
package com.dorridex.election2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.election2014.database.Database;

import election.api.ElectionApiServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CandidateTest extends ElectionHost {

	HomeActivity home;

	/** Varanasi's candidate list, as ConstituencyFragment opens it. */
	ListView openVaranasi() throws Exception {
		home = startTab("Home");
		// Going straight to CandidateListFragment skips the state and constituency screens; idle
		// then runs the queued transaction and delivers the list request's result.
		home.navigateTo(new CandidateListFragment(), varanasi());
		idle();
		return (ListView) home.findViewById(R.id.listViewCandidate);
	}

	String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void candidateListShowsDatePartiesAndServerPercentages() throws Exception {
		ListView candidates = openVaranasi();
		assertEquals("VARANASI", text(R.id.tvTitle));
		// The poll date argument "12-May" appears as day "12" and month "MAY".
		assertEquals("12", text(R.id.tvDate));
		assertEquals("MAY", text(R.id.tvMonth));
		// Row 3, Narendra Modi, is candidate 17 in the like checks below.
		assertEquals(Arrays.asList("Ajay Rai", "Arvind Kejriwal", "Kailash Chaurasia", "Narendra Modi"), rows(candidates));
		assertEquals("INC", text(candidates, 0, R.id.tvCandidateDetail));
		// The server is restarted before each test and has no likes yet, so every share is 0 and
		// shows as "0%".
		assertEquals("0%", text(candidates, 0, R.id.tvPercent));
		((EditText) home.findViewById(R.id.edtSearch)).setText("modi");
		// Filtering runs on a worker thread, so the test polls instead of idling once.
		waitUntil(() -> rows(candidates).equals(Arrays.asList("Narendra Modi")));
		home.findViewById(R.id.imgCancel).performClick();
		waitUntil(() -> candidates.getCount() == 4);
	}

	@Test
	public void likeThenUnlikeFromProfile() throws Exception {
		ListView candidates = openVaranasi();
		shadowOf(candidates).performItemClick(3);
		assertTrue(shown(home) instanceof CandidateFragment);
		assertEquals("NARENDRA MODI", text(R.id.tvCandidateName));
		assertEquals("BJP", text(R.id.tvPartyName));
		assertEquals("VARANASI", text(R.id.tvTitle));
		// BJP has its own photo; in partyWithoutPhotoKeepsLayoutImage, SP keeps the layout's
		// default image.
		assertEquals(R.drawable.photo_bjp, shadowOf(((ImageView) home.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());

		home.findViewById(R.id.btnLike).performClick();
		idle();
		// Like stores "1" and swaps the button to the dislike image, so the next click unlikes.
		assertEquals("1", likes(17));
		assertEquals(R.drawable.dislike, shadowOf(home.findViewById(R.id.btnLike).getBackground()).getCreatedFromResId());
		home.onBackPressed();
		idle();
		candidates = (ListView) home.findViewById(R.id.listViewCandidate);
		// The list reloads from the server, which now holds 1 like among Varanasi's candidates, so
		// Modi gets 1 of 1, that is 100%.
		assertEquals("100%", text(candidates, 3, R.id.tvPercent));

		shadowOf(candidates).performItemClick(3);
		idle();
		home.findViewById(R.id.btnLike).performClick();
		idle();
		// Unlike stores "0"; it does not clear the column back to null.
		assertEquals("0", likes(17));
		assertEquals(R.drawable.like, shadowOf(home.findViewById(R.id.btnLike).getBackground()).getCreatedFromResId());
		home.onBackPressed();
		idle();
		// With 0 likes in the constituency the server's share falls back to 0.
		assertEquals("0%", text((ListView) home.findViewById(R.id.listViewCandidate), 3, R.id.tvPercent));
	}

	@Test
	public void partyWithoutPhotoKeepsLayoutImage() throws Exception {
		shadowOf(openVaranasi()).performItemClick(2);
		idle();
		assertEquals("SP", text(R.id.tvPartyName));
		assertEquals(R.drawable.photo, shadowOf(((ImageView) home.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutNetworkStoredCandidatesShowAndNothingIsSent() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ListView candidates = openVaranasi();
		// The four rows come from the local database, and without a server percentage each cell is
		// empty.
		assertEquals(4, candidates.getCount());
		assertEquals("", text(candidates, 0, R.id.tvPercent));
		shadowOf(candidates).performItemClick(3);
		idle();
		home.findViewById(R.id.btnLike).performClick();
		idle();
		assertNull(likes(17));
	}

	@Test
	public void requestWithoutAnswerShowsErrorDialog() throws Exception {
		ListView candidates = openVaranasi();
		// The server stops after the list has loaded, so only the like request goes unanswered.
		ElectionApiServer.stop();
		shadowOf(candidates).performItemClick(3);
		idle();
		home.findViewById(R.id.btnLike).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Uh-oh!", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
		// The failed request leaves likes unset.
		assertNull(likes(17));
	}

	/**
	 * Opens a separate Database on the activity for each read and closes it afterwards.
	 */
	String likes(int candidateId) {
		Database database = new Database(home);
		database.openDataBase();
		String likes = database.getOneCandidate(candidateId).getLikes();
		database.close();
		return likes;
	}
}
