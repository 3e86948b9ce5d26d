/*
 * Maps projects and folders to drawable, string and color resource ids for the docs list. The
 * file-type icon comes from the project's file type, upper-cased before matching. The status icon
 * uses the project's status text and falls back to the file-type icon when the text is null or not
 * listed, while the status color returns -1 in those cases. Folders get either a cloud-root or a
 * regular icon, and a label and icon pair chosen first by the smart flag, then by fixed numeric
 * ids.
 */
package app.mydocs.ui;

import android.util.Pair;

import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.Project;

import java.util.Locale;

public final class MyDocsIconsKt {
    /**
     * fileType must be non-null, since toUpperCase is called on it; upper-casing makes "pdf" and
     * "Pdf" match "PDF".
     */
    public static final int getFileTypeIcon(Project project) {
        String fileType = project.fileType;
        Locale locale = Locale.getDefault();
        String upperCase = fileType.toUpperCase(locale);
        switch (upperCase) {
            // JPG, JPEG and PNG all share the image icon.
            case "JPG":
                return R.drawable.project_image_icon_new_design;
            case "PDF":
                return R.drawable.project_pdf_icon_new_design;
            case "PNG":
                return R.drawable.project_image_icon_new_design;
            case "PPT":
                // PPT and PPTX break out of the switch and reach the return after it.
                break;
            case "JPEG":
                return R.drawable.project_image_icon_new_design;
            case "PPTX":
                break;
            default:
                // Any other type, such as "DOCX", gets the text icon.
                return R.drawable.project_txt_icon_new_design;
        }
        // Reached only for PPT and PPTX.
        return R.drawable.project_ppt_icon_new_design;
    }

    public static final int getFolderIcon(Folder folder) {
        // Cloud roots get the grey icon and every other folder gets the blue one.
        return folder.isCloudRoot() ? R.drawable.folder_grey_icon_new_design : R.drawable.folder_blue_background_new_design;
    }

    /**
     * Returns an android.util.Pair of label string id and icon id. A smart folder gets a null
     * label, and an id not listed gets a null Pair, so callers must handle both cases.
     */
    public static final Pair<Integer, Integer> getFolderLabelAndIcon(Folder folder) {
        // Checked before the id, so a smart folder whose id is also listed still gets the smart
        // icon and no label.
        if (folder.isSmart()) {
            return new Pair<>(null, R.drawable.folder_smart_folder_icon_new_design);
        }
        // Several ids share one result: -1 and -13 both give the email label, -10 and -11 the fax
        // label, and -15 and -17 the L2F label. Some icons are also shared with different labels:
        // -20 and 0 use the same documents icon, and -3 and -4 the same S2S icon.
        long id = folder.id;
        return id == -20 ?
                new Pair<>(R.string.folderAllDocumentsNewDesign, R.drawable.folder_my_documents_icon_new_design) :
                id == 0 ? new Pair<>(R.string.folderUnsorted, R.drawable.folder_my_documents_icon_new_design) :
                        id == -14 ? new Pair<>(R.string.folderEncrypted, R.drawable.folder_encrypted_icon_new_design) :
                                id == -60 ? new Pair<>(R.string.folderTemplates, R.drawable.folder_templates_icon_new_design) :
                                        id == -1 || id == -13 ?
                                                new Pair<>(R.string.folderEmail, R.drawable.folder_email_icon_new_design) :
                                                id == -9 ? new Pair<>(R.string.folderEmailOutbox, R.drawable.folder_email_icon_new_design) :
                                                        id == -11 || id == -10 ?
                                                                new Pair<>(R.string.folderFaxes, R.drawable.folder_fax_icon_new_design) :
                                                                id == -15 || id == -17 ? new Pair<>(R.string.folderL2F, R.drawable.folder_l2f_icon_new_design) :
                                                                        id == -7 ? new Pair<>(R.string.folderSharedWithMe, R.drawable.folder_shared_icon_new_design) :
                                                                                id == -2 ? new Pair<>(R.string.folderSharedWithMe2, R.drawable.folder_shared_icon_new_design) :
                                                                                        id == -3 ? new Pair<>(R.string.folderS2S, R.drawable.folder_s2s_icon_new_design) :
                                                                                                id == -4 ? new Pair<>(R.string.folderSignRequest, R.drawable.folder_s2s_icon_new_design) :
                                                                                                        id == -35 ? new Pair<>(R.string.folderUSPS, R.drawable.folder_usps_icon_new_design) :
                                                                                                                id == -33 ? new Pair<>(R.string.add_new_form_dialog_cloud_dropbox, R.drawable.folder_dropbox_icon_new_design) :
                                                                                                                        id == -34 ? new Pair<>(R.string.add_new_form_dialog_cloud_google, R.drawable.folder_google_drive_icon_new_design) :
                                                                                                                                id == -36 ? new Pair<>(R.string.add_new_form_dialog_cloud_box, R.drawable.folder_box_icon_new_design) :
                                                                                                                                        id == -37 ? new Pair<>(R.string.add_new_form_dialog_cloud_onedrive, R.drawable.one_drive_icon_new_design) : null;
    }

    /**
     * status must be non-null, since its text is read at once; only the text may be null. Matching
     * is case-sensitive, unlike the file type. Several statuses share an icon: SIGNED and RECEIVED
     * use the complete icon; NOT_SEND, PENDING and S2O_SCHEDULED use the pending icon; REFUSE and
     * FAILED use the failed icon.
     */
    public static final int getProjectStatusIcon(Project project) {
        String text = project.status.text;
        if (text != null) {
            switch (text) {
                case "NOT_SEND":
                    return R.drawable.project_status_pending_icon_new_design;
                case "REFUSE":
                    return R.drawable.project_status_failed_icon_new_design;
                case "REJECT":
                    return R.drawable.project_status_reject_icon_new_design;
                case "SIGNED":
                    return R.drawable.project_status_complete_icon_new_design;
                case "FULL_ACCESS":
                    return R.drawable.project_status_full_access_icon_new_design;
                case "IN_PROGRESS":
                    return R.drawable.project_status_in_progress_new_design;
                case "SIGNATURE":
                    return R.drawable.project_status_sign_icon_new_design;
                case "RECEIVED":
                    return R.drawable.project_status_complete_icon_new_design;
                case "SENT":
                    return R.drawable.project_status_sent_icon_new_design;
                case "PENDING":
                    return R.drawable.project_status_pending_icon_new_design;
                case "S2O_SCHEDULED":
                    return R.drawable.project_status_pending_icon_new_design;
                case "READ_ONLY":
                    return R.drawable.project_status_read_only_icon_new_design;
                case "FAILED":
                    return R.drawable.project_status_failed_icon_new_design;
                default:
                    break;
            }
        }
        // A null or unlisted status text falls back to the file-type icon, so a row always gets
        // some icon.
        return getFileTypeIcon(project);
    }

    /**
     * Covers the same statuses as getProjectStatusIcon and returns color resource ids. SIGNED,
     * FULL_ACCESS and RECEIVED are green; REFUSE, REJECT and FAILED are red; the other seven are
     * orange.
     */
    public static final int getProjectStatusColor(Project project) {
        String text = project.status.text;
        if (text != null) {
            switch (text) {
                case "NOT_SEND":
                    return R.color.project_status_orange_background_color_new_design;
                case "REFUSE":
                    return R.color.project_status_red_background_color_new_design;
                case "REJECT":
                    return R.color.project_status_red_background_color_new_design;
                case "SIGNED":
                    return R.color.project_status_green_background_color_new_design;
                case "FULL_ACCESS":
                    return R.color.project_status_green_background_color_new_design;
                case "IN_PROGRESS":
                    return R.color.project_status_orange_background_color_new_design;
                case "SIGNATURE":
                    return R.color.project_status_orange_background_color_new_design;
                case "RECEIVED":
                    return R.color.project_status_green_background_color_new_design;
                case "SENT":
                    return R.color.project_status_orange_background_color_new_design;
                case "PENDING":
                    return R.color.project_status_orange_background_color_new_design;
                case "S2O_SCHEDULED":
                    return R.color.project_status_orange_background_color_new_design;
                case "READ_ONLY":
                    return R.color.project_status_orange_background_color_new_design;
                case "FAILED":
                    return R.color.project_status_red_background_color_new_design;
                default:
                    // -1 marks "no color", so callers must check for it before resolving the value
                    // as a color resource.
                    return -1;
            }
        }
        return -1;
    }
}
