/*
 * Holds one candidate: its id, its constituency id cId (read through getCid), name, party,
 * category, and likes and percentage kept as text. It is Serializable, so it can travel in a
 * Bundle or Intent, and likes stays null for a candidate never liked, as LaunchTest expects.
 */
package com.dorridex.election2014.beans;

import java.io.Serializable;

public class CandidatesBean implements Serializable {
	private int candidateId, cId;
	/**
	 * likes holds text such as "1" or "0", and percentage is a bare number; CandidateAdapter adds
	 * the % sign.
	 */
	private String candidateName, candidateParty, category, likes, percentage;

	public int getCandidateId() {
		return candidateId;
	}

	public void setCandidateId(int candidateId) {
		this.candidateId = candidateId;
	}

	public int getCid() {
		return cId;
	}

	public void setCid(int cId) {
		this.cId = cId;
	}

	public String getCandidateName() {
		return candidateName;
	}

	public void setCandidateName(String candidateName) {
		this.candidateName = candidateName;
	}

	public String getCandidateParty() {
		return candidateParty;
	}

	public void setCandidateParty(String candidateParty) {
		this.candidateParty = candidateParty;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	// The list adapter shows and filters on this text.
	@Override
	public String toString() {
		return candidateName;
	}
}
