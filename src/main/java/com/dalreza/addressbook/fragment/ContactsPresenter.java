/*
 * Base presenter that loads recipients from the address book model and runs live search, sending
 * each result or error to the attached view. getData subscribes to the subclass's contact source.
 * initSearchData loads the list once and builds a search pipeline that search() feeds.
 * disposeSearch tears both down and reloads the plain list.
 */
package com.dalreza.addressbook.fragment;

import com.DrataVoApplication;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dalreza.addressbook.model.AddressBookModel;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ContactsPresenter extends BasePresenter<ContactsView> {

	protected AddressBookModel model = DrataVoApplication.appComponent.getAddressBookModel();
	private ObservableEmitter<Object> searchEmitter;

	public final void getData() {
		Disposable addressBook = getContactsObservable()
				.subscribe(
						recipients -> getView().showContacts(recipients, false),
						this::processError
				);
		compositeDisposable.add(addressBook);
	}

	public final void initSearchData(boolean loadContactsFromPhone) {
		Observable<List<AddressBookRecipient>> contacts = loadContactsFromPhone ? model.getContacts() : model.getContacts(false);
		Disposable addressbook = contacts
				.subscribe(
						recipients -> getView().showContacts(recipients, false),
						this::processError
				);
		compositeDisposable.add(addressbook);

		// Values passed to search() skip exact repeats and are debounced by 300 ms, so fast typing
		// triggers a single query; the results are shown in search mode.
		Disposable search = Observable
				.create((ObservableOnSubscribe<Object>) emitter -> this.searchEmitter = emitter)
				.distinctUntilChanged()
				.debounce(300, TimeUnit.MILLISECONDS)
				.flatMap(filter -> model.search((String) filter, loadContactsFromPhone))
				.subscribe(
						recipients -> getView().showContacts(recipients, true),
						this::processError
				);
		compositeDisposable.add(search);
	}

	public final void search(String filter) {
		// searchEmitter is set only after initSearchData subscribes, so calls to search must come
		// after it.
		searchEmitter.onNext(filter);
	}

	public final void disposeSearch() {
		// A disposed CompositeDisposable immediately disposes anything added later, so a fresh one
		// is needed before getData subscribes again.
		compositeDisposable.dispose();
		compositeDisposable = new CompositeDisposable();
		getData();
	}

	protected abstract Observable<List<AddressBookRecipient>> getContactsObservable();

}
