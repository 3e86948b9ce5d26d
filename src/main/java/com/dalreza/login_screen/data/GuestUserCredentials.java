/*
 * Holds a guest user's id and token and lets them cross Android component boundaries as a
 * Parcelable. The static helpers read either value from a possibly null instance and return null
 * in that case, so callers need no null check of their own.
 */
package com.dalreza.login_screen.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guest user credentials
 */
public class GuestUserCredentials implements Parcelable {

	private String guestUserId;

	private String guestUserToken;

	public static String getToken( GuestUserCredentials credentials ) {
		return credentials == null ? null : credentials.guestUserToken;
	}

	public static String getId( GuestUserCredentials credentials ) {
		return credentials == null ? null : credentials.guestUserId;
	}

	public GuestUserCredentials( String guestUserId, String guestUserToken ) {
		this.guestUserId = guestUserId;
		this.guestUserToken = guestUserToken;
	}

	public String getGuestUserId() {
		return guestUserId;
	}

	public String getGuestUserToken() {
		return guestUserToken;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, id then token; changing one
	 * order without the other swaps the two values.
	 */
	protected GuestUserCredentials( Parcel in ) {
		guestUserId = in.readString();
		guestUserToken = in.readString();
	}

	public static final Creator<GuestUserCredentials> CREATOR = new Creator<GuestUserCredentials>() {
		@Override
		public GuestUserCredentials createFromParcel( Parcel in ) {
			return new GuestUserCredentials( in );
		}

		@Override
		public GuestUserCredentials[] newArray( int size ) {
			return new GuestUserCredentials[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		dest.writeString( guestUserId );
		dest.writeString( guestUserToken );
	}
}
