/*
 * Turns JSON array response strings into lists of candidate beans or a single image string. Each
 * method parses its own JSONArray, reads fixed keys from every element in order and, on a
 * JSONException, prints the stack trace and returns whatever it had built before the failure. The
 * class holds no fields, so calls share no state.
 */
package com.dorridex.election2014.utils;

import com.dorridex.election2014.beans.CandidatesBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseController {

	/**
	 * An empty array or unparsable text gives an empty list; a missing or mistyped key stops the
	 * loop, keeping the beans added before that element.
	 */
	public ArrayList<CandidatesBean> parseAllCandidates(String responseString) {
		ArrayList<CandidatesBean> beanList = new ArrayList<CandidatesBean>();
		
		try {
			JSONArray jsonArray = new JSONArray(responseString);

			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					CandidatesBean bean = new CandidatesBean();
					JSONObject json =jsonArray.getJSONObject(i);
					
					bean.setCandidateId(json.getInt("candidate_id"));
					bean.setCandidateName(json.getString("candidate_name"));
					bean.setCandidateParty(json.getString("candidate_party"));
					bean.setCategory(json.getString("category"));
					bean.setCid(json.getInt("const_id"));
					
					beanList.add(bean);
				}

				return beanList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return beanList;
	}
	
	/**
	 * Matches parseAllCandidates but also requires a "percentage" key, read as a string, so
	 * elements without it end parsing early.
	 */
	public ArrayList<CandidatesBean> parseCandidates(String responseString) {
		ArrayList<CandidatesBean> beanList = new ArrayList<CandidatesBean>();
		
		try {
			JSONArray jsonArray = new JSONArray(responseString);

			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					CandidatesBean bean = new CandidatesBean();
					JSONObject json =jsonArray.getJSONObject(i);
					
					bean.setCandidateId(json.getInt("candidate_id"));
					bean.setCandidateName(json.getString("candidate_name"));
					bean.setCandidateParty(json.getString("candidate_party"));
					bean.setCategory(json.getString("category"));
					bean.setCid(json.getInt("const_id"));
					bean.setPercentage(json.getString("percentage"));
					
					beanList.add(bean);
				}

				return beanList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return beanList;
	}

	/**
	 * Gives null for an empty array, unparsable text or a first element lacking "advImage".
	 */
	public String parseAdvs(String responseString) {
		String data = null;
		try {
			JSONArray jsonArray = new JSONArray(responseString);
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					// Each pass overwrites data, so [{"advImage":"a"},{"advImage":"b"}] yields
					// "b".
					data = json.getString("advImage");				
				}
				return data;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	
}
