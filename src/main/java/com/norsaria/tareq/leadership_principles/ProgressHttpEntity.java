/*
 * HttpEntity wrapper that forwards every call to the wrapped entity except writeTo, which routes
 * the output through ProgressOutputStream. That stream reads progressListener from this entity on
 * each array write. So setProgressListener works any time before the body is written, and with a
 * null listener the bytes are only forwarded.
 */
package com.norsaria.tareq.leadership_principles;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

class ProgressHttpEntity implements HttpEntity {

    private final HttpEntity delegate;
	ProgressListener progressListener;


    public ProgressHttpEntity(HttpEntity entity) {

        this.delegate = entity;
        
    }

    public void setProgressListener(ProgressListener l){
    	progressListener = l;
    }
    
	

    @Override
    public void consumeContent() throws IOException {
        delegate.consumeContent();
    }

    @Override
    public InputStream getContent() throws IOException {
        return delegate.getContent();
    }

    @Override
    public Header getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public Header getContentType() {
        return delegate.getContentType();
    }

    @Override
    public boolean isChunked() {
        return delegate.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return delegate.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return delegate.isStreaming();
    }

    /**
     * ProgressOutputStream uses the delegate's getContentLength as the base for the percentage.
     */
    @Override    
    public void writeTo(OutputStream outputStream) throws IOException {
    	delegate.writeTo(new ProgressOutputStream(this,outputStream));
    }
    
}
