/*
 * Shows a single multi-select hint pointing at a list row found in a weakly held RecyclerView,
 * unless the hint reports itself completed.
 */
package app.hints2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.hints3.BaseHint;
import app.hints3.HintTarget;
import app.hints3.MultiSelectHint;

public class MultiSelectHints extends BaseHints {

    private WeakReference<RecyclerView> recyclerRef;

    public MultiSelectHints(Activity activity, RecyclerView recycler) {
        super(activity);
        recyclerRef = new WeakReference<>(recycler);
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        View view = null;
        // Scans adapter positions for the first non-zero view type and uses the child view at that
        // same index; the recycler must still be alive when collectItems runs.
        for (int i = 0; i < recyclerRef.get().getAdapter().getItemCount(); i++) {
            if(recyclerRef.get().getAdapter().getItemViewType(i) != 0) {
                view = recyclerRef.get().getChildAt(i);
                break;
            }
        }
        // Having no such row, or a completed hint, gives an empty list, so show() builds no tour.
        if(view == null) return new ArrayList<>();
        BaseHint hint = new MultiSelectHint(view, this, 0, false);
        return hint.isCompleted() ? new ArrayList<HintTarget>() : Arrays.<HintTarget>asList(hint);
    }

    @Override
    protected String getTutorialKey() {
        return "multi_select";
    }

    @Override
    public int getType() {
        return 1;
    }

}
