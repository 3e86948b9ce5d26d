/*
 * Binds SearchActivity's views and listeners. The constructor looks up each view in the given
 * root, assigns it to the activity's fields, and attaches a text watcher and two click listeners.
 * unbind clears those fields and detaches every listener it added. The binding keeps its own
 * references to the views that carry listeners, so unbind can still reach them after the
 * activity's fields are nulled. unbind may run only once.
 */
package com.dratavo.mydocs.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View backView;
    private View libraryView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no explicit root the window's decor view is searched, so the activity's content
        // view must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;
        View view;
        // The description string goes into the exception message if et_search is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'afterTextChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only afterTextChanged forwards to the activity; the other two callbacks exist because
        // the interface requires them, and they do nothing.
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator,
            "field 'loadingIndicator'", ImageView.class);
        target.searchPh = Utils.findRequiredView(source, R.id.search_ph, "field 'searchPh'");
        // recyclerView is optional: it stays null when the layout has no recycler_list, so any
        // code in the activity that uses it must check for null first.
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recycler_list,
            "field 'recyclerView'", RecyclerView.class);
        target.fade = Utils.findRequiredView(source, R.id.fade, "field 'fade'");
        target.header = Utils.findRequiredViewAsType(source, R.id.header,
            "field 'header'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackButtonClicked'");
        backView = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the next main-thread
        // pass, so a quick double tap runs onBackButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.library, "method 'libraryClick'");
        libraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.libraryClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target doubles as the bound flag, and it is nulled at once, so a second unbind throws
        // instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first; the listeners are then detached through the binding's own
        // view references, since the activity's fields are already null by then.
        target.etSearch = null;
        target.loadingIndicator = null;
        target.searchPh = null;
        target.recyclerView = null;
        target.fade = null;
        target.header = null;

        ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
        etSearchTextWatcher = null;
        etSearchView = null;
        // Removing the click listeners drops their captured references to the activity, so the
        // views no longer keep it reachable.
        backView.setOnClickListener(null);
        backView = null;
        libraryView.setOnClickListener(null);
        libraryView = null;
    }
}
