/*
 * Checked IOException subtype that IntentParser throws when the incoming intent carries the logout
 * extra.
 */
package com.dalreza.login_screen.model.exceptions;

import java.io.IOException;

public class LogoutExeption extends IOException {
}
