/*
 * Builds the app's four-tab shell, where each tab hosts its own activity, and at creation prepares
 * the local database, requests the full candidate list and handles push-notification registration.
 * The candidate reply comes back through onTaskCompleted, which stores every parsed candidate in
 * the database held in db. Touch handling on the tab strip lets a repeat tap on the Home or
 * Favourite tab unwind that tab's fragment stack. A Flurry session spans onStart to onStop.
 */
package com.dorridex.election2014;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.dorridex.election2014.beans.CandidatesBean;
import com.dorridex.election2014.database.Database;
import com.dorridex.election2014.listener.AsyncTaskCompleteListener;
import com.dorridex.election2014.utils.Constants;
import com.dorridex.election2014.utils.RequestController;
import com.dorridex.election2014.utils.ResponseController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainTabActivity extends TabActivity implements View.OnTouchListener,AsyncTaskCompleteListener{
	/**
	 * Set in onCreate and read by onTouch to compare the touched tab with the current one.
	 */
	TabHost tabHost;
	/**
	 * Created in onCreate and reused by onTaskCompleted when the candidate reply arrives, so
	 * onCreate must have run first.
	 */
	Database db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.tab_activity);
			db=new Database(this);
			try {
				// An IOException here is only printed, and startup carries on to the network
				// request and the tab setup.
				db.createDataBase();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Map<String,String> allReq=new HashMap<String, String>();
			allReq.put("url", Constants.WEB_API);
			allReq.put("action", "allCandidates");
			// The reply is expected through onTaskCompleted with code ALL_CANDI, the only code
			// that method acts on.
			new RequestController(this, allReq, Constants.ALL_CANDI, true);
		// GCMRegistrar's checks throw when the device or manifest lacks support, and the broad
		// catch below keeps that from stopping the tab setup that follows.
		try {
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			System.out.println("REG ID " + regId);
			// An empty id means no registration is stored yet, so registration is started.
			// Otherwise the known id is saved under "RegId" in the "pref" preferences and sent to
			// the server with action setToken.
			if (regId.equals("")) {
				GCMRegistrar.register(this, Constants.SENDER_ID);
			} else {
				SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("RegId", regId);
				edit.commit();
				Log.e("Already Device ID", "Done to gettting");
				Map<String,String> req=new HashMap<String, String>();
				req.put("url", "http://appmaker.example/client/election/Json-Services.php");
				req.put("action", "setToken");
				req.put("userToken", GCMRegistrar.getRegistrationId(this));
				// UPDATE_TOKEN tags this request. onTaskCompleted acts only on ALL_CANDI, so this
				// response is ignored.
				new RequestController(this,req, Constants.UPDATE_TOKEN , true);
				
			}
			Log.e("RegId", regId + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
    	tabHost = getTabHost(); 
    	// Creating essential
    	// intents for switching between activities
	    TabHost.TabSpec tabSpecHome = tabHost
	            .newTabSpec("Home")
	            .setIndicator("",getResources().getDrawable(R.drawable.home))
	            .setContent(new Intent().setClass(this,HomeActivity.class));
	    
	    TabHost.TabSpec tabSpecFavourite = tabHost
	            .newTabSpec("Favourite")
	            .setIndicator("", getResources().getDrawable(R.drawable.favourite))
	            .setContent(new Intent().setClass(this,FavouriteActivity.class));
	    
	    TabHost.TabSpec tabSpecContact = tabHost
	            .newTabSpec("Contact")
	            .setIndicator("", getResources().getDrawable(R.drawable.contact))
	            .setContent(new Intent().setClass(this,ContactActivity.class));
	
	    TabHost.TabSpec tabSpecResult = tabHost
	            .newTabSpec("Result")
	            .setIndicator("", getResources().getDrawable(R.drawable.list))
	            .setContent(new Intent().setClass(this,ResultActivity.class));
	    
	    tabHost.addTab(tabSpecHome );
	    tabHost.addTab(tabSpecFavourite);
	    tabHost.addTab(tabSpecContact);
	    tabHost.addTab(tabSpecResult);
	    
	    tabHost.setCurrentTab(0);

		// Each tab view gets the shared selector background, this activity as its touch listener,
		// and its index as a string tag, e.g. "2" for Contact, which onTouch parses back to an
		// int.
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
		{
		   tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
		   
		   tabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
		   tabHost.getTabWidget().getChildAt(i).setTag(i+"");
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int tabNo=Integer.parseInt((String)v.getTag());
		// Only a press on the tab that is already selected does anything here; presses on other
		// tabs fall through to normal tab switching.
		if(event.getAction()==MotionEvent.ACTION_DOWN && tabNo==tabHost.getCurrentTab()){
			System.out.println("HERE");
			// popBackStack with flag 0 pops every entry above the one named by the fragment's
			// class name and keeps that entry. The Contact and Result tabs have no stack to
			// unwind.
			if(tabNo==0){
				((FragmentActivity)getLocalActivityManager().getActivity("Home")).getSupportFragmentManager().popBackStack(StatesFragment.class.getName(), 0);
			}else if(tabNo==1){
				((FragmentActivity)getLocalActivityManager().getActivity("Favourite")).getSupportFragmentManager().popBackStack(FavouriteFragment.class.getName(), 0);
			}
		}
		// Returning false leaves the event unconsumed, so the TabHost still handles the tap
		// itself.
		return false;
	}
	@Override
	public void onTaskCompleted(String response, int service_code) {
		if(service_code==Constants.ALL_CANDI){
			ArrayList<CandidatesBean> candidateList=new ResponseController().parseAllCandidates(response);
			System.out.println("SIZE "+candidateList.size());
			// The database is opened once around the whole insert loop and closed after the last
			// insert; an empty list just opens and closes it.
			db.openDataBase();
			for(int i=0;i<candidateList.size();i++){
				db.addCandidate(candidateList.get(i));
			}
			db.close();
		}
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
