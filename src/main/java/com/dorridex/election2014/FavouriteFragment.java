/*
 * Lists the candidates returned by Database.getFavouriteCandidate, with search and navigation to a
 * candidate's profile. onResume loads the list into a CandidateAdapter. When the network is
 * available it joins the candidate ids into one comma-separated string and sends a
 * "favCandidatesList" request with code Constants.CANDI. onTaskCompleted copies the returned
 * percentages onto matching entries by candidate id and refreshes the list. Clicking an item opens
 * CandidateFragment with the title "FAVOURITE".
 */
package com.dorridex.election2014;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.election2014.adapter.CandidateAdapter;
import com.dorridex.election2014.beans.CandidatesBean;
import com.dorridex.election2014.database.Database;
import com.dorridex.election2014.listener.AsyncTaskCompleteListener;
import com.dorridex.election2014.utils.Constants;
import com.dorridex.election2014.utils.RequestController;
import com.dorridex.election2014.utils.ResponseController;
import com.dorridex.election2014.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavouriteFragment extends Fragment implements AsyncTaskCompleteListener {

	EditText edtSearch;
	ImageView imgCancel;
	ListView listViewCandidate;
	ArrayList<CandidatesBean> candidateList;
	TextView tvTitle;

	CandidateAdapter candidateAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The state_fragment layout is reused, so the list view is found under the listViewState
		// id.
		View contents = inflater.inflate(R.layout.state_fragment, container, false);

		edtSearch = (EditText) contents.findViewById(R.id.edtSearch);
		imgCancel = (ImageView) contents.findViewById(R.id.imgCancel);
		listViewCandidate = (ListView) contents.findViewById(R.id.listViewState);
		tvTitle = (TextView) contents.findViewById(R.id.tvTitle);
		tvTitle.setText("FAVOURITE");

		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				candidateAdapter.getFilter().filter(s);				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});		

		imgCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edtSearch.setText("");
			}
		});

		listViewCandidate.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {

				CandidatesBean candidatesBean = (CandidatesBean) listViewCandidate.getAdapter().getItem(position);
				Bundle args = new Bundle();
				args.putSerializable("candidatesBean", candidatesBean);
				// "FAVOURITE" is passed as the name and becomes the profile screen's title.
				args.putString("name", "FAVOURITE");
				((MainActivity) getActivity()).navigateTo(new CandidateFragment(), args);
			}
		});
		return contents;
	}

	@Override
	public void onResume() {
		super.onResume();

		Database database = new Database(getActivity());
		database.openDataBase();
		// Reloaded on every resume, so like changes written by CandidateFragment are picked up on
		// return.
		candidateList = database.getFavouriteCandidate();
		database.close();
		System.out.println("SIZE "+candidateList.size());
		candidateAdapter = new CandidateAdapter(getActivity(), candidateList);
		listViewCandidate.setAdapter(candidateAdapter);

		// For the ids 4, 9 and 15 the loop builds "4,9,15". With no favourites, ids stays null and
		// that null is what goes into the map.
		String ids = null;
		if(Utils.isNetworkAvailable(getActivity())){
			
			for(int i=0; i<candidateList.size(); i++)
			{
				if(ids==null){
					ids = String.valueOf(candidateList.get(i).getCandidateId());
				}else{
					ids = ids.concat(","+String.valueOf(candidateList.get(i).getCandidateId()));
				}
			}
			
			System.out.println("IDS "+ids);
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("url", "http://election-api.example/client/election/Json-Services-1.php");
			parameterMap.put("action", "favCandidatesList");
			parameterMap.put("candidate_ids", ids);
			new RequestController(this, getActivity(), parameterMap, Constants.CANDI, true);
		}
	}

	@Override
	public void onTaskCompleted(String response, int service_code) {

		System.out.println("RESPONSE "+response);
		
		switch (service_code) {
		case Constants.CANDI:
			ArrayList<CandidatesBean> candidateList = new ResponseController().parseCandidates(response);
			// Same id-matching merge as in CandidateListFragment; unmatched local entries keep
			// their percentage.
			for(int i=0; i<candidateList.size(); i++)
			{
				for(int j=0; j<this.candidateList.size(); j++)
				{
					if(this.candidateList.get(j).getCandidateId()==candidateList.get(i).getCandidateId()){
						this.candidateList.get(j).setPercentage(candidateList.get(i).getPercentage());
					}
				}
			}
			candidateAdapter.notifyDataSetChanged();
			break;
		}
		
	}
}
