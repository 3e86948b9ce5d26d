/*
 * Shared preference key strings and two byte-size limits.
 */
package com.dratavo.editor.data;

public class Constants {

    public static final String KEY_SP_OPERATION_SUBLAYER = "sublayer";
    public static final String KEY_SP_ATTACHMENTS = "attachments";

    /**
     * 15360 * 1024 = 15,728,640 bytes.
     */
    public static final int L2F_ATTACHMENT_SIZE_LIMIT = 15360 * 1024; // (15MB)

    /**
     * 25600 * 1024 = 26,214,400 bytes.
     */
    public static final int FILE_SIZE_LIMIT = 25600 * 1024; // 25MB;

}
