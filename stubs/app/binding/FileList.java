package app.binding;

import java.util.ArrayList;

/**
 * Stand-in for Firebase Crashlytics' immutable list in its reports (here of a thread's frames).
 */
public final class FileList extends ArrayList<Object> {
}
