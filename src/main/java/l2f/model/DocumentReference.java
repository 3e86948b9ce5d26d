/*
 * Parcelable reference to a document, made either from an id with a size or from a url alone. Each
 * factory leaves the other field null, with size -1 for url references, and hasUrl tells the two
 * kinds apart.
 */
package l2f.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentReference implements Parcelable {
  private String id;

  private String url;

  private long size;

  public static DocumentReference withIdAndSize(String id, long size) {
    return new DocumentReference(id, null, size);
  }

  public static DocumentReference withUrl(String url) {
    return new DocumentReference(null, url, -1);
  }

  private DocumentReference(String id, String url, long size) {
    this.id = id;
    this.url = url;
    this.size = size;
  }

  /**
   * Reads fields in the order writeToParcel writes them (id, url, size); changing one side alone
   * misreads the parcel.
   */
  protected DocumentReference(Parcel in) {
    id = in.readString();
    url = in.readString();
    size = in.readLong();
  }

  public static final Creator<DocumentReference> CREATOR = new Creator<DocumentReference>() {
    @Override
    public DocumentReference createFromParcel(Parcel in) {
      return new DocumentReference(in);
    }

    @Override
    public DocumentReference[] newArray(int size) {
      return new DocumentReference[size];
    }
  };

  public String getId() {
    return id;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean hasUrl() {
    return getUrl() != null;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(url);
    dest.writeLong(size);
  }
}
