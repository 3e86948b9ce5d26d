/*
 * Lets the user change one project's tags: the project arrives as JSON in the launching intent,
 * and its current tags seed the view model. Two lists are bound to the view model's available and
 * selected LiveData, and taps on non-system tags move a tag between them. The system-tag switch is
 * read on every change so each view model call filters with the current setting. Adding a tag goes
 * through a bottom dialog whose result comes back through onBottomDialogResult. Saving sends the
 * selection under the project id, and a true saved event returns RESULT_OK and closes the screen.
 */
package com.ixvizo.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.DrataVoApplication
import com.google.gson.Gson
import com.ixvizo.base.ActivityBaseNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.Project
import com.ixvizo.common.BottomDialogNewDesign
import com.ixvizo.LiveDataEventObserver as EventObserver
import tagging.TagAdapter

class TagActivityNewDesign : ActivityBaseNewDesign<TagViewModelNewDesign>(), TagAdapter.OnTagClickListener,
    BottomDialogNewDesign.OnBottomDialogResult {

    private lateinit var project: Project

    override fun getModel(): Any = TagModelNewDesign(
        DrataVoApplication.appComponent.apiHelper,
        DrataVoApplication.appComponent.userDataPreferenceHelper,
        DrataVoApplication.appComponent.appDataManager
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation)

        setContentView(R.layout.activity_tag_new_design)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val existingTagsView = findViewById<RecyclerView>(R.id.recyclerViewExistingTags)
        val selectedTagsView = findViewById<RecyclerView>(R.id.recyclerViewSelectedTags)
        val selectedTagsLabel = findViewById<TextView>(R.id.text_selected_tags)
        val adapterAvailableTags = TagAdapter(this, 2, false)
        val saveButton = findViewById<Button>(R.id.buttonSave)

        existingTagsView.layoutManager = LinearLayoutManager(this)
        existingTagsView.adapter = adapterAvailableTags

        val adapterSelectedTags = TagAdapter(this, 1, true)

        selectedTagsView.layoutManager = LinearLayoutManager(this)
        selectedTagsView.adapter = adapterSelectedTags

        // The key must match the one written by createIntent.
        val inputProjectFromIntent  = intent.getStringExtra("PROJECT_JSON_KEY")
        project = Gson().fromJson(inputProjectFromIntent, Project::class.java)

        // Seeding runs only on first creation because setInitialProjectTags appends to lists kept
        // in the SavedStateHandle, so reseeding after recreation would duplicate every initial
        // tag.
        if (savedInstanceState == null) {
            viewModel.run {
                setInitialProjectTags(project.tags.toList(), isShowSystemTagsChecked())
                // Called without an argument, loadTags filters with its default of false, so the
                // first available list leaves out system tags whatever the switch shows.
                loadTags()
            }
        }

        findViewById<SwitchCompat>(R.id.switchShowSystemTags).setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onShowSystemTagsChanged(buttonView, isChecked)
        }

        viewModel.run {
            subscribeToLifecycle(tagsAvailable) { bindAvailableTags(adapterAvailableTags, it) }
            subscribeToLifecycle(tagsSelected) { bindSelectedTags(selectedTagsView, selectedTagsLabel, adapterSelectedTags, it) }

            subscribeToLifecycle(enableSave) { bindEnableSave(saveButton, it) }

            saveButton.setOnClickListener { onSaveClicked(it) }

            // On a true saved event the same launching intent is returned as the result before
            // finishing; a false value leaves the screen open.
            subscribeToLifecycle(tagsSavedEvent, EventObserver { saved ->
                if (saved) {
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }

        findViewById<Button>(R.id.buttonAddTag).setOnClickListener { onAddTagClicked(it) }

        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onNavigateUpClicked(it)
        }
    }

    /**
     * Every way out (navigation, save) goes through finish, so the exit animation is applied in
     * one place.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right)
    }

    private fun bindAvailableTags(adapterAvailableTags: TagAdapter, newTags: List<UserInfo.Tag.Catalog>) {
        adapterAvailableTags.setItems(newTags)
    }

    /**
     * With an empty list the adapter is not updated, so it keeps its previous items while hidden;
     * they are replaced on the next non-empty update.
     */
    private fun bindSelectedTags(selectedTagsView: RecyclerView, selectedTagsLabel: TextView, adapterSelectedTags: TagAdapter, newTags: List<UserInfo.Tag.Catalog>) {
        if (newTags.isEmpty()) {
            selectedTagsView.visibility = View.GONE
            selectedTagsLabel.visibility = View.GONE
        } else {
            selectedTagsView.visibility = View.VISIBLE
            selectedTagsLabel.visibility = View.VISIBLE
            adapterSelectedTags.setItems(newTags)
        }
    }

    private fun bindEnableSave(button: Button, isEnabled: Boolean) {
        button.isEnabled = isEnabled
    }

    /**
     * What gets sent is decided by the view model from its currently displayed selection.
     */
    private fun onSaveClicked(view: View) {
        val id = project.project_id
        viewModel.sendTags(id)
    }

    private fun onAddTagClicked(view: View) {
        // The dialog id 3 is the value onBottomDialogResult matches to build the new tag.
        DialogAddTag.newInstance(3).apply {
            show(supportFragmentManager)
        }
    }

    private fun onNavigateUpClicked(view: View) {
        finish()
    }

    /**
     * System tags are ignored in both lists, and the view model repeats this check for removal.
     */
    override fun onTagClick(tag: UserInfo.Tag.Catalog, type: Int) {
        // system tags do not handle here
        if (tag.is_system) {
            return
        }

        // Type 2 adds the tapped tag to the selection and type 1 removes it; any other type does
        // nothing.
        when (type) {
            2 -> {
                viewModel.addTagsToSelected(listOf(tag), isShowSystemTagsChecked())
            }
            1 -> {
                viewModel.removeTagFromSelected(tag, isShowSystemTagsChecked())
            }
        }
    }

    /**
     * The switch is read fresh on each call rather than cached, so it always reflects its state
     * after recreation.
     */
    private fun isShowSystemTagsChecked(): Boolean {
        return findViewById<SwitchCompat>(R.id.switchShowSystemTags).isChecked
    }

    /**
     * Selected is rebuilt first because the available list leaves out whatever the selected
     * LiveData already holds.
     */
    private fun onShowSystemTagsChanged(buttonView: CompoundButton, isShowSystemTags: Boolean) {
        viewModel.run {
            setSelectedTags(isShowSystemTags)
            setAvailableTags(isShowSystemTags)
        }
    }

    override fun onBottomDialogResult(data: Bundle, dialogId: Int) {
        when (dialogId) {
            // result of the new tag dialog
            3 -> {
                // The dialog returns a zero-based color position and the stored id is one higher.
                // For example, position 0 gives color_id 1 and colors[0].
                val newTag = UserInfo.Tag.Catalog().apply {
                    name = data.getString("TAG_NAME_KEY").orEmpty()
                    // A result without the position key reads as 0 and so gets color_id 1.
                    val colorPosition = data.getInt("TAG_COLOR_POSITION") + 1
                    color_id = colorPosition
                    color = UserInfo.Tag.colors[colorPosition - 1]
                    is_system = false
                }

                viewModel.addNewTag(newTag, isShowSystemTagsChecked())
            }
        }
    }

    companion object {

        /**
         * The project is passed as a JSON string and parsed back with Gson in onCreate.
         */
        fun createIntent(context: Context, projectJson: String): Intent {
            val intent = Intent(context, TagActivityNewDesign::class.java)
            intent.putExtra("PROJECT_JSON_KEY", projectJson)
            return intent
        }
    }
}
