/*
 * Describes a file entry whose annotated fields map to JSON keys through Gson. A factory copies a
 * CloudFile's metadata and attaches a list position.
 */
package app.model2;

import com.utils.CloudFile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileItem extends ModelBase {
    public long timestamp;
    public long size;
    public int position;
    public String path;

    @SerializedName(value = "filename") @Expose
    public String fileName;
    @SerializedName(value = "file_type") @Expose
    public String fileType;
    @SerializedName(value = "is_fillable") @Expose
    public boolean isFillable;
    @Expose
    @SerializedName(value = "is_template")
    public int isTemplate;
    @Expose
    public String modified;
    @Expose
    public CloudFile.CloudFileStatus status;
    @Expose
    @SerializedName(value = "pdf_url")
    public String pdfUrl;
    public int pageCount;

    /**
     * Copies only the name, type, flags, modified date, status and PDF URL. Timestamp, size, path
     * and pageCount keep their Java defaults of zero or null.
     */
    public static FileItem fromCloudFile(CloudFile cloudFile, int position) {
        FileItem item = new FileItem();
        item.isFillable = cloudFile.isFillable;
        item.fileName = cloudFile.fileName;
        item.fileType = cloudFile.fileType;
        item.pdfUrl = cloudFile.pdfUrl;
        item.isTemplate = cloudFile.isTemplate;
        item.modified = cloudFile.modified;
        item.status = cloudFile.state;
        item.position = position;

        return item;
    }

    public boolean hasNoName() {
        // Checks for null only, so any non-null value counts as a name.
        return fileName == null;
    }

    public boolean isTemplateFile() {
        // The template flag is an integer, and only the value 1 counts; 0 or any other number
        // means not a template.
        return isTemplate == 1;
    }
}
