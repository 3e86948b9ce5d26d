/*
 * Callbacks for deleting a share recipient and for its notify, editing and settings taps; the
 * settings position is annotated to lie between 0 and 1.
 */
package com.dalreza.share.ui.listener;

import androidx.annotation.IntRange;

import com.dalreza.share.model.data.entities.ShareRecipient;

public interface ShareRecipientActionsListener {
    void deleteRecipient(ShareRecipient s2sRecipient);
    void onNotifySettingsClick(String email);
    void onEditingSettingsClick(String email);
    void onSettingsClick(@IntRange(from = 0, to = 1) int postion);

}
