/*
 * A settings menu with two entries. Each entry asks the MyAccountActivityPort host to open either
 * the login-settings screen or the auth-security-settings screen. The clicks are wired through
 * Butter Knife's @OnClick.
 */
package com.dalreza.my_account.fragment;

import android.view.View;

import butterknife.OnClick;

import com.dratavo.R;
import com.dalreza.my_account.activity.MyAccountActivityPort;
import com.dalreza.my_account.model.container.FragmentContainer;

public class MenuSettingsFragment extends AbsMyAccountFragment {

    @OnClick(R.id.login_settings)
    void onLoginMenuItemClick() {
        ((MyAccountActivityPort)getActivity()).addFragment(FragmentContainer.LOGIN_SETTINGS);
    }

    @OnClick(R.id.auth_settings)
    void onAuthMenuItemClick() {
        ((MyAccountActivityPort)getActivity()).addFragment(FragmentContainer.AUTH_SECURE_SETTINGS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu_settings;
    }

    @Override
    protected View getParentView() {
        // No parent view is supplied for this screen.
        return null;
    }
}
