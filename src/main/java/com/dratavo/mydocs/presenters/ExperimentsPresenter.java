/*
 * Asks an A/B test service which branch of an experiment applies and runs the matching action.
 * experimentSingle returns the raw response, and experimentManyBranchesSingle maps it to a branch
 * index. The two launch methods subscribe to these, show loading while waiting, fall back to the
 * first branch on any error and then run an optional final action. Branch lookups use PROD_URL.
 */
package com.dratavo.mydocs.presenters;

import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.view.ExperimentsView;
import com.dalreza.abtest.Experiment;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dalreza.data.AppDataManager;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import javax.inject.Inject;

public class ExperimentsPresenter extends BasePresenter<ExperimentsView> {
    /**
     * Endpoint passed to getExperimentBranch for every branch lookup made here.
     */
    public static final String PROD_URL = "https://abtest.service.example/api/fortune";
    public static final String PROD_TRACK_URL = "https://abtest.service.example/track";

    public static final String DEV_URL = "https://abtest-dev.service.example/api/fortune";
    public static final String DEV_TRACK_URL = "https://abtest-dev.service.example/track";

    private static final String TAG = "ExperimentsPresenter";
    @Inject
    public AppDataManager dataManager;
    @Inject
    GAManager gaManager;

    public ExperimentsPresenter() {
        DrataVoApplication.appComponent.inject(this);
    }

    private void launchExperiment(Experiment experiment, Action finalAction, Action branchAAction, Action branchBAction) {
        Disposable disposable = experimentSingle(experiment)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> {
                    // doFinally runs after the subscriber's branch action on both success and
                    // error, so loading is dismissed and finalAction runs after the chosen branch.
                    getView().dismissLoading();
                    if (finalAction != null) finalAction.run();
                })
                .subscribe(fortuneResponse -> {
                            // the second branch uid selects branch B, anything else falls back to branch A
                            if (fortuneResponse.success &&
                                    !TextUtils.isEmpty(fortuneResponse.data.uid)

                                    && fortuneResponse.data.uid.equals(experiment.branchesUids[1])) {
                                branchBAction.run();
                            } else {
                                branchAAction.run();
                            }
                        },
                        throwable -> {
                            // A failed request is logged and treated as branch A, so exactly one
                            // of the two actions always runs.
                            DrataVoApplication.logThrowable(TAG, throwable);
                            branchAAction.run();
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * branchesAction is indexed by the position of the matched uid in experiment.branchesUids, so
     * it needs at least as many entries as that array, and at least one for the fallback.
     */
    private void launchExperimentManyBranches(Experiment experiment, Action finalAction, Action[] branchesAction) {
        Disposable disposable = experimentManyBranchesSingle(experiment)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(() -> {
                    getView().dismissLoading();
                    if (finalAction != null) finalAction.run();
                })
                .subscribe(((Integer branchIndex) -> branchesAction[branchIndex].run()),
                        throwable -> {
                            DrataVoApplication.logThrowable(TAG, throwable);
                            branchesAction[0].run();
                        });
        compositeDisposable.add(disposable);
    }

    public Single<Integer> experimentManyBranchesSingle(Experiment experiment) {
        return dataManager.getExperimentBranch(experiment.name, PROD_URL)
                .map(fortuneResponse -> {
                    if (fortuneResponse.success &&
                            !TextUtils.isEmpty(fortuneResponse.data.uid)) {
                        for (int i = 0; i < experiment.branchesUids.length; i++) {
                            // Only the response uid is lowercased: uid "B2" with branchesUids
                            // {"a1","b2"} gives index 1 here, while launchExperiment compares
                            // exactly and would choose branch A.
                            if (fortuneResponse.data.uid.toLowerCase().equals(experiment.branchesUids[i])) {
                                return i;
                            }
                        }
                    }
                    // An unsuccessful response, an empty uid and an unknown uid all map to index
                    // 0.
                    return 0;
                });
    }

    public Single<FortuneResponse> experimentSingle(Experiment experiment) {
        // Unmapped response; the caller decides which uid selects which branch.
        return dataManager.getExperimentBranch(experiment.name, PROD_URL);
    }

}
