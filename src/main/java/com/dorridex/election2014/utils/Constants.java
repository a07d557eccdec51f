/*
 * Shared values: the web endpoint, the service codes that tag each RequestController request, and
 * the SQLite file and table names that Database puts into its queries.
 */
package com.dorridex.election2014.utils;

public class Constants {
	
	
	/* For Server Connections */
	public static final String WEB_API = "http://services.example/client/election/Json-Services.php";
	
	//GCM sender id
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/* For Web Api Services */
	
	public static final int UPDATE_TOKEN=5;
	
	/**
	 * RequestController hands these codes back in onTaskCompleted, except UPDATE_TOKEN, whose
	 * result is never passed on.
	 */
	public static final int LIKE=1;
	
	public static final int ALL_CANDI=2;
	
	public static final int CANDI=3;
	
	public static final int ADV=4;
	
	/* For Database Services */
	
	public static final String DATABASE_NAME="election.sqlite";
	
	/**
	 * Joined straight into SQL strings by Database, so they must match the asset database's table
	 * names.
	 */
	public static final String TABLE_STATE = "states";
	public static final String TABLE_CONSTITUENCY = "constituency";
	public static final String TABLE_CANDIDATES = "candidates";
	

}
