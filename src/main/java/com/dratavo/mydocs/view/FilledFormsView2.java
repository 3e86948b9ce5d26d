package com.dratavo.mydocs.view;

import com.dratavo.mydocs.data.FilledFormsResponse;

/**
 * A second screen for filled forms, which adds list and permission handling.
 */
public interface FilledFormsView2 extends BaseMydocsView {
    void showFilledForms(FilledFormsResponse response);

    void showNoForms();

    void hideProgress();

    void showGoToSettingsDialog(String isOrganization);

    void refreshForms();

    void showFormOpened(String url, String title);

}
