/*
 * Presenter that reports editor and export events through AppDataManager. Each tracking method
 * sends its request only when TrackedActionsStore has no flag for that event. It sets the flag
 * right after subscribing, without waiting for the outcome, so later calls skip the request
 * whether or not this one succeeded. Responses are ignored and errors are only logged. The
 * constructor injects dataManager and context from the application component, so both are set
 * before any tracking call.
 */
package com.dratavo.mydocs.dialog;

import android.content.Context;
import android.util.Log;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.activity.ProjectActionListView;
import com.dalreza.data.AppDataManager;
import com.dalreza.data.entity.TrackedActionsStore;

import javax.inject.Inject;

public class DialogActionListPresenter extends BasePresenter<ProjectActionListView> {

    private static final String TAG = "DialogActionListPresenter";

    @Inject
    protected AppDataManager dataManager;
    @Inject
    protected Context context;

    public DialogActionListPresenter() {
        DrataVoApplication.appComponent
                .inject(this);
    }

    public void trackEventEditor() {
        if (!TrackedActionsStore.isTracked(context, "editor")) {
            dataManager.trackEventEditor()
                    .subscribe(response -> {

                    }, error -> Log.e(TAG, "error: ", error));
        }
        // Runs whether or not a request was sent, so the flag is also written again on calls that
        // skipped it.
        TrackedActionsStore.storeTrackedEvent("editor", context);
    }

    public void trackEventExport(int exportId) {
        // exportId goes out only with the first export that gets tracked; ids from later calls are
        // not sent while the flag stays stored.
        if (!TrackedActionsStore.isTracked(context, "export")) {
            dataManager.trackEventExport(exportId)
                    .subscribe(response -> {

                    }, error -> Log.e(TAG, "error: ", error));
        }
        TrackedActionsStore.storeTrackedEvent("export", context);
    }
}
