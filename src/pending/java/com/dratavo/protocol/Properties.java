package com.dratavo.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.j_2;

import java.util.ArrayList;
import java.util.List;

import app.model.LocalIdentity;

import pa.a_2;

/**
 * One bag of every operation property; most fields are null unless the message carries them.
 */
public class Properties {
    @a_2
    public Pdf pdf;
    @a_2
    public String id;
    public static final String TYPE_ADD = "add";
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_LIST = "list";
    public static final String GROUP_TOOLS = "tools";
    public static final String GROUP_MODE_SUBTYPE_MAIN = "main";
    public static final String GROUP_MODE_SUBTYPE_INIT = "init";
    /**
     * Same value as GROUP_TOOLS, so the two cannot be told apart by comparison.
     */
    public static final String GROUP_MODE = "tools";
    public static final String GROUP_IMAGES = "images";
    public static final String GROUP_SIGNATRUES = "signatures";
    public static final String GROUP_EDITOR = "editor";

    /**
     * transient, so Gson skips it in both directions despite the annotation.
     */
    @a_2
    public transient String dateFormat;
    @a_2
    public j_2 validators;
    @a_2
    public SublayerModel numbering;
    @a_2
    public SublayerModel date;
    @a_2
    public Object template;
    @a_2
    public SublayerModel watermark;
    @a_2
    Float size;
    @a_2
    public transient boolean isNumberType = false;
    @a_2
    public int maxChars;
    @a_2
    public int maxLines;
    @a_2
    public String type;
    @a_2
    public FeatureItem[] extrasbar;
    @a_2
    public FeatureItem[] toolbar;
    @a_2
    public FeatureItem[] misc;
    @a_2
    public Object content;
    @a_2
    public Integer pageId;
    @a_2
    public String sid;
    @a_2
    public int versionId;
    @a_2
    public Long viewerId;
    @a_2
    public Long systemId;
    @a_2
    public String clientType;
    @a_2
    public String borderColor;
    @a_2
    public Float borderLineWidth;
    @a_2
    public String name;
    @a_2
    public float contentDPI;
    @a_2
    public float pdfDPI;
    @a_2
    public String fillColor;
    @a_2
    public Float fillAlpha;
    @a_2
    public String bgColor;
    @a_2
    public Float fontSize;
    @a_2
    public String fontFamily;
    @a_2
    public Float fs;
    @a_2
    public String fontColor;
    @a_2
    public String color;
    @a_2
    public String company;
    @a_2
    public String owner;
    @a_2
    public String templateContent;
    @a_2
    public String fillableVersion;
    @a_2
    public Float height;
    @a_2
    public Float width;
    @a_2
    public String basicContent;
    @a_2
    public String arrangement;
    @a_2
    public boolean allowCustomText;
    @a_2
    public String valign;
    @a_2
    public String align;
    @a_2
    public String dateStamp;
    @a_2
    public String direction;
    @a_2
    public String ff;
    @a_2
    public Boolean underline;
    @a_2
    public Boolean italic;
    @a_2
    public Boolean bold;
    @a_2
    public Boolean visible;
    @a_2
    public String cc;
    @a_2
    public String message;
    @a_2
    public String subject;
    @a_2
    public Float x;
    @a_2
    public Float y;
    @a_2
    public String subType;
    @a_2
    public Scenario[] onDone;
    @a_2
    public Scenario[] onStart;
    @a_2
    public String text;
    @a_2
    public ImageProtocol images[];
    @a_2
    public Signature[] signatures;
    @a_2
    public String url;
    @a_2
    public Long imageId;
    @a_2
    public LocalIdentity element;
    @a_2
    public Status status;
    @a_2
    public String from;
    @a_2
    public String to;
    @a_2
    public String fax;
    @a_2
    public String access;
    @a_2
    public String brushType;
    @a_2
    public Float lineWidth;
    @a_2
    public Curve curves[];
    @a_2
    public float[] controlPoints;
    @a_2
    public String group;
    @a_2
    public String mode;
    @a_2
    public String biu;

    @a_2
    public Page[] pages;
    @a_2
    public DoneButton doneButton;
    @a_2
    public Version[] versionList;
    /**
     * Default -1 stays if the JSON omits linkId.
     */
    @a_2
    public long linkId = -1L;
    @a_2
    public int alpha = 1;

    /**
     * Plain GsonBuilder: same result as new Gson().
     */
    public static Properties parse(String stringForParse) {
        return new GsonBuilder().create().fromJson(stringForParse, Properties.class);
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Page {
        @a_2
        public int source;
        @a_2
        public int rotation;
        @a_2
        public boolean visible;

        public Page(int source, int rotation, boolean visible) {
            this.source = source;
            this.rotation = rotation;
            this.visible = visible;
        }

        @Override
        public String toString() {
            return "Page{" +
                    "source=" + source +
                    ", rotation=" + rotation +
                    ", visible=" + visible +
                    '}';
        }
    }

    /**
     * Inner class with no outer-instance use.
     */
    public class DoneButton {
        @a_2
        public FeatureItem list[];
    }

    public static class Version {
        @a_2
        public String name;
        @a_2
        public String date;
        @a_2
        public int id;
    }

    public static class FeatureItem implements Parcelable {
        @a_2
        public String id;
        @a_2
        public String label;
        @a_2
        public boolean visible;

        public FeatureItem() {
        }

        protected FeatureItem(Parcel in) {
            id = in.readString();
            label = in.readString();
            visible = in.readByte() != 0;
        }

        public static final Creator<FeatureItem> CREATOR = new Creator<FeatureItem>() {
            @Override
            public FeatureItem createFromParcel(Parcel in) {
                return new FeatureItem(in);
            }

            @Override
            public FeatureItem[] newArray(int size) {
                return new FeatureItem[size];
            }
        };

        /**
         * Returns null for null input; a ClassCastException is thrown if an element is not a
         * FeatureItem.
         */
        public static List<FeatureItem> getArray(Parcelable[] parcelables) {

            if (parcelables == null) {
                return null;
            }
            List<FeatureItem> items = new ArrayList<>();
            for (Parcelable parcelable : parcelables) {
                items.add((FeatureItem) parcelable);
            }

            return items;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(label);
            dest.writeByte((byte) (visible ? 1 : 0));
        }
    }


    public class Status {
        @a_2
        public String code;
        @a_2
        public String message;
        @a_2
        public String location;
        @a_2
        public String pdfUrl;
    }


    public class Pdf {
        @a_2
        public String status;
        @a_2
        public String url;
        @a_2
        public int errorCode;
        @a_2
        public String version;
    }

}
