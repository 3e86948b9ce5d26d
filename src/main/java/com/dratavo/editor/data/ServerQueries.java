/*
 * Builds server request URLs from the shared base scheme and host. The class has only static
 * members, and its constructor throws, so no instance can be made.
 */
package com.dratavo.editor.data;

import android.net.Uri;

public class ServerQueries {

    public static final String PROJECTID = "projectId";
    public static final String EMAIL_TO = "email_to";
    public static final String EMAIL_FROM = "email_from";
    public static final String EMAIL_COPY = "email_copy";
    public static final String SUBJECT = "subject";
    public static final String MESSAGE = "message";
    public static final String L2F_CODE = "l2f_code";

    private static final String API = "api_v3";
    private static final String L2F = "linktofill";
    private static final String SAVE_ATTACHMENT = "saveAttachment";

    private ServerQueries() {
        throw new RuntimeException();
    }

    public static String getl2fSaveAttachmentQuery(String projectId) {
        return new Uri.Builder()
                .scheme(com.dratavo.common_uses.Constants.BASE_URL_SCHEME)
                .authority(com.dratavo.common_uses.Constants.BASE_URL)
                .appendPath(API)
                .appendPath(L2F)
                .appendPath(SAVE_ATTACHMENT)
                .appendPath(projectId).build().toString();
    }


}
