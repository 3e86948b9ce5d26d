/*
 * Implemented by host activities to hand their LoginScreenComponent to dialogs for injection.
 */
package com.dalreza.login_screen.forgot_password;

import com.dalreza.di.component.screen_scopes.LoginScreenComponent;

public interface ComponentProvider {
    LoginScreenComponent getComponent();
}
