/*
 * Base fragment that stores one phone number per logged-in user and reacts to the on-screen
 * keyboard. Numbers live in a private preferences file, keyed by the user id from the login
 * response, with "" returned when none is saved. When the hosting activity has a bottomLayout
 * view, a KeyboardObserver callback sets its visibility. onStop hides the keyboard.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.prefs.UserPreferences;
import app.ui2.KeyboardUtils;

import com.dratavo.R;

import keyboard.KeyboardObserver;

public class KeyboardAwareFragment extends Fragment{

    private ViewGroup bottomLayout;

    public String getSavedPhoneNumber(){
        // Requires an attached fragment and a stored login response; keying by user id gives each
        // account its own number.
        String userId = UserPreferences.getInstance(getContext()).getLoginResponse().userId;
        SharedPreferences preferences = getContext().getSharedPreferences("PHONE_NUMBER_PREFS_NAME", Context.MODE_PRIVATE);
        return preferences.getString(userId,  "");
    }

    public void savePhoneNumber(String number){
        String userId = UserPreferences.getInstance(getContext()).getLoginResponse().userId;
        SharedPreferences preferences = getContext().getSharedPreferences("PHONE_NUMBER_PREFS_NAME", Context.MODE_PRIVATE);
        preferences.edit().putString(userId, number).apply();
    }

    private void setBottomLayoutVisible(boolean isVisible) {
        bottomLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(getView());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomLayout = getActivity().findViewById(R.id.bottomLayout);
        // The observer is registered only when the view exists, so setBottomLayoutVisible never
        // runs on a null field.
        if (bottomLayout != null) {
            KeyboardObserver.observe(getActivity(), this::setBottomLayoutVisible);
        }
    }
}
