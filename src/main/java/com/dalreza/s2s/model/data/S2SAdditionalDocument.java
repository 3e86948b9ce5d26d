/*
 * Describes a file attached to a request. It can come from the server, with ids, a URL and a task
 * link. It can also be picked locally as a Uri plus its position. It serves as a chip through
 * getText and moves between components as a Parcelable. copyData refreshes the server-side fields
 * while keeping the local order and Uri.
 */
package com.dalreza.s2s.model.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalreza.dalletro.utils.ChipItem;

public class S2SAdditionalDocument implements ChipItem, Parcelable {
    @Expose
    public long id;

    @Expose
    public String name;

    public long localId;

    @Expose
    @SerializedName("recipient_id")
    public long recipientId;

    @Expose
    @SerializedName("attachment_url")
    public String attachmentUrl;

    @SerializedName("filename")
    @Expose
    public String fileName;

    @SerializedName("task_attachment_id")
    @Expose
    public long taskAttachmentId;

    @SerializedName("flow_id")
    @Expose
    public long flowId;

    @SerializedName("task_id")
    @Expose
    public long taskId;

    public int order;

    public Uri uri;

    public S2SAdditionalDocument() {

    }

    /**
     * Builds a locally picked attachment; id, name and the other server ids stay at their
     * defaults.
     */
    public S2SAdditionalDocument(Uri uri, String fileName, int order, long taskAttachmentId) {
        this.uri = uri;
        this.fileName = fileName;
        this.order = order;
        this.taskAttachmentId = taskAttachmentId;
    }

    /**
     * Read order must mirror writeToParcel field for field; the Uri is read with Uri's class
     * loader so it can be rebuilt.
     */
    protected S2SAdditionalDocument(Parcel in) {
        id = in.readLong();
        name = in.readString();
        localId = in.readLong();
        recipientId = in.readLong();
        attachmentUrl = in.readString();
        fileName = in.readString();
        taskAttachmentId = in.readLong();
        flowId = in.readLong();
        taskId = in.readLong();
        order = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * The chip label is name, which stays null for objects built from the Uri constructor.
     */
    @Override
    public String getText() {
        return name;
    }

    /**
     * A zero task attachment id marks a group, so the no-arg constructor yields a group, as does
     * new S2SAdditionalDocument(uri, "a.pdf", 1, 0); passing 12 instead gives false.
     */
    public boolean isGroup() {
        return taskAttachmentId == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(localId);
        dest.writeLong(recipientId);
        dest.writeString(attachmentUrl);
        dest.writeString(fileName);
        dest.writeLong(taskAttachmentId);
        dest.writeLong(flowId);
        dest.writeLong(taskId);
        dest.writeInt(order);
        // Writes last so its position matches the final read in the Parcel constructor.
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<S2SAdditionalDocument> CREATOR = new Creator<S2SAdditionalDocument>() {
        @Override
        public S2SAdditionalDocument createFromParcel(Parcel in) {
            return new S2SAdditionalDocument(in);
        }

        @Override
        public S2SAdditionalDocument[] newArray(int size) {
            return new S2SAdditionalDocument[size];
        }
    };

    /**
     * Copies the nine server and identity fields but not order or uri, so this object keeps its
     * own list position and local file.
     */
    public void copyData(S2SAdditionalDocument s2SAdditionalDocument) {
        this.id = s2SAdditionalDocument.id;
        this.name = s2SAdditionalDocument.name;
        this.localId = s2SAdditionalDocument.localId;
        this.recipientId = s2SAdditionalDocument.recipientId;
        this.attachmentUrl = s2SAdditionalDocument.attachmentUrl;
        this.fileName = s2SAdditionalDocument.fileName;
        this.taskAttachmentId = s2SAdditionalDocument.taskAttachmentId;
        this.flowId = s2SAdditionalDocument.flowId;
        this.taskId = s2SAdditionalDocument.taskId;
    }

    @Override
    public String toString() {
        // Lists every field, including the local-only order and uri.
        return "S2SAdditionalDocument{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", localId=" + localId +
                ", recipientId=" + recipientId +
                ", attachmentUrl='" + attachmentUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", taskAttachmentId=" + taskAttachmentId +
                ", flowId=" + flowId +
                ", taskId=" + taskId +
                ", order=" + order +
                ", uri=" + uri +
                '}';
    }
}
