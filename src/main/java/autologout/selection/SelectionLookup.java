/*
 * Tells the selection library which item lies under a touch by finding the child view at the touch
 * point and returning its holder's details.
 */
package autologout.selection;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.widget.RecyclerView;

public class SelectionLookup extends ItemDetailsLookup<String> {

    private RecyclerView recyclerView;

    public SelectionLookup(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public ItemDetails<String> getItemDetails(@NonNull MotionEvent e) {
        View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            // Only AutoLogoutAdapter rows count; touches on empty space or on other holders return
            // null, so the library treats them as outside any item.
            if (viewHolder instanceof AutoLogoutAdapter.ItemViewHolder) {
                 return ((AutoLogoutAdapter.ItemViewHolder)viewHolder).getDetails();
            }
        }
        return null;
    }
}
