/*
 * Callback for the expired-token dialog in MultipartUploader: it ignores its argument, calls
 * PowerApp.logout with the uploader's activity and starts LoginActivity from it.
 */
package com.norsaria.tareq.leadership_principles;

import android.content.Intent;

import com.norsaria.tareq.leadership_principles.activities.LoginActivity;

class LoginRedirect implements ProgressListener{

	final MultipartUploader uploader;

	LoginRedirect(MultipartUploader client){
		uploader = client;
	}

	@Override
	public void onProgress(Object progress) {
		PowerApp.logout(uploader.activity);
		uploader.activity.startActivity(new Intent(uploader.activity, LoginActivity.class));
	}

}
