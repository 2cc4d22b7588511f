/*
 * Runnable that passes a stored result to the FormPoster's resultListener on the thread that runs
 * it.
 */
package com.norsaria.tareq.leadership_principles;

class PostResultTask implements Runnable{

	final FormPoster request;
	final Object result;

	PostResultTask(FormPoster req, Object res){
		request = req;
		result = res;
	}

	@Override
	public void run() {
		request.resultListener.onResult(result);
	}

}
