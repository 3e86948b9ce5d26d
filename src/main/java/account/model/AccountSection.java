/*
 * Maps each account screen to the title string it shows, the title of the group it sits under and
 * the fully qualified class name of its fragment. fromClassName turns a fragment's class name back
 * into its section.
 */
package account.model;

import androidx.annotation.StringRes;

import com.dratavo.R;

import app.account2.AccountInfoFragment;
import app.account2.DataSettingsFragment;
import app.account2.DataSettingsFragment2;
import app.account2.LoginSettingsFragment;
import app.account2.MenuSettingsFragment;
import app.account2.MyAccountFragment;
import app.account2.MyAccountSettingsFragment;
import app.account2.PersonalInfoFragment;

public enum AccountSection {
    /**
     * A parentTitleRes of 0 marks a top-level section. The settings entries below name
     * R.string.my_account_settings as their parent. AUTH_SECURE_SETTINGS and LARGE_SETTINGS share
     * one titleRes.
     */
    MY_ACCOUNT(0, R.string.my_account, MyAccountFragment.class.getName()),
    ACCOUNT_INFO(0, R.string.my_account_information, AccountInfoFragment.class.getName()),
    PERSONAL_INFO(0, R.string.my_account_personal_information, PersonalInfoFragment.class.getName()),
    MENU_SETTINGS(0, R.string.my_account_settings, MenuSettingsFragment.class.getName()),
    LOGIN_SETTINGS(R.string.my_account_settings, R.string.my_account_login_settings, LoginSettingsFragment.class.getName()),
    DATA_SETTINGS(R.string.my_account_settings, R.string.my_account_email_settings, DataSettingsFragment.class.getName()),
    AUTH_SECURE_SETTINGS(R.string.my_account_settings, R.string.my_account_auth_settings, DataSettingsFragment2.class.getName()),
    LARGE_SETTINGS(R.string.my_account_settings, R.string.my_account_auth_settings, MyAccountSettingsFragment.class.getName());

    public String group;
    public int parentTitleRes;
    public int titleRes;
    public String className;

    AccountSection(@StringRes int parentTitleRes, @StringRes int titleRes, String className) {
        this.parentTitleRes = parentTitleRes;
        this.titleRes = titleRes;
        this.className = className;
    }

    /**
     * Scans the constants in declaration order and returns the first whose className equals name.
     * An unknown name, or null, yields null because equals(null) is false, so callers must check
     * the result.
     */
    public static AccountSection fromClassName(String name) {
        for (AccountSection section : AccountSection.values()) {
            if (section.className.equals(name)) {
                return section;
            }
        }
        return null;
    }
}
