/*
 * Holds the tag-editing state in a SavedStateHandle so it survives process recreation. Three full
 * lists (existing catalog, the project's initial tags, and the current selection) are the source
 * of truth. The available, selected and save-enabled LiveData are always derived from them with
 * the current system-tag setting. The activity seeds the initial tags, then loads the catalog;
 * each later edit changes a full list and then recomputes the derived values. Saving sends the
 * displayed selection and signals completion through an event.
 */
package com.ixvizo.tag

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.dratavo.common_uses.data.entity.UserInfo
import com.ixvizo.LiveDataEvent as Event

class TagViewModelNewDesign(
    val model: TagModelNewDesign,
    savedStateBundle: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(savedStateBundle, state) {

    // source of available tags state
    var tagsAvailable = state.getLiveData<List<UserInfo.Tag.Catalog>>(TAGS_AVAILABLE_KEY)

    // source of selected tags state
    var tagsSelected = state.getLiveData<List<UserInfo.Tag.Catalog>>(TAGS_SELECTED_KEY)

    // source of enable save state
    var enableSave = state.getLiveData<Boolean>(ENABLE_SAVE_KEY)

    // source for finish the activity
    var tagsSavedEvent = state.getLiveData<Event<Boolean>>(TAGS_SAVED_KEY)

    // full list of existing tags
    private var tagsExistingFull: MutableList<UserInfo.Tag.Catalog>
        get() {
            // When the key is absent this returns a fresh list that is not stored, so callers must
            // write changes back through the setter, hence the x = x.apply { ... } pattern below.
            return state.get<MutableList<UserInfo.Tag.Catalog>>(TAGS_EXISTING_FULL_KEY) ?: mutableListOf()
        }
        set(value) {
            state.set(TAGS_EXISTING_FULL_KEY, value)
        }

    // full list of initial tags in project
    private var tagsInitial: MutableList<UserInfo.Tag.Catalog>
        get() {
            return state.get<MutableList<UserInfo.Tag.Catalog>>(TAGS_INITIAL_KEY) ?: mutableListOf()
        }
        set(value) {
            state.set(TAGS_INITIAL_KEY, value)
        }

    // full list of selected tags
    private var tagsSelectedFull: MutableList<UserInfo.Tag.Catalog>
        get() {
            return state.get<MutableList<UserInfo.Tag.Catalog>>(TAGS_SELECTED_FULL_KEY) ?: mutableListOf()
        }
        set(value) {
            state.set(TAGS_SELECTED_FULL_KEY, value)
        }

    /**
     * A successful load replaces the stored catalog and rebuilds only the available list; failures
     * go to processError and leave state unchanged.
     */
    fun loadTags(visibleSystemTags: Boolean = false) {
        compositeDisposable.add(
            model.loadTags()
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({
                    tagsExistingFull = it.toMutableList()
                    setAvailableTags(visibleSystemTags)
                }, {
                    processError(it)
                })
        )
    }

    fun sendTags(projectId: String) {
        compositeDisposable.add(
            model.sendTags(projectId, tagsSelected.value ?: emptyList())
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({
                    tagsSavedEvent.postValue(Event(true))
                }, {
                    processError(it)
                })
        )
    }

    fun setInitialProjectTags(tags: List<UserInfo.Tag.Catalog>, isShowSystemTags: Boolean) {
        // Both lists are appended to, not replaced, so a second call duplicates the tags.
        tagsInitial = tagsInitial.apply { addAll(tags) }
        tagsSelectedFull = tagsSelectedFull.apply { addAll(tags) }
        this.setSelectedTags(isShowSystemTags)
    }

    fun setAvailableTags(isShowSystemTags: Boolean = false) {
        tagsAvailable.value = mutableListOf<UserInfo.Tag.Catalog>().also { activeTags ->
            tagsExistingFull.forEach {
                // A tag is shown only if system tags are allowed or it is not a system tag, and it
                // is not already selected by equals. For example, with flag false, a system tag
                // and a selected tag are both skipped.
                val isTagDisplayable = (isShowSystemTags || !it.is_system) && tagsSelected.value?.contains(it) != true
                if (isTagDisplayable) {
                    activeTags.add(it)
                }
            }
        }
    }

    fun setSelectedTags(isShowSystemTags: Boolean = false) {
        tagsSelected.value = mutableListOf<UserInfo.Tag.Catalog>().also { selectedTags ->
            tagsSelectedFull.forEach {
                val isTagDisplayable = isShowSystemTags || !it.is_system
                if (isTagDisplayable) {
                    selectedTags.add(it)
                }
            }
        }

        checkEnableSave()
    }

    fun checkEnableSave() {
        // The displayed selection is compared with the full initial list in order. For example,
        // initial [A], then adding B gives [A, B] and enables save, and removing B gives [A] and
        // disables it again.
        enableSave.value = tagsSelected.value?.equals(tagsInitial) != true
    }

    fun addTagsToSelected(tag: List<UserInfo.Tag.Catalog>, isShowSystemTags: Boolean = false) {
        // addAll does not skip tags already selected, so the same tag can appear twice.
        tagsSelectedFull = tagsSelectedFull.apply { addAll(tag) }
        setSelectedTags(isShowSystemTags)
        setAvailableTags(isShowSystemTags)
    }

    fun removeTagFromSelected(tag: UserInfo.Tag.Catalog, isShowSystemTags: Boolean = false) {
        // system tags do not handle here
        if (tag.is_system) {
            return
        }
        // remove drops only the first equal entry.
        tagsSelectedFull = tagsSelectedFull.apply { remove(tag) }
        setSelectedTags(isShowSystemTags)
        setAvailableTags(isShowSystemTags)
    }

    /**
     * A new tag joins the catalog only, so it shows up among the available tags rather than the
     * selected ones.
     */
    fun addNewTag(tag: UserInfo.Tag.Catalog, isShowSystemTags: Boolean) {

        tagsExistingFull = tagsExistingFull.apply { add(tag) }
        setAvailableTags(isShowSystemTags)
        setSelectedTags(isShowSystemTags)
    }

    /**
     * Keys under which the derived LiveData and the full lists are stored in the SavedStateHandle.
     */
    companion object {
        // source of available tags state
        const val TAGS_AVAILABLE_KEY = "TAGS_AVAILABLE_KEY"

        // source of selected tags state
        const val TAGS_SELECTED_KEY = "TAGS_SELECTED_KEY"

        // source of enable save state
        const val ENABLE_SAVE_KEY = "TAGS_ENABLE_SAVE_KEY"

        // source for finish the activity
        const val TAGS_SAVED_KEY = "TAGS_SAVED_KEY"

        // full list of existing tags
        const val TAGS_EXISTING_FULL_KEY = "TAGS_EXISTING_FULL_KEY"

        // full list of initial tags in project
        const val TAGS_INITIAL_KEY = "TAGS_INITIAL_KEY"

        // full list of selected tags
        const val TAGS_SELECTED_FULL_KEY = "TAGS_SELECTED_FULL_KEY"
    }
}
