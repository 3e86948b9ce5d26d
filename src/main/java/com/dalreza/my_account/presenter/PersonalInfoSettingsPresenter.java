/*
 * Presenter for the personal info screen with three flows: loading the user profile into the view,
 * uploading a new profile picture, and saving edited profile fields. Each flow subscribes to a
 * model call, sends errors to processError and keeps its Disposable in compositeDisposable. The
 * two write flows also wrap the call in the view's loading indicator and show the shared success
 * message.
 */
package com.dalreza.my_account.presenter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dratavo.R;
import com.dratavo.common_uses.utils.PictureController;
import com.dratavo.common_uses.utils.PictureUtils;
import com.dalreza.my_account.di.MyAccountComponent;
import com.dalreza.my_account.model.body.UserProfileRequestBodyContainer;
import com.dalreza.my_account.view.PersonalInfoView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class PersonalInfoSettingsPresenter extends AbsMySettingsPresenter<PersonalInfoView> {

    public PersonalInfoSettingsPresenter(MyAccountComponent newComponent) {
        super(newComponent);
    }

    @Override
    protected void inject(MyAccountComponent component) {
        component.inject(this);
    }

    public void onCreate() {
        Disposable disposable = model.getUserProfile()
                .subscribe(getView()::provideInfo, this::processError);
        compositeDisposable.add(disposable);
    }

    /**
     * The picture file is read through PictureController.handleCropResult. Each resulting bitmap
     * is base64-encoded and sent with its pixel size. For a 200 by 100 bitmap, uploadProfilePhoto
     * receives "data:image/png;base64," followed by the encoded text, then 200 and 100.
     */
    public void changeMyAccountPicture(Context context, File actualImage) {
        // Deferring the work into an Observable lets a null check turn into an ordinary error that
        // reaches processError.
        Disposable disposable = Observable.defer(() -> {
                    if (actualImage == null)
                        return Observable.error(new IllegalArgumentException());

                    return PictureController.handleCropResult(context, Uri.fromFile(actualImage))
                            .flatMap(bitmap -> {
                                String base64String = PictureUtils.getBase64String(bitmap);
                                return model.uploadProfilePhoto("data:image/png;base64," + base64String,
                                        bitmap.getWidth(), bitmap.getHeight());
                            });
                }).doOnSubscribe(disposable1 -> getView().showDataUpdateLoading())
                .doFinally(() -> getView().dismissDataUpdateLoading())
                .subscribe(avatar -> {
                    getView().showSuccessMessage(R.string.success_save_message);
                    getView().loadNewPhoto(avatar);
                }, this::processError, () -> Log.d(TAG, "changeMyAccountPicture: onComplete"));
        compositeDisposable.add(disposable);
    }

    /**
     * saveProfile sends the container to the model unchanged. On completion it only shows the
     * success message, and nothing is reloaded.
     */
    public void saveProfile(UserProfileRequestBodyContainer profile) {
        Disposable disposable = model.saveProfile(profile)
                .doOnSubscribe(disposable1 -> getView().showDataUpdateLoading())
                .doFinally(getView()::dismissDataUpdateLoading)
                .subscribe(() -> getView().showSuccessMessage(R.string.success_save_message), this::processError);

        compositeDisposable.add(disposable);
    }

}
