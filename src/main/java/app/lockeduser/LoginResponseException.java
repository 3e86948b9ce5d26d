/*
 * Carries a parsed login response inside an IOException, so it can be thrown along I/O failure
 * paths and the catcher can read the response back.
 */
package app.lockeduser;

import com.dratavo.common_uses.data.entity.LoginResponse;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResponseException extends IOException {
    private final LoginResponse loginResponse;

    public LoginResponseException(LoginResponse loginResponse) {
        Intrinsics.checkNotNullParameter(loginResponse, "loginResponse");
        this.loginResponse = loginResponse;
    }

    public final LoginResponse getLoginResponse() {
        return this.loginResponse;
    }
}
