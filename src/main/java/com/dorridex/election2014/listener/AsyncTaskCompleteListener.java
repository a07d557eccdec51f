/*
 * Receives a request's response body and its service code from RequestController.
 */
package com.dorridex.election2014.listener;

public interface AsyncTaskCompleteListener {
	
	public void onTaskCompleted(String result, int serviceCode);

}
