/*
 * Shows a single text field for one of four project or folder actions, chosen by the
 * ProjectSimpleActionType passed in the intent, and sends the entered text to the view model when
 * the action button is pressed. Callers build the intent through the companion factories, which
 * set the action type, an initial field value and either a project id or a folder id. onCreate
 * reads these extras to label the toolbar, button and field, and onActionClick picks the view
 * model call from the same type. When the view model reports success through
 * actionDoneSuccessFully, the screen returns RESULT_OK and closes with a slide-out animation.
 */
package com.ixvizo.project_simple_action

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.DrataVoApplication
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.ixvizo.LiveDataEventObserver as EventObserver
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.ui_elements.setInputTitle
import app.ui2.KeyboardUtils

class ProjectSimpleActionActivityNewDesign :
    ActivityBaseNewDesign<ProjectSimpleActionViewModelNewDesign>() {

    private val inputField: InputNewDesign by lazy {
        findViewById(R.id.inputField)
    }

    private val toolBar: Toolbar by lazy {
        findViewById(R.id.toolbar)
    }

    private val buttonAction: Button by lazy {
        findViewById(R.id.buttonAction)
    }

    /**
     * Only the project factories set this extra, so for folder actions it stays an empty string;
     * the folder branches of onActionClick never read it.
     */
    private val projectId: String by lazy {
        intent.getStringExtra(KEY_PROJECT_ID) ?: ""
    }

    /**
     * Pairs the exit-to-right animation with the enter-from-right one set in onCreate, so the
     * screen slides in and out on the same side.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    /**
     * Builds the model from the API helper, the user preferences helper and the data manager held
     * by the application component.
     */
    override fun getModel(): Any =
        ProjectSimpleActionModelNewDesign(DrataVoApplication.appComponent.apiHelper, DrataVoApplication.appComponent.userDataPreferenceHelper, DrataVoApplication.appComponent.appDataManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)
        setContentView(R.layout.activity_project_simple_action_new_design)

        // The cast has no fallback, so an intent without this extra, or with another type under
        // it, throws here; every companion factory sets it.
        val actionType = intent.getSerializableExtra(ACTION_TYPE_KEY) as ProjectSimpleActionType
        toolBar.title = actionType.getTitle()
        buttonAction.text = actionType.getActionTitle()

        inputField.setInputTitle(actionType.getFieldTitle())

        // The initial value is applied only on first creation, so a recreated activity does not
        // push it into the field again.
        if (savedInstanceState == null) {
            inputField.setInputText(intent.getStringExtra(INITIAL_VALUE_KEY))
        }

        focusInputField()

        buttonAction.setOnClickListener { onActionClick(actionType) }

        // Keeps the action button enabled only while the field holds at least one character;
        // deleting the last letter disables it, and typing one re-enables it.
        inputField.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                buttonAction.isEnabled = inputField.editText.text.isNotEmpty()
            }
        })

        // A false event is ignored and the screen stays open; only true sets RESULT_OK for the
        // caller and closes the screen.
        subscribeToLifecycle(
            viewModel.actionDoneSuccessFully,
            EventObserver {
                if (it) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        )

        setSupportActionBar(toolBar)
        toolBar.setNavigationOnClickListener { onNavigationClick() }
    }

    private fun onNavigationClick() {
        finish()
    }

    /**
     * Focuses the field, moves the cursor after the last character (for "Draft", position 5) and
     * opens the soft keyboard, so the prefilled value can be edited at once.
     */
    fun focusInputField() {
        inputField.editText.run {
            requestFocus()
            setSelection(text.toString().length)
            KeyboardUtils.showKeyboard(this)
        }
    }

    /**
     * Each branch reads the field text at click time; folder branches take the id from
     * FOLDER_ID_KEY, passing -20 when it is absent, while project branches use projectId.
     */
    private fun onActionClick(
            projectActionType: ProjectSimpleActionType
    ) {

        when (projectActionType) {
            ProjectSimpleActionType.FOLDER_CREATE -> {
                viewModel.createFolder(intent.getLongExtra(FOLDER_ID_KEY, -20), inputField.editText.text.toString())
            }
            ProjectSimpleActionType.FOLDER_RENAME -> {
                viewModel.renameFolder(intent.getLongExtra(FOLDER_ID_KEY, -20), inputField.editText.text.toString())
            }


            ProjectSimpleActionType.PROJECT_DUPLICATE -> {
                viewModel.duplicateProject(inputField.editText.text.toString(), projectId)
            }
            ProjectSimpleActionType.PROJECT_RENAME -> {
                viewModel.renameProject(inputField.editText.text.toString(), projectId)
            }
        }
    }

    companion object {

        /**
         * These extra keys are shared by the factories below and the readers in onCreate,
         * projectId and onActionClick; changing one side alone breaks the lookup.
         */
        private const val KEY_PROJECT_ID = "key_project_id"
        private const val INITIAL_VALUE_KEY = "INITIAL_VALUE_KEY"
        private const val ACTION_TYPE_KEY = "ACTION_TYPE_KEY"
        private const val FOLDER_ID_KEY = "FOLDER_ID_KEY"

        /** For renaming a new design project */
        fun createProjectRenameIntent(
            context: Context,
            projectId: String,
            fileName: String
        ): Intent =
            AppUtils.createActivityIntent(
                context,
                ProjectSimpleActionActivityNewDesign::class.java
            ).apply {
                putExtra(KEY_PROJECT_ID, projectId)
                putExtra(INITIAL_VALUE_KEY, fileName)
                putExtra(
                    ACTION_TYPE_KEY,
                    ProjectSimpleActionType.PROJECT_RENAME
                )
            }

        /** For duplicating a new design project */
        fun createDuplicateProjectIntent(
            context: Context,
            projectId: String,
            fileName: String
        ): Intent =
            AppUtils.createActivityIntent(
                context,
                ProjectSimpleActionActivityNewDesign::class.java
            ).apply {
                putExtra(KEY_PROJECT_ID, projectId)
                putExtra(INITIAL_VALUE_KEY, fileName)
                putExtra(
                    ACTION_TYPE_KEY,
                    ProjectSimpleActionType.PROJECT_DUPLICATE
                )
            }


        /** For creating project folder */
        fun createFolderCreateIntent(
            context: Context,
            folderId: Long,
            defaultFolderName: String
        ): Intent =
            AppUtils.createActivityIntent(
                context,
                ProjectSimpleActionActivityNewDesign::class.java
            ).apply {
                putExtra(FOLDER_ID_KEY, folderId)
                putExtra(INITIAL_VALUE_KEY, defaultFolderName)
                putExtra(ACTION_TYPE_KEY, ProjectSimpleActionType.FOLDER_CREATE)
            }

        /** For renaming project folder */
        fun createFolderRenameIntent(
            context: Context,
            regionId: Long,
            folderName: String
        ): Intent =
                AppUtils.createActivityIntent(
                        context,
                        ProjectSimpleActionActivityNewDesign::class.java
                ).apply {
                    // The regionId argument is stored under the folder key, which onActionClick
                    // passes to renameFolder.
                    putExtra(FOLDER_ID_KEY, regionId)


                    putExtra(INITIAL_VALUE_KEY, folderName)
                    putExtra(ACTION_TYPE_KEY, ProjectSimpleActionType.FOLDER_RENAME)
                }
    }
}
