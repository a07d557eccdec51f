/*
 * Lists the candidates of one constituency, with search and navigation to a candidate's profile.
 * onResume reads the "cid", "name" and "polldate" arguments, shows the poll day and month, and
 * loads the candidates from the Database into a CandidateAdapter. When the network is available it
 * also sends a "candidates" request with code Constants.CANDI. onTaskCompleted copies the returned
 * percentages onto the matching local entries. Search text filters the adapter, and a click opens
 * CandidateFragment.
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

public class CandidateListFragment extends Fragment  implements AsyncTaskCompleteListener{
	
	EditText edtSearch;
	ImageView imgCancel;
	ListView listViewCandidate;
	ArrayList<CandidatesBean> candidateList;
	TextView tvTitle, tvDate, tvMonth;
	
	CandidateAdapter candidateAdapter;
	
	int cid;
	String name, pollDate;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View contents = inflater.inflate(R.layout.candidate, container, false);

		edtSearch = (EditText) contents.findViewById(R.id.edtSearch);
		imgCancel = (ImageView) contents.findViewById(R.id.imgCancel);
		listViewCandidate = (ListView) contents.findViewById(R.id.listViewCandidate);
		tvTitle = (TextView) contents.findViewById(R.id.tvTitle);
		tvDate = (TextView) contents.findViewById(R.id.tvDate);
		tvMonth = (TextView) contents.findViewById(R.id.tvMonth);
		
		
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters through the adapter that onResume creates.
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

				// The item is taken from the adapter rather than candidateList, so the position
				// indexes whatever list the adapter currently serves.
				CandidatesBean candidatesBean = (CandidatesBean) listViewCandidate.getAdapter().getItem(position);
				Bundle args = new Bundle();
				args.putSerializable("candidatesBean", candidatesBean);
				// The constituency name becomes the title of the profile screen.
				args.putString("name", name);
				((MainActivity) getActivity()).navigateTo(new CandidateFragment(), args);
			}
		});
		return contents;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		cid = getArguments().getInt("cid");
		name = getArguments().getString("name");
		pollDate = getArguments().getString("polldate");
		tvTitle.setText(name.toUpperCase());
		
		// polldate must contain at least one '-'. The first part goes to tvDate and the second,
		// uppercased, to tvMonth; any further parts are ignored.
		String [] date = pollDate.split("-");
		tvDate.setText(date[0]);
		tvMonth.setText(date[1].toUpperCase());
		
		Database database = new Database(getActivity());
		database.openDataBase();
		// The local list is shown at once; the network reply only updates percentages on these
		// same objects.
		candidateList = database.getCandidate(cid);
		database.close();
		System.out.println("SIZE "+candidateList.size());
		candidateAdapter = new CandidateAdapter(getActivity(), candidateList);
		listViewCandidate.setAdapter(candidateAdapter);
		
		// When offline, only the database data is shown.
		if(Utils.isNetworkAvailable(getActivity())){
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("url", "http://election-api.example/client/election/Json-Services.php");
			parameterMap.put("action", "candidates");
			parameterMap.put("const_id", String.valueOf(cid));
			new RequestController(this, getActivity(), parameterMap, Constants.CANDI, true);
		}
	}
	
	@Override
	public void onTaskCompleted(String response, int service_code) {

		switch (service_code) {
		case Constants.CANDI:
			ArrayList<CandidatesBean> candidateList = new ResponseController().parseCandidates(response);
			// Matches entries by candidate id in a nested loop. Local entries with no match keep
			// their old percentage, and a returned id that appears twice locally updates both
			// entries. The local variable shadows the field, hence the this. prefix.
			for(int i=0; i<candidateList.size(); i++)
			{
				for(int j=0; j<this.candidateList.size(); j++)
				{
					if(this.candidateList.get(j).getCandidateId()==candidateList.get(i).getCandidateId()){
						this.candidateList.get(j).setPercentage(candidateList.get(i).getPercentage());
					}
				}
			}
			// The objects were changed in place, so the adapter is only told to redraw.
			candidateAdapter.notifyDataSetChanged();
			break;
		}
	}
}
