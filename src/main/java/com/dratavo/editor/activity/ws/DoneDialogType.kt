/*
 * Completion dialog kinds; each constant holds a lateinit features value that must be assigned
 * before it is read.
 */
package com.dratavo.editor.activity.ws

import com.dratavo.editor.session.Features

enum class DoneDialogType {
    L2F, S2S, S2S_UNCOMPLETED, BLANK, NO_SOCKET, SIMPLE;

    lateinit var features: Features
}
