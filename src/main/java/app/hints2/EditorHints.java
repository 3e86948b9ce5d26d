/*
 * Builds the editor tour of up to two steps, a toolbar step and a done step, and runs the
 * completion callback either when the tour ends or when it is skipped because it was already seen.
 */
package app.hints2;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

import app.hints3.EditorDoneHint;
import app.hints3.HintTarget;
import app.hints3.ToolbarHint;

public class EditorHints extends BaseHints {

    private Runnable onComplete;
    private View firstView;
    private View secondView;

    public EditorHints(Activity activity, View firstView, View secondView, Runnable onComplete) {
        super(activity);
        this.firstView = firstView;
        this.secondView = secondView;
        this.onComplete = onComplete;
    }

    @Override
    protected Collection<HintTarget> collectItems() {
        Collection<HintTarget> result = new ArrayList<>();
        // The toolbar step is added only while its view is visible, so a hidden toolbar gives a
        // one-step tour.
        if(firstView.getVisibility() == View.VISIBLE) result.add(new ToolbarHint(firstView, this, 0));
        result.add(new EditorDoneHint(secondView, this, 1));
        // Already seen: skip the tour but still report completion
        if (wasShownBefore()) {
            onFinished();
            // The empty list makes show() return before building a tour, so in that case the
            // callback runs only from the call above.
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    protected String getTutorialKey() {
        return "editor";
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onFinished() {
        if(onComplete != null) {
            onComplete.run();
        }
    }

}
