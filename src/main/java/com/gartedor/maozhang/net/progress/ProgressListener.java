/*
 * Receives running byte totals; contentLength is -1 when the length is unknown.
 */
package com.gartedor.maozhang.net.progress;

public interface ProgressListener {
    void update(long bytesRead, long contentLength);
}
