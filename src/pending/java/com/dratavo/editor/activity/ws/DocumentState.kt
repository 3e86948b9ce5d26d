/*
 * Derives a document access mode from a socket's flags and attaches the socket's features to the
 * chosen constant.
 */
package com.dratavo.editor.activity.ws

import com.dratavo.editor.session.Features
import com.dratavo.service.WsSocket

import kotlin.jvm.JvmStatic

enum class DocumentState {
    SIMPLE, READ_ONLY, SIGN_ONLY;

    lateinit var features: Features

    companion object {
        @JvmStatic
        fun getState(socket: WsSocket): DocumentState =
            when {
                // Sign-only is checked first, so a socket flagged both ways yields SIGN_ONLY; the
                // shared constant's features are overwritten on every call.
                socket.isSignOnly -> SIGN_ONLY
                socket.isReadOnly -> READ_ONLY
                else -> SIMPLE
            }.apply { features = socket.features }

    }
}
