/*
 * Holds one constituency row as plain fields with getters and setters and no checks.
 * Database.getConstituency fills the two ids, seat name, category and poll date from cursor
 * columns and sorts the list by seat name. It leaves the other date fields null. toString gives
 * the seat name, so a list of these can be shown directly.
 */
package com.dorridex.election2014.beans;

public class ConstituencyBean {
	/**
	 * Dates are kept as the raw strings read from the database; nothing here parses or checks
	 * their format.
	 */
	private String category,electionCompleteDate,countingVote,pollDate,lastDateWithdrow,scrutiny,lastDateNotification;
	private String issueNotification;
	
	/**
	 * getConstituency fills cId from cursor column 0 and sId from column 1.
	 */
	private int cId,sId;
	private String seatName;
	
	public int getCid(){
		return cId;
	}
	
	public void setCid(int cId){
		this.cId=cId;
	}
	
	public int getSid(){
		return sId;
	}
	
	public void setSid(int sId){
		this.sId=sId;
	}
	
	public String getSeatName(){
		return seatName;
	}
	
	public void setSeatName(String seatName){
		this.seatName=seatName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getIssueNotification() {
		return issueNotification;
	}

	public void setIssueNotification(String issueNotification) {
		this.issueNotification = issueNotification;
	}

	public String getLastDateNotification() {
		return lastDateNotification;
	}

	public void setLastDateNotification(String lastDateNotification) {
		this.lastDateNotification = lastDateNotification;
	}

	public String getScrutiny() {
		return scrutiny;
	}

	public void setScrutiny(String scrutiny) {
		this.scrutiny = scrutiny;
	}

	public String getLastDateWithdrow() {
		return lastDateWithdrow;
	}

	public void setLastDateWithdrow(String lastDateWithdrow) {
		this.lastDateWithdrow = lastDateWithdrow;
	}

	public String getPollDate() {
		return pollDate;
	}

	public void setPollDate(String pollDate) {
		this.pollDate = pollDate;
	}

	public String getCountingVote() {
		return countingVote;
	}

	public void setCountingVote(String countingVote) {
		this.countingVote = countingVote;
	}

	public String getElectionCompleteDate() {
		return electionCompleteDate;
	}

	public void setElectionCompleteDate(String electionCompleteDate) {
		this.electionCompleteDate = electionCompleteDate;
	}

	// The list adapter shows and filters on this text.
	@Override
	public String toString() {
		// Returns null when seatName was never set.
		return seatName;
	}
}
