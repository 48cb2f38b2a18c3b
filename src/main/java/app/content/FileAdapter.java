/*
 * Shows a list of FileItem rows in a RecyclerView. Each bind fills a FileViewHolder with the name
 * and a human-readable size, colours the row and shows the check icon when its position is in
 * selected, and attaches click and long-click listeners that pass the file and position to the two
 * handlers given at construction.
 */
package app.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.transfer.main.FileItemClickListener;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FileAdapter extends Adapter {
    public List files;
    public final FileItemClickListener clickHandler;
    public final FileItemClickListener longClickHandler;
    /**
     * Selected row positions, read during bind; nothing in this class adds or removes them.
     */
    public final LinkedHashSet selected;

    public FileAdapter(FileItemClickListener clickHandler, FileItemClickListener longClickHandler) {
        this.files = EmptyList.INSTANCE;
        this.clickHandler = clickHandler;
        this.longClickHandler = longClickHandler;
        this.selected = new LinkedHashSet();
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        FileItem file = (FileItem) this.files.get(position);
        boolean isSelected = this.selected.contains(position);

        Intrinsics.checkNotNullParameter(file, "file");
        viewHolder.nameView.setText(file.name);

        long fileSize = file.size;
        String readableFileSize;
        // Zero or negative sizes print as "0 B", which also keeps log10 away from non-positive
        // input.
        if (fileSize <= 0) {
            readableFileSize = "0 B";
        } else {
            String[] sizeUnits = {"B", "KB", "MB", "GB", "TB"};
            // The unit index is the floor of log base 1024 of the size, e.g. 1536 gives 1.06, so
            // index 1 and 1536 / 1024 = "1.5 KB"; 1000 gives index 0 and "1000.0 B".
            int unitIndex = (int) (Math.log10((double) fileSize) / Math.log10(1024.0));
            Object[] formatArgs = new Object[]{
                    Double.valueOf(fileSize / Math.pow(1024.0, (double) unitIndex)),
                    sizeUnits[unitIndex]
            };
            // String.format uses the default locale, so the decimal separator can be a comma.
            readableFileSize = String.format("%.1f %s", Arrays.copyOf(formatArgs, formatArgs.length));
        }
        viewHolder.sizeView.setText(readableFileSize);

        ImageView checkIcon = viewHolder.checkView;
        View itemRoot = viewHolder.root;
        View itemView = viewHolder.itemView;
        if (isSelected) {
            itemRoot.setBackgroundColor(itemView.getContext().getColor(2131034211));
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            itemRoot.setBackgroundColor(itemView.getContext().getColor(2131034165));
            checkIcon.setVisibility(View.GONE);
        }

        // Each listener keeps the position from this bind, so a row only reports a new position
        // after it is bound again.
        itemView.setOnClickListener(new FileClickListener(viewHolder.adapter, file, position));
        itemView.setOnLongClickListener(new FileLongClickListener(viewHolder.adapter, file, position));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427382, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new FileViewHolder(this, itemView);
    }
}
