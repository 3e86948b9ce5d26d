/*
 * Drives the profile picture screen. loadData shows the account state, changeAccountPicture
 * submits form answers, and uploadPicture reads an image file, base64-encodes it and uploads it.
 * Each flow registers its subscription in the inherited disposables and sends errors to
 * handleError. Loading is shown on subscribe in both mutations. changeAccountPicture dismisses it
 * on success or error, while uploadPicture dismisses it only on completion.
 */
package app.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.model.parcel.ParcelableAnswers;

import com.dratavo.R;

import di.ObjectInjector;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.views.contracts.ProfileView;

import io.reactivex.disposables.Disposable;

import java.io.File;

import app.ui2.CameraImageHelper;
import app.ui2.PictureCaptureHelper;

public class AccountPicturePresenter extends AbstractPresenter<ProfileView> {

    public AccountPicturePresenter(ObjectInjector injector) {
        super(injector);
    }

    @Override
    protected void inject(ObjectInjector injector) {
        injector.injectAccountPicturePresenter(this);
    }

    public void loadData() {
        Disposable disposable = flowRouter.loadAccountState()
                .subscribe(getView()::showProjectState,
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * The view's loading is shown on subscribe and dismissed on success or error.
     */
    public void changeAccountPicture(ParcelableAnswers answers) {
        // doOnTerminate runs before the subscriber's callbacks, so loading is dismissed before the
        // success message or handleError.
        Disposable disposable = flowRouter.submitForm(answers)
                .doOnSubscribe(this::onPictureChangeError)
                .doOnTerminate(getView()::dismissLoading)
                .subscribe(() -> showSaveSuccess(),
                        this::handleError);
        disposables.add(disposable);
    }

    /**
     * Receives the upstream Disposable from doOnSubscribe and ignores it; its only effect is to
     * show the loading view.
     */
    private void onPictureChangeError(Disposable disp) {
        getView().showLoading();
    }

    private void showSaveSuccess() {
        getView().showProfileCount(R.string.success_save_message);
    }

    public void uploadPicture(Context context, File pictureFile) {
        // defer postpones loadPictureSource until subscription, so the null check and bitmap
        // loading run per subscriber. Only completion dismisses loading here; an error reaches
        // handleError without passing through dismissLoading.
        Disposable disposable = Observable.defer(() -> loadPictureSource(context, pictureFile))
                .doOnSubscribe(this::hideProgressOnError)
                .doOnComplete(this::hideProgressOnComplete)
                .subscribe(this::onSaveSuccess,
                        this::handleError,
                        this::onPictureChangeComplete);
        disposables.add(disposable);
    }

    /**
     * Runs inside defer, so a null file becomes an error event rather than a thrown exception.
     */
    private ObservableSource<String> loadPictureSource(Context context, File pictureFile) {
        if (pictureFile == null) {
            return Observable.error(new IllegalArgumentException());
        }
        // Uri.fromFile builds a file URI for the helper. flatMap turns each emitted bitmap into
        // one upload and forwards the URL string that the upload emits.
        return PictureCaptureHelper.loadBitmap(context, Uri.fromFile(pictureFile))
                .flatMap(this::buildPictureSource);
    }

    private ObservableSource<String> buildPictureSource(Bitmap bitmap) {
        // The prefix makes the encoded bitmap a PNG data URI, and the bitmap's width and height
        // are sent with it.
        String imageType = "data:image/png;base64,";
        return flowRouter.uploadFile(imageType + CameraImageHelper.encodeToBase64(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Runs when the upload chain is subscribed and shows loading; hideProgressOnComplete is its
     * counterpart.
     */
    private void hideProgressOnError(Disposable disposable) {
        getView().showLoading();
    }

    private void hideProgressOnComplete() {
        getView().dismissLoading();
    }

    /**
     * For each URL the upload emits, the success message is shown first and then the URL through
     * showProfileName.
     */
    private void onSaveSuccess(String url) {
        getView().showProfileCount(R.string.success_save_message);
        getView().showProfileName(url);
    }

    private void onPictureChangeComplete() {
        // Completion of the upload stream only writes a debug log under the inherited tag.
        Log.d(tag, "changeMyAccountPicture: onComplete");
    }

}
