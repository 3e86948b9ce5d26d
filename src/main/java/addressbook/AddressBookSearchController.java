/*
 * Drives the search bar of the address book screen from the views in ActivityAddressbookBinding.
 * It forwards queries to the page the AddressBookScreen hands out through getPresenter. The
 * searchEnabled flag is the shared state: the shown views, the query watcher and saveState all
 * follow it. The constructor restores state and wires the listeners. release must come last, since
 * it drops the binding and screen that the other methods use.
 */
package addressbook;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.ActivityAddressbookBinding;

import contacts.ContactsListener;

/**
 * Search mode of the address book screen: the search button opens the query field over the
 * header, each change of the query filters the current page, and the close button leaves search
 * and reloads the page.
 * Whether search is open and its query survive recreation through saveState.
 */
public class AddressBookSearchController {

    /**
     * Written by saveState and read back in the constructor.
     */
    private static final String IS_SEARCH_ENABLED_KEY = "IS_SEARCH_ENABLED_KEY";
    private static final String SEARCH_QUERY_KEY = "SEARCH_QUERY_KEY";

    private ActivityAddressbookBinding binding;
    private AddressBookScreen screen;
    /**
     * True exactly while the search views are shown; only showSearchViews and hideSearchViews
     * change it.
     */
    private boolean searchEnabled;

    private final TextWatcher queryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text changes while search is closed are ignored, for example the clearing setText in
            // closeSearch, which runs after the flag is turned off.
            if (searchEnabled) {
                searchCurrentPage(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public AddressBookSearchController(Bundle savedInstanceState, ActivityAddressbookBinding binding,
                                       AddressBookScreen screen) {
        this.binding = binding;
        this.screen = screen;

        binding.searchViewButton.setOnClickListener(v -> openSearch());
        binding.searchViewButtonClose.setOnClickListener(v -> closeSearch());

        // The saved query is set before the watcher is added, so restoring sends no search; the
        // page gets a query only on the next edit.
        if (savedInstanceState != null && savedInstanceState.getBoolean(IS_SEARCH_ENABLED_KEY, false)) {
            binding.searchViewInput.setText(savedInstanceState.getString(SEARCH_QUERY_KEY, ""));
            // Restoring an open search calls screen.onSearchOpened from the constructor, so the
            // screen must already accept that call.
            showSearchViews();
        } else {
            hideSearchViews();
        }
        binding.searchViewInput.addTextChangedListener(queryWatcher);
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(IS_SEARCH_ENABLED_KEY, searchEnabled);
        // The query is saved even when search is closed; the constructor restores it only when the
        // saved flag is true.
        outState.putString(SEARCH_QUERY_KEY, binding.searchViewInput.getText().toString());
    }

    public void release() {
        binding.searchViewInput.removeTextChangedListener(queryWatcher);
        binding.searchViewButton.setOnClickListener(null);
        binding.searchViewButtonClose.setOnClickListener(null);
        // Listeners are removed before the references are dropped; any later call, including a
        // second release, throws on the null binding or screen.
        binding = null;
        screen = null;
    }

    private void openSearch() {
        showSearchViews();
        ContactsListener page = screen.getPresenter();
        if (page != null) {
            // The page is null before its fragment exists, and then only the views change.
            page.requestContactsPermission();
        }
        binding.searchViewInput.requestFocus();
        // Focus is taken first so the keyboard opens on the query field.
        KeyboardUtils.showKeyboard(binding.searchViewInput);
    }

    private void closeSearch() {
        // Hiding first turns searchEnabled off, so clearing the field is not sent to the page as
        // an empty query.
        hideSearchViews();
        binding.searchViewInput.setText("");
        KeyboardUtils.hideKeyboard(binding.searchViewInput);
        // Refresh stays off on the phone contacts tab, as the tab toggle leaves it.
        binding.refresh.setEnabled(!binding.addressbookType.isChecked());
        ContactsListener page = screen.getPresenter();
        if (page != null) {
            page.onRefresh();
        }
        screen.clearSearch();
    }

    private void showSearchViews() {
        searchEnabled = true;
        binding.searchViewInput.setVisibility(View.VISIBLE);
        binding.searchViewButtonClose.setVisibility(View.VISIBLE);
        binding.searchViewButton.setVisibility(View.GONE);
        binding.addressbookTypeContainer.setVisibility(View.GONE);
        binding.sort.setVisibility(View.GONE);
        // Pull-to-refresh stays off while search is open; hideSearchViews does not turn it back
        // on, closeSearch does.
        binding.refresh.setEnabled(false);
        screen.onSearchOpened();
    }

    private void hideSearchViews() {
        searchEnabled = false;
        binding.searchViewInput.setVisibility(View.GONE);
        binding.searchViewButtonClose.setVisibility(View.GONE);
        binding.searchViewButton.setVisibility(View.VISIBLE);
        binding.addressbookTypeContainer.setVisibility(View.VISIBLE);
        binding.sort.setVisibility(View.VISIBLE);
    }

    private void searchCurrentPage(String query) {
        ContactsListener page = screen.getPresenter();
        if (page != null) {
            // Each change sends the whole current text; with no page the query is dropped.
            page.onSearchQueryChanged(query);
        }
    }
}
