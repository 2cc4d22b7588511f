/*
 * Pass-through filter around the request body stream. It counts nothing itself and keeps no
 * reference to the entity it is given.
 */
package com.norsaria.tareq.leadership_principles;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stream that ProgressHttpEntity.writeTo hands to its delegate: every write is passed on to the
 * request body stream out. The entity argument names the entity whose body is written; subclasses
 * that report on it keep their own reference.
 */
class EntityOutputStream extends FilterOutputStream {

	EntityOutputStream(ProgressHttpEntity entity, OutputStream out) {
		super(out);
	}

	/**
	 * Passes the whole range on in one call, instead of FilterOutputStream's byte-by-byte loop.
	 */
	@Override
	public void write(byte[] buffer, int offset, int count) throws IOException {
		// Writes go straight to the wrapped stream. flush and close keep FilterOutputStream's
		// behaviour, which also reaches the wrapped stream.
		out.write(buffer, offset, count);
	}
}
