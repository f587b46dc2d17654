package progress;

import app.tasks.DeferredRunnable;
import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** Counts the bytes read from a download's body and reports the progress after each read. */
public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;
    public long totalBytesRead;
    /** Set once the body's end is read. */
    public boolean exhausted;

    public ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        if (read != -1) {
            totalBytesRead += read;
        } else {
            exhausted = true;
        }
        new DeferredRunnable(this, 8).run();
        return read;
    }
}
