/*
 * Holds an email and a secret from a social sign-in and passes them between Android components as
 * a Parcelable. The Parcel constructor reads the two strings in the order writeToParcel writes
 * them: email, then secret. The static emailOf and secretOf accept a null instance and return null
 * instead of throwing.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialCredentials implements Parcelable {

    private String email;
    private String secret;

    public SocialCredentials(String email, String secret) {
        this.email = email;
        this.secret = secret;
    }

    protected SocialCredentials(Parcel in) {
        email = in.readString();
        secret = in.readString();
    }

    public static final Creator<SocialCredentials> CREATOR = new Creator<SocialCredentials>() {
        @Override
        public SocialCredentials createFromParcel(Parcel in) {
            return new SocialCredentials(in);
        }

        @Override
        public SocialCredentials[] newArray(int size) {
            return new SocialCredentials[size];
        }
    };

    /**
     * Lets callers read the email from an optional instance without a separate null check.
     */
    public static String emailOf(SocialCredentials credentials) {
        return credentials == null ? null : credentials.email;
    }

    /**
     * There is no instance getter for secret, so this is the only way to read it outside the
     * class.
     */
    public static String secretOf(SocialCredentials credentials) {
        return credentials == null ? null : credentials.secret;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(secret);
    }
}
