// Stand-in for an I/O library's buffered sink over a blackhole: a writer whose text goes to an ErrorBuffer and so is discarded.
package streams;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class ErrorState extends OutputStreamWriter {
    public ErrorState(ErrorBuffer sink) {
        super(sink, StandardCharsets.UTF_8);
    }
}
