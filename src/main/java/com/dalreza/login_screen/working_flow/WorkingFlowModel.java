/*
 * Backs the working-flow presenter with local storage and network calls. Guest setup creates a
 * guest user through the API and stores the response both as login data and as guest credentials.
 * It then fetches and stores two A/B experiment branches for that guest, skipping any branch
 * already stored. Activity results become a document id through a HandlerWrapper, and the other
 * methods read or clear stored login data and the saved editor result.
 */
package com.dalreza.login_screen.working_flow;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dalreza.abtest.Experiment;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.login_screen.working_flow.handlers.ActivityResultHandler;
import com.dalreza.login_screen.working_flow.handlers.HandlerWrapper;
import com.dalreza.network.ApiHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WorkingFlowModel implements Contract.WorkingFlowModel {

   private Storage storage;
   private ApiHelper helper;
   private ActivityResultHandler handler;


   public WorkingFlowModel(Storage storage, ApiHelper helper) {
      this.storage = storage;
      this.helper = helper;
      this.handler = new HandlerWrapper();
   }

   @Override
   public void saveClick() {
      storage.clearLoginData();
      storage.setWorkingFlowComplete();
   }

   @Override
   public boolean containUserCredentials() {
      return storage.loadLoginData() != null;
   }

   @Override
   public Completable loadUserCredentials() {
     // Both doOnNext steps must run before the map. The smart-lock step reads the guest
     // credentials and the login-screen step reads the login data, and each reads storage when its
     // Completable is built. The work runs on the io scheduler and completion arrives on the main
     // thread.
     return helper.createGuestUser()
                  .doOnNext(storage::saveLoginData)
                  .doOnNext(storage::saveGuestUserLoginData)
                  .map(loginData -> saveGoogleSmartlockOnetapExperimentResult())
                  .flatMapCompletable(o -> o.andThen(saveLoginScreenExperimentResult()))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());
   }

   private Completable saveGoogleSmartlockOnetapExperimentResult() {
      // A stored branch means no request is made, so repeated guest setups don't fetch it again.
      if (storage.wasGoogleSmartLockOnetapExperimentResult()) return Completable.complete();
      return helper.getGuestUserExperimentBranch(Experiment.GOOGLE_ONETAP_SMARTLOCK.name, storage.getGuestUserCredentials().getGuestUserId())
                   .doOnSuccess(experimentBranchResponse -> storage.saveGoogleSmartLockOnetapExperimentResult(experimentBranchResponse.data.uid))
                   .ignoreElement();
   }

   @Override
   public Observable<String> handleActivityResult(Intent data) {
      Observable<String> stringObservable = handler.saveDocument(data);
      // Null means no handler accepted the intent; it becomes an error so the caller's error path
      // runs.
      return stringObservable == null ? Observable.error(new NullPointerException("Cant handle this intent")) : stringObservable;
   }

   @Override
   public Observable<String> getUserId() {
      return Observable.just(storage)
            .map(Storage::loadLoginData)
            .map(LoginResponse::getUserId);
   }

   @Override
   public void saveEditorClickResult(Bundle bundle) {
      storage.saveEditorClickResult(bundle);
   }

   @Override
   public void clearGuestData() {
      storage.clearLoginData();
      storage.clearGuestCredentials();
   }

   @Override
   public Bundle loadEditorClickResult() {
      return storage.loadEditorClickResult();
   }

   @Override
   public void eraseUserCredential() {
      storage.clearLoginData();
   }

   private Completable saveLoginScreenExperimentResult() {
      if (storage.wasLoginScreenExperimentResultStored()) return Completable.complete();
      // Stores true only when the branch uid is exactly "new", false for any other value.
      return helper.getGuestUserExperimentBranch(Experiment.SOCIAL_BUTTONS_TOP.name, storage.loadLoginData().userId)
            .doOnSuccess(experimentBranchResponse -> storage.saveLoginScreenExperimentResult(experimentBranchResponse.data.uid.equals("new")))
            .ignoreElement();
   }
}
