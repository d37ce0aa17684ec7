/*
 * Renders library versions as "name/version" tokens joined by single spaces, e.g. {a/1, b/2}
 * becomes "a/1 b/2" in the set's iteration order. summary is fixed at construction. describe
 * appends whatever the Dispatcher's set holds at call time.
 */
package app.version;

import java.util.Iterator;
import java.util.Set;

public final class VersionReporter {
  public final String summary;
  public final Dispatcher store;

  public VersionReporter(Set<LibraryVersion> versions, Dispatcher manager) {
    this.summary = join(versions);
    this.store = manager;
  }

  public static String join(Set<LibraryVersion> items) {
    StringBuilder buffer = new StringBuilder();
    Iterator<LibraryVersion> iterator = items.iterator();
    while (iterator.hasNext()) {
      LibraryVersion item = iterator.next();
      buffer.append(item.libraryName);
      buffer.append('/');
      buffer.append(item.version);
      if (iterator.hasNext()) {
        buffer.append(' ');
      }
    }
    return buffer.toString();
  }

  public String describe() {
    // store must hold a Set delegate, from the int constructor with a type other than 9 or 12; an
    // empty set returns summary without a trailing space.
    Set<LibraryVersion> local = this.store.snapshotSet();
    if (local.isEmpty()) {
      return this.summary;
    }
    return this.summary + ' ' + join(local);
  }
}
