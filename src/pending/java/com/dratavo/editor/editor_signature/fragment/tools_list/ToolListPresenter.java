/*
 * Drives the saved-tools list. startFlow stores the launch type and loads tools into the view, an
 * item click turns a tool into an OutputContainer for the caller, and a delete either removes a
 * row or empties the list, while edit and add clicks only navigate. Every model call shows loading
 * on subscribe, hides it in doFinally, sends errors to handleError and is tracked in
 * compositeDisposable.
 */
package com.dratavo.editor.editor_signature.fragment.tools_list;

import android.util.Log;

import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryPresenter;
import com.dratavo.editor.widget.widget.newtool.Tool;

import io.reactivex.disposables.Disposable;

public class ToolListPresenter extends BaseGalleryPresenter<ToolsListContract.ToolsListView> implements ToolsListContract.ToolsListPresenter {

    private final ToolsListContract.ToolsListModel model;
    private GalleryUtils.LaunchType launchType;

    public ToolListPresenter(ToolsListContract.ToolsListModel model) {
        this.model = model;
    }

    @Override
    public void startFlow(GalleryUtils.LaunchType launchType, String[] restrictSubtypes) {
        Log.d(TAG, "startFlow() called with: launchType = [" + launchType + "]");
        // Kept for onAddBtnClick; before startFlow it is null, so the chooser would open in
        // non-signature mode.
        this.launchType = launchType;

        // setData runs for every emitted list, so a model that emits again refreshes the screen.
        Disposable disposable = model.getTools(launchType, restrictSubtypes)
                .doOnSubscribe(c -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        getView()::setData,
                        this::handleError
                );

        compositeDisposable.add(disposable);
    }

    @Override
    public void onAddBtnClick() {
        getView().showChooserScreen(launchType == GalleryUtils.LaunchType.SIGN);
    }

    @Override
    public void onItemClick(Tool item) {
        Disposable disposable = model.onItemSelected(item)
                .doOnSubscribe(c -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        getView()::onItemSelected,
                        this::handleError
                );

        compositeDisposable.add(disposable);
    }

    @Override
    public void onItemDeleteClick(Tool tool) {
        Disposable disposable = model.deleteTool(tool)
                .doOnSubscribe(c -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(
                        (size) -> {
                            Log.d(TAG, "onItemDeleteClick() called with: size" + size);
                            // The emitted Integer is read as the number of tools left: 0 sends the
                            // user to the add screen, while 3, for example, only drops the deleted
                            // row.
                            if (size == 0) {
                                getView().showAddScreen();
                            } else {
                                getView().onToolRemoved(tool);
                            }
                        },
                        this::handleError
                );

        compositeDisposable.add(disposable);
    }

    @Override
    public void onItemEditClick(Tool item) {
        Log.d(TAG, "onItemEditClick() called with: tool = [" + item + "]");
        // No model call; editing happens on the screen the view opens.
        getView().showEditItemScreen(item);
    }

    @Override
    public boolean handleError(Throwable e) {
        return super.handleError(e);
    }

    @Override
    public void processError(Throwable e) {
        e.getStackTrace();
        super.processError(e);
    }
}
