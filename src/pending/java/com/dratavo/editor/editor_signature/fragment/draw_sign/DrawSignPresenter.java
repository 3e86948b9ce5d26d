/*
 * Sends a drawn signature to the model for saving and routes the result back to the view. Loading
 * is shown on subscribe and dismissed in doFinally, so it closes after success, error or disposal.
 * On success, the use flag picks useSign or showListScreen, and errors go to handleError.
 */
package com.dratavo.editor.editor_signature.fragment.draw_sign;

import com.dratavo.common_uses.tools.Operation;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the draw signature screen.
 */

public class DrawSignPresenter extends BaseGalleryPresenter<DrawSignContract.DrawSignView> implements
        DrawSignContract.DrawSignPresenter {

    private final DrawSignContract.DrawSignModel model;

    public DrawSignPresenter(DrawSignContract.DrawSignModel model) {
        this.model = model;
    }

    @Override
    public void onCurveSignatureSave(Operation operations, String id, boolean use) {
        Disposable disposable = model.sendDrawSign(operations, id)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(output -> {
                    if (use) {
                        getView().useSign(output);
                    } else {
                        getView().showListScreen();
                    }
                }, this::handleError);
        // Added to the base presenter's compositeDisposable.
        compositeDisposable.add(disposable);
    }
}
