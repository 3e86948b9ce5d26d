package app.hints2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

import app.fab.FabState;
import app.hints3.AddButtonHint;
import app.hints3.HintTarget;
import app.hints3.MultiSelectHint;
import app.hints3.RecentHint;
import app.hints3.TabsHint;

/**
 * Tour type 3 with three steps: add button, then a list row, then tabs, unless already seen.
 */
public class MyDocsHints extends BaseHints {

    private FabState provider;
    private RecyclerView recycler;
    private View anchorView;

    public MyDocsHints(Activity activity, FabState provider, RecyclerView recycler, View tabsAnchor) {
        super(activity);
        this.provider = provider;
        this.recycler = recycler;
        this.anchorView = tabsAnchor;
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        // Returning empty makes show() skip the tour without calling onFinished.
        if(wasShownBefore()) return new ArrayList<>();

        Collection<HintTarget> result = new ArrayList<>();
        result.add(new AddButtonHint(provider.getView(), this, 0));

        View view = findFirstItemView(recycler);
        // findFirstItemView returns null when no row has a non-zero view type; the row step is
        // then left out.
        boolean isTablet = AppUtils.isTablet(recycler.getContext());
        if (view == null) {
            // No row to point at, so only the add button and tabs steps are shown
        } else if (!isTablet) {
            result.add(new RecentHint(view, this, 1));
        } else {
            result.add(new MultiSelectHint(view, this, 2, true));
        }
        // On tablets the tabs hint comes before the multi-select hint
        result.add(new TabsHint(anchorView, this, isTablet ? 1 : 2));
        return result;
    }

    private View findFirstItemView(RecyclerView recycler) {
        View firstItemView = null;
        // Adapter position is used as a child index, valid only while the first rows are laid out
        // from the top.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            if (recycler.getAdapter().getItemViewType(i) != 0) {
                firstItemView = recycler.getChildAt(i);
                break;
            }
        }
        return firstItemView;
    }

    @Override
    protected String getTutorialKey() {
        return "my_docs";
    }

    @Override
    public int getType() {
        return 3;
    }

}
