/*
 * Declares the three roles of the guest start-screen flow in a model-view-presenter split. The
 * view forwards clicks and activity results to the presenter. The presenter drives screen changes
 * and loading indicators on the view. The model covers stored login data, guest creation and the
 * saved editor result, and returns RxJava Completable and Observable streams so the presenter can
 * subscribe and show progress while work runs.
 */
package com.dalreza.login_screen.working_flow;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface Contract {

   interface WorkingFlowPresenter extends MyBasePresenter {
      void onCreate(Bundle bundle);

      void onClickLogin();

      void onClickRegister();

      void onClickOnBoarding();

      void onClickContact();

      void onClickAddDocument();

      void handleActivityAddResult(Intent data, int i);

      void handleEditorResult(Intent data, int resultCode);

      void clearGuestData();

      void onClickContinue();

      void onClickReset();
   }

   interface WorkingFlowModel {
      void saveClick();

      boolean containUserCredentials();

      Completable loadUserCredentials();

      Observable<String> handleActivityResult(Intent data);

      Observable<String> getUserId();

      void saveEditorClickResult(Bundle bundle);

      void clearGuestData();

      Bundle loadEditorClickResult();

      void eraseUserCredential();
   }

   interface WorkingFlowView extends BaseLoadingView {
      void showOnBoarding();

      void showContactScreen();

      void showLoginScreen();

      void showRegistrationScreen();

      void showAddDocumentScreen();

      void showButtons();

      void hideButtons();

      void showWhiteBackgroundLoading();

      void guestUserCreated();

      /**
       * The presenter builds this pair with the document id from the result handler first and the
       * stored user id second.
       */
      void routeToEditor(Pair<String, String> userIdDocumentIdPair);

      void startLoginFlow(Bundle bundle);

      void showDocumentAddedDialog();
   }
}
