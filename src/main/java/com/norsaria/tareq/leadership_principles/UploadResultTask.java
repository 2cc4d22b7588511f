/*
 * Runnable that passes a stored result to the MultipartUploader's resultListener; deliverResult
 * posts it to the UI thread.
 */
package com.norsaria.tareq.leadership_principles;

class UploadResultTask implements Runnable{

	final MultipartUploader uploader;
	final Object result;

	UploadResultTask(MultipartUploader client, Object res){
		uploader = client;
		result = res;
	}

	@Override
	public void run() {
		uploader.resultListener.onResult(result);
	}

}
