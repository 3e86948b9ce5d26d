package com.dratavo.common_uses;

import android.app.Activity;

import androidx.annotation.StringRes;

/** What the editor asks of the application that hosts it. */
public interface EditorInterface {
    String[] getTakePhotoPermissions();

    @StringRes
    int getTakePhotoPermissionNamesForSettings();

    void openBlankUserScreen(Activity activity);

    void openHelp(Activity activity);
}
