/*
 * Turns list actions into ToolListener calls and pushes the results to the attached ToolListView.
 * Each data call shows loading when it is subscribed, dismisses loading in doFinally, sends
 * failures to onError and adds its subscription to the shared disposables. startFlow records the
 * launch type that signDocument later compares with AnnotationType.SIGN. The view must be attached
 * before startFlow or openTool is called.
 */
package app.melnenia;

import android.util.Log;

import annotation.AnnotationType;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import host.view.ErrorAwareFragment;

import io.reactivex.disposables.Disposable;

public class ToolListPresenter extends ErrorAwareFragment<ToolListView> implements UploadHandler {

    private final ToolListener dataSource;
    /**
     * Stays null until startFlow runs, so an earlier signDocument passes false.
     */
    private AnnotationType launchType;

    public ToolListPresenter(ToolListener dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void startFlow(AnnotationType launchType, String[] types) {
        Log.d(tag, "startFlow() called with: launchType = [" + launchType + "]");
        this.launchType = launchType;
        Disposable action = dataSource.loadTools(launchType, types)
                .doOnSubscribe(this::onFlowStarting)
                .doFinally(this::onFlowFinished)
                .subscribe(getView()::showTools, this::onError);

        disposables.add(action);
    }

    @Override
    public void deleteTool(BaseTool tool) {
        Disposable action = dataSource.deleteTool(tool)
                .doOnSubscribe(this::onDeleteStarted)
                .doFinally(this::onDeleteFinished)
                .subscribe(size -> onDeleteCountReceived(tool, size), this::onError);

        disposables.add(action);
    }

    @Override
    public void openTool(BaseTool tool) {
        Disposable action = dataSource.getToolAction(tool)
                .doOnSubscribe(this::onFetchStarted)
                .doFinally(this::onFetchFinished)
                .subscribe(getView()::onDocumentReady, this::onError);

        disposables.add(action);
    }

    @Override
    public void editTool(BaseTool tool) {
        // Opens the editor directly, with no data call and no loading indicator.
        Log.d(tag, "onItemEditClick() called with: tool = [" + tool + "]");
        getView().openEditor(tool);
    }

    @Override
    public void signDocument() {
        getView().showToolSelection(launchType == AnnotationType.SIGN);
    }

    @Override
    public void handleError(Throwable error) {
        error.getStackTrace();
        super.handleError(error);
    }

    @Override
    public boolean onError(Throwable error) {
        return super.onError(error);
    }

    /**
     * doFinally also runs on error and on disposal, so each of these show and dismiss pairs clears
     * the indicator whatever the outcome.
     */
    private void onFlowStarting(Disposable disposable) {
        getView().showLoading();
    }

    private void onFlowFinished() {
        getView().dismissLoading();
    }

    private void onDeleteStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onDeleteFinished() {
        getView().dismissLoading();
    }

    private void onDeleteCountReceived(BaseTool tool, Integer size) {
        Log.d(tag, "onItemDeleteClick() called with: size" + size);
        // A count of zero calls showNoToolsPrompt instead of removing the row; any other count,
        // such as 3, removes only this tool from the adapter.
        if (size == 0) {
            getView().showNoToolsPrompt();
        } else {
            getView().removeTool(tool);
        }
    }

    private void onFetchStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onFetchFinished() {
        getView().dismissLoading();
    }
}
