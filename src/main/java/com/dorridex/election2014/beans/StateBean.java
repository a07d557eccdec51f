package com.dorridex.election2014.beans;

/**
 * Unlike CandidatesBean it is not Serializable, so it cannot go whole into a Bundle.
 */
public class StateBean {
	private int sId;
	private String name;

	public int getSid() {
		return sId;
	}

	public void setSid(int sId) {
		this.sId = sId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// The list adapter shows and filters on this text.
	@Override
	public String toString() {
		return name;
	}
}
