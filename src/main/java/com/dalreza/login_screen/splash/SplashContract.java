/*
 * Defines the splash screen's MVP contract. The presenter receives lifecycle and user events, the
 * model supplies startup data as RxJava streams, and the view shows the screen or dialog that the
 * result calls for. In SplashPresenter, handleIntent subscribes to the model's onCreate stream and
 * routes its value or error to one of the view's show methods.
 */
package com.dalreza.login_screen.splash;

import android.content.Intent;
import android.os.Bundle;

import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.my_account.model.response.SuccessResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface SplashContract {

    interface SplashPresenter extends MyBasePresenter {
        void onCreate(Bundle savedInstantState, Intent intent);

        void onClickRepeat(Intent intent);

        void onCloseNewVersionDialog();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void verifyUser(String hash, Intent intent);

        void handleIntent(Intent intent);
    }

    interface SplashView extends BaseLoadingView {

        void showInternetConnectionError();

        void openUrl(String url);

        void showScreens(LoginDataContainer dataContainer);

        void showNewVersionDialog();

        void showUpdateDialog();

        void showLoginScreen();

        void showWorkingFlowScreen(String filePath);
    }

    /**
     * onCreate emits the login container for showScreens. Its errors, not its values, select the
     * update, login or working-flow screens.
     */
    interface SplashModel {
        Observable<LoginDataContainer> onCreate(Intent intent);

        boolean isRequiredChooseScreen();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        Observable<SuccessResponse> verifyUser(String hash);

        Completable getNewDesignExperimentResult(LoginResponse response);

        Observable<LoginResponse> createGuestUser();
    }
}
