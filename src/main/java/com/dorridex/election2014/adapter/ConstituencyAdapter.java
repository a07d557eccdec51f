package com.dorridex.election2014.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorridex.election2014.R;
import com.dorridex.election2014.beans.ConstituencyBean;

import java.util.ArrayList;

/**
 * One row per constituency, showing and filtering on its seat name.
 */
public class ConstituencyAdapter extends ArrayAdapter<ConstituencyBean> {

	public ConstituencyAdapter(Context context, ArrayList<ConstituencyBean> constituencyList) {
		// The base class fills tvName with each bean's toString(), so that text is both shown and
		// filtered.
		super(context, R.layout.list_inflator, R.id.tvName, constituencyList);
	}
}
