/*
 * Enumerates four editor states: online, offline with or without internet, and connecting.
 */
package com.dratavo.editor.activity.ws

enum class EditorState {
    ONLINE,
    OFFLINE_WITH_INTERNET,
    OFFLINE,
    CONNECTING
}
