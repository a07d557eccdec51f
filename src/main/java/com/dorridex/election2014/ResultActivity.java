/*
 * Shows an election results web page inside a WebView, with a horizontal progress bar that follows
 * the page load and hides when loading finishes. Back presses step through the WebView's history
 * before leaving the screen, and a Flurry session spans onStart to onStop.
 */
package com.dorridex.election2014;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;

public class ResultActivity extends MainActivity {
	WebView webViewResult;
	ProgressBar loadingProgressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		// XML mapping
		webViewResult = (WebView) findViewById(R.id.webViewResult);
		loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		
		// Loading url in webview
		webViewResult.loadUrl("http://www.appmaker.example/news/election-results-2014/");
		// Overview mode together with a wide viewport fits the page to the screen width, and the
		// built-in controls allow pinch zoom.
		webViewResult.getSettings().setLoadWithOverviewMode(true);
		webViewResult.getSettings().setUseWideViewPort(true);
		webViewResult.getSettings().setBuiltInZoomControls(true);
		
		webViewResult.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				loadingProgressBar.setProgress(newProgress);
				// Any value below 100, e.g. 40 while a tapped link is loading, shows the bar
				// again, so it reappears for every navigation.
				if (newProgress == 100)
					loadingProgressBar.setVisibility(View.GONE);
				else
					loadingProgressBar.setVisibility(View.VISIBLE);
			}
		});
		
		// A plain WebViewClient makes tapped links load inside this WebView instead of an external
		// browser, which builds the history that onBackPressed walks back through.
		webViewResult.setWebViewClient(new WebViewClient());
	}
	
	@Override
	public void onBackPressed() {
		// if pressed back button and page is loaded, previous visited pages are loading first till stack is not empty.
		if (webViewResult.canGoBack()) 
			webViewResult.goBack();
		 else 
		super.onBackPressed();
		 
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
