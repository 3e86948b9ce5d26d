/*
 * Holds a bare view and binds nothing; the multi-select adapter's fallback holder.
 */
package app.mydocs.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View view) {
        super(view);
    }
}
