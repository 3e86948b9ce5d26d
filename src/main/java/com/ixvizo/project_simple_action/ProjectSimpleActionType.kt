/*
 * Lists the simple project and folder actions. Each one carries three string resource ids, for a
 * dialog title, its input field label and its confirm button, and turns them into text on request.
 */
package com.ixvizo.project_simple_action

import android.content.Context

import com.DrataVoApplication
import com.dratavo.R

enum class ProjectSimpleActionType(
        val titleId: Int,
        val fieldTitleId: Int,
        val actionTitleId: Int
) {
    PROJECT_DUPLICATE(
        R.string.project_action_duplicate,
        R.string.project_action_name_title,
        R.string.project_action_duplicate
    ),
    PROJECT_RENAME(
        R.string.project_action_rename,
        R.string.project_action_rename_title,
        R.string.project_action_rename
    ),
    FOLDER_CREATE(
        R.string.project_action_create_folder,
        R.string.project_action_create_folder_title,
        R.string.project_action_create_folder
    ),
    FOLDER_RENAME(
        R.string.project_action_rename_folder,
        R.string.project_action_rename_folder,
        R.string.project_action_rename_folder
    );

    /**
     * Taken from the application once for each constant when the enum is first loaded, so the app
     * context must already exist by then.
     */
    private val context: Context = DrataVoApplication.getAppContext()

    fun getTitle(): String {
        return context.getString(titleId)
    }
    fun getFieldTitle(): String {
        return context.getString(fieldTitleId)
    }
    fun getActionTitle(): String {
        return context.getString(actionTitleId)
    }
}
