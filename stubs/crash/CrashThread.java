package crash;

import app.binding.FileList;

/**
 * Stand-in for Firebase Crashlytics' report of one thread (name, importance, stack frames).
 */
public final class CrashThread {
    public final String name;
    public final Integer importance;
    public final FileList frames;

    public CrashThread(String name, Integer importance, FileList frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
