/*
 * Presenter behind the authentication screen, chosen per workflow type. The share and S2S
 * subclasses only supply the three backend calls, while the base class runs the flows. The phone
 * flow runs checkAccount, whose success asks the view for a code prompt, and then fetchPhoneInfo,
 * whose phone field the view shows. sendAuthRequest submits the collected AuthType. Facebook login
 * fetches id, name and email, then makes a second Graph request for the large picture URL.
 * Selected photos are decoded and base64-encoded off the main thread. Each subscription goes into
 * the inherited disposables container.
 */
package app.auth.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.DrataVoApplication;
import com.google.gson.JsonElement;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;

import app.boxing.ShareManager;
import app.signing.SignatureRepository;
import app.ui2.CameraImageHelper;
import app.ui2.PictureCaptureHelper;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.AccessToken;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.dalreza.workflow_auth.data.WorkFlowType;

public abstract class AuthPresenter extends BaseMvpPresenter<AuthView> {

    /**
     * Maps the workflow type to its presenter. Any type other than SHARE or S2S returns null, and
     * a null type throws inside the switch.
     */
    static AuthPresenter create(WorkFlowType type) {
        switch (type) {
            case SHARE:
                return new SharePresenter();
            case S2S:
                return new S2sPresenter();
        }
        return null;
    }

    /**
     * Reads data.url from the picture response and hands it to the view, which downloads and
     * encodes it. The request uses redirect=0 so that JSON comes back instead of the image.
     */
    private void handlePictureResponse(GraphResponse picture) {
        try {
            JSONObject jsonObject = picture.getJsonObject().getJSONObject("data");
            String url = jsonObject.getString("url");
            getView().showSocialIcon(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("*** profile picture", picture.getRawResponse());
    }

    /**
     * Fields are read in the order id, name, email, and the first missing one stops parsing. For
     * example, a profile without email still yields id and name. The view gets whatever was read,
     * and the picture request is sent only when an id was found.
     */
    private void handleFacebookProfile(AccessToken result, JSONObject object, GraphResponse response) {
        String id = null;
        String name = null;
        String email = null;

        try {
            JSONObject json = response.getJsonObject();
            id = json.getString("id");
            name = json.getString("name");
            email = json.getString("email");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getView().showFacebookInfo(email, name);

        if (id != null) {
            // request the large profile picture url of this user
            GraphRequest request = GraphRequest.newGraphPathRequest(result, "/" + id + "/picture", res -> handlePictureResponse(res));
            Bundle bundle = new Bundle();
            bundle.putString("type", "large");
            bundle.putString("redirect", "0");
            request.setParameters(bundle);
            request.executeAsync();
        }
    }

    /**
     * Starts the Facebook profile fetch, asking the Graph me endpoint for only id, name and email
     * and handling the reply asynchronously.
     */
    final void fetchFacebookProfile(AccessToken result) {
        GraphRequest request = GraphRequest.newMeRequest(result,
                (object, response) -> handleFacebookProfile(result, object, response));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    abstract Completable authenticate(AuthFragment.AuthType type);

    final void sendAuthRequest(AuthFragment.AuthType type) {
        // getView() is evaluated when the chain is built, so the view must be attached at call
        // time. Loading is dismissed after both success and error, and errors go to the inherited
        // handleError.
        Disposable disposable = authenticate(type)
                .doOnSubscribe(this::onAuthStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::hideProgress, this::handleError);

        disposables.add(disposable);
    }

    private void onAuthStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void hideProgress() {
        getView().hideProgress();
    }

    /**
     * Backend call behind checkAccount. The base flow only uses success or error, not the payload.
     */
    abstract Observable<Response<JsonElement>> loadAccountStatus(String key);

    /**
     * First phone step, where key is the phone from dialog 454. Any successful status response,
     * whatever its content, leads to the code prompt.
     */
    final void checkAccount(String key) {
        Disposable disposable = loadAccountStatus(key)
                .doOnSubscribe(this::onAccountStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(response -> onNameRequired(response), this::handleError);
        disposables.add(disposable);
    }

    private void onAccountStarted(Disposable disposable) {
        getView().showLoading();
    }

    private void onNameRequired(Response response) {
        getView().showNamePrompt();
    }

    abstract Observable<Response<JsonElement>> fetchUserData(String key);

    /**
     * Second phone step, where key is the code from dialog 455. The response supplies the phone
     * the view then shows and stores.
     */
    final void fetchPhoneInfo(String key) {
        Disposable disposable = fetchUserData(key)
                .doOnSubscribe(this::onPhoneStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(this::onPhoneLoaded, this::handleError);
        disposables.add(disposable);
    }

    private void onPhoneStarted(Disposable disposable) {
        getView().showLoading();
    }

    /**
     * The data must be a JSON object with a string phone field. Otherwise these calls throw, and
     * RxJava passes the throw to the error consumer.
     */
    private void onPhoneLoaded(Response response) {
        getView().showPhoneAuth(((JsonElement) response.getData())
                .getAsJsonObject()
                .get("phone")
                .getAsString());
    }

    /**
     * Loads the bitmap and pairs it with a scaled base64 encoding on an io thread, then delivers
     * the pair to the view on the main thread. Errors here are only logged, so the view gets no
     * error dialog.
     */
    final void loadImage(Uri imageUri) {
        Disposable disposable = PictureCaptureHelper.loadBitmap(DrataVoApplication.getAppContext(), imageUri)
                .map(AuthPresenter::toCropResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCropStarted)
                .doFinally(this::hideLoading)
                .subscribe(this::onCropped, AuthPresenter::logCropError);
        disposables.add(disposable);
    }

    private void onCropStarted(Disposable disposable) {
        showLoading();
    }

    private static void logCropError(Throwable throwable) {
        Log.e("handleCropResult", String.valueOf(throwable.getMessage()));
    }

    private void onCropped(Pair<Bitmap, String> bitmapStringPair) {
        getView().showPhotoAuth(bitmapStringPair.first, bitmapStringPair.second);
    }

    private static Pair<Bitmap, String> toCropResult(Bitmap bitmap) {
        return new Pair<>(bitmap, CameraImageHelper.encodeScaledToBase64(bitmap));
    }

    /**
     * S2S workflow, where all three backend calls go to the signature repository singleton.
     */
    static class S2sPresenter extends AuthPresenter {
        private SignatureRepository signatureRepository;

        public S2sPresenter() {
            this.signatureRepository = SignatureRepository.getInstance();
        }

        @Override
        Observable<Response<JsonElement>> fetchUserData(String key) {
            return signatureRepository.fetchSignToken(key);
        }

        @Override
        Completable authenticate(AuthFragment.AuthType type) {
            return signatureRepository.sendSignRequestForm(type);
        }

        @Override
        Observable<Response<JsonElement>> loadAccountStatus(String key) {
            return this.signatureRepository.fetchSignStatus(key);
        }
    }

    /**
     * Share workflow, where all three backend calls go to the ShareManager taken from the
     * application component.
     */
    static class SharePresenter extends AuthPresenter {
        private ShareManager shareManager;

        public SharePresenter() {
            this.shareManager = DrataVoApplication.appComponent.getShareManager();
        }

        @Override
        Observable<Response<JsonElement>> fetchUserData(String key) {
            return shareManager.checkAuth(key);
        }

        @Override
        Completable authenticate(AuthFragment.AuthType type) {
            return shareManager.createAuthRequest(type);
        }

        @Override
        Observable<Response<JsonElement>> loadAccountStatus(String key) {
            return shareManager.checkAuthStatus(key);
        }
    }
}
