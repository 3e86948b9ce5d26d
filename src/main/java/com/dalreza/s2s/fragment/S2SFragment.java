/*
 * Hooks the host activity calls on each step fragment: connectivity changes, activity and
 * permission results, settings creation, and refreshing the finish button.
 */
package com.dalreza.s2s.fragment;

import android.content.Intent;

import com.dalreza.s2s.model.data.LanraRoHolder;

public interface S2SFragment {
    LanraRoHolder createSettingsHolder();

    void onConnectionLost();

    void onConnectionSuccess();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void checkFinishActionBtnState();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActionScroll();
}
