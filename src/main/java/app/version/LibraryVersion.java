/*
 * An immutable pair of a library name and a version, both rejected with NullPointerException when
 * null. equals and hashCode use both fields, so equal pairs collapse to one entry in a Set.
 * toString prints both fields.
 */
package app.version;

public final class LibraryVersion {
  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) obj;
      return this.libraryName.equals(that.libraryName) && this.version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003, then XOR in each field hash; overflow simply wraps, and field order
    // changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= this.version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    StringBuilder o = new StringBuilder("LibraryVersion{libraryName=");
    o.append(this.libraryName);
    o.append(", version=");
    o.append(this.version);
    o.append("}");
    return o.toString();
  }
}
