/*
 * Presenter for the editor's done dialog: onCreate loads the actions available for a project into
 * the view, and trackEvent reports the action the user picked to analytics under a readable label.
 * The label table is filled once, in the constructor.
 */
package com.dratavo.mydocs.presenters;

import android.os.Bundle;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.view.EditorDoneDialogView;
import com.dalreza.data.AppDataManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EditorDoneDialogPresenter extends BasePresenter<EditorDoneDialogView> {

    @Inject
    AppDataManager appDataManager;
    @Inject
    GAManager gaManager;

    /**
     * Keys are action ids, matched case-sensitively; values are the analytics labels sent for
     * them.
     */
    private Map<String, String> analyticMap = new HashMap<>();

    public EditorDoneDialogPresenter() {
        DrataVoApplication.appComponent.inject(this);

        initAnalyticMap();
    }

    public void onCreate(String projectId) {
        Disposable disposable = appDataManager.getEditorActionsForProject(projectId)
                .doOnSubscribe(subscription -> getView().showLoading())
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::onActionsReceived, this::processError);
        compositeDisposable.add(disposable);
    }

    private void initAnalyticMap() {
        analyticMap.put("PRINT", "Print");
        analyticMap.put("SMS", "SMS");
        analyticMap.put("EMAIL", "Email");
        analyticMap.put("FAX", "Fax");
        analyticMap.put("SHARE", "Share");
        analyticMap.put("SEND_TO_SIGN", "SendToSign");
        analyticMap.put("SIGN_NOW", "Sign Now");
        analyticMap.put("EMBED", "DalleTro");
        analyticMap.put("MESSENGER", "Messenger");
        analyticMap.put("WHATS_APP", "Whats app");
        analyticMap.put("VIBER", "Viber");
        analyticMap.put("back_to_edit", "Back to edit document");
        analyticMap.put("MY_DOCS", "Save changes");
    }

    public void trackEvent(Bundle container){
        // Ids found in the map send their label; unmapped ids other than SAVE_AS send nothing.
        if(container != null && container.getString("ACTION_ID") != null) {
            if(analyticMap.containsKey(container.getString("ACTION_ID")))
                gaManager.eventAction("editor_choice", analyticMap.get(container.getString("ACTION_ID")));
            // SAVE_AS is not in the map, so it sends the id and type joined by an underscore:
            // ACTION_TYPE "PDF" gives "SAVE_AS_PDF", and a missing type gives "SAVE_AS_null".
            if("SAVE_AS".equals(container.get("ACTION_ID")))
                gaManager.eventAction("editor_choice",	container.get("ACTION_ID") + "_" + container.get("ACTION_TYPE"));
        }
    }
}
