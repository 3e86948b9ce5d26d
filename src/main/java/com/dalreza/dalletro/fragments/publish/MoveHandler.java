/*
 * Adds drag-to-reorder to the projects list. The constructor attaches this callback to the list
 * through a new ItemTouchHelper. The moved flag is shared between onMove, which sets it on each
 * swap step, and clearView, which reports the adapter's list once when the row is dropped.
 */
package com.dalreza.dalletro.fragments.publish;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.fragments.project.ProjectsAdapter;

import java.util.List;

/**
 * Lets the user reorder the projects list by long-press drag; each step swaps items in the
 * adapter, and the final order is reported once the drag is released.
 */
public class MoveHandler extends ItemTouchHelper.SimpleCallback {

    public interface MoveFinishListener {
        void onMoveFinish(List<L2fProject> data);
    }

    private final ProjectsAdapter adapter;
    private final MoveFinishListener listener;
    private boolean moved;

    public MoveHandler(ProjectsAdapter adapter, MoveFinishListener listener, RecyclerView recyclerView) {
        // Only vertical drags are allowed, and the swipe directions are zero, so swiping never
        // removes a row.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
        this.listener = listener;
        // Attaching here means that creating the handler is all it takes to enable dragging on the
        // list.
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called once for each row passed during a drag, so dragging across three rows gives three
        // adapter moves.
        adapter.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        moved = true;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView also runs after a long-press that moved nothing; the flag skips that case and
        // is reset before the listener is called.
        if (moved) {
            moved = false;
            listener.onMoveFinish(adapter.getItems());
        }
    }
}
