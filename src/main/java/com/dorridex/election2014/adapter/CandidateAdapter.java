/*
 * Fills candidate rows: the base ArrayAdapter inflates candidate_list_inflator and puts each
 * bean's toString, the candidate name, into tvCandidateName, and getView then adds the party and
 * the percentage to the same row.
 */
package com.dorridex.election2014.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorridex.election2014.R;
import com.dorridex.election2014.beans.CandidatesBean;

import java.util.ArrayList;

/**
 * One row per candidate with name, party and percentage; filters on the name.
 */
public class CandidateAdapter extends ArrayAdapter<CandidatesBean> {

	public CandidateAdapter(Context context, ArrayList<CandidatesBean> candidateList) {
		super(context, R.layout.candidate_list_inflator, R.id.tvCandidateName, candidateList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		CandidatesBean candidatesBean = getItem(position);
		((TextView) row.findViewById(R.id.tvCandidateDetail)).setText(candidatesBean.getCandidateParty());
		// A null percentage gives an empty cell rather than "null%", which is what CandidateTest
		// expects for stored candidates without network; "0" shows as "0%".
		String percentage = candidatesBean.getPercentage();
		((TextView) row.findViewById(R.id.tvPercent)).setText(percentage == null ? "" : percentage + "%");
		return row;
	}
}
