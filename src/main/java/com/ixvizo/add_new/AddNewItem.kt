/*
 * Defines the ways a user can add content to the app. Each entry pairs a title string resource, a
 * menu icon, an optional welcome-screen icon and a plain-text label.
 * AddNewViewModelNewDesign.processItem maps every entry to one action, so a new entry also needs a
 * branch there.
 */
package com.ixvizo.add_new

import com.dratavo.R

/**
 * welcomeIconRes defaults to null and label defaults to an empty string, but every entry below
 * passes all four arguments explicitly.
 */
enum class AddNewItem(
    val titleRes: Int,
    val iconRes: Int,
    val welcomeIconRes: Int? = null,
    val label: String = ""
) {
    UPLOAD_DOCUMENT(
        R.string.add_new_upload_document,
        R.drawable.new_design_ic_add_new_upload_document,
        R.drawable.import_document_upload_documents_welcome_screen_icon,
        "Upload Document"
    ),
    POPULAR_FORMS(
        R.string.add_new_popular_forms,
        R.drawable.new_design_ic_add_new_popular_forms,
        R.drawable.import_document_popular_forms_welcome_screen_icon,
        "Popular Forms"
    ),
    SEARCH_IN_PDF_LIBRARY(
        R.string.add_new_search_in_library,
        R.drawable.new_design_ic_add_new_search_in_library,
        R.drawable.import_document_search_in_pdf_library_welcome_screen_icon,
        "Search Document"
    ),
    GET_FROM_URL(
        R.string.add_new_get_from_url,
        R.drawable.new_design_ic_add_new_get_from_url,
        R.drawable.import_document_enter_url_of_document_welcome_screen_icon,
        "Enter Document URL"
    ),
    GET_FROM_EMAIL(
        R.string.add_new_get_from_email,
        R.drawable.new_design_ic_add_new_get_from_email,
        R.drawable.import_document_get_from_email_welcome_screen_icon,
        "Get from Email"
    ),
    REQUEST_DOCUMENT(
        R.string.add_new_request_document,
        R.drawable.new_design_ic_add_new_request_document,
        R.drawable.import_document_request_document_welcome_screen_icon,
        "Request Document"
    ),
    /**
     * This entry passes null for its welcome icon, as do CREATE_FOLDER and CREATE_SMART_FOLDER.
     * Code that reads welcomeIconRes must therefore handle null.
     */
    SCAN_DOCUMENT(
        R.string.add_new_scan_document,
        R.drawable.new_design_ic_add_new_scan_document,
        null,
        "Scan Your Document"
    ),
    GET_FROM_PHOTOS(
        R.string.add_new_get_from_photos,
        R.drawable.new_design_ic_add_new_get_from_photos,
        R.drawable.import_document_document_from_gallery_welcome_screen_icon,
        "Document from Gallery"
    ),
    CAPTURE_DOCUMENT(
        R.string.add_new_capture_document,
        R.drawable.new_design_ic_add_new_capture_document,
        R.drawable.import_document_document_from_camera_welcome_screen_icon,
        "Document from Camera"
    ),
    CREATE_FOLDER(
        R.string.add_new_create_folder,
        R.drawable.new_design_ic_add_new_create_folder,
        null,
        "New Folder"
    ),
    CREATE_SMART_FOLDER(
        R.string.add_new_create_smart_folder,
        R.drawable.new_design_ic_add_new_create_smart_folder,
        null,
        "New Smart Folder"
    );

    companion object {
        /**
         * Returns a new array on each call, so callers may change it freely. It holds six of the
         * eleven entries, in an order that differs from the declaration order. GET_FROM_EMAIL,
         * REQUEST_DOCUMENT, SCAN_DOCUMENT and both folder entries are left out.
         */
        fun getDefaultItems() = arrayOf(
            UPLOAD_DOCUMENT,
            SEARCH_IN_PDF_LIBRARY,
            GET_FROM_PHOTOS,
            POPULAR_FORMS,
            CAPTURE_DOCUMENT,
            GET_FROM_URL
        )
    }
}
