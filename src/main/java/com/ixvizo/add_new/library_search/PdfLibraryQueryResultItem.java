/*
 * Describes one library search result. The title, landing link, MIME type and download link are
 * marked @Expose for Gson. formId carries no such mark, and mapValues derives it from the landing
 * link. isOpenable uses formId and the MIME type, so mapValues needs to run first when no formId
 * was passed in.
 */
package com.ixvizo.add_new.library_search;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;

public final class PdfLibraryQueryResultItem {
    @Expose
    private final String title;
    @Expose
    private final String landingLink;
    @Expose
    private final String mime;
    @Expose
    private String link;
    private String formId;
    /**
     * Holds the same text that isOpenable compares mime against.
     */
    public static final String mimeTypePdf = "application/pdf";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final String getTitle() {
        return this.title;
    }

    public final String getLandingLink() {
        return this.landingLink;
    }

    public final String getMime() {
        return this.mime;
    }


    public final String getLink() {
        return this.link;
    }

    /**
     * Rejects null, like the constructor does for link.
     */
    public final void setLink(String link) {
        Intrinsics.checkNotNullParameter(link, "<set-?>");
        this.link = link;
    }

    public final String getFormId() {
        return this.formId;
    }

    /**
     * Accepts null, which isOpenable treats the same as an empty id.
     */
    public final void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Returns true when formId is non-null and non-empty, whatever the MIME type. Otherwise it
     * returns true only when mime is exactly "application/pdf". For example, formId null with mime
     * "text/html" gives false, and with "application/pdf" gives true.
     */
    public final boolean isOpenable() {
        CharSequence formIdChars = (CharSequence) this.formId;
        byte emptyFlag;
        if (formIdChars != null) {
            boolean isEmpty = formIdChars.length() == 0;
            if (!isEmpty) {
                emptyFlag = 0;
                return emptyFlag == 0 || Intrinsics.areEqual(this.mime, "application/pdf");
            }
        }

        emptyFlag = 1;
        return emptyFlag == 0 || Intrinsics.areEqual(this.mime, "application/pdf");
    }

    /**
     * Leaves formId untouched when landingLink is null or empty, and otherwise overwrites it. For
     * landingLink "/4521/" formId becomes "4521". A one-character link yields "" rather than an
     * exception, because drop and dropLast stop at the string's length.
     */
    public final void mapValues() {
        CharSequence landingLinkChars = (CharSequence) this.landingLink;
        boolean isNullOrEmpty;
        if (landingLinkChars != null) {
            boolean isEmpty = landingLinkChars.length() == 0;
            if (!isEmpty) {
                isNullOrEmpty = false;
                if (!isNullOrEmpty) {
                    // strip the first and the last character of the landing link
                    this.formId = StringsKt.dropLast(StringsKt.drop(this.landingLink, 1), 1);
                }

                return;
            }
        }

        isNullOrEmpty = true;
        if (!isNullOrEmpty) {
            this.formId = StringsKt.dropLast(StringsKt.drop(this.landingLink, 1), 1);
        }

    }

    /**
     * title, mime and link must be non-null; landingLink and formId may be null.
     */
    public PdfLibraryQueryResultItem(String title, String landingLink, String mime, String link, String formId) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mime, "mime");
        Intrinsics.checkNotNullParameter(link, "link");
        this.title = title;
        this.landingLink = landingLink;
        this.mime = mime;
        this.link = link;
        this.formId = formId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
