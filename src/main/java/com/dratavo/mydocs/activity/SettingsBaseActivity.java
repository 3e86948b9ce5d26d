package com.dratavo.mydocs.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavo.R;

/**
 * Base of the screens opened from the settings: they slide in from the right over the settings
 * list.
 */
public abstract class SettingsBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.fade_exit);
    }
}
