/*
 * Backs the account screen: it holds the current user info, refreshes the full user data from the
 * repository, and uploads a new profile photo. The photo flow has two stages. uploadPhoto decodes
 * the chosen file on the IO scheduler and base64-encodes it as a PNG data URI with its width and
 * height. It then feeds that into one long-lived stream that delays, filters and debounces
 * payloads before calling the repository upload. Upload results replace userInfo. photoLoader
 * tracks the upload stage, while the base loader covers the encoding stage. validatePhoto
 * separately rejects null or oversized images by posting a delayed error message.
 */
package com.ixvizo.my_account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;

import app.ui2.CameraImageHelper;
import app.ui3.SingleLiveEvent;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Triple;
import kotlin.Unit;

import holder.TripleHolder;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;

import kotlin.jvm.functions.Function1;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class MyAccountViewModelNewDesign extends PhotoCaptureViewModelBaseNewDesign<UserInfo> {

    private final AccountRepository model;

    /**
     * Set by the first upload when the upload stream is subscribed. Cleared when that stream
     * errors, so the next photo builds a fresh stream.
     */
    private ObservableEmitter<TripleHolder<String, Integer, Integer>> photoEmitter;

    /**
     * True only while a debounced payload is being uploaded; starts false.
     */
    private final MutableLiveData<Boolean> photoLoader = new MutableLiveData<>(false);

    private final SingleLiveEvent<String> userPhoto = new SingleLiveEvent<>();

    /**
     * Seeded with the repository's cached user info at construction, then re-posted on resume,
     * after each refresh and after a successful upload.
     */
    private final SingleLiveEvent<UserInfo> userInfo;

    public MyAccountViewModelNewDesign(AccountRepository model,
                                       Bundle bundle,
                                       SavedStateHandle state) {
        super(bundle, state);
        this.model = model;

        userInfo = new SingleLiveEvent<>(model.getUserInfo());
    }

    @Override
    protected Function1<UserInfo, Unit> getDoOnRefreshFinish() {
        // After each refresh, user info is re-read from the repository through onResume.
        return new MyAccountViewModelNewDesign.RefreshFinishAction();
    }

    public final MutableLiveData<Boolean> getPhotoLoader() {
        return photoLoader;
    }

    @Override
    protected Observable<UserInfo> getRefreshObservable() {
        return model.loadFullUserData();
    }

    public final SingleLiveEvent<UserInfo> getUserInfo() {
        return userInfo;
    }

    public final SingleLiveEvent<String> getUserPhoto() {
        return userPhoto;
    }

    public final void onAccountDeleted() {
        getUserUnauthorized().postValue("REGISTRATION");
    }

    public final void onCreate() {
        // While the repository cache is still valid, no network refresh runs and the seeded
        // userInfo serves the screen.
        if (!model.isCacheExpired()) {
            return;
        }

        refreshInformation();
    }

    public final void onResume() {
        getUserInfo().postValue(model.getUserInfo());
    }

    public final void uploadPhoto(Uri uri) {
        Disposable disposable = Observable.just(uri)
                .map(it -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());

                    String base64;
                    // Any encoding failure is rethrown with the localized error text; the error
                    // consumer below then posts the matching message resource.
                    try {
                        base64 = "data:image/png;base64," + CameraImageHelper.encodeToBase64(bitmap);
                    } catch (Throwable e) {
                        throw new Exception(getString(R.string.image_unavailable_error_new_design));
                    }

                    // Width and height are read here because recycle on the next line frees the
                    // bitmap's pixels; the payload keeps only the string and the two ints.
                    Triple<String, Integer, Integer> photoPayload = new Triple<>(base64, bitmap.getWidth(), bitmap.getHeight());
                    bitmap.recycle();

                    return photoPayload;
                })
                .doOnSubscribe(it -> showLoader())
                .doFinally(this::hideLoader)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(it -> uploadPhotoInternal(it.getFirst(), it.getSecond(), it.getThird()),
                        e -> getErrorMessage().postValue(new LiveDataEvent<>(R.string.image_unavailable_error_new_design))
                );

        // Adding the disposable lets clearing the composite disposable cancel a decode that is
        // still running.
        getCompositeDisposable().add(disposable);
    }

    public final boolean validatePhoto(Uri uri) {
        if (uri == null) {
            // A no-argument Handler uses the calling thread's looper and posts the error 300 ms
            // later; the method still returns false at once.
            new Handler().postDelayed(() -> getErrorMessage()
                    .postValue(new LiveDataEvent<>(R.string.image_unavailable_error_new_design)), 300);

            return false;
        } else if (!isImageSizeCorrect(uri)) {
            new Handler().postDelayed(() -> getErrorMessage()
                    .postValue(new LiveDataEvent<>(R.string.image_size_error_new_design)), 300);

            return false;
        }

        return true;
    }

    private boolean isImageSizeCorrect(Uri uri) {
        boolean result = true;

        // If opening or reading the stream throws, result stays true and the image counts as the
        // right size.
        try {
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            // 15 MB limit
            result = inputStream.available() < 15728640;
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void uploadPhotoInternal(String photo, int width, int height) {
        // The first call builds the shared upload stream. Later calls reuse it until an error
        // clears photoEmitter.
        if (photoEmitter == null) {
            // Observable.create runs this lambda on subscription. Subscribing below therefore sets
            // photoEmitter synchronously, before onNext uses it.
            Observable<TripleHolder<String, Integer, Integer>> linkObservable = Observable.create(it -> photoEmitter = it);

            Disposable disposable = linkObservable
                    .delay(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .doOnNext(it -> photoLoader.postValue(true))
                    .flatMap(it -> {
                        return model.uploadProfileLogo(it.getValue(), it.getSecond(), it.getThird());
                    })
                    .subscribe(it -> {
                        userInfo.postValue(it);
                        photoLoader.postValue(false);
                    }, e -> {
                        // An error terminates this stream for good, so the emitter is dropped and
                        // the next photo starts a new one.
                        photoEmitter = null;
                        processError(e);
                        photoLoader.postValue(false);
                    });

            getCompositeDisposable().add(disposable);
        }

        photoEmitter.onNext(new TripleHolder<>(photo, width, height));
    }

    /**
     * Refresh-finish callback with arity one, which copies the refreshed repository user info into
     * userInfo.
     */
    private final class RefreshFinishAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {
        RefreshFinishAction() {
            super(1);
        }

        @Override
        public Unit invoke(UserInfo it) {
            onResume();
            return Unit.INSTANCE;
        }
    }

}
