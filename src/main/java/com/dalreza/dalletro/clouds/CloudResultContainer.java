/*
 * Groups four Parcelable result types, one per cloud, that the connector puts in its result intent
 * and the starting screen reads back. Each type writes its strings to the parcel in field order,
 * and its Parcel constructor reads them back in that same order. The CREATOR field rebuilds
 * instances from a parcel, and the outer class itself is never instantiated.
 */
package com.dalreza.dalletro.clouds;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a cloud connection hands back to the screen that asked for it, one type per cloud.
 */
public final class CloudResultContainer {

    /**
     * Only a holder for the nested types, so it can't be created.
     */
    private CloudResultContainer() {
    }

    /**
     * Google Drive answers with a server auth code.
     */
    public static class Google implements Parcelable {
        private final String authCode;

        public Google(String authCode) {
            this.authCode = authCode;
        }

        /**
         * Reads back the single string that writeToParcel wrote; any change to one side must be
         * mirrored in the other.
         */
        protected Google(Parcel in) {
            authCode = in.readString();
        }

        public String getAuthCode() {
            return authCode;
        }

        @Override
        public int describeContents() {
            // Nothing here holds file descriptors, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(authCode);
        }

        /**
         * Parcelable needs this public static field named CREATOR to rebuild the object when the
         * result intent is read back.
         */
        public static final Creator<Google> CREATOR = new Creator<Google>() {
            @Override
            public Google createFromParcel(Parcel in) {
                return new Google(in);
            }

            @Override
            public Google[] newArray(int size) {
                return new Google[size];
            }
        };
    }

    /**
     * Dropbox answers with an access token.
     */
    public static class DropBox implements Parcelable {
        private final String token;

        public DropBox(String token) {
            this.token = token;
        }

        /**
         * Same single-string layout as Google: the token written by writeToParcel is read back
         * here.
         */
        protected DropBox(Parcel in) {
            token = in.readString();
        }

        public String getToken() {
            return token;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
        }

        public static final Creator<DropBox> CREATOR = new Creator<DropBox>() {
            @Override
            public DropBox createFromParcel(Parcel in) {
                return new DropBox(in);
            }

            @Override
            public DropBox[] newArray(int size) {
                return new DropBox[size];
            }
        };
    }

    /**
     * Box answers with an access token and a refresh token.
     */
    public static class Box implements Parcelable {
        private final String token;
        private final String refreshToken;

        public Box(String token, String refreshToken) {
            this.token = token;
            this.refreshToken = refreshToken;
        }

        /**
         * Reads the access token and then the refresh token, the order writeToParcel writes them;
         * reordering only one side would swap the two values.
         */
        protected Box(Parcel in) {
            token = in.readString();
            refreshToken = in.readString();
        }

        public String getToken() {
            return token;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must stay the same as the read order in the Parcel constructor.
            dest.writeString(token);
            dest.writeString(refreshToken);
        }

        public static final Creator<Box> CREATOR = new Creator<Box>() {
            @Override
            public Box createFromParcel(Parcel in) {
                return new Box(in);
            }

            @Override
            public Box[] newArray(int size) {
                return new Box[size];
            }
        };
    }

    /**
     * OneDrive answers with an access token.
     */
    public static class OneDrive implements Parcelable {
        private final String token;

        public OneDrive(String token) {
            this.token = token;
        }

        /**
         * Reads back the one token string that writeToParcel wrote.
         */
        protected OneDrive(Parcel in) {
            token = in.readString();
        }

        public String getToken() {
            return token;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token);
        }

        public static final Creator<OneDrive> CREATOR = new Creator<OneDrive>() {
            @Override
            public OneDrive createFromParcel(Parcel in) {
                return new OneDrive(in);
            }

            @Override
            public OneDrive[] newArray(int size) {
                return new OneDrive[size];
            }
        };
    }
}
