/*
 * Passes a response body through unchanged while counting bytes as the caller reads them. source()
 * wraps the original source once and caches the buffered result, so repeated calls share one
 * running count. Each read adds the bytes it returned to the total and passes that total, with the
 * body's length, to the listener.
 */
package com.gartedor.maozhang.net.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
    @Override
    public BufferedSource source() {
        // Caching keeps a single counting wrapper; creating a new one on each call would restart
        // the total at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    // Reports the running total of bytes read to the listener.
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // At end of stream read returns -1, which adds nothing, so the last update repeats
                // the final total.
                totalBytesRead += (bytesRead != -1) ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, responseBody.contentLength());
                }
                return bytesRead;
            }
        };
    }
}
