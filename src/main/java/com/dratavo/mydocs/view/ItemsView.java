/*
 * Callbacks that show or hide a list of untyped items and open a settings dialog.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.ApiView;

import java.util.List;

public interface ItemsView extends ApiView {
    void showListItems(List<Object> listEntryList);

    void hideItems();

    void showGoToSettingsDialog(String orgId);
}
