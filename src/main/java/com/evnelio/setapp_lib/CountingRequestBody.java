/*
 * Wraps another OkHttp request body so that its upload can report progress and be stopped. Length
 * and media type come straight from the wrapped body. writeTo routes the bytes through an inner
 * counting sink, which adds each chunk's size to a running total and passes that total to the
 * listener. Cancellation is checked before writing starts and again before every chunk, through
 * the volatile flag set by cancel or through the listener's isCancelled, and either check ends the
 * write with an IOException.
 */
package com.evnelio.setapp_lib;

import androidx.annotation.NonNull;

import com.evnelio.common.utils.AppLogger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class CountingRequestBody extends RequestBody {

    final RequestBody body;
    /**
     * volatile so that a cancel from another thread is seen by the writing thread at its next
     * check.
     */
    private volatile boolean canceled = false;

    public interface Listener {
        void onProgress(long progress);

        /**
         * Polled before writing starts and before each chunk; returning true aborts the upload
         * with an IOException.
         */
        boolean isCancelled();
    }

    final Listener listener;

    public CountingRequestBody(RequestBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    /**
     * Only sets the flag, so an upload already in progress stops at its next chunk rather than at
     * once.
     */
    public final void cancel() {
        AppLogger.logMessage("CountingRequestBody: canceled");
        canceled = true;
    }

    @Override
    public final long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final void writeTo(@NonNull BufferedSink sink) throws IOException {

        BufferedSink bufferedSink = null;
        Sink counting = null;
        try {
            if (canceled) {
                AppLogger.logMessage("CountingRequestBody writeTo canceled");
                throw new IOException("CountingRequestBody: writeTo canceled");
            }

            if (listener != null && listener.isCancelled()) {
                throw new IOException("CountingRequestBody: writeTo  listener canceled");
            }

            counting = new CountingSink(sink);
            // Buffering over the counting sink means progress advances in chunks rather than per
            // byte written by the wrapped body.
            bufferedSink = Okio.buffer(counting);
            body.writeTo(bufferedSink);
            // Flushing pushes the bytes still held in the buffer through the counting sink, so the
            // last progress value includes them.
            bufferedSink.flush();

        } catch (Exception error) {
            AppLogger.logMessage("CountingRequestBody writeTo Exception: " + error.getMessage());
            throw error;
        } finally {
            //okio, close streams.
            try {
                if (bufferedSink != null) {
                    try {
                        bufferedSink.close();
                    } catch (Exception ignored) {
                    }
                }
                if (counting != null) {
                    try {
                        counting.close();
                    } catch (Exception ignored) {
                    }
                }
                // The caller's sink is closed after both wrappers, and every close error is
                // swallowed, so an exception from the try block is what propagates.
                try {
                    sink.close();
                } catch (Exception ignored) {
                }
            } catch (Exception ignore) {
            }
        }
    }

    protected final class CountingSink extends ForwardingSink {
        /**
         * Running total for this sink; for example, chunks of 8192 and 4000 bytes report 8192 and
         * then 12192.
         */
        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public final void write(@NonNull Buffer source, long byteCount) throws IOException {
            if (isCanceled(CountingRequestBody.this)) {
                throw new IOException("write canceled");
            }

            if (listener != null && listener.isCancelled()) {
                throw new IOException("write listener canceled");
            }

            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (listener != null) {
                CountingRequestBody.this.contentLength();
                listener.onProgress(bytesWritten);
            }
        }
    }

    static boolean isCanceled(CountingRequestBody body) {
        return body.canceled;
    }
}
