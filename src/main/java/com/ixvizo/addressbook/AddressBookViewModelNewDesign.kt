/*
 * A view model that supplies the address book screen with contacts from either the phone or the
 * filler list, and handles search, refresh and deletion. Screen settings (source, search text,
 * select mode, denied access) live in the SavedStateHandle, so they outlast recreation.
 * initViewModel runs a full load on first creation, or otherwise replays the stored state through
 * updateContactsToUi, which picks between the plain list and a search. Each request joins
 * compositeDisposable, posts its outcome to searchResult or contactWasDeleted, and sends errors to
 * processError.
 */
package com.ixvizo.addressbook

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixvizo.base.RefreshBaseViewModelNewDesign
import com.dalreza.s2s.model.data.AddressBookRecipient
import io.reactivex.Observable
import com.ixvizo.LiveDataEvent
import com.dalreza.addressbook.model.AddressBookModel

class AddressBookViewModelNewDesign(
    val model: AddressBookModel,
    bundle: Bundle?,
    state: SavedStateHandle
) :
    RefreshBaseViewModelNewDesign<List<AddressBookRecipient>>(bundle, state) {

    companion object {
        const val SOURCE_IS_PHONE = "SOURCE_IS_PHONE"
        const val SEARCH_STRING = "SEARCH_STRING"
        const val SELECT_MODE = "SELECT_MODE"
        const val ACCESS_TO_CONTACTS_IS_DENIED = "ACCESS_TO_CONTACTS_IS_DENIED"
        const val CONTACT_WAS_DELETED = "CONTACT_WAS_DELETED"
    }

    /**
     * Null until the first load, search or refresh posts a result; plain lists carry 0 for both
     * counts.
     */
    val searchResult = MutableLiveData<AddressBookSearchResult?>(null)
    /**
     * Kept in the saved state with a false event as its initial value, so a restored screen does
     * not see a fresh deletion.
     */
    var contactWasDeleted: MutableLiveData<LiveDataEvent<Boolean>> =
        state.getLiveData(CONTACT_WAS_DELETED, LiveDataEvent(false))

    /**
     * When nothing is stored yet, access counts as denied.
     */
    var accessToContactsIsDenied: Boolean
        get() = state.get<Boolean>(ACCESS_TO_CONTACTS_IS_DENIED) ?: true
        set(value) {
            state.set(ACCESS_TO_CONTACTS_IS_DENIED, value)
        }

    var searchString: String
        get() = state.get<String>(SEARCH_STRING) ?: ""
        set(value) {
            state.set(SEARCH_STRING, value)
        }

    var selectMode: Boolean
        get() = state.get<Boolean>(SELECT_MODE) ?: false
        set(value) {
            state.set(SELECT_MODE, value)
        }

    var sourceIsPhone: Boolean
        get() = state.get<Boolean>(SOURCE_IS_PHONE) ?: false
        set(value) {
            state.set(SOURCE_IS_PHONE, value)
        }

    /**
     * Chooses the stream by the current sourceIsPhone, read at the moment of the call.
     */
    private fun getPhoneOrFillerAddressBookObservable(): Observable<List<AddressBookRecipient>> {
        return if (sourceIsPhone) {
            model.addressbookPhone
        } else {
            model.addressbookFiller
        }
    }

    /**
     * Loads the filler list first, then switches to the selected source, so the phone view also
     * waits for that load; the loader covers the whole chain.
     */
    private fun loadAddressBook() {
        compositeDisposable.add(
            model.loadAddressbookFiller()
                .flatMap { getPhoneOrFillerAddressBookObservable() }
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({ addressBook ->
                    searchResult.postValue(
                        AddressBookSearchResult(
                            addressBook, 0, 0
                        )
                    )
                }) { e ->
                    processError(e)
                
                }
        )
    }

    /**
     * Reads the selected source without a reload and without the loader.
     */
    private fun getContacts() {
        compositeDisposable.add(
            getPhoneOrFillerAddressBookObservable()
                .subscribe({ addressBook ->
                    searchResult.postValue(
                        AddressBookSearchResult(
                            addressBook, 0, 0
                        )
                    )
                }) { e ->
                    processError(e)
                
                })
    }

    private fun searchContacts(
        s: String,
        sourceIsPhone: Boolean,
        accessToContactsIsDenied: Boolean = false,
    ) {
        // Created once and filled across the chain: the original size comes from getContacts, and
        // the counts come from the search.
        val newSearchResult = AddressBookSearchResult()
        compositeDisposable.add(
            model.getContacts((!accessToContactsIsDenied))
                .flatMap { contactList ->
                    newSearchResult.setOriginalListSize(contactList.size)
                    model.search(s, (!accessToContactsIsDenied))
                }
                .subscribe({ addressBook ->
                    // matches from the other source are only counted, not shown
                    newSearchResult.setSecondSourceListSize(
                        addressBook.filter { it.isFromPhone != sourceIsPhone }.size
                    )
                    // Example: with sourceIsPhone true and five matches of which two are from the
                    // phone, the second-source size is 3 and the shown list holds the 2 phone
                    // entries.
                    newSearchResult.setResultList(
                        addressBook.filter { it.isFromPhone == sourceIsPhone }
                    )
                    // On every emission, the same instance is mutated and posted again.
                    searchResult.postValue(newSearchResult)
                }) { e ->
                    processError(e)
                
                }
        )
    }

    /**
     * Shows the loader for the request and signals success only through contactWasDeleted.
     */
    fun deleteContactFromContactList(recipient: AddressBookRecipient) {
        compositeDisposable.add(
            model.deleteContactFromContactList(recipient)
                .doOnSubscribe { showLoader() }
                .doFinally { hideLoader() }
                .subscribe({
                    contactWasDeleted.postValue(LiveDataEvent(true))
                }) { e ->
                    processError(e)
                
                })
    }

    /**
     * Like a plain load, a refresh clears both counts.
     */
    override fun getDoOnRefreshFinish(): ((List<AddressBookRecipient>) -> Unit) {
        return { addressBook ->
            searchResult.postValue(
                AddressBookSearchResult(
                    addressBook, 0, 0
                )
            )
        }
    }

    override fun getRefreshObservable(): Observable<List<AddressBookRecipient>> {
        // A phone source with denied access hides the refresh control, and the empty stream
        // completes without emitting, so getDoOnRefreshFinish gets no list.
        return if ((sourceIsPhone) && (accessToContactsIsDenied)) {
            refreshVisibility.postValue(false)
            Observable.empty()
        } else {
            model.refreshAddressBook()
                .flatMap {  getPhoneOrFillerAddressBookObservable().map { it.toMutableList() } }
        }
    }

    /**
     * A null bundle means first creation; otherwise the saved state already holds the source and
     * search text to replay.
     */
    fun initViewModel(bundle: Bundle?) {
        if (bundle == null) {
            loadAddressBook()
        } else {
            updateContactsToUi()
        }
    }

    fun updateContactsToUi() {
        // Posts an empty list instead of querying the phone source while access is denied.
        if ((sourceIsPhone) && (accessToContactsIsDenied)) {
            searchResult.postValue(
                AddressBookSearchResult(
                    emptyList(), 0, 0
                )
            )
        } else {
            // An empty search string shows the whole source; anything else runs a search split by
            // source.
            if (searchString.isEmpty()) {
                getContacts()
            } else {
                searchContacts(
                    s = searchString,
                    sourceIsPhone = sourceIsPhone,
                    accessToContactsIsDenied = accessToContactsIsDenied
                )
            }
        }
    }

}
