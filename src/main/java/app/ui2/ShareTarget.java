/*
 * Parcelable holder of a share intent, a Uri and a label, so a chosen share target can be passed
 * inside Intents or Bundles.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareTarget implements Parcelable {

    public static final Creator<ShareTarget> CREATOR = new Creator<ShareTarget>() {
        @Override
        public ShareTarget createFromParcel(Parcel in) {
            return new ShareTarget(in);
        }

        @Override
        public ShareTarget[] newArray(int size) {
            return new ShareTarget[size];
        }
    };
    private Intent intent;
    private String label;
    private Uri uri;

    public ShareTarget(Intent targetIntent, Uri targetUri, String resolveLabel) {
        intent = targetIntent;
        uri = targetUri;
        label = resolveLabel;
    }

    /**
     * Fields are read in the order writeToParcel writes them: intent, uri, then label. Changing
     * one order without the other corrupts the data.
     */
    protected ShareTarget(Parcel in) {
        intent = in.readParcelable(Intent.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        label = in.readString();
    }

    public Intent getIntent() {
        return intent;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on unchanged to the nested Parcelables.
        parcel.writeParcelable(intent, i);
        parcel.writeParcelable(uri, i);
        parcel.writeString(label);
    }
}
