package streams;

import java.io.IOException;

/**
 * Stand-in for the libraries' source of bytes read in chunks, as the app's merged copy names it.
 */
public interface InputSource {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
