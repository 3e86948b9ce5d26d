/*
 * Parcelable pair of a project id and a field id that names one editor field. Value equality over
 * both ids lets instances serve as keys or be found in lists, and the parcel round trip writes and
 * reads the two strings in the same order.
 */
package l2f.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class EditorField implements Parcelable {
  private String projectId;

  private String fieldId;

  /**
   * Either id may be null; equals and hashCode go through Objects, so a null id equals a null id.
   */
  public EditorField(String projectId, String fieldId) {
    this.projectId = projectId;
    this.fieldId = fieldId;
  }

  /**
   * Must read projectId before fieldId to match writeToParcel; swapping either side silently
   * exchanges the two ids.
   */
  protected EditorField(Parcel in) {
    projectId = in.readString();
    fieldId = in.readString();
  }

  public static final Creator<EditorField> CREATOR = new Creator<EditorField>() {
    @Override
    public EditorField createFromParcel(Parcel in) {
      return new EditorField(in);
    }

    @Override
    public EditorField[] newArray(int size) {
      return new EditorField[size];
    }
  };

  public String getFieldId() {
    return fieldId;
  }

  public String getProjectId() {
    return projectId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Compares both ids. hashCode is consistent with this, so equal fields hash the same.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EditorField that = (EditorField) o;
    return Objects.equals(projectId, that.projectId) &&
        Objects.equals(fieldId, that.fieldId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(projectId, fieldId);
  }

  @Override
  public String toString() {
    return "L2fEditorField{" +
        "projectId='" + projectId + '\'' +
        ", fieldId='" + fieldId + '\'' +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(projectId);
    dest.writeString(fieldId);
  }
}
