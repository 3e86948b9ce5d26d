package com.dalreza.hint;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.hint.target.IHintTarget;
import com.dalreza.hint.target.MultiSelectTarget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * One-step hint on the first list row that is not a header (view type 0), pointing out that a
 * long press starts multi-select. Nothing is shown when there is no such row or when that step
 * was shown before.
 */
public class MultiSelectHint extends Hint {

    private static final int TARGETS_COUNT = 1;

    /**
     * Held weakly so the hint does not keep the list, and through it the activity, alive.
     */
    private final WeakReference<RecyclerView> recyclerViewWeakReference;

    public MultiSelectHint(Activity activity, RecyclerView recyclerView) {
        super(activity);
        recyclerViewWeakReference = new WeakReference<>(recyclerView);
    }

    @Override
    public String getPreferenceName() {
        return "multi_select";
    }

    @Override
    public int getTargetsCount() {
        return TARGETS_COUNT;
    }

    @Override
    protected Collection<IHintTarget> createTargets() {
        RecyclerView recyclerView = recyclerViewWeakReference.get();
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return new ArrayList<>();
        }
        View view = null;
        // The row of adapter position i is looked up through the layout manager.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            if (recyclerView.getAdapter().getItemViewType(i) != 0) {
                view = recyclerView.getLayoutManager().findViewByPosition(i);
                break;
            }
        }
        if (view == null) {
            return new ArrayList<>();
        }
        MultiSelectTarget target = new MultiSelectTarget(view, this, 0, false);
        return target.isShown() ? new ArrayList<>() : Collections.singletonList(target);
    }
}
