/*
 * Base fragment that gives empty defaults for the S2SFragment hooks and the dialog click
 * callbacks, so a subclass overrides only what it needs.
 */
package com.dalreza.s2s.fragment;

import android.content.Intent;

import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dalreza.s2s.model.data.LanraRoHolder;

/**
 * Convenient fragment which contains default implementation
 */
public abstract class AbsS2SFragment extends BaseFragment implements S2SFragment, CustomDialog.ClickListener {

    @Override
    public LanraRoHolder createSettingsHolder() {
        // No settings holder by default.
        return null;
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onConnectionSuccess() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCanceled(int dialogId) {
    }

    @Override
    public void onClickPositive(Object data, int dialogId) {
    }

    @Override
    public void onNegativeClick(int dialog) {
    }

    @Override
    public void checkFinishActionBtnState() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
    }

    @Override
    public void onActionScroll() {
    }
}
