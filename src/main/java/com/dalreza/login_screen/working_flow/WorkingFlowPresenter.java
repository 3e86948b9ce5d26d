/*
 * Drives the guest start screen. On creation it either reuses stored login data or creates a guest
 * user behind a loading indicator, and button clicks become view navigation. An add-document
 * result is resolved to a document id, paired with the stored user id and sent to the editor. A
 * positive editor result is saved and starts the login flow, so a later onCreate shows the
 * document-added dialog. Subscriptions go into compositeDisposable.
 */
package com.dalreza.login_screen.working_flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dalreza.login_screen.model.storage.StorageImpl;

import io.reactivex.disposables.Disposable;

public class WorkingFlowPresenter extends BasePresenter<Contract.WorkingFlowView> implements Contract.WorkingFlowPresenter {

   private GAManager gaManager = DrataVoApplication.appComponent.getGAManager();
   private Contract.WorkingFlowModel model = new WorkingFlowModel(new StorageImpl(DrataVoApplication.appComponent.getUserDataPreferenceHelper()),
                                                                  DrataVoApplication.appComponent.getApiHelper());

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // With stored login data no guest is created, and a saved editor result makes the view show
      // the dialog.
      if (model.containUserCredentials()) {
         if(model.loadEditorClickResult() != null) {
            getView().showDocumentAddedDialog();
         }
         return;
      }
      Disposable disposable = model.loadUserCredentials()
            .doOnSubscribe(disposable1 -> getView().showLoading()).doFinally(() -> getView().dismissLoading())
            .subscribe(() -> getView().guestUserCreated(), this::processError);
      compositeDisposable.add(disposable);
   }

   @Override
   public void onClickLogin() {
      // Clears guest login data and marks the flow complete before leaving for login or
      // registration.
      model.saveClick();
      getView().showLoginScreen();
   }

   @Override
   public void onClickRegister() {
      model.saveClick();
      getView().showRegistrationScreen();
   }

   @Override
   public void onClickOnBoarding() {
      getView().showOnBoarding();
   }

   @Override
   public void onClickContact() {
      getView().showContactScreen();
   }

   @Override
   public void onClickAddDocument() {
      gaManager.trackAddNewBtnClick("Guest");
      getView().hideButtons();
      getView().showAddDocumentScreen();
   }

   @Override
   public void handleActivityAddResult(Intent data, int resultCode) {
      // Buttons return for every result, cancelled ones included, because onClickAddDocument hid
      // them.
      getView().showButtons();
      if (resultCode != Activity.RESULT_OK) return;
      Disposable disposable = model.handleActivityResult(data)
            .zipWith(model.getUserId(), Pair::create)
            .doOnSubscribe(disposable1 -> getView().showWhiteBackgroundLoading())
            .doOnError(throwable -> getView().dismissLoading())
            .subscribe(getView()::routeToEditor, this::processError);
      compositeDisposable.add(disposable);
   }

   @Override
   public void handleEditorResult(Intent data, int resultCode) {
      if (data == null || data.getExtras() == null || resultCode != Activity.RESULT_OK) return;
      if (!data.getExtras().containsKey("EDITOR_ACTION")) return;
      Bundle bundle = data.getBundleExtra("EDITOR_ACTION");
      // The saved bundle carries the uid array too, so onClickContinue can pass it to the login
      // flow later.
      bundle.putStringArray(android.content.Intent.EXTRA_UID, data.getStringArrayExtra(android.content.Intent.EXTRA_UID));
      model.saveEditorClickResult(bundle);
      getView().startLoginFlow(bundle);
   }

   @Override
   public void clearGuestData() {
      model.clearGuestData();
   }

   @Override
   public void onClickContinue() {
      getView().startLoginFlow(model.loadEditorClickResult());
   }

   @Override
   public void onClickReset() {
      model.eraseUserCredential();
      model.saveEditorClickResult(null);
      // Runs onCreate again with no saved state after clearing login data and the editor result.
      onCreate(null);
   }
}
