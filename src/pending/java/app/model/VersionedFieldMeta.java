package app.model;

/**
 * Adds an identifier and version number to field metadata; it extends the raw FieldMeta type.
 */
public class VersionedFieldMeta extends FieldMeta {
    @pa.a_2 public String id;
    @pa.a_2 public int versionId;
}
