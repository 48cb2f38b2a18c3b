package storage;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ContentProviderController;

/** Serves a real directory as the phone's storage and gives the tree URI that the folder picker would. */
public final class Folders {
    public static final String AUTHORITY = "com.android.externalstorage.documents";

    public static Uri register(File dir) {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        FolderDocumentsProvider provider = new FolderDocumentsProvider(dir);
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ContentProviderController.of(new Bridge(provider)).create(info);
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, FolderDocumentsProvider.ROOT);
    }

    /**
     * Robolectric's ContentResolver hands query(uri, projection, selection, args, order) straight to the provider's
     * five-argument query, which DocumentsProvider makes final and refuses; this passes it on in the Bundle form.
     */
    private static final class Bridge extends ContentProvider {
        private final ContentProvider provider;

        Bridge(ContentProvider provider) {
            this.provider = provider;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return provider.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, args, order), null);
        }

        @Override
        public String getType(Uri uri) {
            return provider.getType(uri);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return provider.call(method, arg, extras);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return provider.openFile(uri, mode);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return provider.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return provider.delete(uri, selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return provider.update(uri, values, selection, args);
        }
    }
}
