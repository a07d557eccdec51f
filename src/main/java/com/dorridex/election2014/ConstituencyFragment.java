/*
 * Lists the constituencies of one state and may show an advertisement popup. onCreate reads "sid"
 * and "name" and requests the state's advertisement with Constants.ADV. onCreateView then wires up
 * search and item clicks, and onActivityCreated loads the constituencies from the Database into
 * the adapter. This lifecycle order ensures name and the views exist before tvTitle is set. When
 * the advertisement reply holds an image name, showPopup loads it with AQuery into a full-screen
 * dialog.
 */
package com.dorridex.election2014;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dorridex.election2014.adapter.ConstituencyAdapter;
import com.dorridex.election2014.beans.ConstituencyBean;
import com.dorridex.election2014.database.Database;
import com.dorridex.election2014.listener.AsyncTaskCompleteListener;
import com.dorridex.election2014.utils.Constants;
import com.dorridex.election2014.utils.RequestController;
import com.dorridex.election2014.utils.ResponseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConstituencyFragment extends Fragment implements AsyncTaskCompleteListener{

	EditText edtSearch;
	ImageView imgCancel;
	ListView listViewState;
	ArrayList<ConstituencyBean> constituencyList;
	TextView tvTitle;
	int sid;
	String name;
	/**
	 * Created in onCreate and used by showPopup to load the advertisement image.
	 */
	AQuery aq;
	
	ConstituencyAdapter constituencyAdapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contents = inflater.inflate(R.layout.state_fragment, container, false);

		edtSearch = (EditText) contents.findViewById(R.id.edtSearch);
		imgCancel = (ImageView) contents.findViewById(R.id.imgCancel);
		listViewState = (ListView) contents.findViewById(R.id.listViewState);
		tvTitle = (TextView) contents.findViewById(R.id.tvTitle);

		
		// The state_fragment layout is shared, so only the hint is changed here.
		edtSearch.setHint("Search Constituency");
		
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				constituencyAdapter.getFilter().filter(s);				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});		

		imgCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edtSearch.setText("");
			}
		});
		
		listViewState.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {

				// The keys "cid", "name" and "polldate" are the ones
				// CandidateListFragment.onResume reads.
				ConstituencyBean constituencyBean = (ConstituencyBean) listViewState.getAdapter().getItem(position);
				Bundle args = new Bundle();
				args.putInt("cid", constituencyBean.getCid());
				args.putString("name", constituencyBean.getSeatName());
				args.putString("polldate", constituencyBean.getPollDate());
				((MainActivity) getActivity()).navigateTo(new CandidateListFragment(), args);
			}
		});
		return contents;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		aq = new AQuery(getActivity());
		// Because this runs in onCreate, the advertisement is requested once per fragment
		// instance, not on every return to the screen.
		sid = getArguments().getInt("sid");
		name = getArguments().getString("name");
		Map<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("url", "http://election-api.example/client/election/Json-Services.php");
		parameterMap.put("action", "advertisement");
		parameterMap.put("stateId", String.valueOf(sid));
		new RequestController(this, getActivity(), parameterMap, Constants.ADV, true); // advertisement for the state
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		tvTitle.setText(name.toUpperCase());
		
		Database database = new Database(getActivity());
		database.openDataBase();
		// Loaded in onActivityCreated, so the list is not reread on resume, unlike the candidate
		// screens.
		constituencyList = database.getConstituency(sid);
		database.close();
		System.out.println("SIZE "+constituencyList.size());
		constituencyAdapter = new ConstituencyAdapter(getActivity(), constituencyList);
		listViewState.setAdapter(constituencyAdapter);
	}
	
	
	@Override
	public void onTaskCompleted(String response, int service_code) {

		switch (service_code) {
		case Constants.ADV:
			System.out.println("RESPONSE "+response);
			String imgUrl = new ResponseController().parseAdvs(response);
			// A null or empty name means there is no advertisement, so no popup is shown.
			if(imgUrl!=null && imgUrl.length()>0){
				// The parsed value is a file name that is appended to the uploads folder URL.
				imgUrl = "http://election-api.example/client/election/uploads/"+imgUrl;
				showPopup(imgUrl);
			}
			break;
		}
	}

	/**
	 * Shows the image in a transparent, full-screen dialog without a title bar. AQuery's image
	 * call is given both memory and file caching.
	 */
	private void showPopup(String imgUrl) {
		System.out.println("URL " + imgUrl);
		final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.add_popup);

		Button btnDialogClose = (Button) dialog.findViewById(R.id.btnClose);
		ImageView imgAdd = (ImageView) dialog.findViewById(R.id.imgadd);
		aq.id(imgAdd).image(imgUrl, true, true);

		btnDialogClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Once this is set, the back key does not close the dialog; only the close button does.
		dialog.setCancelable(false);
	}
}
