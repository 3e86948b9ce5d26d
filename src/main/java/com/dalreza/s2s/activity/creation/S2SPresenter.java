/*
 * Presenter that loads a project's data through the S2SModel singleton and later drops its
 * database, reporting both steps to S2SView.
 */
package com.dalreza.s2s.activity.creation;

import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.s2s.model.S2SModel;

import io.reactivex.disposables.Disposable;

public class S2SPresenter extends BasePresenter<S2SView> {

    private S2SModel model = S2SModel.getInstance();

    public void onCreate(long projectId) {
        Disposable disposable = model.onCreate(projectId)
                .doOnSubscribe(disposable1 -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(() -> getView().onDataReady(),
                        throwable -> {
                            // The view gets onDataReady after a failure as well, so it moves on in
                            // either case; the error is also handed to processError.
                            getView().onDataReady();
                            processError(throwable);
                        });

        compositeDisposable.add(disposable);
    }

    public void onDestroy() {
        // Unlike onCreate, no loading indicator is shown here. Completion calls onDataCleared, and
        // errors go to processError.
        Disposable disposable = model.dropDatabase()
                .subscribe(getView()::onDataCleared,
                        this::processError);
        compositeDisposable.add(disposable);
    }
}
