/*
 * Describes a server response whose data is an ErsdConstants object with one nullable string per
 * ERSD text key. Under Gson's default naming, each field reads the JSON key spelled exactly like
 * it, so renaming a field changes which key it takes. A key missing from the JSON leaves its field
 * null.
 */
package com.ixvizo.auth_flow.ersd

import com.google.gson.annotations.Expose
import com.dratavo.common_uses.data.entity.Response

/**
 * Passes its own inner type as Response's type argument, which ties the payload type to this
 * response class.
 */
class ErsdConstantsResponse : Response<ErsdConstantsResponse.ErsdConstants>() {
    /**
     * Inner class, so an instance belongs to an outer ErsdConstantsResponse; Gson still builds it
     * from JSON through reflection in ErsdModelNewDesign.
     */
    inner class ErsdConstants {
        @Expose
        var ERSD_ACKNOWLEDGING: String? = null

        @Expose
        var ERSD_ACROBAT: String? = null

        @Expose
        var ERSD_ALLOW_COOKIE: String? = null

        @Expose
        var ERSD_ALL_NOTICES: String? = null

        @Expose
        var ERSD_BROWSERS: String? = null

        @Expose
        var ERSD_CONSEQUENCES: String? = null

        @Expose
        var ERSD_COPY_OF: String? = null

        @Expose
        var ERSD_ENABLED_SECURITY: String? = null

        @Expose
        var ERSD_ERSD: String? = null

        @Expose
        var ERSD_FINAL_RELEASE: String? = null

        @Expose
        var ERSD_FOR_TIME: String? = null

        @Expose
        var ERSD_GETTING_PAPER: String? = null

        @Expose
        var ERSD_IF_YOU_DECIDE: String? = null

        @Expose
        var ERSD_IF_YOU_ELECT: String? = null

        @Expose
        var ERSD_IMMEDIATELY: String? = null

        @Expose
        var ERSD_I_CAN_ACCESS: String? = null

        @Expose
        var ERSD_I_CAN_PRINT: String? = null

        @Expose
        var ERSD_LINK_FOR_MODAL: String? = null

        @Expose
        var ERSD_MIN_RESOLUTION: String? = null

        @Expose
        var ERSD_MODAL_DESCRIPTION: String? = null

        @Expose
        var ERSD_MODAL_INPUT_EMAIL_PLACEHOLDER: String? = null

        @Expose
        var ERSD_MODAL_SEND_COPY: String? = null

        @Expose
        var ERSD_MODAL_TITLE: String? = null

        @Expose
        var ERSD_OPERATING_SYSTEMS: String? = null

        @Expose
        var ERSD_PDF_READER: String? = null

        @Expose
        var ERSD_PLEASE_FILL: String? = null

        @Expose
        var ERSD_RECORD_AND: String? = null

        @Expose
        var ERSD_REQUIRED: String? = null

        @Expose
        var ERSD_RESOLUTION: String? = null

        @Expose
        var ERSD_START_BUTTON: String? = null

        @Expose
        var ERSD_SUBTITLE: String? = null

        @Expose
        var ERSD_THESE_MIN: String? = null

        @Expose
        var ERSD_TITLE: String? = null

        @Expose
        var ERSD_TO_CONFIRM: String? = null

        @Expose
        var ERSD_UNTIL_OR_UNLESS: String? = null

        @Expose
        var ERSD_VALID_AND_CURRENT: String? = null

        @Expose
        var ERSD_WE_WILL: String? = null

        @Expose
        var ERSD_WINDOWS: String? = null

        @Expose
        var ERSD_WITHDRAWING: String? = null

        /**
         * Every field is a mutable var defaulting to null, so reflection can set whichever keys
         * are present.
         */
        @Expose
        var ERSD_YOUR_CURRENT: String? = null
    }
}
