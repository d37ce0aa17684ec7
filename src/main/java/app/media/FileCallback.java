package app.media;

import java.io.File;

/**
 * Callback that receives a File once it is ready to use.
 */
public interface FileCallback {
    void onFileReady(File file);

    /** The picked image could not be prepared; by default nothing happens. */
    default void onError(Throwable e) {
    }
}
