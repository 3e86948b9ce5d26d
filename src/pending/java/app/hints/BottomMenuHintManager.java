/*
 * Runs a one-step tutorial that highlights the add button in the bottom actions menu.
 * showOrComplete either shows the tutorial or, if it was shown before, goes straight to the finish
 * callback. collectItems supplies the single AddButtonHintStep when the menu has an add button.
 * onFinished also fires the callback, unless the run was cancelled, so the caller is notified on
 * both paths.
 */
package app.hints;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.hints2.BaseHints;
import app.hints3.HintTarget;

import com.ixvizo.ui_elements.BottomActionsMenuNewDesign;
import com.dratavo.R;

import gp.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import qp.a_2;

public final class BottomMenuHintManager extends BaseHints {
    private final FragmentActivity activity;
    /**
     * The callback may be null, and every call site checks for that before invoking it.
     */
    private final a_2<x_2> finishCallback;

    public BottomMenuHintManager(FragmentActivity activity, a_2<x_2> finishCallback) {
        super(activity);
        this.activity = activity;
        this.finishCallback = finishCallback;
    }

    @Override
    protected String getTutorialKey() {
        return "BottomMenuAddButtonHintNewDesign";
    }

    @Override
    public int getType() {
        // This value also serves as the hint count that each step passes to setHintsCount.
        return 1;
    }

    public final void showOrComplete() {
        // wasShownBefore presumably checks the key from getTutorialKey, and only a tutorial not
        // yet seen is shown. Otherwise the callback runs at once.
        if (!wasShownBefore()) {
            show();
            return;
        }
        a_2<x_2> finishCallback = this.finishCallback;
        if (finishCallback != null) {
            finishCallback.invoke();
        }
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        List<HintTarget> arrayList = new ArrayList<>();
        View addNewButton = ((BottomActionsMenuNewDesign) this.activity.findViewById(R.id.bottom_actions_menu)).getAddNewButton();
        // When the menu exposes no add button, the list is empty.
        if (addNewButton != null) {
            arrayList.add(new AddButtonHintStep(addNewButton, this, 0));
        }
        return arrayList;
    }

    @Override
    public void onFinished() {
        // The base handling runs first, and then the callback runs only when the tutorial was not
        // cancelled.
        super.onFinished();
        if (!this.cancelled) {
            a_2<x_2> finishCallback = this.finishCallback;
            if (finishCallback != null) {
                finishCallback.invoke();
            }
        }
    }
}
