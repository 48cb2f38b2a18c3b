/*
 * Immutable record of one file: its name, size, last-modified time and content Uri, compared and
 * hashed by value.
 */
package app.content;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class FileItem {
    public final String name;
    public final long size;
    public final long lastModified;
    public final Uri uri;

    public FileItem(String name, long size, long lastModified, Uri uri) {
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
        this.uri = uri;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileItem)) {
            return false;
        }
        FileItem fileItem = (FileItem) obj;
        return Intrinsics.areEqual(this.name, fileItem.name) && this.size == fileItem.size && this.lastModified == fileItem.lastModified && Intrinsics.areEqual(this.uri, fileItem.uri);
    }

    /**
     * Combines the same four fields equals compares, as ((name*31 + size)*31 + lastModified)*31 +
     * uri, so equal items hash alike.
     */
    public final int hashCode() {
        return this.uri.hashCode() + ((Long.hashCode(this.lastModified) + ((Long.hashCode(this.size) + (this.name.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "FileItem(name=" + this.name + ", size=" + this.size + ", lastModified=" + this.lastModified + ", uri=" + this.uri + ")";
    }
}
