/*
 * Marker subtype of LogoutExeption, so any catch for LogoutExeption also receives it.
 */
package com.dalreza.login_screen.model.exceptions;

public class NoNeedAutologinException extends LogoutExeption {
}
