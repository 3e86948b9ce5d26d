/*
 * Saves a text sign through the model and steers the view from the result. Loading shows on
 * subscribe and is dismissed in doFinally after success or error; with saveAndUse the emitted
 * OutputContainer goes to the view as the chosen sign, otherwise the view shows the signs list.
 * Errors go to the inherited handleError.
 */
package com.dratavo.editor.editor_signature.fragment.text_sign;

import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryPresenter;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;

import io.reactivex.disposables.Disposable;

public class TextSignPresenter extends BaseGalleryPresenter<TextSignContract.TextSignView> implements TextSignContract.TextSignPresenter {

    private final TextSignContract.TextSignModel model;

    public TextSignPresenter(TextSignContract.TextSignModel model) {
        this.model = model;
    }

    @Override
    public void onClickSave(String name, boolean saveAndUse, String id) {
        Disposable disposable = model.saveTextSign(name, id)
                .doOnSubscribe(c -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(outputContainer -> {
                    if(saveAndUse) getView().onItemChoosed(outputContainer);
                    else getView().showSignsList();
                }, this::handleError);

        compositeDisposable.add(disposable);
    }
}
