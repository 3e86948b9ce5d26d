/*
 * Keeps the smart-folder screen's tag state in a SavedStateHandle: the full catalog, the selected
 * tags and the available tags filtered from them. loadTags fetches the catalog from the model and
 * then seeds the selection. Adding or removing a tag changes the selection and recomputes the
 * available list. updateSmartFolder sends the folder to the model and posts a true event on
 * success. Each request shows the loader while it runs and sends errors to processError.
 */
package com.ixvizo.smart_folder

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.dratavo.common_uses.data.entity.UserInfo.Tag
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.tag.TagModelNewDesign

class SmartFolderViewModelNewDesign(
    val model: TagModelNewDesign,
    savedInstance: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(savedInstance, state) {

    companion object {
        const val TAGS_AVAILABLE_KEY = "TAGS_AVAILABLE_KEY"
        const val TAGS_SELECTED_KEY = "TAGS_SELECTED_KEY"
        const val TAGS_FULL_KEY = "TAGS_FULL_KEY"
        const val FOLDER_CREATED_KEY = "FOLDER_CREATED_KEY"
    }

    var tagsAvailable = state.getLiveData<List<Tag.Catalog>>(TAGS_AVAILABLE_KEY)
    var tagsSelected = state.getLiveData<MutableList<Tag.Catalog>>(TAGS_SELECTED_KEY)
    /**
     * A plain state entry rather than LiveData. It reads as an empty list until loadTags stores
     * the catalog, so filtering before then yields no available tags.
     */
    var tagsFull: List<Tag.Catalog>
        get() = state.get<List<Tag.Catalog>>(TAGS_FULL_KEY) ?: listOf()
        set(value) {
            state[TAGS_FULL_KEY] = value
        }
    var folderCreatedEvent = state.getLiveData<Event<Boolean>>(FOLDER_CREATED_KEY)

    fun addTagsToSelected(tag: List<Tag.Catalog>, showSystemTags: Boolean = false) {
        // The current list is changed in place, not copied. Assigning it back to value is what
        // notifies observers. addAll does not remove duplicates.
        val copy = tagsSelected.value ?: mutableListOf()
        copy.addAll(tag)
        tagsSelected.value = copy
        setAvailableTags(showSystemTags)
    }

    fun loadTags(initialTags: MutableList<Tag.Catalog>, showSystemTags: Boolean = false) {
        compositeDisposable.add(model.loadTags().doOnSubscribe {
            showLoader()
        }.doFinally {
            hideLoader()
        }.subscribe({
            tagsFull = it.toList()
            // The selection is set after the catalog is stored, so the filter below can exclude
            // the selected tags.
            tagsSelected.value = initialTags
            setAvailableTags(showSystemTags)
        }, {
            processError(it)
        }))
    }

    fun removeTagFromSelected(tag: Tag.Catalog, showSystemTags: Boolean = false) {
        val copy = tagsSelected.value ?: mutableListOf()
        // Removes the first equal element and does nothing if the tag is absent.
        copy.remove(tag)
        tagsSelected.value = copy
        setAvailableTags(showSystemTags)
    }

    fun setAvailableTags(showSystemTags: Boolean = false) {
        // Example: with catalog [A(system), B, C] and selection [C], the switch off gives [B] and
        // the switch on gives [A, B]. The value is posted, so observers see it asynchronously.
        tagsAvailable.postValue(tagsFull.filter {
            (showSystemTags || !it.is_system)
                    && tagsSelected.value?.contains(it) != true
        })
    }

    fun updateSmartFolder(
        folderName: String,
        tags: List<Tag.Catalog>,
        contains: String,
        folderId: String
    ) {
        compositeDisposable.add(model.updateSmartFolder(folderName, tags, contains, folderId)
            .doOnSubscribe {
                showLoader()
            }.doFinally {
                hideLoader()
            }.subscribe({
                // Triggers the activity's observer to set the result and finish.
                folderCreatedEvent.postValue(Event(true))
            }, {
                processError(it)
            }))
    }
}
