/*
 * Builds reactive streams that combine a server address book, cached through AddressBookStorage,
 * with email contacts read from the device's contacts provider. A network refresh clears the
 * cache, filters and sorts the recipients, saves them and emits the stored list. Contact queries
 * zip the cached list with the phone list, then sort and optionally filter the result. The sort
 * order is a string id kept in private SharedPreferences, which getSorting reads each time a
 * stream is built. Add, edit and delete call the server first and change the cache only after a
 * response arrives; each public stream does its work on the io scheduler and delivers on the
 * Android main thread.
 */
package com.dalreza.addressbook.model;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.SortListBuilder;
import com.dratavo.common_uses.Utils;
import com.dalreza.network.ApiHelper;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookModel {

	/**
	 * Preference key under which setSorting stores the chosen order id and getSorting reads it.
	 */
	private static final String SORT_KEY = "SORT_KEY";

	private ApiHelper apiHelper;
	private AddressBookStorage storage;
	private Context context;
	private SharedPreferences sortPreferences;

	public AddressBookModel(Context context, ApiHelper apiHelper) {
		this.apiHelper = apiHelper;
		this.context = context;
		storage = new AddressBookStorage();
		sortPreferences = context.getSharedPreferences("addressbook", Context.MODE_PRIVATE);
	}

	public Observable<List<AddressBookRecipient>> loadAddressbookFiller() {
		return	Observable
				.fromCallable(() -> {
					//clear all data in cached database
					storage.clearCache();
					// The boolean only signals that clearing finished; flatMap ignores it and
					// starts refreshAddressBook.
					return true;
				})
				//refresh data from network
				.flatMap((done)-> refreshAddressBook())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<List<AddressBookRecipient>> refreshAddressBook() {
		// Read once when the stream is assembled, so the filter below uses the flag value from
		// that moment.
		final boolean newDesign = Utils.isNewDesign(DrataVoApplication.getAppContext());
		return apiHelper
				.getAddressbook()
				.doOnNext(response -> storage.clearCache())
				.flatMap(list -> Observable.fromIterable(list.recipients))

				// the new design also keeps fax-only recipients
				.filter(addressbookRecipient ->
						newDesign
								? !TextUtils.isEmpty(addressbookRecipient.email) || !TextUtils.isEmpty(addressbookRecipient.fax)
								: !TextUtils.isEmpty(addressbookRecipient.email))

				.toList()
				.toObservable()
				.compose(sortList(getSorting()))
				.map((list) -> {
					// The emitted list is whatever storage.getAddressBook returns after the save,
					// not the sorted list held in memory.
					storage.saveAddressBook(list);
					return storage.getAddressBook();
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<List<AddressBookRecipient>> getAddressbookPhone() {
		return Observable
				.fromCallable(this::getPhoneContacts)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<List<AddressBookRecipient>> getAddressbookFiller() {
		return Observable.fromCallable(storage::getAddressBook)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}


	@SuppressLint("InlinedApi")
	private List<AddressBookRecipient> getPhoneContacts() {
		List<AddressBookRecipient> mPhoneNumbers = new ArrayList<>();
		ContentResolver contentResolver = context.getContentResolver();

		String[] projection = new String[]{
				ContactsContract.CommonDataKinds.Email._ID,
				ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
				ContactsContract.CommonDataKinds.Email.DATA,
				ContactsContract.CommonDataKinds.Email.CONTACT_ID};
		Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				projection,
				ContactsContract.CommonDataKinds.Phone.NUMBER + " NOT LIKE ''",
				null,
				"CASE WHEN display_name NOT LIKE '%@%' THEN 1 ELSE 2 END, display_name, data1 COLLATE NOCASE");

		List<String> emailAddresses = new ArrayList<>();
		if (cursor.moveToFirst()) {
			do {
				String emailAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
				//check for duplicates
				if (!emailAddresses.contains(emailAddress)) {
					emailAddresses.add(emailAddress);
					if (!TextUtils.isEmpty(emailAddress)) {
						String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME));
						String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
						// Long.parseLong throws if contactId is null or not numeric, and
						// fromCallable turns that into an onError.
						Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
						uri = Uri.withAppendedPath(uri, "photo");
						AddressBookRecipient phoneRecipient = new AddressBookRecipient(contactName, emailAddress, null, true);
						phoneRecipient.picture = uri.toString();
						mPhoneNumbers.add(phoneRecipient);
					}
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		return mPhoneNumbers;
	}

	public Observable<List<AddressBookRecipient>> getContacts() {
		// zip pairs the single emission of each source; the cached list itself is extended with
		// the phone contacts and then sorted as a whole.
		return Observable.zip(getAddressbookFiller(), getAddressbookPhone(), (filler, phone) -> {
			filler.addAll(phone);
			return filler;
		})
				.compose(sortList(getSorting()))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * After merging, only items whose isFromPhone equals fromPhone and whose email is not empty
	 * are kept. So false yields the cached recipients that have an email, and true yields only the
	 * phone contacts.
	 */
	public Observable<List<AddressBookRecipient>> getContacts(boolean fromPhone) {
		return Observable.zip(
				getAddressbookFiller(),
				fromPhone
						? getAddressbookPhone()
						: Observable.just(new ArrayList<AddressBookRecipient>()),
				(filler, phone) -> {
					filler.addAll(phone);
					return filler;
				})
				.compose(sortList(getSorting()))
				.flatMap(Observable::fromIterable)
				.filter(addressbookRecipient -> fromPhone == addressbookRecipient.isFromPhone)
				.filter(addressbookRecipient -> !TextUtils.isEmpty(addressbookRecipient.email))
				.toList()
				.toObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());

	}

	/**
	 * Any id other than the four known ones falls back to ascending email order. The list is
	 * sorted in place and the same instance is returned.
	 */
	private ObservableTransformer<List<AddressBookRecipient>, List<AddressBookRecipient>> sortList(
			String sortType) {
		return stream -> stream.map((list) -> {
			Collections.sort(list, sortType.equals("email_az") ?
					AddressBookRecipient.sortByEmailAZ() :
					sortType.equals("email_za") ?
							AddressBookRecipient.sortByEmailZA() :
							sortType.equals("name_az") ?
									AddressBookRecipient.sortByNameAZ() :
									sortType.equals("name_za") ?
											AddressBookRecipient.sortByNameZA() :
											AddressBookRecipient.sortByEmailAZ()

			);
			return list;
		});
	}

	/**
	 * true searches cached plus phone contacts, and false searches only cached recipients that
	 * have an email. A match is a case-insensitive substring of the email or the name, so "SMI"
	 * matches the name "John Smith".
	 */
	public Observable<List<AddressBookRecipient>> search(String request, boolean loadContactsFromPhone) {
		Observable<List<AddressBookRecipient>> addressBookSource = loadContactsFromPhone
				? getContacts()
				: getContacts(false);
		return addressBookSource
				.flatMap(list -> Observable.fromIterable(list))
				.filter(item -> (item.email != null && item.email.toLowerCase().contains(request.toLowerCase()))
						|| (item.contactName != null && item.contactName.toLowerCase().contains(request.toLowerCase())))
				.toList()
				.toObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * commit writes synchronously, hence the io scheduler; its boolean result is discarded, so the
	 * Completable completes either way.
	 */
	public Completable setSorting(SortListBuilder.SortOrder order) {
		return Completable
				.fromCallable(() -> sortPreferences.edit().putString(SORT_KEY, order.id).commit())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public String getSorting() {
		String sorting = sortPreferences.getString(SORT_KEY, "");
		// Both an absent key (the "" default) and an empty stored value fall back to "email_az".
		if (sorting.isEmpty()) {
			sorting = "email_az";
		}
		return sorting;
	}

	public Completable addContactToContactList(String nickname, String eMail, String fax) {
		return apiHelper
				.addContactToAddressbook(nickname, eMail, fax)
				.flatMap((addResponse) -> Observable.fromCallable(() -> {
					// The fax argument goes only to the server call; the cached recipient gets the
					// name, the email and the id returned by the server.
					AddressBookRecipient toSave = new AddressBookRecipient(nickname, eMail);
					toSave.id = addResponse.getId();
					storage.addContactToAddressBook(toSave);
					return true;
				}))
				.ignoreElements()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Completable editContactAtAddressbook(AddressBookRecipient contact) {
		return apiHelper
				.editContactAtAddressbook(contact.id, contact.contactName, contact.email, contact.fax)
				.flatMap((addResponse) -> Observable.fromCallable(() -> {
					// The cache is updated with the caller's object only after the server
					// responds; a server error skips this step.
					storage.updateContactAtAddressBook(contact);
					return true;
				}))
				.ignoreElements()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Completable deleteContactFromContactList(AddressBookRecipient contact) {
		return apiHelper
				.deleteContactFromAddressbook(contact.id)
				.flatMap((deleteResponse) -> Observable.fromCallable(() -> {
					// Removal from the cache happens only after the server's delete response
					// arrives.
					storage.deleteContactFromAddressBook(contact);
					return true;
				}))
				.ignoreElements()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

}
