/*
 * Base screen that lists address book recipients in a RecyclerView and switches between a shimmer
 * placeholder, the list and two empty states. Views are bound in onCreateView. onActivityCreated
 * then gets the presenter from the subclass, attaches itself as the presenter's view and casts the
 * host activity to the root callback, so presenter and root stay null until that point. The
 * presenter sends results back through showContacts and the loading methods. Search calls go to
 * the presenter, and permission results go to the PermissionRequestHandler.
 */
package com.dalreza.addressbook.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.utils.DividerItemDecoration;
import com.dalreza.adapters.ShimmerAdapter;
import com.dalreza.addressbook.AddressBookAdapter;
import com.dalreza.addressbook.IContactsFragmentRoot;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

public abstract class ContactsFragment extends BaseFragment implements ContactsView, IContactsFragment {

	@BindView(R.id.shimmer)
	RecyclerView shimmer;
	@BindView(R.id.contacts)
	RecyclerView contacts;
	@BindView(R.id.empty_adressbook)
	LinearLayout emptyAddressBook;
	@BindView(R.id.empty_search)
	LinearLayout emptySearch;

	/**
	 * Held as the base adapter type and cast back to AddressBookAdapter when contacts arrive.
	 */
	private RecyclerView.Adapter addressbookAdapter;
	protected ContactsPresenter presenter;
	/**
	 * Created on the first permission request and then reused, so that onRequestPermissionsResult
	 * can route results to it.
	 */
	protected PermissionRequestHandler permissionRequestHandler;
	protected IContactsFragmentRoot root;
	private Unbinder unbinder;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter = providePresenter();
		presenter.attachView(this);

		// The host activity must implement IContactsFragmentRoot, otherwise this cast throws
		// ClassCastException.
		root = (IContactsFragmentRoot) getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, container, false);
		unbinder = ButterKnife.bind(this, view);

		// The lambda reads root only when a contact is tapped, so it works even though root is
		// assigned later, in onActivityCreated.
		addressbookAdapter = new AddressBookAdapter(contact -> root.onContactSelected(contact));
		contacts.setAdapter(addressbookAdapter);
		// Large screens get a two-column grid and other screens a single vertical list; the
		// shimmer below makes the same choice so the placeholders match the layout.
		contacts.setLayoutManager(getResources().getBoolean(R.bool.large_screen) ? new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) : new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		contacts.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));

		RecyclerView.Adapter shimmerAdapter = new ShimmerAdapter(2);
		shimmer.setAdapter(shimmerAdapter);
		shimmer.setLayoutManager(getResources().getBoolean(R.bool.large_screen) ? new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) : new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		shimmer.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));

		return view;
	}

	@Override
	public void showLoading() {
		shimmer.setVisibility(View.VISIBLE);
		contacts.setVisibility(View.GONE);
	}

	@Override
	public void dismissLoading() {
		shimmer.setVisibility(View.GONE);
		contacts.setVisibility(View.VISIBLE);
	}

	@Override
	public void showContacts(List<AddressBookRecipient> contacts, boolean searchMode) {
		// Any incoming result ends a refresh that is in progress.
		if (root.isRefreshing()) {
			root.disableRefresh();
		}

		// Null and empty lists are both treated as empty, and searchMode picks which empty message
		// appears; the adapter still receives the list in every case.
		if (contacts == null || contacts.isEmpty()) {
			if (searchMode) {
				showEmptySearch();
			} else {
				showEmptyAddressbook();
			}
		} else {
			hideEmptyContainers();
		}

		((AddressBookAdapter) addressbookAdapter).setAddressbook(contacts);
	}

	/**
	 * Besides showing the empty-search message, this asks the root to hide its toggle.
	 */
	private void showEmptySearch() {
		root.hideToggle();
		emptySearch.setVisibility(View.VISIBLE);
		contacts.setVisibility(View.GONE);
	}

	private void showEmptyAddressbook() {
		emptyAddressBook.setVisibility(View.VISIBLE);
		contacts.setVisibility(View.GONE);
	}

	/**
	 * This is the only path that hides the empty messages again once a non-empty list arrives.
	 */
	private void hideEmptyContainers() {
		contacts.setVisibility(View.VISIBLE);
		emptySearch.setVisibility(View.GONE);
		emptyAddressBook.setVisibility(View.GONE);
	}

	@Override
	public void initSearchData() {
		if (permissionRequestHandler == null) {
			permissionRequestHandler = new PermissionRequestHandler(this);
		}
		// The first two callbacks both call initSearchData(false) and only the third passes true,
		// which makes the presenter read contacts from the phone.
		permissionRequestHandler.requestPermission(
				() -> presenter.initSearchData(false),
				() -> presenter.initSearchData(false),
				() -> presenter.initSearchData(true),
				new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}
		);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results that arrive before any request has created the handler are ignored.
		if (permissionRequestHandler != null) {
			permissionRequestHandler.handleResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void disposeSearch() {
		presenter.disposeSearch();
	}

	@Override
	public void search(String filter) {
		presenter.search(filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the ButterKnife view fields; the next onCreateView binds them again.
		unbinder.unbind();
	}

	protected abstract ContactsPresenter providePresenter();

}
