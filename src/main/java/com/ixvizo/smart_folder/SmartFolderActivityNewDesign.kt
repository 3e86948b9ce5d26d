/*
 * Runs the screen for creating a smart folder, or editing one passed in the intent as JSON, where
 * the user names it, picks tags and sets a condition switch. onCreate wires the views, fills in
 * defaults on first creation and observes the view model's available and selected tag lists,
 * redrawing both when they change. Tag taps and removals go to the view model along with the
 * current system-tags switch state, which it uses to refilter the available tags. Save checks the
 * name and selection, asks the view model to update, and returns RESULT_OK once the folder-created
 * event arrives with true.
 */
package com.ixvizo.smart_folder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.Folder
import com.dratavo.mydocs.view.SwitchLabeled
import com.ixvizo.LiveDataEventObserver as EventObserver
import io.reactivex.functions.Consumer
import relay.BundleRelay
import tagging.TagAdapter
import com.ixvizo.tag.TagModelNewDesign
import app.tags.CatalogSelectAdapter

class SmartFolderActivityNewDesign : ActivityBaseNewDesign<SmartFolderViewModelNewDesign>(),
    TagAdapter.OnTagClickListener {

    companion object Launcher {
        fun intent(context: Context): Intent {
            return Intent(context, SmartFolderActivityNewDesign::class.java)
        }
    }

    /**
     * Folder parsed from the launching intent; null means create mode. It decides the titles,
     * button text, initial name and tags, and the id sent on save.
     */
    private var editedFolder: Folder? = null

    override fun finish() {
        super.finish()
        // The exit animation is set here so that every way of closing the screen plays it: cancel,
        // up navigation and a successful save all call finish.
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    /**
     * Builds a TagModelNewDesign from the application component's API, user-data preference and
     * app-data helpers.
     */
    override fun getModel(): Any {
        return TagModelNewDesign(
            DrataVoApplication.appComponent.apiHelper,
            DrataVoApplication.appComponent.userDataPreferenceHelper,
            DrataVoApplication.appComponent.appDataManager
        )
    }

    /**
     * Moves the tapped tag into the selection. The switch state is passed so the refiltered
     * available list matches what the toggle currently shows.
     */
    override fun onTagClick(tag: UserInfo.Tag.Catalog, position: Int) {
        viewModel.addTagsToSelected(listOf(tag), isSystemTagsShown())
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(
            R.anim.new_design_enter_from_right, R.anim.new_design_no_animation
        )
        setContentView(R.layout.activity_smart_folder_new_design)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val folderName = findViewById<InputNewDesign>(R.id.folderName)
        val tagsExisting = findViewById<RecyclerView>(R.id.recyclerViewExistingTags)
        val recyclerViewSelectedTags =
            findViewById<RecyclerView>(R.id.recyclerViewSelectedTags)
        val tagAdapter = TagAdapter(this, 0, false)
        val emptyTagsStub = findViewById<View>(R.id.stubAddNewTag)
        val typeTags = findViewById<SwitchLabeled>(R.id.choose_tags_type)
        val buttonCancel = findViewById<Button>(R.id.buttonCancel)
        val buttonAction = findViewById<Button>(R.id.buttonAction)

        tagsExisting.layoutManager = LinearLayoutManager(this)
        tagsExisting.adapter = tagAdapter

        // editedFolder stays null unless the extra is present, so a plain launch from intent()
        // opens in create mode.
        if (intent.hasExtra("PROJECT_JSON_KEY")) {
            editedFolder = Gson().fromJson(
                intent.getStringExtra("PROJECT_JSON_KEY"),
                Folder::class.java
            )
        }

        if (editedFolder == null) {
            toolbar.title = getString(R.string.add_new_create_smart_folder)
            folderName.inputTitle.setText(R.string.smart_folder_name_new_title)
            buttonAction.text = getString(R.string.add_new_create_smart_folder)
            // In create mode the cancel button is hidden, and the toolbar's up navigation is the
            // way out.
            buttonCancel.visibility = View.GONE
        } else {
            toolbar.title = getString(R.string.smart_folder_edit)
            folderName.inputTitle.setText(R.string.smart_folder_name_edit_title)
            buttonAction.text = getString(R.string.smart_folder_save_button_text)
        }

        // Only on a fresh start. After recreation the tag lists come back from the
        // SavedStateHandle-backed LiveData, and reloading would overwrite the user's selection.
        if (savedInstanceState == null) {
            folderName.editText.setText(
                if (editedFolder == null) getString(R.string.smart_folder_name_new_default)
                else editedFolder!!.name
            )
            val tagsFromFolder = editedFolder?.smartInfo?.tagsLst?.toMutableList()
            // loadTags filters with its default showSystemTags=false, whatever the system-tags
            // switch shows.
            viewModel.loadTags(tagsFromFolder ?: ArrayList())
            // Only condition "2" checks the switch. Any other value, or a null folder or
            // smartInfo, leaves it unchecked, which mirrors the "2"/"1" mapping used on save.
            typeTags.isChecked = editedFolder?.smartInfo?.condition == "2"
        }

        typeTags.setThumbWidth(this, 16)

        findViewById<SwitchCompat>(R.id.switchShowSystemTags).setOnCheckedChangeListener {
            compoundButton, isChecked ->
            onSystemTagsToggled(this, compoundButton, isChecked)
        }

        buttonAction.setOnClickListener {
            onSaveClicked(
                folderName,
                this,
                typeTags, it
            )
        }
        buttonCancel.setOnClickListener { onCancelClicked(this, it) }

        subscribeToLifecycle(viewModel.tagsAvailable) {
            onAvailableTagsChanged(
                tagAdapter,
                it
            )
        }

        subscribeToLifecycle(viewModel.tagsSelected) {
            onSelectedTagsChanged(
                recyclerViewSelectedTags,
                emptyTagsStub,
                this,
                it
            )
        }

        // Only a true payload closes the screen. The launching intent, including PROJECT_JSON_KEY
        // when editing, is handed back as the result data.
        subscribeToLifecycle(viewModel.folderCreatedEvent, EventObserver {
            if (it) {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onNavigateUpClicked(this, it) }
    }

    private fun onAvailableTagsChanged(adapter: TagAdapter, list: List<UserInfo.Tag.Catalog>) {
        adapter.setItems(list)
    }

    private fun onSelectedTagsChanged(
        tagsRv: RecyclerView,
        emptyTagsStub: View,
        activity: SmartFolderActivityNewDesign,
        list: List<UserInfo.Tag.Catalog>
    ) {
        // With nothing selected, the selected-tags list is hidden and the add-tag stub is shown in
        // its place.
        if (list.isEmpty()) {
            tagsRv.visibility = View.GONE
            emptyTagsStub.visibility = View.VISIBLE
        } else {
            tagsRv.visibility = View.VISIBLE
            emptyTagsStub.visibility = View.GONE
            // A new relay, adapter and layout manager are built on every change to the selection.
            // The relay's subscriber forwards each remove request to the view model.
            val tagRemoveRequested = BundleRelay.create<UserInfo.Tag.Catalog>().apply {
                subscribe(Consumer { onTagRemoveRequested(activity, it) })
            }
            val adapter = CatalogSelectAdapter(
                activity, list, tagRemoveRequested, true
            )
            tagsRv.layoutManager = CatalogSelectAdapter.createLayoutManager(
                activity,
                adapter, tagsRv
            )
            tagsRv.adapter = adapter
        }
    }

    /**
     * Removal also passes the current switch state, so the tag returns to the available list only
     * if the current filter allows it.
     */
    private fun onTagRemoveRequested(activity: SmartFolderActivityNewDesign, tag: UserInfo.Tag.Catalog) {
        activity.viewModel.removeTagFromSelected(tag, activity.isSystemTagsShown())
    }

    private fun onSaveClicked(
        folderName: InputNewDesign,
        activity: SmartFolderActivityNewDesign,
        typeTags: SwitchLabeled, view: View
    ) {
        when {
            // Checks run in order: an empty name is reported before an empty selection, and only
            // one error is shown per click.
            folderName.editText.text.isEmpty() -> {
                activity.onError(activity.getString(R.string.enter_name_for_smart_folder))
            }

            // A null selection (tags never loaded) is rejected just like an empty one.
            activity.viewModel.tagsSelected.value.isNullOrEmpty() -> {
                activity.onError(activity.getString(R.string.smart_folder_select_tag))
            }

            else -> {
                // A checked switch sends condition "2", otherwise "1". In create mode
                // editedFolder?.id is null, and toString() on it yields the string "null", which
                // is what gets passed as folderId.
                activity.viewModel.updateSmartFolder(
                    folderName.editText.text.toString(),
                    activity.viewModel.tagsSelected.value ?: emptyList(),
                    if (typeTags.isChecked) "2" else "1",
                    activity.editedFolder?.id.toString()
                )
            }
        }
    }

    /**
     * The switch is read at the moment of each call, so every refilter uses the toggle's current
     * position rather than a cached value.
     */
    private fun isSystemTagsShown(): Boolean {
        return findViewById<SwitchCompat>(R.id.switchShowSystemTags).isChecked
    }

    private fun onNavigateUpClicked(
        activity: SmartFolderActivityNewDesign,
        view: View
    ) {
        activity.finish()
    }

    private fun onSystemTagsToggled(
        activity: SmartFolderActivityNewDesign,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // Refilters the available tags only; the selected list is left unchanged.
        activity.viewModel.setAvailableTags(isChecked)
    }

    private fun onCancelClicked(activity: SmartFolderActivityNewDesign, view: View) {
        activity.finish()
    }
}
