/*
 * Contract for pushing state onto any RecyclerView view holder in one call.
 */
package binding;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder<T extends RecyclerView.ViewHolder> {
    void bind(T viewHolder);
}
