package com.dratavo.mydocs.activity;

import android.text.TextUtils;
import android.util.Patterns;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dalreza.data.AppDataManager;

import app.mydocs.presenter.PermissionPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Opens a document of the documents screen in the editor once the server allows it: viewing needs
 * the VIEW permission, filling the FILL permission; a locked document asks for its PIN first.
 */
public class FormLoadPresenter extends PermissionPresenter<ProjectsView> {

    private static final String PERMISSION_VIEW = "VIEW";
    private static final String PERMISSION_FILL = "FILL";

    private final AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();

    /**
     * @param viewOnly    checks the VIEW permission instead of FILL
     * @param requestCode passed to the editor so its result can be told apart
     * @param pin         the PIN of a locked document, or null
     */
    public void shareDocument(boolean viewOnly, String projectId, String systemId, int requestCode, String pin) {
        Disposable disposable = appDataManager
                .checkPermission(viewOnly ? PERMISSION_VIEW : PERMISSION_FILL, projectId, pin, null)
                .doOnSubscribe(d -> getView().showLoading())
                .doFinally(() -> getView().dismissLoading())
                .subscribe(response -> onPermission(response, viewOnly, projectId, systemId, requestCode),
                        this::handleError);
        disposables.add(disposable);
    }

    private void onPermission(PermissionResponse response, boolean viewOnly, String projectId,
                              String systemId, int requestCode) {
        if (response.isAllowed()) {
            LoginResponse loginResponse = appDataManager.getLoginResponse();
            getView().openEditor(projectId, loginResponse.userId, systemId, requestCode);
        } else if (response.isLocked()) {
            getView().showPinDialog(viewOnly, projectId, systemId);
        } else if (!TextUtils.isEmpty(response.location) && Patterns.WEB_URL.matcher(response.location).matches()) {
            getView().openLocation(response, R.string.editor, requestCode);
        } else {
            getView().showMessage(response);
        }
    }
}
