/*
 * Describes where the app should navigate after login: a form id, a URI, a document with its
 * folder, a list of push pages or a template, tagged with an OpeningType. Each static factory
 * fills only the fields its route needs through chained private setters and leaves the rest null.
 * The object travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: four strings, a flagged folderId, a
 * flagged openingType ordinal, then a length followed by the page id array.
 */
package app.login;

import android.os.Parcel;
import android.os.Parcelable;

public class RouterContainer implements Parcelable {

    private long[] pageIds;       //used when opened from a push notification

    private String documentUrl;
    private String templateName;
    private String templateId;

    private String documentId;       //also holds the formId
    private Long folderId;

    private AuthResult.OpeningType openingType;

    private RouterContainer() {}

    /**
     * Mirrors writeToParcel field by field. A field added on one side must be added at the same
     * position on the other, or every later value is read from the wrong offset.
     */
    protected RouterContainer(Parcel in) {
        documentId = in.readString();
        documentUrl = in.readString();
        templateName = in.readString();
        templateId= in.readString();
        // A 0 byte marks a null folderId, since writeLong cannot carry a null Long.
        if (in.readByte() == 0) {
            folderId = null;
        } else {
            folderId = in.readLong();
        }

        if (in.readByte() == 0) {
            openingType = null;
        } else {
            // The ordinal is mapped back through fromIndex, so an ordinal past the last constant
            // yields null.
            openingType = AuthResult.OpeningType.fromIndex(in.readInt());
        }

        // This length was written before the array itself. A non-zero length lets readLongArray
        // consume the array's own length prefix and elements. An empty array is written with
        // length 0 and is therefore read back as null.
        int len = in.readInt();
        if (len != 0) {
            this.pageIds = new long[len];
            in.readLongArray(this.pageIds);
        } else {
            // Consume the null or empty marker that writeLongArray wrote.
            in.readInt();
        }
    }

    private RouterContainer setFolderId(long folderId) {
        this.folderId = folderId;
        return this;
    }

    private RouterContainer setNullableFolderId(Long folderId) {
        this.folderId = folderId;
        return this;
    }

    private RouterContainer setTemplateName(String templateName){
        this.templateName=templateName;
        return this;
    }

    private RouterContainer setTemplateId(String templateId){
        this.templateId=templateId;
        return this;
    }


    /**
     * The form id is stored in documentId; no folder or URI is set.
     */
    public static RouterContainer forFormId(String formId) {
        return new RouterContainer()
                .setDocumentId(formId)
                .setOpeningType(AuthResult.OpeningType.TYPE_FORM_ID);
    }

    public static RouterContainer forUri(String uri) {
        return new RouterContainer()
                .setDocumentUrl(uri)
                .setOpeningType(AuthResult.OpeningType.TYPE_URI);
    }

    /**
     * A null folderId is kept as null.
     */
    public static RouterContainer forPushPages(Long folderId, long[] pageIds) {
        return new RouterContainer()
                .setNullableFolderId(folderId)
                .setPageIds(pageIds)
                .setOpeningType(AuthResult.OpeningType.TYPE_PUSH);
    }

    /**
     * A null folderId is kept as null here as well.
     */
    public static RouterContainer forDeepLink(String docId, Long folderId) {
        return new RouterContainer()
                .setDocumentId(docId)
                .setOpeningType(AuthResult.OpeningType.TYPE_DEEPLINK)
                .setNullableFolderId(folderId);
    }
    public static RouterContainer forTemplate(String docId, Long folderId,String templateName,String templateId) {
        return new RouterContainer()
                .setDocumentId(docId)
                .setNullableFolderId(folderId)
                .setTemplateName(templateName)
                .setTemplateId(templateId)
                .setOpeningType(AuthResult.OpeningType.TYPE_PUSH);
    }

    private RouterContainer setDocumentId(String documentId) {
        this.documentId = documentId;
        return this;
    }

    private RouterContainer setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
        return this;
    }

    public RouterContainer setOpeningType(AuthResult.OpeningType openingType) {
        this.openingType = openingType;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public long[] getPageIds() {
        return pageIds;
    }

    public Long getFolderId() {
        return folderId;
    }

    public AuthResult.OpeningType getOpeningType() {
        return openingType;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        // pageIds and templateId are not included in the output.
        return "RouterContainer{" +
                "documentId='" + documentId + '\'' +
                ", documentUrl='" + documentUrl + '\'' +
                ", folderId=" + folderId +
                ", openingType=" + openingType +
                ", templateName=" + templateName +
                '}';
    }

    public RouterContainer setPageIds(long[] pageIds) {
        this.pageIds = pageIds;
        return this;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<RouterContainer> CREATOR = new Creator<RouterContainer>() {
        @Override
        public RouterContainer createFromParcel(Parcel in) {
            return new RouterContainer(in);
        }

        @Override
        public RouterContainer[] newArray(int size) {
            return new RouterContainer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(documentId);
        dest.writeString(documentUrl);
        dest.writeString(templateName);
        dest.writeString(templateId);
        // folderId is preceded by a presence byte: 1 followed by the value, or 0 alone.
        if (folderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(folderId);
        }

        if (openingType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Stored by ordinal, so reordering the OpeningType constants changes how parcels
            // written before the change are read.
            dest.writeInt(openingType.ordinal());
        }

        // writeLongArray writes -1 for null, so this extra length tells the reader whether an
        // array body follows. Null and empty arrays both write 0 here.
        dest.writeInt(pageIds == null? 0 : pageIds.length);
        dest.writeLongArray(this.pageIds);
    }
}
