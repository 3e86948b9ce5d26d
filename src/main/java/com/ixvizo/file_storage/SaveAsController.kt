/*
 * Drives a save-as flow. startSave puts the project id and file name into a Bundle, asks for
 * storage permissions before Android 10, and shows a summary menu with the remembered format and
 * cloud target. Picking a row opens a second menu. Picking there stores the choice in private
 * SharedPreferences and calls startSave again, so the summary reappears with the new value.
 * Confirming the summary maps both rows back to a format and cloud and adds that cloud's fragment
 * to the host. Paths that use host!! throw once clearHost has set host to null.
 */
package com.ixvizo.file_storage

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import app.bottommenu.CloudMenuItem
import app.bottommenu.MenuItem2
import app.bottommenu.SimpleMenuItem
import app.dialog2.ActivityResultKt.startActivityWithListeners
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.common.BottomMenuNewDesignType as DialogStyle
import com.dratavo.R
import com.dratavo.mydocs.activity.ChooseFileFormatActivity
import com.dratavo.mydocs.activity.SaveToCloudActivity
import torvalin.DialogUtils
import java.util.Locale

class SaveAsController(
    host: ActivityBaseNewDesign<*>?
) {

    /**
     * Only clearHost can change this after construction; the setter is private.
     */
    var host: ActivityBaseNewDesign<*>? = host
        private set

    /**
     * Uses the application context rather than the host, so preferences and strings can be read
     * even when host is null.
     */
    private val context by lazy(ApplicationContextProvider)

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(SAVE_AS_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Read again on each access. The stored extension is matched against every FileFormat, and a
     * missing or unknown value falls back to PDF.
     */
    private val selectedFormat: ChooseFileFormatActivity.FileFormat
        get() {
            val formatName = preferences.getString(KEY_FORMAT_TYPE, null)
            return ChooseFileFormatActivity.FileFormat.values()
                .firstOrNull { it.extension == formatName }
                ?: ChooseFileFormatActivity.FileFormat.PDF

        }

    /**
     * Uses id 0 when nothing has been saved; findById decides which option that id maps to.
     */
    private val selectedCloudItem: SaveToCloudActivity.CloudOption
        get() = SaveToCloudActivity.CloudOption.findById(preferences.getInt(KEY_CLOUD_ITEM_ID, 0))

    /**
     * requestCode is the dialog id that produced the pick. DIALOG_ID is the summary menu, and the
     * two other ids are the format and cloud menus; any other code is ignored.
     */
    fun onItemSelected(item: MenuItem2, args: Bundle?, requestCode: Int) {
        when (requestCode) {
            DIALOG_ID -> {
                // The summary menu built in showSaveAsDialog holds only SimpleMenuItem rows, so
                // the cast holds for that dialog.
                val selectedItem = item as SimpleMenuItem

                val dialog = when (selectedItem.id) {
                    MENU_ITEM_ID_FORMAT -> {
                        val selectedFormat = selectedFormat
                        val formatItems =
                            ChooseFileFormatActivity.FileFormat.values()
                                .map { format ->
                                    ActionMenuItem(
                                        title = format.displayName,
                                        iconRes = format.icon,
                                        id = format.index,
                                        isSelected = format === selectedFormat
                                    )
                                }

                        BottomMenuDialog.create(host!!.supportFragmentManager)
                            .setTitle(context.getString(R.string.save_as_with_colon_new_design))
                            .setItems(formatItems)
                            .setArgs(args)
                            .setDialogId(DIALOG_ID_FORMAT)
                    }
                    MENU_ITEM_ID_CLOUD_STORAGE -> {
                        val selectedCloudItem = selectedCloudItem
                        // The false argument is passed unchanged to getCloudOptions; its meaning is
                        // defined in CloudOption.
                        val cloudItems = SaveToCloudActivity.CloudOption.getCloudOptions(false)
                            .map { cloud ->
                                CloudMenuItem(
                                    host!!.getString(cloud.subtitleRes),
                                    cloud.largeIconRes,
                                    cloud.id,
                                    cloud === selectedCloudItem
                                )
                            }

                        BottomMenuDialog.create(host!!.supportFragmentManager)
                            .setTitle(context.getString(R.string.save_to_with_colon_new_design))
                            .setItems(cloudItems)
                            .setArgs(args)
                            .setDialogId(DIALOG_ID_CLOUD_ITEM)
                    }
                    else -> return
                }

                // Both pick menus share the selection style and are shown the same way.
                dialog
                    .setMenuType(DialogStyle.MenuWithSelection)
                    .build()
                    .show()
            }
            DIALOG_ID_FORMAT -> {
                val actionMenuItem = item as ActionMenuItem
                // The item id was set to format.index when the menu was built, so fromIndex turns
                // it back into the same format.
                saveFormat(ChooseFileFormatActivity.FileFormat.fromIndex(actionMenuItem.id))

                // args must be the Bundle forwarded by setArgs, or args!! throws; missing keys
                // become empty strings.
                val projectId = args!!.getString(KEY_PROJECT_ID, "")
                val selectedFileName = args.getString(KEY_FILENAME, "")

                // Rebuilds the summary menu so it shows the new choice; before Android 10 this
                // asks for permissions again.
                startSave(projectId, selectedFileName)
            }
            DIALOG_ID_CLOUD_ITEM -> {
                val selectedCloudItem = item as CloudMenuItem
                // The item id is the cloud.id set when the cloud menu was built, so it can be
                // passed back to findById later.
                saveCloudItemId(selectedCloudItem.id)

                val projectId = args!!.getString(KEY_PROJECT_ID, "")
                val selectedFileName = args.getString(KEY_FILENAME, "")

                startSave(projectId, selectedFileName)
            }
            else -> return
        }


    }

    /**
     * Compares against each option's subtitle in the current locale, so the label must come from
     * the same getString call as in showSaveAsDialog. Returns null when nothing matches.
     */
    private fun findCloudItemByName(name: String): SaveToCloudActivity.CloudOption? =
        SaveToCloudActivity.CloudOption
            .values()
            .find { name == context.getString(it.subtitleRes) }

    fun clearHost() {
        host = null
    }

    fun onSelectionConfirmed(items: List<MenuItem2>, args: Bundle?, requestCode: Int) {
        // Expects the order set in showSaveAsDialog: format row first, cloud row second.
        val formatName = (items[0] as SimpleMenuItem).label
        val cloudName = (items[1] as SimpleMenuItem).label

        val format = ChooseFileFormatActivity.FileFormat.fromName(formatName)
        // A null result from either lookup makes the !! below throw before anything is opened.
        val cloud = findCloudItemByName(cloudName)

        openExportFragment(
            cloud!!,
            format!!,
            args!!.getString(KEY_PROJECT_ID, ""),
            args.getString(KEY_FILENAME, ""),
            requestCode
        )
    }

    fun saveFormat(format: ChooseFileFormatActivity.FileFormat) {
        // Stores the extension because that is the value selectedFormat matches on.
        preferences.edit().putString(KEY_FORMAT_TYPE, format.extension).apply()
    }

    private fun openExportFragment(
        cloudOption: SaveToCloudActivity.CloudOption,
        format: ChooseFileFormatActivity.FileFormat,
        projectFileId: String,
        selectedFileName: String,
        requestCode: Int
    ) {

        // Google Drive needs Play services. Without them an error dialog is shown with the
        // caller's requestCode, and no fragment is added.
        if (cloudOption === SaveToCloudActivity.CloudOption.GoogleDrive && !DrataVoApplication.isPlayServicesAvailable()) {
            DialogUtils.showErrorDialog(
                host!!,
                null,
                errorMessage = host!!.getString(R.string.google_services_missing_error),
                requestCode = requestCode
            )
            return
        }

        try {
            val intent = Intent()
                .putExtra("project_id", projectFileId)
                .putExtra("file_path", selectedFileName)

            // The project id and file path go on the host's intent, replacing its previous intent;
            // the export flag and format go in the fragment arguments.
            host!!.intent = intent

            // Created by reflection from cloudClass. The two reflection exceptions below are only
            // printed, so a failure adds no fragment and shows no message.
            val fragment = cloudOption.cloudClass
                .newInstance() as Fragment

            val args = Bundle()
            args.putBoolean("export", true)
            // The enum name is lowercased, so PDF becomes pdf.
            args.putString("file_format", format.name.lowercase(Locale.getDefault()))
            args.putString("file_extension", format.extension)
            args.putString("file_path", selectedFileName)

            fragment.arguments = args

            // Added over the activity content under the tag "cloud" without a back stack entry;
            // commit runs the transaction later, not right away.
            host!!.supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    fragment,
                    "cloud"
                )
                .commit()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun showSaveAsDialog(
        format: ChooseFileFormatActivity.FileFormat,
        cloud: SaveToCloudActivity.CloudOption,
        args: Bundle
    ) {
        val fragmentManager = host!!.supportFragmentManager
        val title = host!!.getString(R.string.save_as_new_design)

        // The row id routes a pick on this row to the format branch of onItemSelected.
        val formatItem =
            SimpleMenuItem(
                format.displayName,
                context.getString(R.string.save_as_new_design),
                format.icon,
                MENU_ITEM_ID_FORMAT
            )
        // The label is the localized subtitle, the same text findCloudItemByName matches.
        val cloudItem =
            SimpleMenuItem(
                context.getString(cloud.subtitleRes),
                context.getString(R.string.save_to_new_design),
                cloud.largeIconRes,
                MENU_ITEM_ID_CLOUD_STORAGE
            )

        // The DIALOG_ID id makes picks from this menu come back to onItemSelected as the summary
        // case.
        BottomMenuDialog.create(fragmentManager)
            .setTitle(title)
            .setItems(listOf(formatItem, cloudItem))
            .setDialogId(DIALOG_ID)
            .setActionConfirmTitle(context.getString(R.string.save_as_new_design))
            .setCloseAfterSelectItem(true)
            .setArgs(args)
            .build()
            .show()
    }

    private fun saveCloudItemId(cloudItemId: Int) {
        preferences.edit().putInt(KEY_CLOUD_ITEM_ID, cloudItemId).apply()
    }

    /**
     * Format and cloud are read before any permission request, so the dialog shows the values from
     * the moment of the call.
     */
    fun startSave(projectId: String, selectedFileName: String) {
        val args = Bundle()
        args.putString(KEY_PROJECT_ID, projectId)
        args.putString(KEY_FILENAME, selectedFileName)

        val selectedFormat = selectedFormat
        val selectedCloudItem = selectedCloudItem

        // From Android 10 on, the dialog is shown without asking for storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showSaveAsDialog(selectedFormat, selectedCloudItem, args)
        } else {
            // Before Android 10 the storage permissions have to be granted first
            val onPermissionDenied: () -> Unit = {
                host?.showGoToSettingsDialog(host!!.getString(R.string.external_storage_permission))
            }
            host?.requestPermission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                callbackDenied = onPermissionDenied,
                permissionGranted = {
                    showSaveAsDialog(selectedFormat, selectedCloudItem, args)
                }
            )
        }
    }

    /**
     * A null option is ignored. Google Drive gets the same Play services check as export;
     * otherwise the import activity is started only if a host is still set.
     */
    fun importFromCloud(cloudItem: SaveToCloudActivity.CloudOption?, requestCode: Int) {
        if (cloudItem == null) return

        if (cloudItem === SaveToCloudActivity.CloudOption.GoogleDrive && !DrataVoApplication.isPlayServicesAvailable()) {
            DialogUtils.showErrorDialog(
                host!!,
                null,
                errorMessage = host!!.getString(R.string.google_services_missing_error),
                requestCode = requestCode
            )
        } else {
            host?.let {
                startActivityWithListeners(
                    it,
                    ImportFromCloudActivityNewDesign.newIntent(it, cloudItem),
                    REQUEST_CODE_IMPORT_FROM_CLOUD
                )
            }
        }
    }

    companion object {

        /**
         * Row ids of the summary menu; onItemSelected uses them to pick which follow-up menu to
         * open.
         */
        private const val MENU_ITEM_ID_FORMAT = 1
        private const val MENU_ITEM_ID_CLOUD_STORAGE = 2

        /**
         * These dialog ids come back as requestCode in onItemSelected and choose its branch.
         */
        private const val DIALOG_ID = 202
        private const val DIALOG_ID_FORMAT = 203
        private const val DIALOG_ID_CLOUD_ITEM = 204

        private const val REQUEST_CODE_IMPORT_FROM_CLOUD = 102

        /**
         * File name and keys for the stored format extension and cloud id.
         */
        private const val SAVE_AS_PREFERENCES_NAME = "saveAsPreferencesName"
        private const val KEY_FORMAT_TYPE = "formatType"
        private const val KEY_CLOUD_ITEM_ID = "cloudItemId"

        /**
         * Keys used only inside the Bundle this class builds and forwards.
         */
        private const val KEY_PROJECT_ID = "KEY_PROJECT_ID"
        private const val KEY_FILENAME = "KEY_FILENAME"
    }
}

/**
 * Passed to lazy as its initializer, so the application context is fetched on first use of
 * context.
 */
private object ApplicationContextProvider: () -> Context{
    override fun invoke(): Context = DrataVoApplication.getAppContext()
}
