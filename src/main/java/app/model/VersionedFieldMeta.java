/*
 * Field metadata extended with an exposed id and an integer version number.
 */
package app.model;

public class VersionedFieldMeta extends FieldMeta {
    @com.google.gson.annotations.Expose public String id;
    @com.google.gson.annotations.Expose public int versionId;
}
