/*
 * Kinds of sharing and unsharing events, by email, link or folder.
 */
package com.ixvizo.share

enum class EventType {
    Unspecified,
    SharingEmailFinished,
    UnsharingEmailStarted,
    UnsharingEmailFinished,
    UnsharingLinkFinished,
    SharingFolderEmailFinished,
    UnsharingFolderEmailFinished,
    SharingLinkFinished,
    SharingLinkSettingsChangeFinished,
}
