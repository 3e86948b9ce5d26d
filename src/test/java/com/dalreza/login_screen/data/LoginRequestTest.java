/*
 * Checks LoginRequest's form validation and its weak-password flag. The first test builds requests
 * that each fail a different check and asserts which message id comes out, which fixes the order
 * of the checks. The second pins the length limit of the weak-password rule and shows the rule
 * applies only to plain sign-in.
 */
package com.dalreza.login_screen.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in form's rules: the first failing check names the error the user sees. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Test
    public void signInAndSignUpDataIsCheckedInOrder() {
        // Both fields are empty, yet the email message is expected, so the email check runs before
        // the password check.
        assertInvalid(LoginRequest.loginUserData("", ""), R.string.email_empty);
        assertInvalid(LoginRequest.registerUserData("a@b.com", ""), R.string.error_password_empty);
        // A malformed email with a non-empty password gives the format message.
        assertInvalid(LoginRequest.loginUserData("not-an-email", "secret1"),
                R.string.forgot_password_dialog_toast_email_format);
        assertFalse(LoginRequest.loginUserData("a@b.com", "secret1").getValidationResult().isInvalid());
        // Google and Facebook sign-in carry no form data to check.
        assertFalse(LoginRequest.loginGoogle().getValidationResult().isInvalid());
    }

    @Test
    public void onlyShortPasswordsOfPlainSignInAreWeak() {
        // Five characters are weak and six are not, so the limit lies between five and six.
        assertTrue(LoginRequest.loginUserData("a@b.com", "abc12").isPasswordWeak());
        assertFalse(LoginRequest.loginUserData("a@b.com", "abc123").isPasswordWeak());
        // The same five-character password is not flagged when it comes from registerUserData.
        assertFalse(LoginRequest.registerUserData("a@b.com", "abc12").isPasswordWeak());
    }

    private static void assertInvalid(LoginRequest request, int message) {
        assertTrue(request.getValidationResult().isInvalid());
        assertEquals(message, request.getValidationResult().getMessage());
    }
}
