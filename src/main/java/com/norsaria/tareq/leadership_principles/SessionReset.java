/*
 * Callback for FormPoster's expired-token dialog: it ignores its argument and calls
 * PowerApp.logout with the request's context.
 */
package com.norsaria.tareq.leadership_principles;

class SessionReset implements ProgressListener{

	final FormPoster request;

	SessionReset(FormPoster req){
		request = req;
	}

	@Override
	public void onProgress(Object progress) {
		PowerApp.logout(request.context);
	}

}
