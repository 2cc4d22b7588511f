/*
 * Posted work that sets the listener's dialog progress to the value's text parsed as a double and
 * truncated; e.g. "42.7" sets 42.
 */
package com.norsaria.tareq.leadership_principles.activities;

class DownloadResultRunnable implements Runnable {

	DownloadResultRunnable(DownloadResultListener downloadResultListener, Object object) {
		holder = downloadResultListener;
		value = object;
	}

	final DownloadResultListener holder;
	final Object value;

	@Override
	public void run() {
		holder.dialog.setProgress ( (int) Double.parseDouble(value.toString()) ); 
	}

}
