/*
 * Caches one file row's name text, size text and check icon by view ID when the holder is created,
 * so binding does not search the layout each time, and keeps the owning adapter for the row's
 * listeners.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FileViewHolder extends ViewHolder {
    public final FileAdapter adapter;
    public final TextView nameView;
    public final TextView sizeView;
    public final ImageView checkView;
    public final ConstraintLayout root;

    public FileViewHolder(FileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each lookup throws at once if its ID is absent from the inflated layout.
        View nameView = itemView.findViewById(2131231256);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameView = (TextView) nameView;

        View sizeView = itemView.findViewById(2131231257);
        Intrinsics.checkNotNullExpressionValue(sizeView, "findViewById(...)");
        this.sizeView = (TextView) sizeView;

        View checkView = itemView.findViewById(2131230983);
        Intrinsics.checkNotNullExpressionValue(checkView, "findViewById(...)");
        this.checkView = (ImageView) checkView;

        // The row's root view itself must be a ConstraintLayout, or this cast throws.
        this.root = (ConstraintLayout) itemView;
    }
}
