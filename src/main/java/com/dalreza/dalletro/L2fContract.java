/*
 * Model-View-Presenter contract for the L2f screen. The view's calls are user actions and
 * lifecycle events that reach the presenter. The presenter drives the model through Observables
 * and pushes results back as view updates and dialogs.
 */
package com.dalreza.dalletro;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.dalletro.data.L2fInitContainer;

import io.reactivex.Observable;

public interface L2fContract {

    interface L2fView extends BaseLoadingView {

        /**
         * Receives the published flag emitted by the model's initFlow.
         */
        void initViews(Boolean isPublished);

        void updatePublishFragment();

        void updateViews(Boolean isPublished);

        /**
         * Receives the ids carried by a multi-mode creation response.
         */
        void goToL2fFolder(long[] ids);

        void showMultiCreationDialog();

        void showSingleCreationDialog();

        void showPublishDialog();

        void showUnpublishDialog();

        void showFinishDialog();

        void closeActivity();
    }

    interface L2fPresenter extends MyBasePresenter{

        void onCreate(Bundle savedInstanceState, L2fInitContainer container);

        void onClickPublish();

        void onClickFinish();

        void onFinishDialogPositive();

        void onUnpublishConfirm();

        void onPublishConfirm();

        void onConfirmSingleCreation();

        void onConfirmMultiCreation();

        void onDeclineSingleCreation();

        void onDeclineMultiCreation();

        /**
         * Writes the state that onCreate later restores from the same Bundle.
         */
        void onSavedInstantState(Bundle saveInstantState);
    }

    interface L2fModel {
        /**
         * The presenter passes false on the first run and true after the user answers a creation
         * dialog. A CreationModeException error, with a mode and ids, makes the presenter show one
         * of the creation dialogs.
         */
        Observable<Boolean> initFlow(L2fInitContainer container, boolean skipAlreadyCreated);

        Observable<Boolean> publish(boolean publish);

        /**
         * Emits true when the finish dialog should be shown; on false the presenter closes the
         * activity instead.
         */
        Observable<Boolean> checkFinishDialog();

        boolean isDocumentPublished();

        void eraseL2fData();
    }
}
