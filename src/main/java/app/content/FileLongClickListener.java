/*
 * Forwards a long press on one row to the adapter's longClickHandler with the file and bind-time
 * position, and returns true so the press counts as consumed and no ordinary click follows.
 */
package app.content;

import android.view.View;

public final class FileLongClickListener implements View.OnLongClickListener {

    public final FileAdapter adapter;

    public final FileItem file;

    public final int position;

    public FileLongClickListener(FileAdapter fileAdapter, FileItem fileItem, int i) {
        this.adapter = fileAdapter;
        this.file = fileItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.longClickHandler.invoke(this.file, Integer.valueOf(this.position));
        return true;
    }
}
