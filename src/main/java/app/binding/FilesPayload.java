/*
 * Wraps a file list and an optional organisation id as a payload value. Equality and hashing cover
 * both fields, and a null orgId is allowed: it equals only another null orgId.
 */
package app.binding;

import util.ViewInflater;

public final class FilesPayload extends Payload {
    public final FileList files;
    public final String orgId;

    public FilesPayload(FileList files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Payload) {
            FilesPayload filesPayload = (FilesPayload) obj;
            // The files are compared first, and orgId is compared only when they match.
            if (this.files.equals(filesPayload.files)) {
                String str = this.orgId;
                // This branch handles a null orgId without calling a method on it, so two payloads
                // that both lack an orgId compare equal.
                if (str == null) {
                    if (filesPayload.orgId == null) {
                        equals = true;
                    } else {
                        equals = false;
                    }
                } else {
                    equals = str.equals(filesPayload.orgId);
                }
                if (equals) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The files hash is mixed with 1000003 in the same way as in the other payload and
        // attribute classes; overflow wraps harmlessly.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String str = this.orgId;
        // A null orgId adds 0, so it never causes a NullPointerException in hashing.
        return hashCode ^ (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The output takes the form FilesPayload{files=…, orgId=…}, with the list printed through
        // its own toString.
        StringBuilder sb = new StringBuilder("FilesPayload{files=");
        sb.append(this.files);
        sb.append(", orgId=");
        return ViewInflater.buildString(sb, this.orgId, "}");
    }
}
