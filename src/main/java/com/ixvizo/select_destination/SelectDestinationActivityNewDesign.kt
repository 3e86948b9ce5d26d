package com.ixvizo.select_destination

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign
import com.ixvizo.project_simple_action.ProjectSimpleActionActivityNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.mydocs.data.Folder
import com.ixvizo.LiveDataEventObserver as EventObserver

/**
 * New-design screen for moving projects: the user walks the My Box folders and moves the projects
 * into the folder shown. The result carries the same extras as SelectDestinationActivity's move
 * screen (key_folder_id, key_result, key_result_string).
 */
class SelectDestinationActivityNewDesign : ActivityBaseNewDesign<SelectDestinationViewModelNewDesign>() {

    private val toolBar: Toolbar by lazy { findViewById(R.id.toolbar) }

    private val recyclerView: MyDocsRecyclerViewNewDesign by lazy { findViewById(R.id.recyclerView) }

    private val buttonMove: Button by lazy { findViewById(R.id.buttonMove) }

    private val buttonCreateFolder: Button by lazy { findViewById(R.id.buttonCreateFolder) }

    private val projectIds: Array<String> by lazy {
        intent.getStringArrayExtra(KEY_PROJECT_ID) ?: emptyArray()
    }

    private val stopFolderId: Long by lazy { intent.getLongExtra(KEY_PROJECT_FOLDER_ID, 0) }

    override fun getModel(): Any = SelectDestinationModelNewDesign.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_destination_new_design)

        setSupportActionBar(toolBar)
        toolBar.setNavigationOnClickListener { onBackPressed() }

        recyclerView.itemClickListener = object : MyDocsRecyclerViewNewDesign.ItemClickListener {
            override fun onItemClick(clickEvent: MyDocsRecyclerViewNewDesign.ClickEvent) {
                if (clickEvent is MyDocsRecyclerViewNewDesign.FolderClick) {
                    viewModel.openFolder(clickEvent.folder)
                }
            }
        }

        buttonMove.setText(R.string.move_here)
        buttonMove.setOnClickListener { viewModel.moveProjects(projectIds) }
        buttonCreateFolder.setText(R.string.create_folder_action)
        buttonCreateFolder.setOnClickListener { openCreateFolder() }

        subscribeToLifecycle(viewModel.currentFolder) { folder ->
            val isRoot = viewModel.isRoot(folder)
            toolBar.title = if (isRoot) getString(R.string.forms_fragment_action_header_move_to) else folder.name
            // Projects cannot be moved into the My Box root or into the folder they already sit in.
            buttonMove.isEnabled = !isRoot && folder.id != stopFolderId
        }
        subscribeToLifecycle(viewModel.folders) { recyclerView.setData(it) }
        subscribeToLifecycle(viewModel.moveResult, EventObserver { response ->
            val data = intent
                .putExtra(KEY_FOLDER_ID, viewModel.currentFolder.value!!.id)
                .putExtra(KEY_RESULT, response.result)
                .putExtra(KEY_RESULT_STRING, response.message)
            setResult(Activity.RESULT_OK, data)
            finish()
        })

        viewModel.loadFolders()
    }

    private fun openCreateFolder() {
        val folder = viewModel.currentFolder.value ?: return
        val parentId = if (viewModel.isRoot(folder)) Folder.MY_BOX_FOLDER_ID else folder.id
        startActivityForResult(
            ProjectSimpleActionActivityNewDesign.createFolderCreateIntent(
                this, parentId, getString(R.string.create_folder_default_name)
            ),
            CREATE_FOLDER_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CREATE_FOLDER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.loadFolders()
        }
    }

    override fun onBackPressed() {
        if (!viewModel.goUp()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        private const val KEY_PROJECT_ID = "key_project_id"
        private const val KEY_PROJECT_FOLDER_ID = "key_project_folder_id"
        private const val KEY_FOLDER_ID = "key_folder_id"
        private const val KEY_RESULT = "key_result"
        private const val KEY_RESULT_STRING = "key_result_string"
        private const val CREATE_FOLDER_REQUEST_CODE = 135

        /**
         * stopFolderId is the folder the projects already sit in; "Move here" is disabled there.
         */
        fun createIntent(context: Context, projectIds: Array<String>, stopFolderId: Long): Intent =
            AppUtils.createActivityIntent(context, SelectDestinationActivityNewDesign::class.java)
                .putExtra(KEY_PROJECT_ID, projectIds)
                .putExtra(KEY_PROJECT_FOLDER_ID, stopFolderId)
    }
}
