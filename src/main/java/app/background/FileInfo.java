/*
 * Serializable description of one file with six required fields: name, a long size, formattedSize,
 * lastModified, type and downloadUrl. FileInfoSerializer builds it through the seen-mask
 * constructor and reads its fields back when writing; the other constructor serves code that
 * builds entries directly. equals, hashCode and toString all cover the six fields.
 */
package app.background;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class FileInfo {
    public static final FileInfoCompanion Companion = new FileInfoCompanion();
    public final String name;
    public final long size;
    public final String formattedSize;
    public final String lastModified;
    public final String type;
    public final String downloadUrl;

    /**
     * seen carries one bit per decoded field, 1 for name up to 32 for downloadUrl, so all six give
     * 63; input lacking type gives 47 and throws a missing-field exception.
     */
    public FileInfo(int seen, String name, long size, String formattedSize, String lastModified, String type, String downloadUrl) {
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, FileInfoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.size = size;
        this.formattedSize = formattedSize;
        this.lastModified = lastModified;
        this.type = type;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileInfo)) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) other;
        // Every field takes part; size is compared with == and the strings through N2.k_2.a.
        return N2.k_2.a(this.name, fileInfo.name) && this.size == fileInfo.size && N2.k_2.a(this.formattedSize, fileInfo.formattedSize) && N2.k_2.a(this.lastModified, fileInfo.lastModified) && N2.k_2.a(this.type, fileInfo.type) && N2.k_2.a(this.downloadUrl, fileInfo.downloadUrl);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, starting from name and
        // ending by adding downloadUrl's hash without a final multiply.
        int hash = this.name.hashCode() * 31;
        hash = (Long.hashCode(this.size) + hash) * 31;
        hash = (this.formattedSize.hashCode() + hash) * 31;
        hash = (this.lastModified.hashCode() + hash) * 31;
        hash = (this.type.hashCode() + hash) * 31;
        return this.downloadUrl.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FileInfo(name=");
        sb.append(this.name);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", formattedSize=");
        sb.append(this.formattedSize);
        sb.append(", lastModified=");
        sb.append(this.lastModified);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", downloadUrl=");
        sb.append(this.downloadUrl);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only downloadUrl passes through N2.k_2.e; the other fields are stored as given.
     */
    public FileInfo(String name, long size, String formattedSize, String lastModified, String type, String downloadUrl) {
        N2.k_2.e(downloadUrl, "downloadUrl");
        this.name = name;
        this.size = size;
        this.formattedSize = formattedSize;
        this.lastModified = lastModified;
        this.type = type;
        this.downloadUrl = downloadUrl;
    }
}
