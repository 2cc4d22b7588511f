package com.norsaria.tareq.leadership_principles;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Calls the entity's listener before forwarding each array write, with the percent of the body
 * written so far, this write included. Only this write overload reports.
 */
class ProgressOutputStream extends EntityOutputStream {
	final ProgressHttpEntity entity;
	long written;
	public ProgressOutputStream(ProgressHttpEntity e, OutputStream out) {
		super(e, out);
		entity = e;
	}

	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		if(entity.progressListener != null) entity.progressListener.onProgress(PowerApp.percentOf(entity.getContentLength(), written += count));
		out.write(buffer, offset, count);
	}

}
