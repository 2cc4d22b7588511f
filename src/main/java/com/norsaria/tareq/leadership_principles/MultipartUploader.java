/*
 * Posts NameValuePair parts on its own thread as a hand-built multipart/form-data body over
 * HttpURLConnection. The response is streamed into the private file fileName. Unlike in
 * FormPoster, progressListener here reports the download progress of the response, not the upload.
 * The reply is then read back from the file and checked for a leading '{' and for the 704 code. It
 * is parsed into a Map in finally, and deliverResult sends that Map or the raw error reply.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;

final class MultipartUploader extends Thread {
	final String uploadUrl, fileName;
	final Activity activity;
	final ProgressListener progressListener;
	final ResultListener resultListener;
	final List parts;
	final boolean deliverOnWorkerThread;

	MultipartUploader(String url, List uploadParts, Activity activity, String cacheFile, ProgressListener progress, ResultListener result, boolean deliver){
		uploadUrl = url;
		parts = uploadParts;
		this.activity = activity;
		fileName = cacheFile;
		progressListener = progress;
		resultListener = result;
		deliverOnWorkerThread = deliver;
	}

	/**
	 * Only the deliverOnWorkerThread flag picks the thread; false posts an UploadResultTask to the
	 * activity's UI thread.
	 */
	protected void deliverResult(Object result){
		if(resultListener != null){
			if (!deliverOnWorkerThread) {
				activity.runOnUiThread(new UploadResultTask(this, result));
			}else {
				resultListener.onResult(result);
			}
		}
	}

	String lineEnd = "\r\n";
	String boundaryPrefix = "----";
	String dashes = "--";

	/**
	 * The header declares boundaryPrefix+boundary as the boundary. Each delimiter line puts dashes
	 * before it, and the closing line also puts dashes after it.
	 */
	String boundary =  "WebKitFormBoundaryE19zNvXGzXaLvS5C";

	public Object response;
	public boolean hasError;
	public Object errorBody = "";

	@Override	
	public void run() {
		super.run();
		try{
			URL url = new URL(PowerApp.serverUrl(uploadUrl));
			HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setRequestProperty("Connection", "keep-alive");
			httpUrlConnection.setRequestProperty("Cache-Control", "no-cache");
			httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary="+boundaryPrefix+boundary);
			DataOutputStream request = new DataOutputStream(httpUrlConnection.getOutputStream());
			// copy of the written request body
			String body = "";
			for(Iterator iterator = parts.iterator(); iterator.hasNext();){
				NameValuePair part = (NameValuePair) iterator.next();
				// Each part is a delimiter line, a Content-Disposition header, a blank line, the
				// value and CRLF, then one more CRLF. The header and value go through
				// getBytes("UTF-8"), because writeBytes keeps only the low byte of each char.
				request.writeBytes(dashes+boundaryPrefix + boundary +lineEnd);
				request.write(("Content-Disposition: form-data; name=\""+part.getName()+"\""+lineEnd+lineEnd+part.getValue()+lineEnd).getBytes("UTF-8"));
	            request.writeBytes(lineEnd);

	            body += dashes+boundaryPrefix + boundary +lineEnd;
				body += "Content-Disposition: form-data; name=\""+part.getName()+"\""+lineEnd+lineEnd+part.getValue()+lineEnd;
				body += lineEnd;
			}
			
			request.writeBytes(dashes + boundaryPrefix + boundary + dashes + lineEnd);
			body += dashes+boundaryPrefix + boundary + dashes +lineEnd;

			request.flush();
			request.close();
			BufferedInputStream responseStream = new BufferedInputStream(httpUrlConnection.getInputStream());
			
			// A missing or non-numeric Content-size header converts to 0 through NumberConverter.
			long length = NumberConverter.toDouble(httpUrlConnection.getHeaderField("Content-size")).longValue();
			
			long received = 0;
			
			byte[] buffer = new byte[1024];
			
			FileOutputStream cacheOut = activity.openFileOutput(fileName, Context.MODE_PRIVATE); 
			// Reads at most 1024 bytes per pass and reports progress after each chunk from the
			// running total and the header length.
			for(int readBytes; (readBytes = responseStream.read(buffer, 0 ,1024)) != -1;){
				cacheOut.write(buffer,0, readBytes);
				received += readBytes;
				Float p = PowerApp.percentOf(length, received);
				if(progressListener != null) progressListener.onProgress(p);
			}
			
			cacheOut.close();
			responseStream.close();
			FileInputStream cacheIn = activity.openFileInput(fileName); 
			String reply = PowerApp.readStreamAsString(cacheIn);
			cacheIn.close();
			// The reply is read back as text from the file just written, so both checks see the
			// whole response.
			if(reply.charAt(0) != '{'){
				this.errorBody = reply;
				hasError = true;
			}
			
			if(reply.trim().equals("704"))
				if(activity instanceof android.support.v4.app.FragmentActivity)
				{
					AlertDialogFragment dialog = new AlertDialogFragment();
					dialog.setStyle("mono");
					dialog.setDescription(activity.getString(R.string.expired_token));
					// The dialog callback is a LoginRedirect, which logs out and opens the login
					// screen from this activity.
					dialog.setCallback(new LoginRedirect(this));
					dialog.show(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager(), System.currentTimeMillis()+"");
				}
			
			PowerApp.writeFile(activity, reply, fileName);
		
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// This runs even after a failure, so a file cached by an earlier call can still supply
			// response.
			try(InputStreamReader reader = new InputStreamReader(activity.openFileInput(fileName))){
				response = new com.google.gson.GsonBuilder().create().fromJson(reader,
						Map.class);
			}catch(Exception e){
					e.printStackTrace();
			}
		}
		
		
		// A non-JSON reply makes the Gson parse fail, so response stays null and errorBody is
		// delivered.
		deliverResult(hasError && response == null ? this.errorBody : this.response);

	}

}
