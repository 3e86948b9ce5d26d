/*
 * Declares the callbacks shared by several document screens: a sort filter that gets an RxJava
 * Action to run, the request, granted and denied outcomes of a permission check, opening a
 * document with a Bundle of extra arguments, and showing a document's info.
 */
package com.dratavo.mydocs.view;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.ApiView;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.functions.Action;

public interface BaseMydocsView extends ApiView {
    void showFilter(Action sortAction);

    void showPermissionRequest(PermissionResponse permissionResponse, int permissionIndex);

    void showPermissionGranted(PermissionResponse permissionResponse, int permissionIndex, int cloud);

    void showPermissionDenied(PermissionResponse permissionResponse);

    void openDocument(String filename, String id, String userId, String md5, Bundle argBuilder);

    void showDocumentInfo(String name, String iconPath, String type, String content);
}
