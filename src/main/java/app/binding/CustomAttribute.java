/*
 * Defines a value type holding a key and a value string. Two instances are equal when both strings
 * match, and the hash code is built from the same two strings so that it stays consistent with
 * equals.
 */
package app.binding;

import util.ViewInflater;

public final class CustomAttribute extends Attribute {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returning early for the same reference skips the string comparisons.
        if (obj == this) {
            return true;
        }
        if (obj instanceof Attribute) {
            CustomAttribute customAttribute = (CustomAttribute) obj;
            // Both fields are compared with equals, so two separately built attributes with the
            // same text count as equal.
            if (this.key.equals(customAttribute.key) && this.value.equals(customAttribute.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The key's hash is mixed with 1000003 and multiplied by it, then the value's hash is
        // XORed in; int overflow simply wraps.
        return (this.key.hashCode() ^ 1000003) * 1000003 ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        // The result reads CustomAttribute{key=…, value=…}, and ViewInflater.buildString receives
        // the builder, the value and the closing brace.
        StringBuilder sb = new StringBuilder("CustomAttribute{key=");
        sb.append(this.key);
        sb.append(", value=");
        return ViewInflater.buildString(sb, this.value, "}");
    }
}
