/*
 * Switches the address book toolbar between a normal mode and a search mode driven by a
 * SearchView. The constructor wires the search view's listeners. Opening search widens the search
 * view over the toolbar, hides the toggle and other toolbar views, turns off pull-to-refresh and
 * paging, and asks the current contacts page to prepare search data. Every query text change is
 * passed to that page's search. Closing reverses the layout and has the page dispose its search.
 * The views are held through weak references so the controller does not keep them alive.
 */
package com.dalreza.addressbook;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import java.lang.ref.WeakReference;

public class AddressBookSearchViewController {

    private WeakReference<Toolbar> toolbar;
    private WeakReference<SearchView> searchView;
    private WeakReference<SwipeRefreshLayout> refreshView;
    private WeakReference<ViewGroup> toggleParent;

    private IContactsFragmentRoot contactsFragmentRoot;

    public AddressBookSearchViewController(Toolbar toolbar,
                                            SearchView searchView,
                                            SwipeRefreshLayout refreshView,
                                            ViewGroup toggleParent,
                                            IContactsFragmentRoot contactsFragmentRoot) {
        this.toolbar = new WeakReference<>(toolbar);
        this.searchView = new WeakReference<>(searchView);
        this.refreshView = new WeakReference<>(refreshView);
        this.toggleParent = new WeakReference<>(toggleParent);
        this.contactsFragmentRoot = contactsFragmentRoot;
        // Listeners are set during construction, so the search view responds as soon as the
        // controller exists.
        initSearchView();
    }

    private void initSearchView() {
        searchView.get().setOnSearchClickListener(v -> enableSearchMode());
        searchView.get().setOnCloseListener(() -> {
            disableSearchMode();
            // Returning true consumes the close event, so the SearchView's default close handling
            // is skipped. The collapse is done by disableSearchMode through onActionViewCollapsed
            // instead.
            return true;
        });
        searchView.get().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // results already follow every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change searches whichever page is current at that moment.
                contactsFragmentRoot.getCurrentFragment().search(newText);
                return true;
            }
        });
    }

    private void enableSearchMode() {
        refreshView.get().setEnabled(false);
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(350);
        // The search view is transparent while the toolbar children are laid out again and is made
        // opaque afterwards. The AutoTransition started on its scene animates the changes over 350
        // ms.
        searchView.get().setAlpha(0);

        TransitionManager.go(new Scene(searchView.get()), autoTransition);
        // The SearchView is stretched to full toolbar width. Every other child except ImageButtons
        // is hidden.
        for (int i = 0; i < toolbar.get().getChildCount(); i++) {
            View v = toolbar.get().getChildAt(i);

            if (v instanceof SearchView) {
                v.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                        Toolbar.LayoutParams.WRAP_CONTENT));
            } else {
                if (!(v instanceof ImageButton)) {
                    v.setVisibility(View.GONE);
                }
            }
        }
        searchView.get().setAlpha(1.0f);
        toggleParent.get().setVisibility(View.GONE);
        // Paging is disabled so the page receiving search calls cannot change during search mode.
        contactsFragmentRoot.disableSwipe();
        contactsFragmentRoot.getCurrentFragment().initSearchData();
    }

    private void disableSearchMode() {
        refreshView.get().setEnabled(true);
        searchView.get().onActionViewCollapsed();
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(350);
        TransitionManager.go(new Scene(searchView.get()), autoTransition);
        toggleParent.get().setVisibility(View.VISIBLE);

        // Makes every toolbar child visible again and shrinks the SearchView back to content
        // width, aligned to the end.
        for (int i = 0; i < toolbar.get().getChildCount(); i++) {
            View v = toolbar.get().getChildAt(i);

            if (v instanceof SearchView) {
                v.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END));
            }
            v.setVisibility(View.VISIBLE);
        }
        contactsFragmentRoot.enableSwipe();
        contactsFragmentRoot.getCurrentFragment().disposeSearch();
    }
}
