/*
 * Turns choices from the add-new list into view screens, and sends each picked or captured image
 * either to the editor or straight to the model for upload. The signature flag set by setSignature
 * picks the branch: when it is true the edit screen opens, and when it is false the file is
 * published. Every method calls getView, so the view must be attached first.
 */
package com.dratavo.editor.editor_signature.fragment.chooser;

import android.net.Uri;

import com.dratavo.editor.editor_signature.adapter.AddNewSignAdapter;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryPresenter;

import io.reactivex.disposables.Disposable;

public class SignTypePresenter extends BaseGalleryPresenter<SignTypeContract.SignTypeView> implements
        SignTypeContract.SignTypePresenter {
    
    private final SignTypeContract.SignTypeModel model;
    /**
     * Stays false until setSignature runs, so any image chosen before then is uploaded rather than
     * edited.
     */
    private boolean signature;

    public SignTypePresenter(SignTypeContract.SignTypeModel model) {
        this.model = model;
    }

    @Override
    public void onClickAdd(AddNewSignAdapter.AddNewSignItem item) {
        switch (item) {
            case DRAW:
                getView().showDrawScreen();
                break;
            case TEXT:
                getView().showTextScreen();
                break;
            case CAMERA:
                getView().showCameraScreen();
                break;
            case GALLERY:
                getView().showGalleryScreen();
                break;
            default:
                throw new NullPointerException("Incorrect type please check your source code, Idiotta!");
        }
    }

    @Override
    public void onGalleryImageChoose(Uri uri) {
        if (signature) {
            getView().showEditScreen(uri);
        } else {
            sendPhoto(uri);
        }
    }

    @Override
    public void onCameraImageChoose(Uri uri) {
        if (signature) {
            getView().showEditScreen(uri);
        } else {
            sendPhoto(uri);
        }
    }

    @Override
    public void setSignature(boolean signature) {
        this.signature = signature;
        // dismissNotInitials reaches the view's adapter, so the view must have built it before
        // this call.
        if (signature && model.isInitials()) {
            getView().dismissNotInitials();
        }
    }

    @Override
    public void sendPhoto(Uri uri) {
        Disposable disposable = model.publishFile(uri, signature)
                .doOnSubscribe(subscription -> {
                    getView().showLoading();
                    getView().setNotHandledUri(uri);
                })
                .doFinally(getView()::dismissLoading)
                .subscribe(result -> {
                    getView().setNotHandledUri(null);
                    getView().showListScreen(signature);
                }, this::handleError);
        // Tracks the subscription in the compositeDisposable inherited from the base presenter.
        compositeDisposable.add(disposable);
    }
}
