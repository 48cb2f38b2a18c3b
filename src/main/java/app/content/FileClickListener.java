/*
 * Forwards a tap on one row to the adapter's clickHandler, passing the file and the position
 * captured when the row was bound, boxed as an Integer.
 */
package app.content;

import android.view.View;

public final class FileClickListener implements View.OnClickListener {

    public final FileAdapter adapter;

    public final FileItem file;

    public final int position;

    public FileClickListener(FileAdapter fileAdapter, FileItem fileItem, int i) {
        this.adapter = fileAdapter;
        this.file = fileItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickHandler.invoke(this.file, Integer.valueOf(this.position));
    }
}
