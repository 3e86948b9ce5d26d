/*
 * Names each step of the authorization flow, from initial entry through code entry, signing and
 * attachments to finish.
 */
package com.ixvizo.auth_flow

enum class AuthStep {
    INITIAL,

    ENTER_PASSWORD,

    ENTER_CODE_FOR_SPECIFIC_PHONE,

    SELECT_AUTH_METHOD,

    ENTER_CODE_FOR_CHOSEN_PHONE,

    ACCEPT_ERSD,

    SHOW_EDITOR,

    ATTACH_DOCUMENTS,

    SUCCESS_DIALOG,

    FINISH_AUTH
}
