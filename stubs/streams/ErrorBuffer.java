// Stand-in for an I/O library's blackhole sink (okio-style): an output that accepts and drops every byte.
package streams;

import java.io.OutputStream;

public final class ErrorBuffer extends OutputStream {
    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b, int off, int len) {
    }
}
