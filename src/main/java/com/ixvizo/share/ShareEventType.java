/*
 * Completion events of share operations; ShareActivityNewDesign acts on the email, folder-email
 * and link cases and ignores the rest.
 */
package com.ixvizo.share;

public enum ShareEventType {
    Unspecified,
    SharingEmailFinished,
    UnsharingEmailStarted,
    UnsharingEmailFinished,
    UnsharingLinkFinished,
    SharingFolderEmailFinished,
    UnsharingFolderEmailFinished,
    SharingLinkFinished,
    SharingLinkSettingsChangeFinished
}
