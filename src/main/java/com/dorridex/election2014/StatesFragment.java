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

import com.dorridex.election2014.adapter.StateListAdapter;
import com.dorridex.election2014.beans.StateBean;
import com.dorridex.election2014.database.Database;

import java.util.ArrayList;

public class StatesFragment extends Fragment {
	EditText edtSearch;
	ListView listViewState;
	ImageView imgCancel;
	ArrayList<StateBean> stateList;
	StateListAdapter stateListAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set content view layout
		View contents=inflater.inflate(R.layout.state_fragment, container, false);
		// XML Mapping
		edtSearch=(EditText)contents.findViewById(R.id.edtSearch);
		imgCancel=(ImageView)contents.findViewById(R.id.imgCancel);
		listViewState=(ListView)contents.findViewById(R.id.listViewState);
		
		// Set hint
		edtSearch.setHint("Search State");
		
		// Listener to check each character typed on edit text 
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Used for filter state from list
				stateListAdapter.getFilter().filter(s);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// Click listener for cancel button
		imgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear the search text
				edtSearch.setText("");
			}
		});
		
		// Click listener of list view state
		listViewState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Get StateBean according to position from adapter
				StateBean stateBean=(StateBean)listViewState.getAdapter().getItem(position);
				
				// Set data in bundle for constituency fragment
				Bundle bundle=new Bundle();
				// ConstituencyFragment receives the state through the "sid" and "name" keys. Both
				// sides must use the same keys.
				bundle.putInt("sid", stateBean.getSid());
				bundle.putString("name", stateBean.getName());
				((MainActivity)getActivity()).navigateTo(new ConstituencyFragment(), bundle);
			}
		});
		
		return contents;
	}
	// Called when the activity's onCreate() method has returned.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Getting all states from database
		Database database=new Database(getActivity());
		// The database is opened and closed around a single read. The returned list is then used
		// after closing.
		database.openDataBase();
		stateList=database.getStates();
		database.close();
		
		System.out.println("SIZE "+stateList.size());
		// Set adapter
		stateListAdapter=new StateListAdapter(getActivity(), stateList);
		listViewState.setAdapter(stateListAdapter);
	}
	
}
