/*
 * Checked marker exception GoogleLoginHandler emits for a cancelled or skipped Google login.
 */
package com.dalreza.login_screen.model.login_handlers;

public class GoogleCancelException extends Exception {
}
