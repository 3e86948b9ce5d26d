/*
 * The view model for the login settings fragment. It inherits all its behaviour from
 * MyAccountInformationViewModelNewDesign and only keeps its own reference to the AccountRepository
 * it also hands to the parent constructor.
 */
package com.ixvizo.my_account.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.my_account.AccountRepository;

public final class MyAccountLoginSettingsViewModelNewDesign extends MyAccountInformationViewModelNewDesign {

    private final AccountRepository model;

    public MyAccountLoginSettingsViewModelNewDesign(@NonNull AccountRepository model, @Nullable Bundle savedState,
                                                    @NonNull SavedStateHandle state) {
        super(model, savedState, state);
        this.model = model;
    }
}
