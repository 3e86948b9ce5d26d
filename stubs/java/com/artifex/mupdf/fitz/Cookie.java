// Stand-in for com.artifex.mupdf.fitz.Cookie (MuPDF fitz, not served).
package com.artifex.mupdf.fitz;

/** Progress and abort token of one rendering; the stand-in renderer finishes at once and never reads it. */
public class Cookie {

    public Cookie() {
    }
}
