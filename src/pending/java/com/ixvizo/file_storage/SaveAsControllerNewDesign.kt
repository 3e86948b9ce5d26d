/*
 * Runs a "save as" flow for a project file: a bottom menu shows the remembered export format and
 * cloud target, each row opens a selection submenu, and confirming adds the chosen cloud's
 * fragment in export mode. Both choices live in private SharedPreferences and are read again every
 * time the main menu is built. A submenu pick stores the new value and reopens the main menu, and
 * the project id and file name travel along in the menu's Bundle. The host must route menu
 * callbacks to omMenuItemClicked and onSaveConfirmed. It must also call onDetach to release the
 * activity, after which any path that uses activity!! throws.
 */
package com.ixvizo.file_storage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.common.BottomMenuItem
import com.ixvizo.common.BottomMenuItemCloud
import com.ixvizo.common.BottomMenuItemSubMenu
import com.ixvizo.common.BottomMenuItemTextWithIcon
import com.ixvizo.common.BottomMenuNewDesign
import com.ixvizo.common.BottomMenuNewDesignType
import com.ixvizo.ui_elements.SnackBarNewDesign
import com.ixvizo.utils.startActivityForResultExt
import com.dratavo.mydocs.activity.ChooseFileFormatActivity
import com.dratavo.mydocs.activity.ChooseFileFormatActivity.Format
import com.dratavo.mydocs.activity.SaveToCloudActivity.CloudItems

import java.util.Locale

class SaveAsControllerNewDesign(var activity: ActivityBaseNewDesign<*>?) {
    /**
     * The dialog ids tell omMenuItemClicked which menu produced a click, and the two item ids tell
     * apart the format row and the cloud row of the main menu.
     */
    companion object {
        const val ITEM_ID_SAVE_AS_FORMAT = 1
        const val ITEM_ID_SAVE_AS_CLOUD = 2
        const val SAVE_AS_DIALOG_ID = 202
        const val SAVE_AS_FORMAT_DIALOG_ID = 203
        const val SAVE_AS_CLOUD_DIALOG_ID = 204
        const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        const val KEY_FILENAME = "KEY_FILENAME"
    }

    /**
     * Strings and preferences come from the application context, so lookups made through context
     * do not depend on the activity reference.
     */
    private val context: Context by lazy { DrataVoApplication.getAppContext() }
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("saveAsPreferencesName", Context.MODE_PRIVATE)
    }

    /**
     * Both stored choices are read before any permission prompt, so the menu shows the values as
     * they were when this was called. Below Android Q, the external storage permissions are
     * requested first, and a denial opens the settings dialog. If activity is null there, nothing
     * is shown.
     */
    fun showSaveAsDialog(projectId: String, fileName: String) {
        val args = Bundle().apply {
            putString(KEY_PROJECT_ID, projectId)
            putString(KEY_FILENAME, fileName)
        }
        val chosenFormat = getChosenFileFormat()
        val chosenCloud = getChosenCloud()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showSaveAsDialogIfPermissionGranted(chosenFormat, chosenCloud, args)
        } else {
            activity?.requestPermission(permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), onDenied = {
                activity?.apply {
                    showGoToSettingsDialog(this.getString(com.dratavo.R.string.external_storage_permission))
                }
            }, onSuccessListener = {
                showSaveAsDialogIfPermissionGranted(chosenFormat, chosenCloud, args)
            })
        }
    }

    /**
     * The format row must come first and the cloud row second, because onSaveConfirmed reads the
     * confirmed items by position. The args Bundle goes with the dialog so that the callbacks get
     * the project id and file name back.
     */
    private fun showSaveAsDialogIfPermissionGranted(chosenFormat: ChooseFileFormatActivity.Format, chosenCloudItem: CloudItems, args: Bundle) {
        BottomMenuNewDesign.builder(activity!!.supportFragmentManager)
                .setTitle(activity!!.getString(com.dratavo.R.string.save_as_new_design))
                .setItems(arrayOf(
                        BottomMenuItemSubMenu(chosenFormat.label, context.getString(com.dratavo.R.string.save_as_new_design),
                                chosenFormat.iconDrawableRes, ITEM_ID_SAVE_AS_FORMAT),
                        BottomMenuItemSubMenu(
                                context.getString(chosenCloudItem.nameNewDesign),
                                context.getString(com.dratavo.R.string.save_to_new_design),
                                chosenCloudItem.iconNewDesign,
                                ITEM_ID_SAVE_AS_CLOUD)
                ).toList()
                )
                .setDialogId(SAVE_AS_DIALOG_ID)
                .setAction(context.getString(com.dratavo.R.string.save_as_new_design))
                .setCloseAfterSelectItem(true)
                .setArgs(args)
                .build().show()
    }

    /**
     * The stored value is a file extension and is matched against each Format's fileExtension. A
     * missing or unmatched value falls back to PDF.
     */
    private fun getChosenFileFormat(): ChooseFileFormatActivity.Format =
            sharedPreferences.getString("formatType", null).let {
                ChooseFileFormatActivity.Format.values().firstOrNull { item -> item.fileExtension == it }
            } ?: ChooseFileFormatActivity.Format.PDF

    private fun getChosenCloud(): CloudItems {
        // When no cloud was ever saved, id 0 is passed, and the result then depends on
        // getItemById.
        return CloudItems.getItemById(sharedPreferences.getInt("cloudItemId", 0))
    }

    private fun saveChosenCloud(cloudId: Int) {
        sharedPreferences.edit().putInt("cloudItemId", cloudId).apply()
    }

    /**
     * This stores the extension rather than the enum name, which is why getChosenFileFormat
     * matches on fileExtension.
     */
    fun saveChosenFormat(format: ChooseFileFormatActivity.Format) {
        sharedPreferences.edit().putString("formatType", format.fileExtension).apply()
    }

    /**
     * Matching uses the display string resolved through context, the same text the main menu row
     * shows. It returns null when no cloud's name matches.
     */
    private fun getCloudByNewDesignName(name: String?): CloudItems? = CloudItems.values().firstOrNull {
        name == context.getString(it.nameNewDesign)
    }

    /**
     * Each branch casts the item to the type its dialog was built with, and a mismatch throws
     * ClassCastException. A dialogId that is none of the three is ignored.
     */
    fun omMenuItemClicked(item: BottomMenuItem, args: Bundle?, dialogId: Int) {
        when (dialogId) {
            SAVE_AS_DIALOG_ID -> {
                item as BottomMenuItemSubMenu
                if (item.id == ITEM_ID_SAVE_AS_FORMAT) {
                    val chosenFileFormat = getChosenFileFormat()
                    // Every format is listed, and only the one equal to the stored choice is
                    // marked selected.
                    val items = ChooseFileFormatActivity.Format.values().map {
                        BottomMenuItemTextWithIcon(it.label, it.iconDrawableRes, it.id, it == chosenFileFormat)
                    }
                    BottomMenuNewDesign.builder(activity!!.supportFragmentManager)
                            .setTitle(context.getString(com.dratavo.R.string.save_as_with_colon_new_design))
                            .setItems(items)
                            .setArgs(args)
                            .setDialogId(SAVE_AS_FORMAT_DIALOG_ID)
                            .setMenuType(BottomMenuNewDesignType.MenuWithSelection)
                            .build().show()
                } else if (item.id == ITEM_ID_SAVE_AS_CLOUD) {
                    val chosenCloud = getChosenCloud()
                    // Each submenu item carries the cloud's id, which saveChosenCloud later stores
                    // as is.
                    val items = CloudItems.getCloudItems(false).map {
                        BottomMenuItemCloud(activity!!.getString(it.nameNewDesign), it.iconNewDesign, it.id, it == chosenCloud)
                    }
                    BottomMenuNewDesign.builder(activity!!.supportFragmentManager)
                            .setTitle(context.getString(com.dratavo.R.string.save_to_with_colon_new_design))
                            .setItems(items)
                            .setArgs(args)
                            .setDialogId(SAVE_AS_CLOUD_DIALOG_ID)
                            .setMenuType(BottomMenuNewDesignType.MenuWithSelection)
                            .build().show()
                }
            }
            SAVE_AS_FORMAT_DIALOG_ID -> {
                item as BottomMenuItemTextWithIcon
                // The item id is the Format id set when the submenu was built, so it maps back to
                // the same format.
                val formatById = Format.getFormatById(item.id)
                saveChosenFormat(formatById)
                // The args are required here, and a missing key becomes an empty string. Reopening
                // the main menu re-reads preferences, so it shows the format just saved.
                showSaveAsDialog(args!!.getString(KEY_PROJECT_ID, ""), args.getString(KEY_FILENAME, ""))
            }
            SAVE_AS_CLOUD_DIALOG_ID -> {
                item as BottomMenuItemCloud
                saveChosenCloud(item.id)
                showSaveAsDialog(args!!.getString(KEY_PROJECT_ID, ""), args.getString(KEY_FILENAME, ""))
            }
        }
    }

    /**
     * The items must arrive in the order built by showSaveAsDialogIfPermissionGranted: format at
     * index 0 and cloud at index 1. The format is found by its label and the cloud by its display
     * name, and either lookup failing throws on the !!.
     */
    fun onSaveConfirmed(items: List<BottomMenuItem>, args: Bundle?, toolbarHeight: Int) {
        val itemFormat = items[0] as BottomMenuItemSubMenu
        val itemCloud = items[1] as BottomMenuItemSubMenu
        val chosenFormat = Format.getFormatByName(itemFormat.text)
        val chosenCloud = getCloudByNewDesignName(itemCloud.text)!!
        saveToCloud(chosenCloud, chosenFormat!!, args!!.getString(KEY_PROJECT_ID, ""), args.getString(KEY_FILENAME, ""), toolbarHeight)
    }

    private fun saveToCloud(selectedCloud: CloudItems, selectedFormat: ChooseFileFormatActivity.Format, projectId: String, fileName: String, toolbarHeight: Int) {
        // Google Drive needs Play services, so without them an error snackbar is shown and nothing
        // is added.
        if (selectedCloud === CloudItems.GoogleDrive && !DrataVoApplication.isGooglePlayServicesAvailable()) {
            SnackBarNewDesign.showError(activity!! as Activity, null, activity!!.getString(com.dratavo.R.string.google_services_missing_error), toolbarHeight)
            return
        }
        try {
            val result = Intent()
            result.putExtra("project_id", projectId)
            result.putExtra("file_path", fileName)
            (activity!! as Activity).intent = result

            // Only the two reflection exceptions below are caught, and a cast failure propagates.
            val fragment = selectedCloud.clazz.newInstance() as Fragment
            val bundle1 = Bundle()
            bundle1.putBoolean("export", true)
            // The enum name is lowercased with the default locale, so PDF becomes "pdf".
            bundle1.putString("file_format", selectedFormat.name.lowercase(Locale.getDefault()))
            bundle1.putString("file_extension", selectedFormat.fileExtension)
            bundle1.putString("file_path", fileName)
            fragment.arguments = bundle1
            // The fragment is added over the content view with tag "cloud".
            // commitNowAllowingStateLoss runs it synchronously and does not throw if state was
            // already saved.
            activity!!.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment, "cloud")
                    .commitNowAllowingStateLoss()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * A null cloud is a no-op. Otherwise the import activity starts with request code 102, whose
     * result arrives in the host activity.
     */
    fun uploadFromCloud(selectedCloud: CloudItems?, toolbarHeight: Int) {
        if (selectedCloud == null) return

        if (selectedCloud === CloudItems.GoogleDrive && !DrataVoApplication.isGooglePlayServicesAvailable()) {
            SnackBarNewDesign.showError(activity!! as Activity, null, activity!!.getString(com.dratavo.R.string.google_services_missing_error), toolbarHeight)
            return
        }
        activity?.apply {
            startActivityForResultExt(ImportFromCloudActivityNewDesign.getIntent(this, selectedCloud), 102)
        }
    }

    /**
     * After this, the method bodies that use activity!! throw NullPointerException, while the
     * activity?. calls do nothing.
     */
    fun onDetach() {
        activity = null
    }
}
