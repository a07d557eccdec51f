/*
 * Tests the two simple tabs. Contact shows a single image as its whole content. Result loads a
 * results page in a WebView with overview mode, wide viewport and zoom controls, hides its
 * progress bar at 100 and shows it below that. Back goes back in page history while the WebView
 * can go back, and otherwise finishes the activity.
 */
package com.dorridex.election2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class TabsTest extends ElectionHost {

	@Test
	public void contactTabShowsContactDetails() throws Exception {
		ContactActivity contact = startTab("Contact");
		// The image has no id of its own, so the test takes it as the first child of the content
		// frame.
		ImageView image = (ImageView) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.contact_detail, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void resultTabLoadsPageFollowsProgressAndGoesBackInHistory() throws Exception {
		ResultActivity result = startTab("Result");
		WebView web = (WebView) result.findViewById(R.id.webViewResult);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://www.appmaker.example/news/election-results-2014/", shadow.getLastLoadedUrl());
		WebSettings settings = web.getSettings();
		assertTrue(settings.getLoadWithOverviewMode() && settings.getUseWideViewPort() && settings.getBuiltInZoomControls());

		View bar = result.findViewById(R.id.progressbar_Horizontal);
		// Progress is driven by calling the WebChromeClient directly: 100 hides the bar and 40
		// shows it again.
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());

		// setCanGoBack sets the page history the test needs, and goBack calls are counted, not
		// run.
		shadow.setCanGoBack(true);
		result.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(result.isFinishing());
		shadow.setCanGoBack(false);
		result.onBackPressed();
		assertTrue(result.isFinishing());
	}
}
