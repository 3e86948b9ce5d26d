/*
 * Stores one recovery phone number per user in a private SharedPreferences file, keyed by the
 * signed-in user's id. Two accounts used on the same device therefore keep separate numbers.
 */
package com.dratavo.mydocs.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;

/**
 * Base of the encrypted-folder lock screens: keeps the recovery phone number of the signed-in user.
 */
public abstract class AbstractEncryptedFragment extends Fragment {
    private static final String PHONE_NUMBER_PREFS_NAME = "PHONE_NUMBER_PREFS_NAME";

    public String getPhoneNumber() {
        // Returns an empty string when no number has been saved for this user.
        return getPhonePreferences().getString(getUserId(), "");
    }

    public void savePhoneNumber(String phoneNumber) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getPhonePreferences().edit().putString(getUserId(), phoneNumber).apply();
    }

    private String getUserId() {
        return UserDataPreferenceHelper.getInstance(getContext()).getUserData().userId;
    }

    private SharedPreferences getPhonePreferences() {
        // getContext is null once the fragment is detached, so these methods need an attached
        // fragment.
        return getContext().getSharedPreferences(PHONE_NUMBER_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
