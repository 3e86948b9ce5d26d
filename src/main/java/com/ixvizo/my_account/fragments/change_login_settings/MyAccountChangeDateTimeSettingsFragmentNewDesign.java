/*
 * Reuses the login-settings screen for date and time settings by supplying its own layout and
 * getting the view model from this fragment's ViewModelStore through DefaultViewModelFactory,
 * which receives the model, the fragment and the saved state.
 */
package com.ixvizo.my_account.fragments.change_login_settings;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixvizo.base.DefaultViewModelFactory;

public final class MyAccountChangeDateTimeSettingsFragmentNewDesign
        extends MyAccountChangeLoginSettingsFragmentNewDesign {

    @Override
    public int layoutId() {
        return com.dratavo.R.layout.date_time_settings_layout_new_design;
    }

    @Override
    public MyAccountChangeLoginSettingsViewModelNewDesign createViewModel(Bundle savedInstanceState) {
        // Because the provider uses this fragment's own store, repeated calls during the
        // fragment's life return the same view model instance instead of building a new one.
        ViewModel viewModel = new ViewModelProvider(
                getViewModelStore(),
                new DefaultViewModelFactory(getModel(), this, savedInstanceState)
        ).get(MyAccountChangeLoginSettingsViewModelNewDesign.class);

        return (MyAccountChangeLoginSettingsViewModelNewDesign) viewModel;
    }
}
