/*
 * Builds a one-step tutorial that highlights a folder row in the documents list. collectItems
 * scans the list's adapter for the first folder item and, if one is found, wraps its view in a
 * MyDocsFolderTarget. The tutorial key and the type value identify this hint set to the BaseHints
 * host.
 */
package app.hints;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.hints2.BaseHints;
import app.hints3.HintTarget;

public final class MyDocsFolderHint extends BaseHints {

    private final RecyclerView recyclerView;

    public MyDocsFolderHint(@NonNull FragmentActivity activity) {
        super(activity);

        recyclerView = activity.findViewById(R.id.docs_recycler_view);
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        final List<HintTarget> items = new ArrayList<>();
        View folderView = findFolderItemView(recyclerView);
        if (folderView != null) {
            // Position 0 makes this the first and only step; with no folder row the returned list
            // is empty.
            items.add(new MyDocsFolderTarget(folderView, this, 0));
        }
        return items;
    }

    @Override
    protected String getTutorialKey() {
        return "myDocsFolderHint";
    }

    @Override
    public int getType() {
        // MyDocsFolderTarget passes this value to its HintView as the hints count.
        return 1;
    }

    // Returns the child shown at the first adapter position that holds a folder item.
    @Nullable
    private View findFolderItemView(@NonNull RecyclerView recyclerView) {
        int i = 0;
        // A RecyclerView without an adapter throws here. View types are compared with a layout
        // resource id, and the matched adapter position is passed to getChildAt, which indexes the
        // RecyclerView's attached child views.
        final int count = recyclerView.getAdapter().getItemCount();
        while (i < count) {
            if (recyclerView.getAdapter().getItemViewType(i++) == R.layout.my_docs_folder_adapter_new_design) {
                return recyclerView.getChildAt(i - 1);
            }
        }
        return null;
    }
}
