package l2f.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dalletro.ui.ChipItem;

import java.util.Objects;

/**
 * It is a simple email address object with implementation of {@link ChipItem}.
 */
public class EmailAddress implements ChipItem {

  private String email;

  private String name;

  public EmailAddress(String email, String name) {
    this.email = email;
    this.name = name;
  }

  /**
   * Creates an address with no display name; the name is null.
   */
  public EmailAddress(String email) {
    this(email, null);
  }

  /**
   * Reads the email, then the name, in the order that writeToParcel writes them.
   */
  protected EmailAddress(Parcel in) {
    email = in.readString();
    name = in.readString();
  }

  public static final Parcelable.Creator<EmailAddress> CREATOR = new Parcelable.Creator<EmailAddress>() {
    @Override
    public EmailAddress createFromParcel(Parcel in) {
      return new EmailAddress(in);
    }

    @Override
    public EmailAddress[] newArray(int size) {
      return new EmailAddress[size];
    }
  };

  @Override
  public String getLabel() {
    return email;
  }

  /**
   * Equality and hashCode look only at the email. Two equal addresses with different names
   * therefore give the same hash code.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;

    EmailAddress that = (EmailAddress) obj;
    return Objects.equals(email, that.email);
  }

  @Override
  public int hashCode() {
    return Objects.hash(email);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeString(name);
  }
}
