package com.dratavo.common_uses.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * The file a camera app writes a photo to: its content address and the capture intent that
 * points the camera at it. Kept across screen recreation.
 */
public class PictureContainer implements Parcelable {

    private final Uri uriPhoto;
    private final String filePath;

    public PictureContainer(Uri uriPhoto, String filePath) {
        this.uriPhoto = uriPhoto;
        this.filePath = filePath;
    }

    protected PictureContainer(Parcel in) {
        uriPhoto = in.readParcelable(Uri.class.getClassLoader());
        filePath = in.readString();
    }

    public Uri getUriPhoto() {
        return uriPhoto;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The camera intent that stores the photo in this container's file.
     */
    public Intent getIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uriPhoto)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uriPhoto, flags);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureContainer> CREATOR = new Creator<PictureContainer>() {
        @Override
        public PictureContainer createFromParcel(Parcel in) {
            return new PictureContainer(in);
        }

        @Override
        public PictureContainer[] newArray(int size) {
            return new PictureContainer[size];
        }
    };
}
