package com.norsaria.tareq.leadership_principles;

// Callback that receives a single value, e.g. the progress of a transfer
public interface ProgressListener {
	/**
	 * Also used as a no-argument callback by the expired-token dialog.
	 */
	public void onProgress(Object progress);
}
