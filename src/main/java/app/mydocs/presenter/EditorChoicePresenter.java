/*
 * Loads the editor actions offered for a project and records which one the user picked.
 * loadEditorChoices fetches the actions from the repository, shows the view's loading state while
 * the request runs, and hands the result to the view or the error to handleError.
 * trackActionChoice turns a Bundle's ACTION_ID into a readable label and logs it through the
 * analytics tracker. Both the repository and the tracker must be set before these methods are
 * called.
 */
package app.mydocs.presenter;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.view.EditorChoiceView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class EditorChoicePresenter extends BaseMvpPresenter<EditorChoiceView> {

    AnalyticsTracker analytics;

    MyDocsRepository repository;

    /**
     * Maps each action id to its analytics label. Ids not listed here are not logged, except
     * SAVE_AS, which trackActionChoice handles on its own.
     */
    private Map<String, String> actionLabels = new HashMap<>();

    public EditorChoicePresenter() {
        DrataVoApplication.appComponent.inject(this);
        initActionLabels();
    }

    private void initActionLabels() {
        actionLabels.put("PRINT", "Print");
        actionLabels.put("SMS", "SMS");
        actionLabels.put("EMAIL", "Email");
        actionLabels.put("FAX", "Fax");
        actionLabels.put("SHARE", "Share");
        actionLabels.put("SEND_TO_SIGN", "SendToSign");
        actionLabels.put("SIGN_NOW", "Sign Now");
        actionLabels.put("EMBED", "DalleTro");
        actionLabels.put("MESSENGER", "Messenger");
        actionLabels.put("WHATS_APP", "Whats app");
        actionLabels.put("VIBER", "Viber");
        actionLabels.put("back_to_edit", "Back to edit document");
        actionLabels.put("MY_DOCS", "Save changes");
    }

    public void loadEditorChoices(String projectId) {
        // The bound method references evaluate getView() here, when the chain is built, so a view
        // must already be attached when this is called or a NullPointerException is thrown.
        Disposable disposable = repository.getEditorActions(projectId)
                .doOnSubscribe(this::onActionsLoadingStarted)
                .doFinally(getView()::dismissLoading)
                .subscribe(getView()::onActionsReceived, this::handleError);

        disposables.add(disposable);
    }

    private void onActionsLoadingStarted(Disposable dispo) {
        getView().showLoading();
    }

    /**
     * When isSelected is true a deeplink event is logged, and when it is false an item-selection
     * event is logged, both with editor_choice as the first argument.
     */
    public void trackActionChoice(Bundle item, boolean isSelected) {
        if (item != null && item.getString("ACTION_ID") != null) {

            if (actionLabels.containsKey(item.getString("ACTION_ID"))) {
                String label = actionLabels.get(item.getString("ACTION_ID"));
                if (isSelected) {
                    analytics.logDeeplink("editor_choice", label);
                } else {
                    analytics.logItemSelection("editor_choice", label);
                }
            }

            // SAVE_AS has no fixed label. The logged label joins ACTION_ID and ACTION_TYPE with an
            // underscore, so a missing ACTION_TYPE gives SAVE_AS_null.
            if ("SAVE_AS".equals(item.get("ACTION_ID"))) {
                if (isSelected) {
                    analytics.logDeeplink("editor_choice", item.get("ACTION_ID") + "_" + item.get("ACTION_TYPE"));
                } else {
                    analytics.logItemSelection("editor_choice", item.get("ACTION_ID") + "_" + item.get("ACTION_TYPE"));
                }
            }
        }
    }
}
