package com.dratavo.mydocs.view;

import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.functions.Action;

/**
 * Splash and offline states for the filled forms screen.
 */
public interface FilledFormsView extends BaseActionView {
    void showSplash();

    void hideSplash();

    void showOffline();

    void showFilledForms(FilledFormsResponse response);

    void showGoToSettingsDialog(String message);

    void checkMultiSelect();

    void onDocumentLoaded();

    void updateForms();

    void onSavedToMyBox(String title, String message);

    void setErrorDialogOkButtonAction(Action action);

    void handlePermissionResponse(PermissionResponse permissionResponse, int titleResId);

    void showNoPermissionDialog(PermissionResponse permissionResponse);

    void showCloudState();

    void showDefaultState();
}
