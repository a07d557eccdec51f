package com.dorridex.election2014.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorridex.election2014.R;
import com.dorridex.election2014.beans.StateBean;

import java.util.ArrayList;

/**
 * One row per state, showing and filtering on its name.
 */
public class StateListAdapter extends ArrayAdapter<StateBean> {

	public StateListAdapter(Context context, ArrayList<StateBean> stateList) {
		// tvName gets StateBean.toString(), the name, which the base filter also matches.
		super(context, R.layout.list_inflator, R.id.tvName, stateList);
	}
}
