/*
 * Sends a URL-encoded POST on its own thread and hands a parsed result to a ResultListener. run
 * builds the form from the caller's params plus a lang field, and wraps the entity in
 * ProgressHttpEntity so the ProgressListener sees upload percent. It passes the reply to
 * PowerApp.writeFile under cacheFile. Whether or not the request succeeded, cacheFile is then read
 * back, and the first object in the list under key goes to a new parserClass instance.
 * deliverResult passes that parser, or the raw error reply, to the listener.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;

final class FormPoster extends Thread {
	final String url, key, cacheFile;
	final Context context;
	final List params;
	final ProgressListener progressListener;
	final ResultListener resultListener;
	final boolean deliverOnWorkerThread;
	final Class parserClass;
	public RecordParser parser;
	FormPoster(String url, List params, ProgressListener progress, Context context, String cacheFile, String key, Class parserClass, ResultListener result, boolean deliver){
		this.url = url;
		this.params = params;
		progressListener = progress;
		this.context = context;
		this.cacheFile = cacheFile;
		this.key = key;
		this.parserClass = parserClass;
		resultListener = result;
		deliverOnWorkerThread = deliver;
	}
	
	
	/**
	 * With deliverOnWorkerThread false, the result goes to the UI thread only when context is an
	 * Activity; any other context gets the callback on this worker thread.
	 */
	protected void deliverResult(Object result){
		if(resultListener != null){
			if (deliverOnWorkerThread) {
				resultListener.onResult(result);
			}else{
				if(context instanceof Activity)
					((Activity)context).runOnUiThread(new PostResultTask(this, result));
				else
					resultListener.onResult(result);
			}

		}
	}

	/**
	 * Set with hasError when the reply does not start with '{'; it then holds the raw reply text.
	 */
	public Object errorBody = "";
	public boolean hasError;

	@Override	
	public void run() {
		super.run();
		try{



			HttpPost post = new HttpPost(PowerApp.serverUrl(url));

			// The default locale's language picks lang: one containing "de" gives "de", one
			// containing "ar" gives "ar", and anything else gives "en".
			String lang = "en";
			if (Locale.getDefault().getLanguage().toLowerCase().contains("de")){
				lang = "de";
			}else if (Locale.getDefault().getLanguage().toLowerCase().contains("ar")){
				lang = "ar";
			}else {
				lang = "en";
			}

			Log.d("lang" , lang);

			// The pair is added to the caller's own params list before that list is encoded.
			params.add(new BasicNameValuePair("lang" , lang));

			UrlEncodedFormEntity formData = new UrlEncodedFormEntity(params, "UTF-8");
	        formData.setContentEncoding("UTF-8");

	        post.setEntity(formData);
			
			DefaultHttpClient client = new DefaultHttpClient();
			
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			// The form entity is wrapped so that its writeTo streams through ProgressOutputStream,
			// which reports the percent of the body written so far.
			ProgressHttpEntity reqEntity = new ProgressHttpEntity(post.getEntity());
			reqEntity.setProgressListener(progressListener);
			post.setEntity(reqEntity);
			HttpResponse response = client.execute(post);
			
			String reply = EntityUtils.toString( response.getEntity());
			if(reply.charAt(0) != '{') {
				errorBody = reply;
				hasError = true;
			}
			
			// A reply of exactly 704 after trimming opens the expired-token dialog with a
			// SessionReset callback; that reply is also flagged as an error, since it lacks '{'.
			if(reply.trim().equals("704"))
				if(context instanceof android.support.v4.app.FragmentActivity)
				{
					AlertDialogFragment dialog = new AlertDialogFragment();
					dialog.setStyle("mono");
					dialog.setTitle(context.getString(R.string.expired_token));
					dialog.setCallback(new SessionReset(this));
					dialog.show(((android.support.v4.app.FragmentActivity)context).getSupportFragmentManager(), System.currentTimeMillis()+"");
				}
			PowerApp.writeFile(context, reply, cacheFile);
		
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// This runs even when the request threw, so a file written by an earlier call can
			// still be parsed. The expected shape is {key: [ {...}, ... ]}; only the first object
			// is parsed, by a parser built with the no-argument constructor.
			try(InputStreamReader reader = new InputStreamReader(context.openFileInput(cacheFile))){
				Map map = (Map) ((List) new com.google.gson.GsonBuilder().create().fromJson(reader,
						Map.class).get(key)).get(0);
				parser = ((RecordParser)parserClass.newInstance()).parse(map);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		
		// Example: a non-JSON reply makes the parse fail, so parser stays null and errorBody is
		// delivered. A JSON reply that fails to parse delivers null.
		deliverResult(hasError && parser == null ? this.errorBody : parser);

	}
}
