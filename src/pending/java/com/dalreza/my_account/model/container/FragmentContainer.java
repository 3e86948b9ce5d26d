/*
 * Maps each account screen to a title string resource, a subtitle string resource and a tag equal
 * to the fragment class's full name. It can also find a screen again from such a tag. The title is
 * 0 for the first four entries and is the settings string for the settings pages below them.
 */
package com.dalreza.my_account.model.container;

import com.dratavo.R;
import com.dalreza.my_account.fragment.AccountDataFragment;
import com.dalreza.my_account.fragment.AccountInfoFragment;
import com.dalreza.my_account.fragment.AuthSecuritySettingsFragment;
import com.dalreza.my_account.fragment.LoginSettingsFragment;
import com.dalreza.my_account.fragment.MenuSettingsFragment;
import com.dalreza.my_account.fragment.MyAccountFragment;
import com.dalreza.my_account.fragment.MyAccountSettingsFragmentLarge;
import com.dalreza.my_account.fragment.PersonalInfoFragment;

public enum FragmentContainer {

    MY_ACCOUNT(0, R.string.my_account, MyAccountFragment.class.getName()),
    ACCOUNT_INFO(0, R.string.my_account_information, AccountInfoFragment.class.getName()),
    PERSONAL_INFO(0, R.string.my_account_personal_information, PersonalInfoFragment.class.getName()),
    MENU_SETTINGS(0, R.string.my_account_settings, MenuSettingsFragment.class.getName()),
    LOGIN_SETTINGS(R.string.my_account_settings, R.string.my_account_login_settings, LoginSettingsFragment.class.getName()),
    DATA_SETTINGS(R.string.my_account_settings, R.string.my_account_email_settings, AccountDataFragment.class.getName()),
    AUTH_SECURE_SETTINGS(R.string.my_account_settings, R.string.my_account_auth_settings, AuthSecuritySettingsFragment.class.getName()),
    /**
     * Reuses the auth settings title and subtitle, so only its tag tells it apart from
     * AUTH_SECURE_SETTINGS.
     */
    LARGE_SETTINGS(R.string.my_account_settings, R.string.my_account_auth_settings, MyAccountSettingsFragmentLarge.class.getName());

    public int title;
    public int subTitle;
    /**
     * Tags come from getName(), so renaming or moving a fragment class changes its tag, and a tag
     * saved earlier no longer matches.
     */
    public String TAG;
    public String subType;

    FragmentContainer(int title, int subTitle, String TAG) {
        this.title = title;
        this.subTitle = subTitle;
        this.TAG = TAG;
    }

    /**
     * Scans the entries in declaration order, and the first one whose tag equals the argument is
     * returned. No match, including a null argument, returns null, so callers must check the
     * result. Example: passing PersonalInfoFragment.class.getName() returns PERSONAL_INFO.
     */
    public static FragmentContainer fragmentContainerByTAG(String TAG){
        for (FragmentContainer mTAG : FragmentContainer.values()) {
            if (mTAG.TAG.equals(TAG)) {
                return mTAG;
            }
        }
        return null;
    }
}
