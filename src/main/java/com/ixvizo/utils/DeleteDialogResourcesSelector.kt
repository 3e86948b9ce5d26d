/*
 * Chooses the texts and an id for a confirmation dialog that deletes the selected folders and
 * projects, in two interchangeable variants. The abstract base holds the selected collection and
 * computes dialogId from the first item. Each subclass returns the message, title and button
 * labels by walking an ordered chain of checks on the item's folder_id, location and flags, where
 * the first matching branch wins. The new-design variant hands folder texts to a lazily built
 * old-design instance over the same collection, so both variants show identical folder wording.
 */
package com.ixvizo.utils

import android.content.Context
import androidx.core.text.HtmlCompat
import com.dratavo.R
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.data.IMultiSelectItem
import com.dratavo.mydocs.data.Project

/**
 * Wrapper for Old/New Design Resources
 *
 * @param collection - selected items for deleting
 */
abstract class DeleteDialogResourcesSelector(protected val collection: Collection<IMultiSelectItem>) {

    abstract fun message(context: Context): String

    abstract fun title(context: Context): String

    abstract fun positiveButton(context: Context): String

    abstract fun negativeButton(context: Context): String

    /**
     * Returns customId unchanged unless it is the default -1. Otherwise only the first item
     * decides: a folder gives 2, a project in one of the three shared or outbox folders or with
     * location "outbox:s2s" or "s2s_me" (any case) gives 10, and every other project gives 11. For
     * example, dialogId() on a project with location "S2S_ME" returns 10, while dialogId(7)
     * returns 7 without touching the collection.
     */
    fun dialogId(customId: Int = -1): Int {
        return if (customId != -1) customId
        else {
            // The collection must be non-empty here, since elementAt(0) throws on an empty one;
            // the remaining items are never looked at.
            val item = collection.elementAt(0)
            if (item.isFolder) 2
            else {
                // A non-folder item is required to be a Project, because any other
                // IMultiSelectItem fails this cast.
                val project = (item as Project)
                if (project.folder_id == Folder.SHARED_WITH_ME_FOLDER_ID ||
                    project.folder_id == Folder.OUT_BOX_SHARE_FOLDER_ID ||
                    project.folder_id == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID ||
                    project.location.equals("outbox:s2s", true) ||
                    project.location.equals("s2s_me", true)
                ) 10
                else 11
            }
        }
    }

    class DeleteDialogResourcesSelectorOldDesign(collection: Collection<IMultiSelectItem>) : DeleteDialogResourcesSelector(collection) {
        /**
         * Any size other than one, including zero, gets the generic plural text without reading an
         * item. For a single item the checks run in order, so a project in the shared-with-me
         * folder gets the shared-with-me text even if its location is also "s2s_me".
         */
        override fun message(context: Context): String =
            if (collection.size != 1) context.getString(R.string.delete_projects)
            else {
                val item = collection.elementAt(0)
                if (item.isFolder) {
                    // The folder name is inserted into the string, then the HTML markup is parsed
                    // and flattened back to plain text, so the caller receives a String without
                    // tags.
                    if ((item as Folder).isSharedWithMe) context.getString(R.string.dialog_factory_delete_shared_folder_message)
                    else HtmlCompat.fromHtml(context.getString(R.string.dialog_factory_delete_folder_message, item.getName()), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                } else if (item !is Project) context.getString(R.string.dialog_factory_delete_shared_with_me_project_message)
                else if (item.folder_id == Folder.SHARED_WITH_ME_FOLDER_ID) {
                    context.getString(R.string.dialog_factory_delete_shared_with_me_project_message)
                } else if (item.location.equals("s2s_me", ignoreCase = true)) {
                    context.getString(R.string.dialog_factory_delete_inbox_s2s_message)
                } else if (item.location.equals("outbox:s2s", ignoreCase = true)) {
                    context.getString(R.string.dialog_factory_delete_shared_outbox_project_message)
                } else if (item.isDeleteUndone) {
                    context.getString(R.string.delete_project_message)
                } else context.getString(R.string.delete_project_message_cannot_be_undone)
            }

        /**
         * Several or zero items get the plain delete title; for one item, only folders and
         * "outbox:s2s" projects get their own titles.
         */
        override fun title(context: Context): String =
            if (collection.size != 1) context.getString(R.string.delete)
            else {
                val item = collection.elementAt(0)
                if (item.isFolder) {
                    if ((item as Folder).isSharedWithMe) context.getString(R.string.dialog_factory_delete_folder)
                    else context.getString(R.string.dialog_factory_delete_folder)
                } else if (item is Project && item.location.equals("outbox:s2s", ignoreCase = true)) {
                    context.getString(R.string.delete_dialog_title_outbox_s2s)
                } else {
                    context.getString(R.string.delete_dialog_title)

                }
            }

        override fun positiveButton(context: Context): String = context.getString(R.string.delete_dialog_positive)

        override fun negativeButton(context: Context): String = context.getString(R.string.cancel)
    }

    class DeleteDialogResourcesSelectorNewDesign(collection: Collection<IMultiSelectItem>) : DeleteDialogResourcesSelector(collection) {
        /**
         * Built only the first time a single folder item needs folder wording, and bound to the
         * same collection so its answers match this dialog's selection.
         */
        private val oldResources: DeleteDialogResourcesSelectorOldDesign by lazy {
            DeleteDialogResourcesSelectorOldDesign(collection)
        }

        /**
         * With several items the count is formatted into the text, so three selected items pass 3
         * to the several-items string. A single non-Project item gets the delete-forever text. For
         * a single project, the inbox email folder, the inbox fax folder and isL2F are checked
         * before the s2s and shared flags, so an inbox item that is also shared with me gets the
         * inbox text. A project matching no check gets the one-item text with its name filled in.
         */
        override fun message(context: Context): String =
            if (collection.size != 1) String.format(context.getString(R.string.delete_dialog_message_new_design_several_items), collection.size)
            else {
                val item = collection.elementAt(0)
                if (item.isFolder) oldResources.message(context)
                else {
                    if (item !is Project) context.getString(R.string.delete_dialog_message_delete_forever_new_design)
                    else if (item.folder_id == Folder.IN_BOX_EMAIL_FOLDER_ID || item.folder_id == Folder.IN_BOX_FAX_FOLDER_ID || item.isL2F) {
                        context.getString(R.string.delete_dialog_message_inbox_universal_new_design)
                    } else if (item.location.equals("s2s_me", ignoreCase = true) || item.isSharedWithMe) {
                        context.getString(R.string.delete_dialog_message_delete_forever_new_design)
                    } else if (item.folder_id == Folder.OUT_BOX_EMAIL_FOLDER_ID) {
                        context.getString(R.string.delete_dialog_message_delete_outbox_email_new_design)
                    } else if (item.isSharedOutbox) {
                        context.getString(R.string.delete_dialog_message_outbox_shared_new_design)
                    } else if (item.location.equals("outbox:s2s", ignoreCase = true)) {
                        context.getString(R.string.delete_dialog_message_outbox_universal_v2_new_design)
                    } else if (item.folder_id == -10L) {
                        context.getString(R.string.delete_dialog_message_outbox_universal_new_design)
                    } else String.format(context.getString(R.string.delete_dialog_message_new_design_one_item), item.name)
                }
            }

        /**
         * Unlike message and positiveButton, the title ignores the selection size and reads only
         * the first item. A multi-item selection is therefore titled after that item, and an empty
         * selection makes elementAt(0) throw.
         */
        override fun title(context: Context): String {
            val item = collection.elementAt(0)
            return if (item.isFolder) oldResources.title(context)
            else {
                if (item !is Project) context.getString(R.string.delete_filled_form_title_new_design)
                else if (item.location.equals("s2s_me", true) || item.location.equals("outbox:s2s", true)) {
                    context.getString(R.string.delete_dialog_title_sign_request_new_design)
                } else if (item.isSharedWithMe || item.folder_id == Folder.OUT_BOX_EMAIL_FOLDER_ID || item.folder_id == -10L) {
                    context.getString(R.string.delete_dialog_title_delete_document_new_design)
                } else if (item.isSharedOutbox) {
                    context.getString(R.string.delete_dialog_title_shared_document_new_design)
                } else context.getString(R.string.delete_dialog_title_new_design)
            }
        }

        /**
         * Sign requests, projects shared either way, and projects in the outbox email folder or in
         * folder -10 get the plain delete label, as do non-Project items. Folders, multiple
         * selections and all other projects get the new-design positive label.
         */
        override fun positiveButton(context: Context): String {
            return if (collection.size != 1) context.getString(R.string.delete_dialog_positive_new_design)
            else {
                val item = collection.elementAt(0)
                if (item.isFolder) context.getString(R.string.delete_dialog_positive_new_design)
                else {
                    if (item !is Project) context.getString(R.string.delete)
                    else if (item.location.equals("s2s_me", ignoreCase = true) ||
                        item.location.equals("outbox:s2s", ignoreCase = true) ||
                        item.isSharedWithMe ||
                        item.folder_id == Folder.OUT_BOX_EMAIL_FOLDER_ID ||
                        item.folder_id == -10L ||
                        item.isSharedOutbox
                    ) context.getString(R.string.delete)
                    else context.getString(R.string.delete_dialog_positive_new_design)
                }
            }
        }

        override fun negativeButton(context: Context): String = context.getString(R.string.cancel)
    }
}
