/*
 * Holds a result flag, a JWT string and an isNew flag, each marked @Expose for Gson; with private
 * fields, no setters and a public no-arg constructor, only reflection such as Gson's can fill
 * them, and only the token can be read back.
 */
package auth;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public final class JwtResponse {
    @Expose
    private boolean result;
    @Expose
    private String jwtToken;
    @Expose
    private boolean isNew;

    public JwtResponse() {}
    public String getJwtToken() { return jwtToken; }

    /**
     * Compares all three fields, the token null-safely through Objects.equals.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JwtResponse)) return false;
        JwtResponse that = (JwtResponse) other;
        return this.result == that.result &&
                Objects.equals(this.jwtToken, that.jwtToken) &&
                this.isNew == that.isNew;
    }

    @Override public int hashCode() {
        int result = this.result ? 1 : 0;
        result = 31 * result + jwtToken.hashCode();
        return 31 * result + (isNew ? 1 : 0);
    }

    @Override public String toString() {
        return "JwtResponse(result=" + result + ", jwtToken=" + jwtToken + ", isNew=" + isNew + ")";
    }
}
