/*
 * Lists the add-new actions. Each entry pairs a label string resource, a standard icon, an
 * optional welcome-screen icon and a gaEvent label. Callers read these fields directly.
 * welcomeValues() picks a fixed, reordered subset of six for the welcome list, and values() still
 * gives all eleven in declaration order.
 */
package com.ixvizo.add_new

import com.dratavo.R

/**
 * itemWelcomeIcon defaults to null and gaEvent to an empty string. Entries that leave out the
 * welcome icon must pass gaEvent by name, because its positional slot comes after the skipped
 * parameter.
 */
enum class AddNewItemNewDesign(val itemName: Int, val itemIcon: Int, val itemWelcomeIcon: Int? = null, val gaEvent: String = "") {
    UPLOAD_DOCUMENT(R.string.add_new_upload_document, R.drawable.new_design_ic_add_new_upload_document, R.drawable.import_document_upload_documents_welcome_screen_icon, "Upload Document"),
    POPULAR_FORMS(R.string.add_new_popular_forms, R.drawable.new_design_ic_add_new_popular_forms, R.drawable.import_document_popular_forms_welcome_screen_icon, "Popular Forms"),
    SEARCH_IN_PDF_LIBRARY(R.string.add_new_search_in_library, R.drawable.new_design_ic_add_new_search_in_library, R.drawable.import_document_search_in_pdf_library_welcome_screen_icon, "Search Document"),
    GET_FROM_URL(R.string.add_new_get_from_url, R.drawable.new_design_ic_add_new_get_from_url, R.drawable.import_document_enter_url_of_document_welcome_screen_icon, "Enter Document URL"),
    GET_FROM_EMAIL(R.string.add_new_get_from_email, R.drawable.new_design_ic_add_new_get_from_email, R.drawable.import_document_get_from_email_welcome_screen_icon, "Get from Email"),
    REQUEST_DOCUMENT(R.string.add_new_request_document, R.drawable.new_design_ic_add_new_request_document, R.drawable.import_document_request_document_welcome_screen_icon, "Request Document"),
    /**
     * Has no welcome icon, so code that falls back with ?: gets the standard icon. SCAN_DOCUMENT,
     * CREATE_FOLDER and CREATE_SMART_FOLDER are also left out of welcomeValues().
     */
    SCAN_DOCUMENT(R.string.add_new_scan_document, R.drawable.new_design_ic_add_new_scan_document, gaEvent = "Scan Your Document"),
    GET_FROM_PHOTOS(R.string.add_new_get_from_photos, R.drawable.new_design_ic_add_new_get_from_photos, R.drawable.import_document_document_from_gallery_welcome_screen_icon, "Document from Gallery"),
    CAPTURE_DOCUMENT(R.string.add_new_capture_document, R.drawable.new_design_ic_add_new_capture_document, R.drawable.import_document_document_from_camera_welcome_screen_icon, "Document from Camera"),
    CREATE_FOLDER(R.string.add_new_create_folder, R.drawable.new_design_ic_add_new_create_folder, gaEvent = "New Folder"),
    CREATE_SMART_FOLDER(R.string.add_new_create_smart_folder, R.drawable.new_design_ic_add_new_create_smart_folder, gaEvent = "New Smart Folder");


    companion object {
        /**
         * The order of this list, not the declaration order, sets the welcome list's order:
         * UPLOAD_DOCUMENT first and GET_FROM_URL sixth. Each call builds a new array, so two
         * callers never share one.
         */
        fun welcomeValues() = listOf(
            UPLOAD_DOCUMENT,
            SEARCH_IN_PDF_LIBRARY,
            GET_FROM_PHOTOS,
            POPULAR_FORMS,
            CAPTURE_DOCUMENT,
            GET_FROM_URL,
        ).toTypedArray()
    }
}
