/*
 * Wraps a ResponseBody so that reads go through a CatchingForwardingSource built over the
 * delegate's source, which is also given this body; close, length and content type come straight
 * from the delegate.
 */
package adapter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.RealBufferedSource;

import streams.CatchingForwardingSource;

public final class ExceptionCatchingResponseBody extends ResponseBody {
    public final ResponseBody delegate;

    public final RealBufferedSource bufferedSource;

    public IOException exception;

    public ExceptionCatchingResponseBody(ResponseBody responseBody) {
        delegate = responseBody;
        CatchingForwardingSource forwardingSource = new CatchingForwardingSource(this, responseBody.source());
        // Buffered once here, so every source() call returns this same buffer and no caller loses
        // bytes another has already buffered.
        bufferedSource = new RealBufferedSource(forwardingSource);
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        return bufferedSource;
    }
}
