/*
 * Holds one attachment on a signing task, filled either from JSON via Gson (the fields marked
 * @Expose, under their snake_case keys) or in the app from a picked file Uri. It acts as a chip
 * item whose label is its name. It moves between Android components as a Parcelable, and the
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package com.dalreza.s2s.model.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.dalletro.ui.ChipItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalDocument implements ChipItem, Parcelable {

    @Expose public long id;
    @Expose public String name;
    public long localId;
    @Expose
    @SerializedName("recipient_id")
    public long recipientId;
    @Expose
    @SerializedName("attachment_url")
    public String attachmentUrl;
    @Expose
    @SerializedName("filename")
    public String fileName;
    @Expose
    @SerializedName("task_attachment_id")
    public long taskAttachmentId;
    @Expose
    @SerializedName("flow_id")
    public long flowId;
    @Expose
    @SerializedName("task_id")
    public long taskId;

    public int order;

    public Uri uri;

    public AdditionalDocument() {
    }

    /**
     * Builds a locally picked document, with docId going into taskAttachmentId. Passing 0 leaves
     * it counted as not attached by isNotAttached, and id, name and the other server fields keep
     * their defaults.
     */
    public AdditionalDocument(Uri uri, String fileName, int order, long docId) {
        this.uri = uri;
        this.fileName = fileName;
        this.order = order;
        this.taskAttachmentId = docId;
    }

    /**
     * Copies the server-side and id fields from doc, but leaves order and uri as they were on this
     * object.
     */
    public void copyFrom(AdditionalDocument doc) {
        this.id = doc.id;
        this.name = doc.name;
        this.localId = doc.localId;
        this.recipientId = doc.recipientId;
        this.attachmentUrl = doc.attachmentUrl;
        this.fileName = doc.fileName;
        this.taskAttachmentId = doc.taskAttachmentId;
        this.flowId = doc.flowId;
        this.taskId = doc.taskId;
    }

    /**
     * A taskAttachmentId of 0, which is also the default for a new object, reads as not attached.
     * Any other value, even a negative one, counts as attached.
     */
    public boolean isNotAttached() {
        return taskAttachmentId == 0;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public String toString() {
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

    /**
     * Reads in the same sequence writeToParcel writes: the server and id fields, then order, then
     * the Uri. Reordering either side shifts every later value.
     */
    protected AdditionalDocument(Parcel in) {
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
        dest.writeParcelable(uri, flags);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AdditionalDocument> CREATOR = new Parcelable.Creator<AdditionalDocument>() {
        @Override
        public AdditionalDocument createFromParcel(Parcel in) {
            return new AdditionalDocument(in);
        }

        @Override
        public AdditionalDocument[] newArray(int size) {
            return new AdditionalDocument[size];
        }
    };
}
