package com.dratavo.mydocs.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.explorer.ImportFileFragment;

/**
 * Shows the explorer fragment of the cloud named in the launching intent over the whole content
 * area, under the tag "cloud"; the fragment returns the picked file and closes the screen through
 * closeCloudFragment.
 */
public class ImportFromCloudActivity extends CloudAwareActivity {

    private static final String CLOUD_TYPE_KEY = "CLOUD_TYPE_KEY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        SaveToCloudActivity.CloudOption cloud =
                (SaveToCloudActivity.CloudOption) getIntent().getSerializableExtra(CLOUD_TYPE_KEY);
        try {
            Fragment fragment = (Fragment) cloud.cloudClass.newInstance();
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "cloud").commitAllowingStateLoss();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            closeScreen();
        }
    }

    public void closeCloudFragment() {
        ImportFileFragment cloudFragment = getContentFragmentState();
        if (cloudFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(cloudFragment).commitAllowingStateLoss();
        }
        closeScreen();
    }
}
