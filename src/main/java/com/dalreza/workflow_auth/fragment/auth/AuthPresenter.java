/*
 * Collects a user's identity for the auth screen from a Facebook profile, a cropped photo or an
 * SMS-verified phone number, then submits the chosen options, and reports each result to the
 * attached AuthView. The three network steps share one pattern: loading is shown on subscribe and
 * dismissed in doFinally, errors go to processError, and the Disposable joins compositeDisposable
 * so it is released with the presenter. The requests come from three abstract factory methods. The
 * two nested subclasses fill these from S2SModel or ShareModel, and providePresenter picks one by
 * WorkFlowType.
 */
package com.dalreza.workflow_auth.fragment.auth;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.DrataVoApplication;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.gson.JsonElement;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.common_uses.utils.PictureController;
import com.dratavo.common_uses.utils.PictureUtils;
import com.dalreza.s2s.model.S2SModel;
import com.dalreza.share.model.ShareModel;
import com.dalreza.workflow_auth.data.WorkFlowType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthPresenter extends BasePresenter<AuthView> {


    /**
     * Chains two asynchronous Graph requests: the profile fields first, then the picture, which
     * needs the id from the first reply. Both callbacks run later, so nothing is known about the
     * user when this method returns.
     */
    final void initFacebookInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                (object, response) -> {
                    String id = null;
                    String name = null;
                    String email = null;
                    // getString throws on a missing key, so fields read before the failure keep
                    // their values; for example, a reply with id and name but no email leaves only
                    // email null.
                    try {
                        JSONObject data = response.getJSONObject();
                        if (data == null) throw new JSONException("No profile data");
                        id = data.getString("id");
                        name = data.getString("name");
                        email = data.getString("email");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs whether or not parsing succeeded, so the view may receive null email or
                    // name.
                    getView().authViaFbCredentials(email, name);

                    // The picture path is built from the id, so a reply without an id skips the
                    // second request and authViaFbIcon is never called.
                    if (id != null) {
                        GraphRequest requestProfilePicture = GraphRequest.newGraphPathRequest(
                                accessToken,
                                "/" + id + "/picture", response1 -> {
                                    try {
                                        JSONObject jsonObject = response1.getJSONObject();
                                        if (jsonObject == null) throw new JSONException("No picture data");
                                        // Expects a body shaped as {"data":{"url":...}}; any other
                                        // shape is caught below and the view gets no icon.
                                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                                        String urlPicture = jsonObjectData.getString("url");
                                        getView().authViaFbIcon(urlPicture);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Logs the raw reply on both the success and the failure path.
                                    Log.e("*** profile picture", String.valueOf(response1.getRawResponse()));

                                });


                        Bundle parameters1 = new Bundle();
                        parameters1.putString("type", "large");
                        // With redirect set to 0, the Graph API returns JSON metadata for the
                        // picture instead of redirecting to the image bytes, which the parsing
                        // above relies on.
                        parameters1.putString("redirect", "0");
                        requestProfilePicture.setParameters(parameters1);
                        requestProfilePicture.executeAsync();

                    }
                });


        Bundle parameters = new Bundle();
        // Requests exactly the three keys that the callback reads with getString.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Decodes the crop result and builds a resized Base64 string on the io scheduler, then hands
     * both to the view on the main thread. A failure is only logged, so the view is not told.
     */
    final void authViaPhoto(Uri imageUri) {
        compositeDisposable.add(
                PictureController
                        .handleCropResult(DrataVoApplication.getAppContext(), imageUri)
                        .map(bitmap -> new Pair<>(bitmap, PictureUtils.resizeAndGetBase64String(bitmap)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> showLoading())
                        .doFinally(this::dismissLoading)
                        .subscribe(
                                bitmapStringPair -> getView().authViaPhoto(bitmapStringPair.first, bitmapStringPair.second),
                                throwable -> Log.e("handleCropResult", String.valueOf(throwable.getMessage()))));
    }

    /**
     * On success the view opens its authentication dialog; the response body itself is not read.
     */
    final void sendVerifySms(String phoneNumber) {
        Disposable disposable = getSendVerifySmsObservable(phoneNumber)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        responseWithObject -> getView().showAuthenticateDialog(),
                        this::processError
                );

        compositeDisposable.add(disposable);
    }

    /**
     * Reads data.phone from the response. If the body is not an object with that field, the
     * exception raised inside the success lambda goes to processError instead of authViaPhone.
     */
    final void verifyPhone(String pin){
        Disposable disposable = getVerifyPhoneObservable(pin)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        responseWithObject -> getView().authViaPhone(responseWithObject.getData().getAsJsonObject().getAsJsonPrimitive("phone").getAsString()),
                        this::processError
                );

        compositeDisposable.add(disposable);
    }

    /**
     * Completes with no value, so success is signalled only by onAuthSuccess.
     */
    final void sendAuth(AuthFragment.OptionsHolder options){
        Disposable disposable = getSendAuthCompletable(options)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(
                        () -> getView().onAuthSuccess(),
                        this::processError
                );

        compositeDisposable.add(disposable);
    }


    /**
     * Each subclass returns a request that has not been subscribed; the wrapper methods above
     * subscribe to it, which starts the call.
     */
    abstract Completable getSendAuthCompletable(AuthFragment.OptionsHolder options);

    abstract Observable<Response<JsonElement>> getVerifyPhoneObservable(String pin);

    abstract Observable<Response<JsonElement>> getSendVerifySmsObservable(String phoneNumber);


    /**
     * Sends all three steps through the S2SModel singleton, using its S2S-specific SMS calls.
     */
    static class S2SAuthPresenter extends AuthPresenter {

        private S2SModel model = S2SModel.getInstance();

        public S2SAuthPresenter() {}

        @Override
        Completable getSendAuthCompletable(AuthFragment.OptionsHolder options) {
            return model.sendAuth(options);
        }

        @Override
        Observable<Response<JsonElement>> getVerifyPhoneObservable(String pin) {
            return model.verifyS2SSmsPin(pin);
        }

        @Override
        Observable<Response<JsonElement>> getSendVerifySmsObservable(String phoneNumber) {
            return model.sendS2SVerifySms(phoneNumber);
        }
    }


    /**
     * Takes its model from the application component when the instance is created and sends all
     * three steps through it.
     */
    static class ShareAuthPresenter extends AuthPresenter {

        private ShareModel model = DrataVoApplication.appComponent.getShareModel();

        public ShareAuthPresenter() {}

        @Override
        Completable getSendAuthCompletable(AuthFragment.OptionsHolder options) {
            return model.sendAuth(options);
        }

        @Override
        Observable<Response<JsonElement>> getVerifyPhoneObservable(String pin) {
            return model.verifySmsPin(pin);
        }

        @Override
        Observable<Response<JsonElement>> getSendVerifySmsObservable(String phoneNumber) {
            return model.sendVerifySms(phoneNumber);
        }
    }


    /**
     * Any WorkFlowType other than S2S or SHARE yields null, so callers must handle a missing
     * presenter.
     */
    static AuthPresenter providePresenter(WorkFlowType workflowType){
        switch (workflowType){
            case S2S:
                return new S2SAuthPresenter();
            case SHARE:
                return new ShareAuthPresenter();
            default:
                return null;
        }
    }
}
