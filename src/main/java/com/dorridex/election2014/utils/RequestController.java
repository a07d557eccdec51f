/*
 * Sends one HTTP request per instance on a background AsyncTask and returns the response text to a
 * listener. Each constructor stores the parameter map, service code and the progress and GET/POST
 * flags. It then starts the task with the map's "url" entry, but only if Utils reports a network;
 * otherwise nothing runs and no callback follows. The task shows a spinner first and either posts
 * the other map entries as a form or issues a plain GET. Back on the main thread it hides the
 * spinner and either calls onTaskCompleted or, for a null response, shows an error dialog.
 */
package com.dorridex.election2014.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.election2014.listener.AsyncTaskCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class RequestController {

	/**
	 * Request parameters plus a "url" entry holding the endpoint; the caller's own map is kept,
	 * and doInBackground removes "url" from it.
	 */
	private Map<String, String> map;
	/**
	 * Set only by constructors given an Activity or Fragment, which must implement
	 * AsyncTaskCompleteListener or the cast throws ClassCastException.
	 */
	private AsyncTaskCompleteListener listener;
	private int service_code;
	private boolean showProgress;
	/**
	 * When true, the request is a GET to the url alone and the other map entries are not sent.
	 */
	private boolean isGetMethod = false;
	Activity activity;
	/**
	 * Set only by the Context constructor, which leaves activity null; the task then falls back to
	 * this for the spinner and system services.
	 */
	Context context;

	public RequestController(Activity activity, Map<String, String> requestMap,
	        int service_code) {
		map = requestMap;
		this.service_code = service_code;
		showProgress = true;
		this.activity = activity;
		isGetMethod = false;
		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) activity;
			// The url is read here, before doInBackground removes it from the map.
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	public RequestController(Activity activity, Map<String, String> requestMap,
	        int service_code, boolean showProgress) {
		map = requestMap;
		this.service_code = service_code;
		isGetMethod = false;
		this.activity = activity;
		this.showProgress = showProgress;

		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) activity;
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	public RequestController(Activity activity, Map<String, String> requestMap,
	        int service_code, boolean showProgress, boolean isGetMethod) {
		map = requestMap;
		this.service_code = service_code;
		this.isGetMethod = isGetMethod;
		this.activity = activity;
		this.showProgress = showProgress;

		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) activity;
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	/**
	 * Leaves listener unset; onPostExecute skips the callback when service_code is UPDATE_TOKEN.
	 */
	public RequestController(Context context, Map<String, String> requestMap,
	        int service_code, boolean showProgress) {
		map = requestMap;
		this.service_code = service_code;
		isGetMethod = false;
		this.showProgress = showProgress;
		this.context = context;
		if (Utils.isNetworkAvailable(context)) {
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	/**
	 * The fragment receives the result while the activity supplies the spinner host, dialogs and
	 * system services.
	 */
	public RequestController(Fragment TargetFragment, Activity activity,
	        Map<String, String> requestMap, int service_code) {
		map = requestMap;
		this.service_code = service_code;
		showProgress = true;
		this.activity = activity;
		isGetMethod = false;
		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) TargetFragment;
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	public RequestController(Fragment TargetFragment, Activity activity,
	        Map<String, String> requestMap, int service_code, boolean showProgress) {
		map = requestMap;
		this.service_code = service_code;
		isGetMethod = false;
		this.activity = activity;
		this.showProgress = showProgress;

		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) TargetFragment;
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	public RequestController(Fragment TargetFragment, Activity activity,
	        Map<String, String> requestMap, int service_code,
	        boolean showProgress, boolean isGetMethod) {
		map = requestMap;
		this.service_code = service_code;
		this.isGetMethod = isGetMethod;
		this.activity = activity;
		this.showProgress = showProgress;

		if (Utils.isNetworkAvailable(activity)) {
			listener = (AsyncTaskCompleteListener) TargetFragment;
			new AsyncHttpRequest().execute(map.get("url"));
		}
	}

	class AsyncHttpRequest extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {

			try {
				if (showProgress) {
					try {
						// Prefers the grandparent activity as the spinner host. Any null in that
						// chain, including a null activity, raises NullPointerException. The catch
						// then falls back to the activity or, without one, the context.
						Utils.showSimpleSpinProgressDialog(activity.getParent()
						        .getParent());
					} catch (NullPointerException npe) {
						if (activity != null) {
							Utils.showSimpleSpinProgressDialog(activity);
						} else {
							Utils.showSimpleSpinProgressDialog(context);
						}
					}
				}
			} catch (IllegalArgumentException ie) {
				ie.printStackTrace();
			} catch (RuntimeException re) {
				re.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... url) {

			HttpResponse httpResponse = null;
			HttpClient client = null;

			// Removed so the endpoint is not sent as a form field; url[0] already holds it.
			map.remove("url");
			String responseString = null;

			try {

				if (!isGetMethod) {

					HttpPost httppost = new HttpPost(url[0]);

					client = new DefaultHttpClient();
					// 30000 ms limits only connecting; no read timeout is set here.
					HttpConnectionParams.setConnectionTimeout(
					        client.getParams(), 30000);

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					
					// Every remaining entry becomes a name/value pair, which UrlEncodedFormEntity
					// encodes as a form body.
					for (String key : map.keySet()) {
						nameValuePairs.add(new BasicNameValuePair(key, map.get(key)));
					}

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

					ActivityManager actManager = null;

					if (activity != null) {
						actManager = (ActivityManager) activity
						        .getSystemService(Context.ACTIVITY_SERVICE);
					} else {
						actManager = (ActivityManager) context
						        .getSystemService(Context.ACTIVITY_SERVICE);
					}
					// getMemoryClass gives the app's heap limit in megabytes, so the check below
					// means under 25 MB.
					int memoryClass = actManager.getMemoryClass();

					// Free memory first on low-memory devices
					if (memoryClass < 25) {
						System.gc();
					}

					httpResponse = client.execute(httppost);

					responseString = EntityUtils.toString(httpResponse
					        .getEntity());

				} else {

					client = new DefaultHttpClient();
					HttpConnectionParams.setConnectionTimeout(
					        client.getParams(), 30000);
					HttpGet httpGet = new HttpGet(url[0]);

					responseString = EntityUtils.toString(client
					        .execute(httpGet).getEntity());
				}

			} catch (OutOfMemoryError ome) {
				// responseString is still null here, so the method returns null and onPostExecute
				// shows the error dialog.
				System.gc();
				if (showProgress) {
					// Toasts and dialogs need the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {

						@Override
						public void run() {
							try {
								// Tries the grandparent activity first and falls back to the
								// activity itself on NullPointerException.
								Toast.makeText(
								        activity.getParent().getParent(),
								        "Run out of memory please colse the other background apps and try again!",
								        Toast.LENGTH_LONG).show();

								Utils.showSimpleSpinProgressDialog(activity.getParent()
								        .getParent());
							} catch (NullPointerException npe) {

								Toast.makeText(
								        activity,
								        "Run out of memory please colse the other background apps and try again!",
								        Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any other failure also ends with null, after the finally block has shut the
				// client down.
				return null;
			} 
			finally {
				// Runs on every exit path, so each request's connections are released whether it
				// succeeded or failed.
				if (client != null)
					client.getConnectionManager().shutdown();
			}

			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Hidden first, whether or not a result arrived.
				if (showProgress)
					Utils.removeSimpleSpinProgressDialog();
				if (result != null) {
					System.out.println("HERE1111 "+service_code);
					// UPDATE_TOKEN responses are dropped here; every other non-null body goes to
					// the listener with its service code.
					if(service_code!=Constants.UPDATE_TOKEN)
					listener.onTaskCompleted(result, service_code);
				} else {
					// A null result, from any caught failure in doInBackground, shows this dialog
					// instead of a callback.
					showOkDialog(
							"Uh-oh!",
							"if you're seeing this, it's because we're currently experiencing some technical issues. Hang in there! We'll get through this!",
					        activity);
				}
			} catch (IllegalArgumentException ie) {
				ie.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}

	private void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	private void showOkDialog(String title, String msg, Activity act) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(act);

		if (title != null) {
			// The title view is built from the activity field, not from act.
			TextView dialogTitle = new TextView(activity);
			dialogTitle.setText(title);
			dialogTitle.setPadding(10, 10, 10, 10);
			dialogTitle.setGravity(Gravity.CENTER);
			dialogTitle.setTextColor(Color.WHITE);
			dialogTitle.setTextSize(20);
			dialog.setCustomTitle(dialogTitle);
		}

		dialog.setMessage(msg);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alertDialog = dialog.show();
		// Looked up after show(), once the dialog has created its message view, so the text can be
		// centered.
		TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
	}

}
