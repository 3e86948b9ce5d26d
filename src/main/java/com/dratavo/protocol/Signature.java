/*
 * Describes one signature, which may be typed text with a font, a set of drawn curves, or an image
 * reference with size, name and url. It moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and the nested curves
 * go through Curve's own parcel code.
 */
package com.dratavo.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Signature implements Parcelable {
	/**
	 * Defaults to an empty string, but a null assigned later comes back as null after parcelling.
	 */
	public String subType = "";
	public long systemId;
	public String id;
	public String fontFamily;
	public Float fontSize;
	public String text;
	public Curve curves[];
	public Long imageId;
	public float width;
	public float height;
	public String name;
	public String url;

	@Override
	public String toString() {
		return "Signature{" +
				"subType='" + subType + '\'' +
				", systemId=" + systemId +
				", id='" + id + '\'' +
				", fontFamily='" + fontFamily + '\'' +
				", fontSize=" + fontSize +
				", text='" + text + '\'' +
				", curves=" + Arrays.toString(curves) +
				", imageId=" + imageId +
				", width=" + width +
				", height=" + height +
				", name='" + name + '\'' +
				", url='" + url + '\'' +
				'}';
	}

	public Signature() {  }

	protected Signature(Parcel in) {
		subType = in.readString();
		systemId = in.readLong();
		id = in.readString();
		fontFamily = in.readString();
		// A presence byte precedes each nullable boxed value: 0 means null and nothing follows,
		// while 1 means the value follows. For fontSize 12.5 the parcel holds byte 1 then float
		// 12.5; for null it holds only byte 0.
		if (in.readByte() == 0) {
			fontSize = null;
		} else {
			fontSize = in.readFloat();
		}
		text = in.readString();
		// Rebuilt with Curve.CREATOR; a null array written by writeTypedArray reads back as null.
		curves = in.createTypedArray(Curve.CREATOR);
		if (in.readByte() == 0) {
			imageId = null;
		} else {
			imageId = in.readLong();
		}
		width = in.readFloat();
		height = in.readFloat();
		name = in.readString();
		url = in.readString();
	}

	public static final Creator<Signature> CREATOR = new Creator<Signature>() {
		@Override
		public Signature createFromParcel(Parcel in) {
			return new Signature(in);
		}

		@Override
		public Signature[] newArray(int size) {
			return new Signature[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(subType);
		dest.writeLong(systemId);
		dest.writeString(id);
		dest.writeString(fontFamily);
		if (fontSize == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeFloat(fontSize);
		}
		dest.writeString(text);
		dest.writeTypedArray(curves, flags);
		if (imageId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(imageId);
		}
		dest.writeFloat(width);
		dest.writeFloat(height);
		dest.writeString(name);
		dest.writeString(url);
	}

}
