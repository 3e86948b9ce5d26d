/*
 * Replaces the single current tag with a StringHistory of section tags, giving back navigation
 * between account sections. Sections are shown one at a time in data_container, with the toolbar
 * titled from the section. The history is saved in onSaveInstanceState and restored in
 * initPresenter. Back first lets an encrypted DataSettingsFragment2 handle it, then returns to the
 * previous section, and leaves the activity only when goBack returns null.
 */
package com.dalreza.my_account.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.account2.DataSettingsFragment2;
import app.ui2.StringHistory;
import account.model.AccountSection;
import com.dalreza.my_account.model.data.UserSettings;

import com.dratavo.R;

public class MyAccountActivityPort extends MyAccountActivity {

    private StringHistory backStack;

    @Override
    public Fragment getCurrentFragment() {
        // Looks up the fragment by the history's current tag instead of the parent's
        // currentFragmentTag.
        return getSupportFragmentManager().findFragmentByTag(backStack.getCurrent());
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // A fresh start begins with an empty history.
        backStack = savedInstanceState == null ? new StringHistory() : savedInstanceState.getParcelable(
                "BACK_STACK_KEY");

        if (this.presenter == null) {
            this.presenter = new MyAccountGlobalPresenter(accountComponent);
        }
        this.presenter.attachView(this);

        if (savedInstanceState == null) {
            this.presenter.onCreate();
        } else {
            onDataLoaded(savedInstanceState);
        }
    }

    @Override
    public void showSection(AccountSection section) {
        showSectionWithArgs(section, null);
    }

    public void showSectionWithArgs(AccountSection section, UserSettings settings) {
        // The fragment is replaced first, then the tag is pushed only if it differs from the
        // current entry. Repeated taps on one section therefore need a single back press, and the
        // tag goBack just returned is not pushed again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.data_container, createFragment(section, settings), section.className)
                .commitAllowingStateLoss();
        if (backStack.getCurrent() == null || !backStack.getCurrent().equals(section.className)) {
            backStack.push(section.className);
        }

        // A parentTitleRes of 0 means an empty title; the subtitle always comes from titleRes.
        binding.toolbar.setTitle(section.parentTitleRes == 0 ? "" : getString(section.parentTitleRes));
        binding.toolbar.setSubtitle(section.titleRes);
    }

    public void showSectionByTag(String tag) {
        AccountSection section = findSectionByTag(tag);
        showSection(section);
    }

    @Override
    public void onDataLoaded(Bundle savedInstanceState) {
        // After recreation with a non-empty history the fragment is already restored, so only the
        // toolbar is refreshed. Otherwise MY_ACCOUNT is shown, which pushes it as the first
        // history entry.
        if (savedInstanceState != null && backStack.getCurrent() != null) {
            AccountSection section = findSectionByTag(backStack.getCurrent());
            binding.toolbar.setTitle(section.parentTitleRes == 0 ? "" : getString(section.parentTitleRes));
            binding.toolbar.setSubtitle(section.titleRes);
        } else {
            showSection(AccountSection.MY_ACCOUNT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current section's fragment sees every result first, then the parent's request-code
        // handling runs.
        Fragment fragment = getCurrentFragment();
        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While DataSettingsFragment2 reports active encryption, back calls showEncryptedContent
        // and stays on the section.
        if (getCurrentFragment() instanceof DataSettingsFragment2) {
            boolean isEncryptionActiveOrEnabled = ((DataSettingsFragment2) getCurrentFragment()).isEncryptionActive();
            if (isEncryptionActiveOrEnabled) {
                ((DataSettingsFragment2) getCurrentFragment()).showEncryptedContent();
                return;
            }
        }

        // goBack gives the previous tag, or null when none is left; on null the activity's normal
        // back handling runs.
        String previousTag = backStack.goBack();
        if (previousTag == null) {
            super.onBackPressed();
        } else {
            showSectionByTag(previousTag);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("BACK_STACK_KEY", backStack);
        super.onSaveInstanceState(outState);
    }

}
