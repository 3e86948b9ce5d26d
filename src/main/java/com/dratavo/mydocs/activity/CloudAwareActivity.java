package com.dratavo.mydocs.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.ga.GAManager;

import app.dialog3.DialogManager;
import app.explorer.ImportFileFragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens that open a cloud explorer fragment over their content: back goes to that
 * fragment first, and the screen's subscriptions end with it.
 */
public abstract class CloudAwareActivity extends BaseMvpActivity {

    private static final String CLOUD_FRAGMENT_TAG = "cloud";

    protected GAManager analytics;
    protected CompositeDisposable disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = GAManager.getInstance(getApplicationContext());
        disposables = new CompositeDisposable();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The cloud explorer fragment shown over the content, or null when none is shown.
     */
    @Nullable
    protected ImportFileFragment getContentFragmentState() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CLOUD_FRAGMENT_TAG);
        return fragment instanceof ImportFileFragment ? (ImportFileFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        ImportFileFragment cloudFragment = getContentFragmentState();
        if (cloudFragment != null && cloudFragment.isAdded() && cloudFragment.getView() != null) {
            cloudFragment.onBackAction();
        } else {
            super.onBackPressed();
        }
    }

    protected void closeScreen() {
        finish();
    }

    public void showGoToSettingsDialog(String permissionDescription) {
        DialogManager.showGoToSettingsDialog(getSupportFragmentManager(), this, permissionDescription);
    }
}
