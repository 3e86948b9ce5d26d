/*
 * Base screen for picking a contact from the address book, backed by a presenter that a subclass
 * supplies. onCreate builds, attaches and restores the presenter before any view exists.
 * onCreateView sets up the contact list and a shimmer placeholder list. User events are forwarded
 * to the presenter, and a contacts permission request ends in presenter.search with the granted
 * flag. The presenter answers through showRecipients and the loading methods, which switch
 * visibility between shimmer, list and empty states. A chosen recipient is handed to the host
 * activity.
 */
package contacts;

import static androidx.recyclerview.widget.RecyclerView.VERTICAL;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.FragmentContactsBinding;
import com.dalreza.addressbook.AddressBookAdapter;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import java.util.List;

import app.ui2.DividerItemDecoration2;

import addressbook.AddressBookScreen;

import app.mydocs.list2.ShimmerAdapter;

public abstract class BaseContactsFragment extends MvpFragment implements ContactsListener, ContactsView {

    protected BaseContactsPresenter presenter;
    /**
     * Set from getActivity() in onCreate; the cast fails if the activity does not implement
     * AddressBookScreen.
     */
    protected AddressBookScreen host;

    /**
     * Created on the first permission request, then forwarded every later permission result.
     */
    protected PermissionHelper permissions;

    /**
     * Set in onCreateView and cleared in onDestroy; the show and loading methods dereference it
     * without a check, so they need a created view.
     */
    private FragmentContactsBinding binding;
    private AddressBookAdapter adapter;

    protected abstract BaseContactsPresenter createPresenter();

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets the saved state before any view exists, so its restored permission
        // flag is in place for later searches.
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.restoreState(savedInstanceState);

        host = (AddressBookScreen) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentContactsBinding.inflate(inflater, container, false);

        adapter = new AddressBookAdapter(this::onRecipientSelected);

        binding.contacts.setAdapter(adapter);
        // The large_screen resource chooses a two-column grid, otherwise a single-column list; the
        // shimmer list below makes the same choice, so the placeholder matches.
        binding.contacts.setLayoutManager(getResources().getBoolean(R.bool.large_screen)
                ? new GridLayoutManager(getContext(), 2, VERTICAL, false)
                : new LinearLayoutManager(getContext(), VERTICAL, false));
        binding.contacts.addItemDecoration(new DividerItemDecoration2(getContext(), R.drawable.divider));

        ShimmerAdapter itemsAdapter = new ShimmerAdapter(2);
        binding.shimmer.setAdapter(itemsAdapter);
        binding.shimmer.setLayoutManager(getResources().getBoolean(R.bool.large_screen)
                ? new GridLayoutManager(getContext(), 2, VERTICAL, false)
                : new LinearLayoutManager(getContext(), VERTICAL, false));
        binding.shimmer.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive before any request was made here go only to the superclass.
        if (this.permissions != null) {
            this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onSearchQueryChanged(String query) {
        presenter.setSearchQuery(query);
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    @Override
    public void requestContactsPermission() {
        // One helper is reused, so a pending request still receives its result through
        // onRequestPermissionsResult.
        if (permissions == null) {
            permissions = new PermissionHelper(this);
        }

        // The callbacks are passed in the order denied, refused, granted; the first two both call
        // search(false).
        permissions.request(
                this::onPermissionDenied,
                this::onPermissionRefused,
                this::onPermissionGranted,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
    }

    @Override
    public void showRecipients(List<AddressBookRecipient> recipients, boolean isFiltering) {
        // When the host reports that it is loading, it is told to refresh its list before the
        // results are shown.
        if (host.isLoading()) {
            host.refreshList();
        }

        // Null or empty results show the empty-search view when filtering and the empty address
        // book view otherwise; the list is hidden in both cases.
        if (recipients == null || recipients.isEmpty()) {
            if (isFiltering) {
                showEmptySearch();
            } else {
                showEmptyAddressBook();
            }
        } else {
            showContacts();
        }

        // The adapter receives the list in every case, including null.
        adapter.setAddressbook(recipients);
    }

    @Override
    public void showLoading() {
        // Loading swaps the contact list for the shimmer and leaves the empty-state views
        // unchanged.
        binding.shimmer.setVisibility(View.VISIBLE);
        binding.contacts.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        binding.shimmer.setVisibility(View.GONE);
        binding.contacts.setVisibility(View.VISIBLE);
    }

    private void showEmptyAddressBook() {
        binding.emptyAdressbook.setVisibility(View.VISIBLE);
        binding.contacts.setVisibility(View.GONE);
    }

    private void showEmptySearch() {
        binding.emptySearch.setVisibility(View.VISIBLE);
        binding.contacts.setVisibility(View.GONE);
    }

    private void showContacts() {
        binding.contacts.setVisibility(View.VISIBLE);
        // Showing contacts hides both empty views, undoing either empty state.
        binding.emptySearch.setVisibility(View.GONE);
        binding.emptyAdressbook.setVisibility(View.GONE);
    }

    private void onPermissionDenied() {
        presenter.search(false);
    }

    private void onPermissionRefused() {
        presenter.search(false);
    }

    /**
     * Only a granted permission searches with contacts access; the presenter also keeps the flag
     * for saveState.
     */
    private void onPermissionGranted() {
        presenter.search(true);
    }

    private void onRecipientSelected(AddressBookRecipient recipient) {
        host.finishWithRecipient(recipient);
    }
}
