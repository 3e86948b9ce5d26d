package com.dratavo.common_uses;

import androidx.annotation.StringRes;

/** What the document screens ask of the application about media permissions. */
public interface AppComponentHolder {
    @StringRes
    int getPermissionDeniedMessage();

    String[] getMediaPermissions();
}
