/*
 * A wide Gson-mapped bag of fields shared by many socket operations, covering toolbars, pages,
 * images, signatures, drawing curves, text style, sublayers and version lists; any given message
 * fills only some of them. Boxed types (Float, Boolean, Long, Integer) stay null when a key is
 * absent, while primitives fall back to 0 or false, so only the boxed fields can show that a value
 * was not sent. parse and toString use Gson with no extra options, so @Expose is not required and
 * transient fields are skipped.
 */
package com.dratavo.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.model.LocalIdentity;

import com.google.gson.annotations.Expose;

public class Properties {
    @Expose
    public Pdf pdf;
    @Expose
    public String id;
    /**
     * Values compared against the type, group and subType strings. GROUP_MODE and GROUP_TOOLS
     * share the value "tools", so they match the same input.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_DELETE = "delete";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_LIST = "list";
    public static final String GROUP_TOOLS = "tools";
    public static final String GROUP_MODE_SUBTYPE_MAIN = "main";
    public static final String GROUP_MODE_SUBTYPE_INIT = "init";
    public static final String GROUP_MODE = "tools";
    public static final String GROUP_IMAGES = "images";
    public static final String GROUP_SIGNATRUES = "signatures";
    public static final String GROUP_EDITOR = "editor";

    @Expose
    public transient String dateFormat;
    /**
     * Kept as a raw JsonElement so any validator structure passes through without a fixed class.
     */
    @Expose
    public JsonElement validators;
    @Expose
    public SublayerModel numbering;
    @Expose
    public SublayerModel date;
    /**
     * template and content are typed Object, so Gson fills them with generic maps, lists, strings,
     * numbers or booleans that match the JSON.
     */
    @Expose
    public Object template;
    @Expose
    public SublayerModel watermark;
    @Expose
    Float size;
    /**
     * Also transient, so it stays false after parsing.
     */
    @Expose
    public transient boolean isNumberType = false;
    @Expose
    public int maxChars;
    @Expose
    public int maxLines;
    @Expose
    public String type;
    @Expose
    public FeatureItem[] extrasbar;
    @Expose
    public FeatureItem[] toolbar;
    @Expose
    public FeatureItem[] misc;
    @Expose
    public Object content;
    @Expose
    public Integer pageId;
    @Expose
    public String sid;
    @Expose
    public int versionId;
    @Expose
    public Long viewerId;
    @Expose
    public Long systemId;
    @Expose
    public String clientType;
    @Expose
    public String borderColor;
    @Expose
    public Float borderLineWidth;
    @Expose
    public String name;
    @Expose
    public float contentDPI;
    @Expose
    public float pdfDPI;
    @Expose
    public String fillColor;
    @Expose
    public Float fillAlpha;
    @Expose
    public String bgColor;
    @Expose
    public Float fontSize;
    @Expose
    public String fontFamily;
    @Expose
    public Float fs;
    @Expose
    public String fontColor;
    @Expose
    public String color;
    @Expose
    public String company;
    @Expose
    public String owner;
    @Expose
    public String templateContent;
    @Expose
    public String fillableVersion;
    @Expose
    public Float height;
    @Expose
    public Float width;
    @Expose
    public String basicContent;
    @Expose
    public String arrangement;
    @Expose
    public boolean allowCustomText;
    @Expose
    public String valign;
    @Expose
    public String align;
    @Expose
    public String dateStamp;
    @Expose
    public String direction;
    @Expose
    public String ff;
    @Expose
    public Boolean underline;
    @Expose
    public Boolean italic;
    @Expose
    public Boolean bold;
    @Expose
    public Boolean visible;
    @Expose
    public String cc;
    @Expose
    public String message;
    @Expose
    public String subject;
    @Expose
    public Float x;
    @Expose
    public Float y;
    @Expose
    public String subType;
    @Expose
    public Scenario[] onDone;
    @Expose
    public Scenario[] onStart;
    @Expose
    public String text;
    @Expose
    public ImageProtocol images[];
    @Expose
    public Signature[] signatures;
    @Expose
    public String url;
    @Expose
    public Long imageId;
    @Expose
    public LocalIdentity element;
    @Expose
    public Status status;
    @Expose
    public String from;
    @Expose
    public String to;
    @Expose
    public String fax;
    @Expose
    public String access;
    @Expose
    public String brushType;
    @Expose
    public Float lineWidth;
    @Expose
    public Curve curves[];
    @Expose
    public float[] controlPoints;
    @Expose
    public String group;
    @Expose
    public String mode;
    @Expose
    public String biu;

    @Expose
    public Page[] pages;
    @Expose
    public DoneButton doneButton;
    @Expose
    public Version[] versionList;
    /**
     * Gson can call the implicit no-arg constructor, so field initializers run and linkId stays -1
     * and alpha stays 1 when the JSON omits them.
     */
    @Expose
    public long linkId = -1L;
    @Expose
    public int alpha = 1;

    /**
     * Behaves like new Gson(): throws JsonSyntaxException on malformed input and returns null for
     * null.
     */
    public static Properties parse(String stringForParse) {
        return new GsonBuilder().create().fromJson(stringForParse, Properties.class);
    }


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Page has no no-arg constructor, so Gson creates it without running one; each field comes
     * from JSON or stays 0 or false.
     */
    public static class Page {
        @Expose
        public int source;
        @Expose
        public int rotation;
        @Expose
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
     * DoneButton, Status and Pdf are inner, non-static classes, so creating one in code needs an
     * enclosing Properties instance.
     */
    public class DoneButton {
        @Expose
        public FeatureItem list[];
    }

    public static class Version {
        @Expose
        public String name;
        @Expose
        public String date;
        @Expose
        public int id;
    }

    public static class FeatureItem implements Parcelable {
        @Expose
        public String id;
        @Expose
        public String label;
        @Expose
        public boolean visible;

        public FeatureItem() {
        }

        /**
         * Reads id, then label, then the visible byte, mirroring writeToParcel.
         */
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
         * Turns a Parcelable array back into a list in the same order. A null array returns null,
         * and an element of another type throws ClassCastException.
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
        @Expose
        public String code;
        @Expose
        public String message;
        @Expose
        public String location;
        @Expose
        public String pdfUrl;
    }


    public class Pdf {
        @Expose
        public String status;
        @Expose
        public String url;
        @Expose
        public int errorCode;
        @Expose
        public String version;
    }

}
