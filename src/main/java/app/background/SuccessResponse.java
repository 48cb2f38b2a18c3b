/*
 * Serializable response carrying one message string. Equality and hashing use only message, and
 * the serializer is reached through Companion.
 */
package app.background;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class SuccessResponse {
    public static final SuccessResponseCompanion Companion = new SuccessResponseCompanion();
    public final String message;

    public SuccessResponse(String message) {
        N2.k_2.e(message, "message");
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResponse)) {
            return false;
        }
        return N2.k_2.a(this.message, ((SuccessResponse) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "SuccessResponse(message=" + this.message + ")";
    }

    // Used by the serializer; bit 0 of the mask marks "message" as read.
    public SuccessResponse(String str, int i) {
        // A mask of 1 sets message. Any mask without bit 0, for example when the decoded input
        // lacks message, throws a missing-field exception instead of leaving message null.
        if (1 == (i & 1)) {
            this.message = str;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SuccessResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
