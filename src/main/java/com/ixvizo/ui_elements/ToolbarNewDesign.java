/*
 * Switches a Toolbar between its title bar and two overlay modes by adding one inflated child view
 * for the search or multiselect state and removing it again on the next change; the title and menu
 * group 0 stay hidden while that child is shown. The search text survives leaving the search state
 * in a plain field. Query listeners registered at any time are kept in a list and attached to each
 * new search field, so callers need not track when the field exists. The multiselect done button
 * forwards to a callback that may be set before or after that view is shown.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dratavo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Toolbar of the new design screens with three states: the default title bar, a search field and
 * the multiselect bar (done button and selection counter).
 */
public class ToolbarNewDesign extends Toolbar {

    public static final class Companion {
        public enum State {
            Default,
            Search,
            Multiselect
        }

        private Companion() {
        }
    }

    /**
     * Starts in Default; setState captures the title only when leaving this state.
     */
    private Companion.State state = Companion.State.Default;
    @Nullable
    private View stateView;
    @Nullable
    private EditText searchQuery;
    /**
     * Last known search text, kept after the search field is removed so that reopening search
     * restores it.
     */
    private String query = "";
    @Nullable
    private Function0<Unit> doneClickCallback;
    @Nullable
    private CharSequence defaultTitle;

    public ToolbarNewDesign(@NonNull Context context) {
        super(context);
    }

    public ToolbarNewDesign(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarNewDesign(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public Companion.State getState() {
        return state;
    }

    public void setState(@NonNull Companion.State newState) {
        if (state == newState) {
            return;
        }
        // The title is captured only when leaving Default, because Search and Multiselect set it
        // to null: going Default, Search, Multiselect, Default restores the first title, not null.
        if (state == Companion.State.Default) {
            defaultTitle = getTitle();
        }
        removeStateView();
        state = newState;
        switch (newState) {
            case Search:
                showSearch();
                break;
            case Multiselect:
                showMultiselect();
                break;
            default:
                setTitle(defaultTitle);
                // Both overlay states hide menu group 0, and only this branch shows it again.
                getMenu().setGroupVisible(0, true);
                break;
        }
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
        // The text is copied before the field is dropped, so getQuery and a later showSearch still
        // see it.
        if (searchQuery != null) {
            query = searchQuery.getText().toString();
        }
        searchQuery = null;
    }

    private void showSearch() {
        setTitle(null);
        getMenu().setGroupVisible(0, false);
        ViewGroup searchView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.toolbar_search_state_new_design, this, false);
        EditText field = searchView.findViewById(R.id.search_query);
        // If the layout has no view with id search_query, an EditText with that id is built, so
        // the rest of the class always has a field to work with.
        if (field == null) {
            field = new EditText(getContext());
            field.setId(R.id.search_query);
            field.setSingleLine(true);
            searchView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The saved text is set before the watchers are attached, so restoring it does not call
        // the query listeners.
        field.setText(query);
        for (TextWatcher watcher : queryWatchers) {
            field.addTextChangedListener(watcher);
        }
        searchQuery = field;
        addStateView(searchView);
    }

    private void showMultiselect() {
        setTitle(null);
        getMenu().setGroupVisible(0, false);
        View multiselectView = LayoutInflater.from(getContext())
                .inflate(R.layout.toolbar_multiselect_state_new_design, this, false);
        View done = multiselectView.findViewById(R.id.done);
        if (done != null) {
            // The callback is read on each click, so a later setDoneClickCallback still takes
            // effect; a layout without a done button gets no listener.
            done.setOnClickListener(v -> {
                if (doneClickCallback != null) {
                    doneClickCallback.invoke();
                }
            });
        }
        addStateView(multiselectView);
    }

    private void addStateView(View view) {
        stateView = view;
        addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Outlives any single search field; showSearch attaches every entry to each new field.
     */
    private final java.util.List<TextWatcher> queryWatchers = new java.util.ArrayList<>();

    /**
     * Adds a listener of the search query; the returned watcher is the handle for
     * {@link #removeQueryWatcher(TextWatcher)}.
     */
    @NonNull
    public TextWatcher addQueryWatcher(@NonNull Function1<? super String, Unit> listener) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the full text before calling the listener, so getQuery returns the same
                // value after search is closed.
                query = s.toString();
                listener.invoke(query);
            }
        };
        queryWatchers.add(watcher);
        // A watcher added while search is open is attached at once; otherwise it waits for the
        // next showSearch.
        if (searchQuery != null) {
            searchQuery.addTextChangedListener(watcher);
        }
        return watcher;
    }

    public void removeQueryWatcher(@Nullable TextWatcher watcher) {
        if (watcher == null) {
            return;
        }
        queryWatchers.remove(watcher);
        if (searchQuery != null) {
            searchQuery.removeTextChangedListener(watcher);
        }
    }

    @NonNull
    public String getQuery() {
        // Reads the live field while search is shown, and the saved text otherwise.
        return searchQuery != null ? searchQuery.getText().toString() : query;
    }

    public void setQuery(@NonNull String query) {
        this.query = query;
        if (searchQuery != null) {
            // When the field exists, this fires the attached watchers, and the cursor then moves
            // to the end of the new text.
            searchQuery.setText(query);
            searchQuery.setSelection(query.length());
        }
    }

    public void clearSearch() {
        // Calls the query listeners with an empty string only while the search field exists.
        setQuery("");
    }

    public boolean isInSearchMode() {
        return state == Companion.State.Search;
    }

    public boolean isSearchOpen() {
        return isInSearchMode() && searchQuery != null;
    }

    public boolean isSearchEditing() {
        // True only when search is shown and its field has input focus.
        return isSearchOpen() && searchQuery.hasFocus();
    }

    public void setDoneClickCallback(@Nullable Function0<Unit> callback) {
        this.doneClickCallback = callback;
    }
}
