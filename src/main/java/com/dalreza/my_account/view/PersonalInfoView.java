/*
 * Callbacks for the personal info screen: show a new photo by URL, fill in loaded info, show a
 * success message by resource or text, and offer support contact.
 */
package com.dalreza.my_account.view;

import androidx.annotation.StringRes;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.my_account.model.container.UserPersonalInfoContainer;

public interface PersonalInfoView extends BaseLoadingView, UpdateDataView {
    void loadNewPhoto(String imageUrl);
    void provideInfo(UserPersonalInfoContainer container);
    void showSuccessMessage(@StringRes int message);
    void showSuccessMessage(String message);
    void showContactSupportDialog();
}
