/*
 * Defines the model, presenter and view roles for the notification and storage screen. The model
 * exposes settings data and cloud operations as RxJava Observables. The presenter receives user
 * events and activity results from the fragment. The view lets the presenter drive the UI.
 * L2fNotificationsAndStorageFragment implements the view role and holds a presenter through the
 * presenter interface.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dalreza.dalletro.clouds.CloudResultContainer;
import com.dalreza.dalletro.data.L2fCloudItemV2;
import com.dalreza.dalletro.data.L2fEditorField;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NotificationAndStorageContract {

    /**
     * Reads return Observables that callers must subscribe to, while setNotificationAndStorageData
     * returns nothing.
     */
    interface NotificationAndStorageModel {
        Observable<Map<String, List<L2fEditorField>>> getFields();
        Observable<L2fNotificationAndStorageData> getNotificationAndStorageData();
        void setNotificationAndStorageData(L2fNotificationAndStorageData data);
        Observable<Boolean> checkAttachDocumentPermission();
        Observable<L2fCloudItemV2> createCloudConnection(String cloudName, String token);
        /**
         * Unlike createCloudConnection, this takes a token secret and a numeric id along with the
         * token.
         */
        Observable<L2fCloudItemV2> sendCloudCredentials(
            String cloudName, String token, String tokenSecret, int id);
        Observable<L2fCloudItemV2> logoutCloud(int cloudId);
        /**
         * Called for a cloud row's on/off toggle and returns the updated item for updateCloudList.
         */
        Observable<L2fCloudItemV2> changeConnectionStatus(int cloudId, boolean isChecked);
        Observable<List<String>> getUnloadedIds();
    }

    /**
     * Each method matches one fragment listener or one onActivityResult branch.
     */
    interface NotificationAndStoragePresenter extends MyBasePresenter {
        void onCreate(Bundle savedInstanceState);
        void onClickAppendSwitch(boolean selected);
        void onCheckAttachDocument(boolean selected);
        void onClickConnect(int cloudId);
        void onItemSelected(L2fEditorField selectedItem);
        void onClickSelectField();
        void onRemoveEmail(L2fEmail item);
        void onAddEmail(L2fEmail item);
        void onConnectionStatusChange(int cloudId, boolean isChecked);
        void onClickLogout(int cloudId);
        /**
         * One callback per cloud; the fragment picks which by request code and casts the RESULT
         * extra to the matching container.
         */
        void onDropBoxConnected(CloudResultContainer.DropBox data);
        void onGoogleConnected(CloudResultContainer.Google data);
        void onBoxConnected(CloudResultContainer.Box data);
        void onOneDriveConnected(CloudResultContainer.OneDrive data);
    }

    /**
     * setData replaces the whole screen state, while addEmail, updateCloudList and clearFieldName
     * change one part of it.
     */
    interface NotificationAndStorageView extends BaseLoadingView {
        void setData(L2fNotificationAndStorageData data);
        void showSwitchLoading();
        void hideSwitchLoading();
        void showSelectFieldsDialog(L2fNotificationAndStorageData data);
        void disableAttachDocument();
        void showPermissionDialog();
        void addEmail(L2fEmail item);
        void clearFieldName();
        void updateCloudList(L2fCloudItemV2 item);
        /**
         * Both methods make the view launch another activity, and the outcome comes back through
         * the fragment's onActivityResult.
         */
        void startConnection(int cloudId);
        void logoutCloud(int cloudId);
    }
}
