/*
 * Tests the Home tab's navigation: the state list and its search box, a state's constituencies,
 * the advertisement popup the server offers for some states, a constituency's candidates, and Back
 * from the first screen. Row positions are fixed: row 3 is Uttar Pradesh, and row 0 of its
 * constituencies is Amethi, constituency 8.
 */
package com.dorridex.election2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends ElectionHost {

	@Test
	public void statesListSearchAndCancel() throws Exception {
		HomeActivity home = startTab("Home");
		ListView states = (ListView) home.findViewById(R.id.listViewState);
		assertEquals(Arrays.asList("Bihar", "Delhi", "Maharashtra", "Uttar Pradesh"), rows(states));
		((EditText) home.findViewById(R.id.edtSearch)).setText("pra");
		waitUntil(() -> rows(states).equals(Arrays.asList("Uttar Pradesh")));
		home.findViewById(R.id.imgCancel).performClick();
		waitUntil(() -> states.getCount() == 4);
		// Cancel also empties the search text, not only the filter.
		assertEquals("", ((EditText) home.findViewById(R.id.edtSearch)).getText().toString());
	}

	@Test
	public void stateOpensItsConstituenciesWithAdvertisementThenCandidates() throws Exception {
		HomeActivity home = startTab("Home");
		shadowOf((ListView) home.findViewById(R.id.listViewState)).performItemClick(3);
		assertTrue(shown(home) instanceof ConstituencyFragment);
		assertEquals("UTTAR PRADESH", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		// ConstituencyFragment reuses the listViewState id for its own list.
		ListView constituencies = (ListView) home.findViewById(R.id.listViewState);
		assertEquals(Arrays.asList("Amethi", "Lucknow", "Varanasi"), rows(constituencies));

		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		ImageView image = (ImageView) popup.findViewById(R.id.imgadd);
		// The advertisement downloads in the background, so the test polls until the bitmap, 200
		// pixels wide, is set.
		waitUntil(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable().getIntrinsicWidth() == 200);
		popup.findViewById(R.id.btnClose).performClick();
		assertFalse(popup.isShowing());

		shadowOf(constituencies).performItemClick(0);
		Bundle args = shown(home).getArguments();
		assertTrue(shown(home) instanceof CandidateListFragment);
		// Amethi reaches CandidateListFragment in the same bundle shape as varanasi(): id, name
		// and poll date.
		assertEquals(8, args.getInt("cid"));
		assertEquals("Amethi", args.getString("name"));
		assertEquals("7-May", args.getString("polldate"));

		// After popping to StatesFragment's entry one entry is left, so Back finishes the activity
		// through MainActivity.onBackPressed.
		home.getSupportFragmentManager().popBackStack(StatesFragment.class.getName(), 0);
		assertTrue(shown(home) instanceof StatesFragment);
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void stateWithoutAdvertisementShowsNoPopup() throws Exception {
		HomeActivity home = startTab("Home");
		shadowOf((ListView) home.findViewById(R.id.listViewState)).performItemClick(0);
		assertTrue(shown(home) instanceof ConstituencyFragment);
		Dialog latest = ShadowDialog.getLatestDialog();
		// getLatestDialog is null when no dialog was ever built; either way nothing is showing for
		// Bihar, row 0.
		assertFalse(latest != null && latest.isShowing());
	}
}
