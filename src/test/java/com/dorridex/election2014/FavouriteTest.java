/*
 * Checks the Favourite tab against stored likes. Narendra Modi is liked through the UI and Ajay
 * Rai, candidate 19, only by writing to the database. Both are then listed with server
 * percentages, and unliking from the profile and popping back drops Modi from the list.
 */
package com.dorridex.election2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.election2014.database.Database;

import java.util.Arrays;

import org.junit.Test;

public class FavouriteTest extends ElectionHost {

	@Test
	public void likedCandidatesWithPercentagesAndUnlikeDropsOne() throws Exception {
		HomeActivity home = startTab("Home");
		home.navigateTo(new CandidateListFragment(), varanasi());
		idle();
		shadowOf((ListView) home.findViewById(R.id.listViewCandidate)).performItemClick(3);
		idle();
		home.findViewById(R.id.btnLike).performClick();
		idle();
		Database database = new Database(home);
		database.openDataBase();
		// The server never hears of this like, so it counts 1 like in Varanasi: Ajay Rai gets 0 of
		// 1, that is 0%, and Modi gets 100%.
		database.updateCandidate(19, "1");
		database.close();

		FavouriteActivity favourite = startTab("Favourite");
		ListView list = (ListView) favourite.findViewById(R.id.listViewState);
		assertEquals("FAVOURITE", ((TextView) favourite.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(Arrays.asList("Ajay Rai", "Narendra Modi"), rows(list));
		assertEquals("0%", text(list, 0, R.id.tvPercent));
		assertEquals("100%", text(list, 1, R.id.tvPercent));

		shadowOf(list).performItemClick(1);
		assertTrue(shown(favourite) instanceof CandidateFragment);
		// The profile keeps the tab's title instead of showing the constituency name.
		assertEquals("FAVOURITE", ((TextView) favourite.findViewById(R.id.tvTitle)).getText().toString());
		favourite.findViewById(R.id.btnLike).performClick();
		idle();
		// Flags 0 pop only the entries above FavouriteFragment's and keep that entry, so the list
		// is rebuilt without Modi.
		favourite.getSupportFragmentManager().popBackStack(FavouriteFragment.class.getName(), 0);
		assertTrue(shown(favourite) instanceof FavouriteFragment);
		assertEquals(Arrays.asList("Ajay Rai"), rows((ListView) favourite.findViewById(R.id.listViewState)));
	}
}
