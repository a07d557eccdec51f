/*
 * Static helpers shared by screens: a network check and one app-wide progress spinner. The spinner
 * lives in a single static field, so showing a new one first dismisses the old one, and removing
 * always clears the field.
 */
package com.dorridex.election2014.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	private static ProgressDialog progressDialog;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no network at all getActiveNetworkInfo is null, which is how CandidateTest turns
		// the network off; a network that is present but not connected also counts as unavailable.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Shows one spinner at a time. A null context throws NullPointerException, which
	 * RequestController catches to fall back to another context.
	 */
	public static void showSimpleSpinProgressDialog(Context context) {
		// The dialog is built before the old one is removed, so a null context throws here and
		// leaves the current spinner showing.
		ProgressDialog dialog = new ProgressDialog(context);
		removeSimpleSpinProgressDialog();
		progressDialog = dialog;
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void removeSimpleSpinProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
}
