/*
 * Names the steps of an authentication flow, from its initial state to finishing.
 */
package com.ixvizo.auth_flow;

public enum AuthStep {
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
