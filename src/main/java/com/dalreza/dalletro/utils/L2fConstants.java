/*
 * Holds shared constants: permission keys, request mode strings, cloud ids sent in requests, and
 * cloud type codes read from responses.
 */
package com.dalreza.dalletro.utils;

public class L2fConstants {


    public static final String PERMISSION_HIPPA = "L2F3_HIPPA";
    public static final String PERMISSION_DOCUMENT_ID = "L2F3_DOCUMENT_ID_DISPLAY";
    public static final String PERMISSION_ATTACH_DOCUMENTS = "L2F3_MYFORMS_EMBED";


    // request

    public static final String MODE_NEW = "new";
    public static final String MODE_SINGLE = "single";
    public static final String MODE_MULTI = "multi";

    /**
     * Cloud ids used in requests, one per provider, numbered 1 to 4.
     */
    public static final int CLOUD_ID_DROPBOX = 1;
    public static final int CLOUD_ID_GOOGLE_DRIVE = 2;
    public static final int CLOUD_ID_BOX = 3;
    public static final int CLOUD_ID_ONE_DRIVE = 4;

    // response
    public static final int CLOUD_TYPE_WEB_DROPBOX = 1;
    public static final int CLOUD_TYPE_WEB_GOOGLE_DRIVE = 2;
    public static final int CLOUD_TYPE_WEB_BOX = 3;
    public static final int CLOUD_TYPE_WEB_ONE_DRIVE_OLD = 4;
    /**
     * Each mobile cloud type equals the web type for the same provider plus 10; for example, Box
     * is 3 on the web and 13 on mobile.
     */
    public static final int CLOUD_TYPE_MOBILE_DROPBOX = 11;
    public static final int CLOUD_TYPE_MOBILE_GOOGLE_DRIVE = 12;
    public static final int CLOUD_TYPE_MOBILE_BOX = 13;
    public static final int CLOUD_TYPE_MOBILE_ONE_DRIVE = 14;

}
