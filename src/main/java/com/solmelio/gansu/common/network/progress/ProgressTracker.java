/*
 * Copies a stream in 8 KB chunks and reports the running byte count to an optional listener after
 * every chunk, then once more with done set to true.
 */
package com.solmelio.gansu.common.network.progress;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProgressTracker {

    public interface Callbacks {
        interface ProgressListener {
            void onProgress(long current, long total, boolean done);
        }
    }

    /**
     * total is only passed through, so it may be -1 or differ from current; neither stream is
     * closed. Example: 10000 bytes with total 10000 report 8192/10000 false if the first read
     * fills the buffer, then 10000 false, then 10000 true. Empty input gives a single 0/total true
     * call.
     */
    public static void copy(InputStream in, OutputStream out, long total, Callbacks.ProgressListener listener) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            current += n;
            if (listener != null) listener.onProgress(current, total, false);
        }
        if (listener != null) listener.onProgress(current, total, true);
    }
}
