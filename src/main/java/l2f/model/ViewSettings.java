/*
 * Parcelable set of view layout options: title, footer, numeric sizes and margins, a mode, labels
 * and two nullable show flags. Values are set through chainable with-methods and read through
 * getters. Each numeric field also serves as an on/off flag: the is...Enabled methods run the same
 * field through DateUtils2.isOne, and the set...Enabled methods overwrite it with
 * DateUtils2.booleanToInt. Parceling writes and reads every field in one fixed order, and equality
 * and hashCode cover all fields.
 */
package l2f.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.dalletro.ui.DateUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewSettings implements Parcelable {


    private String title;

    private int width;

    private int height;

    private String footer;

    private int columns;

    private int rows;

    private int padding;

    private int borderWidth;

    private int headerHeight;

    private int leftMargin;

    private int rightMargin;

    private List<Label> labels;

    /**
     * Boxed so it can stay null until withShowLabels is called; getShowLabels may therefore return
     * null, and unboxing that to boolean throws.
     */
    private Boolean showLabels;

    /**
     * Also nullable; a default-constructed or parcel-read instance can hold null here.
     */
    private Boolean showTitles;

    private int mode;

    /**
     * Starts with an empty label list so addLabel, removeLabel and containsLabel work at once;
     * withLabels can later swap in any list, null included.
     */
    public ViewSettings() {
        labels = new ArrayList<>();
    }

    /**
     * The field order here must match writeToParcel exactly.
     */
    protected ViewSettings(Parcel in) {
        title = in.readString();
        width = in.readInt();
        height = in.readInt();
        footer = in.readString();
        columns = in.readInt();
        rows = in.readInt();
        padding = in.readInt();
        borderWidth = in.readInt();
        headerHeight = in.readInt();
        leftMargin = in.readInt();
        rightMargin = in.readInt();
        // A fresh list is needed because readList appends into an existing list rather than
        // creating one.
        labels = new ArrayList<>();
        // The class loader of Label is passed so the parcel can rebuild the Label entries.
        in.readList(labels, Label.class.getClassLoader());
        mode = in.readInt();
        // readValue restores null when null was written, keeping the three states of the show
        // flags.
        showLabels = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showTitles = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<ViewSettings> CREATOR = new Creator<ViewSettings>() {
        @Override
        public ViewSettings createFromParcel(Parcel in) {
            return new ViewSettings(in);
        }

        @Override
        public ViewSettings[] newArray(int size) {
            return new ViewSettings[size];
        }
    };

    public boolean isLeftMarginEnabled() {
        return DateUtils2.isOne(leftMargin);
    }

    public boolean isHeaderHeightEnabled() {
        return DateUtils2.isOne(headerHeight);
    }

    public boolean isRightMarginEnabled() {
        return DateUtils2.isOne(rightMargin);
    }

    /**
     * Overwrites width itself, so any size set by withWidth is replaced by the converted flag
     * value; the same holds for the set...Enabled methods below.
     */
    public void setWidthEnabled(boolean value) {
        width = DateUtils2.booleanToInt(value);
    }

    public void setHeightEnabled(boolean value) {
        height = DateUtils2.booleanToInt(value);
    }

    public void setColumnsEnabled(boolean value) {
        columns = DateUtils2.booleanToInt(value);
    }

    public void setRowsEnabled(boolean value) {
        rows = DateUtils2.booleanToInt(value);
    }

    public void setPaddingEnabled(boolean value) {
        padding = DateUtils2.booleanToInt(value);
    }

    public void setBorderWidthEnabled(boolean value) {
        borderWidth = DateUtils2.booleanToInt(value);
    }

    public void setHeaderHeightEnabled(boolean value) {
        headerHeight = DateUtils2.booleanToInt(value);
    }

    public void setLeftMarginEnabled(boolean value) {
        leftMargin = DateUtils2.booleanToInt(value);
    }

    public Boolean getShowTitles() {
        return showTitles;
    }

    public boolean isWidthEnabled() {
        return DateUtils2.isOne(width);
    }

    public boolean isColumnsEnabled() {
        return DateUtils2.isOne(columns);
    }

    public boolean isRowsEnabled() {
        return DateUtils2.isOne(rows);
    }

    public boolean isHeightEnabled() {
        return DateUtils2.isOne(height);
    }

    public boolean isPaddingEnabled() {
        return DateUtils2.isOne(padding);
    }

    public boolean isBorderWidthEnabled() {
        return DateUtils2.isOne(borderWidth);
    }

    public boolean isModeEnabled() {
        return DateUtils2.isOne(mode);
    }

    public ViewSettings withTitle(String title) {
        this.title = title;
        return this;
    }

    public ViewSettings withWidth(int width) {
        this.width = width;
        return this;
    }

    public ViewSettings withHeight(int height) {
        this.height = height;
        return this;
    }

    public ViewSettings withFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public ViewSettings withColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ViewSettings withRows(int rows) {
        this.rows = rows;
        return this;
    }

    public ViewSettings withPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public ViewSettings withBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public ViewSettings withHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public ViewSettings withLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public ViewSettings withRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    /**
     * Same pattern for mode: withMode and withModeEnabled write one field, and the last call wins.
     */
    public ViewSettings withModeEnabled(boolean value) {
        mode = DateUtils2.booleanToInt(value);
        return this;
    }

    /**
     * Unlike the other enabled setters, this one is chainable and goes through withRightMargin.
     */
    public ViewSettings withRightMarginEnabled(boolean value) {
        return withRightMargin(DateUtils2.booleanToInt(value));
    }

    /**
     * Stores the list as given, so later changes by the caller show here; a null list makes
     * containsLabel, addLabel and removeLabel throw.
     */
    public ViewSettings withLabels(List<Label> labels) {
        this.labels = labels;
        return this;
    }

    /**
     * Autoboxes the value, so after this call the flag is never null.
     */
    public ViewSettings withShowLabels(boolean value) {
        showLabels = value;
        return this;
    }

    public ViewSettings withShowTitles(boolean value) {
        showTitles = value;
        return this;
    }

    public ViewSettings withMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * False for a null or empty title, since TextUtils.isEmpty covers both.
     */
    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFooter() {
        return footer;
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public int getPadding() {
        return padding;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public List<Label> getLabels() {
        return labels;
    }

    /**
     * Linear scan with Label.equals, so labels match by text; two separate Label("A") objects
     * match.
     */
    public boolean containsLabel(Label label) {
        for (Label item : getLabels()) {
            if (item.equals(label)) {
                return true;
            }
        }

        return false;
    }

    public void addLabel(Label label) {
        // Adds even when an equal label is already present; containsLabel can be called first to
        // avoid duplicates.
        getLabels().add(label);
    }

    public void removeLabel(Label label) {
        // Removes only the first equal label, that is, the first with the same text.
        getLabels().remove(label);
    }

    public Boolean getShowLabels() {
        return showLabels;
    }

    /**
     * showLabels and showTitles are included in both equality and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewSettings that = (ViewSettings) o;
        // Labels compare as lists, so the same labels in a different order make two settings
        // unequal.
        return width == that.width &&
                height == that.height &&
                columns == that.columns &&
                rows == that.rows &&
                padding == that.padding &&
                borderWidth == that.borderWidth &&
                headerHeight == that.headerHeight &&
                leftMargin == that.leftMargin &&
                rightMargin == that.rightMargin &&
                mode == that.mode &&
                Objects.equals(title, that.title) &&
                Objects.equals(footer, that.footer) &&
                Objects.equals(showLabels, that.showLabels) &&
                Objects.equals(showTitles, that.showTitles) &&
                Objects.equals(labels, that.labels);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal settings hash the same; labels hash by content
        // and in order.
        return Objects.hash(title, width, height, footer, columns, rows, padding, borderWidth,
                headerHeight, leftMargin, rightMargin, labels, showLabels, showTitles, mode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format read by the Parcel constructor; any new
        // field must go at the same position on both sides.
        dest.writeString(title);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(footer);
        dest.writeInt(columns);
        dest.writeInt(rows);
        dest.writeInt(padding);
        dest.writeInt(borderWidth);
        dest.writeInt(headerHeight);
        dest.writeInt(leftMargin);
        dest.writeInt(rightMargin);
        // Labels are written as a list, matching the read order in the Parcel constructor.
        dest.writeList(labels);
        dest.writeInt(mode);
        // writeValue is used for the Boolean flags so null survives the round trip, which writeInt
        // could not carry.
        dest.writeValue(showLabels);
        dest.writeValue(showTitles);
    }
}
