/*
 * Wraps an OkHttp response body so that every read goes through a ProgressSource, which counts
 * bytes and reports progress for this URL. The content type and length come straight from the
 * wrapped body.
 */
package progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/** A download's body whose reads are counted by a {@link ProgressSource} and reported for its URL. */
public class ProgressResponseBody extends ResponseBody {
    public final String url;
    public final ResponseBody body;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and reused, so every caller reads the same counting source and
        // a second source() call doesn't restart totalBytesRead.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, body.source()));
        }
        return bufferedSource;
    }
}
