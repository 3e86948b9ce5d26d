/*
 * Unchecked marker exception; ApiLoginHandler emits it when a logged-on user is already stored.
 */
package com.dalreza.login_screen.model.exceptions;

public class DoesNotRequiredLoginException extends RuntimeException {
}
