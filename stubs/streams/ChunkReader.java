package streams;

import java.io.IOException;

/**
 * Stand-in for the libraries' reader of one chunk of a source into a buffer, as the app's merged
 * copy names it.
 */
public interface ChunkReader {
    void readInto(InputSource source, int readLength) throws IOException;
}
