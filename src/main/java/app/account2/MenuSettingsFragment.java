/*
 * Shows a menu with two entries, authentication security and login settings. Each entry asks the
 * host MyAccountActivityPort to show the matching AccountSection.
 */
package app.account2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.model.AccountSection;

import com.dratavo.databinding.FragmentMenuSettingsBinding;
import com.dalreza.my_account.activity.MyAccountActivityPort;

public class MenuSettingsFragment extends BaseSettingsFragment<FragmentMenuSettingsBinding> {

    /**
     * Both click handlers cast the host activity to MyAccountActivityPort, so this fragment must
     * be hosted by one.
     */
    private void onAuthSecureClicked(View sender) {
        ((MyAccountActivityPort) getActivity()).showSection(AccountSection.AUTH_SECURE_SETTINGS);
    }

    private void onLoginSettingsClicked(View sender) {
        ((MyAccountActivityPort) getActivity()).showSection(AccountSection.LOGIN_SETTINGS);
    }

    @Override
    protected View getLoadingView() {
        // No loading view is supplied for this menu.
        return null;
    }

    @Override
    FragmentMenuSettingsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentMenuSettingsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.authSettings.setOnClickListener(v -> onAuthSecureClicked(v));
        binding.loginSettings.setOnClickListener(v -> onLoginSettingsClicked(v));
    }
}
