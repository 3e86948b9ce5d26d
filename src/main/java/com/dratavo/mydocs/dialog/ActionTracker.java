/*
 * Sends a server request the first time an "editor" or "export" event happens and records locally
 * that the event was sent. Both methods read a flag from TrackedActionsStore and start the request
 * only when the flag is missing. Each method then writes the flag. The repository and context
 * fields must be assigned through ActionTrackerInjector before either method is called.
 */
package com.dratavo.mydocs.dialog;

import android.content.Context;
import android.util.Log;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.activity.ProjectsView;
import com.dalreza.data.entity.TrackedActionsStore;

import okhttp3.ResponseBody;

public class ActionTracker extends BaseMvpPresenter<ProjectsView> {
    private static final String TAG = "g";
	
    /**
     * Set through ActionTrackerInjector.setService; used only to start the tracking requests.
     */
    protected MyDocsRepository service;
	
    protected Context context;
	
    public ActionTracker() {
        DrataVoApplication.appComponent.inject(this);
    }
	
    // Each event is reported to the server only once
    public void trackEditor() {
        if (!TrackedActionsStore.isTracked(context, "editor")) {
            service.loadProjectsPage().subscribe(ActionTracker::onEditorSuccess, ActionTracker::onEditorError);
        }
        // The flag is written as soon as the request is started and does not depend on the
        // response, so a failed request is only logged.
        TrackedActionsStore.storeTrackedEvent("editor", context);
    }
	
    public void trackExport(int projectId) {
        if (!TrackedActionsStore.isTracked(context, "export")) {
            // The project id is passed to the forms page request; the response body is not used.
            service.loadFormsPage(projectId).subscribe(ActionTracker::onExportSuccess, ActionTracker::onExportError);
        }
        TrackedActionsStore.storeTrackedEvent("export", context);
    }
	
    /**
     * The request itself is the report, so the response body is ignored.
     */
    private static void onEditorSuccess(ResponseBody response) {
        // do nothing
    }
	
    private static void onEditorError(Throwable error) {
        Log.e(TAG, "error: ", error);
    }
	
    private static void onExportSuccess(ResponseBody response) {
        // do nothing
    }
	
    private static void onExportError(Throwable error) {
        Log.e(TAG, "error: ", error);
    }
}
