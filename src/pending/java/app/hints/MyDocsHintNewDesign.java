/*
 * Runs the new-design documents tutorial. It gathers up to three hint targets (the add-new button,
 * the first project row and the bottom actions menu) and reports the end of the sequence through
 * two callbacks supplied by the caller. The constructor looks both views up in the activity, so
 * they must already be in its layout; collectItems reads them later, when the steps are built.
 */
package app.hints;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.ui_elements.BottomActionsMenuNewDesign;
import com.dratavo.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.hints2.BaseHints;
import app.hints3.HintTarget;

import functions.Function0;

public final class MyDocsHintNewDesign extends BaseHints {

    private final RecyclerView recyclerView;
    private final BottomActionsMenuNewDesign bottomActionsMenu;
    private Function0<Unit> onSkipped;
    private Function0<Unit> onFinished;

    public MyDocsHintNewDesign(@NonNull FragmentActivity activity,
                               Function0<Unit> onFinished,
                               Function0<Unit> onSkipped) {
        super(activity);

        this.onFinished = onFinished;
        this.onSkipped = onSkipped;

        recyclerView = activity.findViewById(R.id.docs_recycler_view);
        bottomActionsMenu = activity.findViewById(R.id.bottom_actions_menu);

        // For a tutorial already shown, onSkipped is dropped, so a later onFinished runs only the
        // finished callback. Otherwise both run, the skip callback first.
        if (wasShownBefore()) {
            this.onSkipped = null;
        }
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        final List<HintTarget> items = new ArrayList<>();
        View addNewView = bottomActionsMenu.getAddNewButton();
        if (addNewView != null) {
            // Positions stay fixed at 0, 1 and 2 whatever is found: without a visible project row
            // the list holds positions 0 and 2 only. The menu target is added unconditionally.
            items.add(new AddNewButtonTarget(addNewView, this, 0));
        }
        View projectView = findProjectItemView(recyclerView);
        if (projectView != null) {
            items.add(new MyDocsProjectTarget(projectView, this, 1));
        }
        items.add(new BottomActionsMenuTarget(bottomActionsMenu, this, 2));
        return items;
    }

    // Each callback runs at most once.
    @Override
    public void onFinished() {
        // The base class handling runs before either callback fires.
        super.onFinished();
        if (onSkipped != null) {
            onSkipped.invoke();
        }
        onSkipped = null;
        if (onFinished != null) {
            onFinished.invoke();
        }
        onFinished = null;
    }

    @Override
    protected String getTutorialKey() {
        return "MyDocsHintNewDesign";
    }

    @Override
    public int getType() {
        // Matches the three positions used in collectItems.
        return 3;
    }

    // Returns the child shown at the first adapter position that holds a project item.
    @Nullable
    private View findProjectItemView(@NonNull RecyclerView recyclerView) {
        int i = 0;
        // The adapter must be set, and view types are layout resource ids. The matched adapter
        // position is passed to getChildAt as an index into the currently attached children.
        final int count = recyclerView.getAdapter().getItemCount();
        while (i < count) {
            if (recyclerView.getAdapter().getItemViewType(i++) == R.layout.my_docs_project_simple_adapter_new_design) {
                return recyclerView.getChildAt(i - 1);
            }
        }
        return null;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
