/*
 * Contract for one section controller inside a fragment. The host fragment binds views, builds the
 * section from shared data, forwards lifecycle, dialog, permission and activity events, and asks
 * isDataCorrect when deciding whether the step is complete.
 */
package com.dalreza.s2s.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalreza.s2s.model.data.LanraRoHolder;

public interface UIController {

    void bindViews(View rootView);

    void onDestroy();

    void buildUI(Object dataForBuild);

    void catchDialogClick(Object data, int dialogId);

    void updateData(Object dataForUpdate);

    void onConnectionLost();

    void onConnectionSuccess();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle outState);

    void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults);

    LanraRoHolder createControllerSettingsHolder();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The creation fragment enables its settings button only when every controller returns true
     * here.
     */
    boolean isDataCorrect();
}
