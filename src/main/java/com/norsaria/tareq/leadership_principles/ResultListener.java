package com.norsaria.tareq.leadership_principles;

// Receives the result of a finished request
public interface ResultListener {
	/**
	 * The result is either the parsed response or the raw error body.
	 */
	public void onResult(Object result);
}
