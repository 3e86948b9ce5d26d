/*
 * Shows or hides each tool's view on a page according to that tool's dependency condition.
 * loadDependencies returns at once when the page has no tools. Otherwise it evaluates every tool
 * that reports dependencies on the RxJava io scheduler, then sets view visibility on the Android
 * main thread.
 */
package app.editor.overlay;

import android.view.View;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import editor.tools.PdfPage;

import io.reactivex.Observable;

import app.editor.helpers.ConditionEvaluator;

import java.util.Collection;
import java.util.List;

import app.ui3.ToolUtils;

public final class DependencyController {

    private final PdfPage page;

    public DependencyController(PdfPage page) {
        this.page = page;
    }

    public void loadDependencies() {
        Collection tools = page.getTools();
        //noinspection ConstantConditions
        if ((tools == null || tools.isEmpty())) {
            return;
        }

        // Evaluate dependency conditions off the main thread, then show or hide the tool views
        Observable.fromIterable(page.getTools())
            .filter(baseTool -> baseTool.hasDependencies())
            .map(baseTool -> {
                // When no dependency field names come back, isConditionRight keeps its previous
                // value, and that value still decides visibility below.
                List<String> fields = ConditionEvaluator.getDependencies(baseTool);
                if (fields != null) {
                    // The tools fed to the condition are looked up by name in the whole document,
                    // not just this page. An exception here ends the stream, so later tools keep
                    // their current visibility.
                    baseTool.isConditionRight = ConditionEvaluator.evaluate(baseTool.getProperties().getTemplate().dependency, page.getDocument().findToolsByName(fields));
                }
                return baseTool;
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(baseTool -> {
                if (baseTool.isConditionRight) {
                    View toolView = ToolUtils.getToolView(baseTool);
                    if (toolView != null) {
                        toolView.setVisibility(View.VISIBLE);
                    }
                } else {
                    View toolView = ToolUtils.getToolView(baseTool);
                    if (toolView != null) {
                        toolView.setVisibility(View.GONE);
                    }
                    // A tool whose condition fails is also cleared, even when no view is found for
                    // it.
                    baseTool.clearTool();
                }
            }, throwable -> {

            });
    }
}
