/*
 * Maps projects and folders to the drawable, color and string resources used when listing them. A
 * project's icon comes first from its status text and falls back to an icon based on its file
 * extension. Its status color uses the same status strings, grouped into green, red and orange,
 * with -1 meaning no color. Folders get an optional label and icon, chosen first by the smart flag
 * and then by id, plus a background chosen by whether the folder is a cloud root. Every function
 * is a stateless lookup.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters

import android.util.Pair

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.dratavo.R
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.Project

import java.util.Locale

/**
 * Only the PDF, image and presentation constants are matched in getDocTypeIcon. DOC, DOCX, XLS,
 * XLSX, TXT, RTF, HTM and any other type get the text icon.
 */
private const val FILE_TYPE_PDF = "PDF"
private const val FILE_TYPE_DOC = "DOC"
private const val FILE_TYPE_DOCX = "DOCX"
private const val FILE_TYPE_PNG = "PNG"
private const val FILE_TYPE_XLS = "XLS"
private const val FILE_TYPE_XLSX = "XLSX"
private const val FILE_TYPE_PPT = "PPT"
private const val FILE_TYPE_PPTX = "PPTX"
private const val FILE_TYPE_JPG = "JPG"
private const val FILE_TYPE_TXT = "TXT"
private const val FILE_TYPE_RTF = "RTF"
private const val FILE_TYPE_HTM = "HTM"
private const val FILE_TYPE_JPEG = "JPEG"

/**
 * A null status text and any unlisted status both fall back to getDocTypeIcon. Example: a null
 * status with fileType "pdf" gives the PDF icon.
 */
fun getIcon(project: Project): Int = project.status.text?.let {
    when (it) {
        "SIGNED", "RECEIVED" -> R.drawable.project_status_complete_icon_new_design
        "FULL_ACCESS" -> R.drawable.project_status_full_access_icon_new_design
        "REFUSE", "FAILED" -> R.drawable.project_status_failed_icon_new_design
        "REJECT" -> R.drawable.project_status_reject_icon_new_design
        "SENT" -> R.drawable.project_status_sent_icon_new_design
        "IN_PROGRESS" -> R.drawable.project_status_in_progress_new_design
        "SIGNATURE" -> R.drawable.project_status_sign_icon_new_design
        "READ_ONLY" -> R.drawable.project_status_read_only_icon_new_design
        "NOT_SEND", "PENDING", "S2O_SCHEDULED" -> R.drawable.project_status_pending_icon_new_design
        else -> getDocTypeIcon(project)
    }
} ?: getDocTypeIcon(project)

/**
 * Returns -1, which is not a color resource, when the status text is null or not listed, so
 * callers can tell that there is no status color.
 */
@ColorRes
fun getProjectStatusColor(project: Project): Int = project.status.text?.let {
    when (it) {
        "SIGNED", "FULL_ACCESS", "RECEIVED" -> R.color.project_status_green_background_color_new_design
        "REFUSE", "REJECT", "FAILED" -> R.color.project_status_red_background_color_new_design
        "SENT", "PENDING", "IN_PROGRESS", "SIGNATURE", "S2O_SCHEDULED", "READ_ONLY", "NOT_SEND" ->
            R.color.project_status_orange_background_color_new_design
        else -> -1
    }
} ?: -1

/**
 * The type is uppercased with the default locale before matching, so "jpeg" becomes "JPEG" and
 * gets the image icon.
 */
fun getDocTypeIcon(project: Project): Int = when (project.fileType.uppercase(Locale.getDefault())) {
    FILE_TYPE_PDF -> R.drawable.project_pdf_icon_new_design
    FILE_TYPE_JPG, FILE_TYPE_PNG, FILE_TYPE_JPEG -> R.drawable.project_image_icon_new_design
    FILE_TYPE_PPT, FILE_TYPE_PPTX -> R.drawable.project_ppt_icon_new_design
    else -> R.drawable.project_txt_icon_new_design
}

/**
 * The first element is a label string resource or null, and the second is an icon drawable. Smart
 * folders are checked before the id, so a smart folder never gets a label whatever its id. Ids not
 * listed here make the whole result null.
 */
fun getFolderResources(folder: Folder): Pair<Int?, Int>? = when {
    folder.isSmart -> Pair<Int?, Int>(null, R.drawable.folder_smart_folder_icon_new_design)
    else -> when (folder.id) {
        Folder.MY_BOX_FOLDER_ID -> Pair<Int?, Int>(R.string.folderAllDocumentsNewDesign, R.drawable.folder_my_documents_icon_new_design)
        // The unsorted folder shares the documents icon with the documents folder.
        Folder.MY_BOX_UNSORTED_FOLDER_ID -> Pair<Int?, Int>(R.string.folderUnsorted, R.drawable.folder_my_documents_icon_new_design)
        Folder.ENCRYPTED_FOLDER_ID -> Pair<Int?, Int>(R.string.folderEncrypted, R.drawable.folder_encrypted_icon_new_design)
        Folder.TEMPLATES_FOLDER_ID -> Pair<Int?, Int>(R.string.folderTemplates, R.drawable.folder_templates_icon_new_design)
        // Ids listed together share both label and icon.
        Folder.IN_BOX_EMAIL_FOLDER_ID, Folder.IN_BOX_PMAIL_FOLDER_ID -> Pair<Int?, Int>(R.string.folderEmail, R.drawable.folder_email_icon_new_design)
        // The inbox and outbox email folders share an icon and differ only in their label.
        Folder.OUT_BOX_EMAIL_FOLDER_ID -> Pair<Int?, Int>(R.string.folderEmailOutbox, R.drawable.folder_email_icon_new_design)
        Folder.IN_BOX_FAX_FOLDER_ID, -10L -> Pair<Int?, Int>(R.string.folderFaxes, R.drawable.folder_fax_icon_new_design)
        Folder.OUT_BOX_L2F_FOLDER_ID,
        Folder.IN_BOX_L2F_FOLDER_ID -> Pair<Int?, Int>(R.string.folderL2F, R.drawable.folder_l2f_icon_new_design)
        // The shared outbox and shared-with-me folders use different labels but the same icon.
        Folder.OUT_BOX_SHARE_FOLDER_ID -> Pair<Int?, Int>(R.string.folderSharedWithMe, R.drawable.folder_shared_icon_new_design)
        Folder.SHARED_WITH_ME_FOLDER_ID -> Pair<Int?, Int>(R.string.folderSharedWithMe2, R.drawable.folder_shared_icon_new_design)
        Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID -> Pair<Int?, Int>(R.string.folderS2S, R.drawable.folder_s2s_icon_new_design)
        Folder.SIGNATURE_FOLDER_ID -> Pair<Int?, Int>(R.string.folderSignRequest, R.drawable.folder_s2s_icon_new_design)
        Folder.USPS_MAIL_FOLDER_ID -> Pair<Int?, Int>(R.string.folderUSPS, R.drawable.folder_usps_icon_new_design)
        Folder.DROPBOX_FOLDER_ID -> Pair<Int?, Int>(R.string.add_new_form_dialog_cloud_dropbox, R.drawable.folder_dropbox_icon_new_design)
        Folder.GOOGLE_DRIVE_FOLDER_ID -> Pair<Int?, Int>(R.string.add_new_form_dialog_cloud_google, R.drawable.folder_google_drive_icon_new_design)
        Folder.BOX_FOLDER_ID -> Pair<Int?, Int>(R.string.add_new_form_dialog_cloud_box, R.drawable.folder_box_icon_new_design)
        Folder.ONEDRIVE_FOLDER_ID -> Pair<Int?, Int>(R.string.add_new_form_dialog_cloud_onedrive, R.drawable.folder_one_drive_icon_new_design)
        else -> null
    }
}

/**
 * Cloud root folders get the grey drawable. Every other folder, smart folders included, gets the
 * blue background.
 */
@DrawableRes
fun getFolderBackground(folder: Folder): Int = when {
    folder.isCloudRoot -> R.drawable.folder_grey_icon_new_design
    else -> R.drawable.folder_blue_background_new_design
}
