package helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ResponseHelper {
    /**
     * One column of the row that the content resolver gives for uri, or null when there is none.
     */
    public static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
