/*
 * Matches document MIME types against a fixed import list and maps them to drawable icons. Every
 * lookup lowercases the type with Locale.US first, so "Application/PDF" is treated as PDF. A file
 * name is first turned into a MIME type through the platform extension map and then goes through
 * the same icon switch. Null, empty or unknown types get the generic document icon.
 */
package com.dratavo.mydocs.data;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dratavo.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The document types the app can import, and the icon of each type.
 */
public final class MimeTypes {

    public static final String PDF = "application/pdf";
    public static final String DOC = "application/msword";
    public static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String RTF = "application/rtf";
    public static final String TEXT_RTF = "text/rtf";
    public static final String TXT = "text/plain";
    public static final String HTML = "text/html";
    public static final String PPT = "application/vnd.ms-powerpoint";
    public static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String XLS = "application/vnd.ms-excel";
    public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String JPEG = "image/jpeg";
    public static final String PNG = "image/png";

    /**
     * The set holds the lowercase constants, which is why isSupported lowercases its input before
     * the lookup.
     */
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            PDF, DOC, DOCX, RTF, TEXT_RTF, TXT, HTML, PPT, PPTX, XLS, XLSX, JPEG, PNG));

    private MimeTypes() {
    }

    /**
     * Whether documents of the type can be imported.
     */
    public static boolean isSupported(String mimeType) {
        return mimeType != null && SUPPORTED.contains(mimeType.toLowerCase(Locale.US));
    }

    public static int getIconResByMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return R.drawable.icon_document_crush;
        }
        // Every case label is lowercase, so "IMAGE/PNG" becomes "image/png" and gets image_ic.
        switch (mimeType.toLowerCase(Locale.US)) {
            case PDF:
                return R.drawable.icon_document_pdf;
            case DOC:
            case DOCX:
            case RTF:
            case TEXT_RTF:
                return R.drawable.word_ic;
            case TXT:
            case HTML:
                return R.drawable.icon_document_txt;
            case PPT:
            case PPTX:
                return R.drawable.powerpoint_ic;
            case XLS:
            case XLSX:
                return R.drawable.excel_ic;
            case JPEG:
            case PNG:
                return R.drawable.image_ic;
            default:
                return R.drawable.icon_document_crush;
        }
    }

    /**
     * The icon of the file's type, found from its extension.
     */
    public static int getIconResByFileName(String fileName) {
        // Spaces become underscores because getFileExtensionFromUrl can return an empty extension
        // for a name with characters it does not accept.
        String extension = fileName == null ? null : MimeTypeMap.getFileExtensionFromUrl(fileName.replace(' ', '_'));
        // A second try takes the text after the last dot, so "résumé.pdf" still gets "pdf". A name
        // ending in a dot gives an empty extension and the generic icon.
        if (TextUtils.isEmpty(extension) && fileName != null && fileName.lastIndexOf('.') >= 0) {
            extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        }
        // The extension is lowercased before the lookup, so "REPORT.PDF" still maps to
        // application/pdf.
        String mimeType = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return getIconResByMimeType(mimeType);
    }
}
