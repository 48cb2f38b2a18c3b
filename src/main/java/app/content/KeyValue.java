/*
 * Pairs a key with a display value. Equality and hash use both, yet toString returns only the
 * value, so two pairs with equal values and different keys print the same.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        // Only value is checked for null here.
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyValue)) {
            return false;
        }
        KeyValue keyValue = (KeyValue) other;
        return Intrinsics.areEqual(this.key, keyValue.key) && Intrinsics.areEqual(this.value, keyValue.value);
    }

    public final int hashCode() {
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return this.value;
    }
}
