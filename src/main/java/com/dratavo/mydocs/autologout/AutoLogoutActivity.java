/*
 * Lets the user pick an auto-logout timeout from a fixed list with single selection, storing each
 * pick through AppDataCleaner. onCreate fills the list, builds a SelectionTracker with string
 * keys, preselects the stored timeout and only then adds the observer. The observer saves a newly
 * selected item and, if the selection becomes empty, reselects the stored value so one option
 * stays checked. The tracker's selection is saved and restored along with the activity state.
 */
package com.dratavo.mydocs.autologout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui2.DividerItemDecoration2;

import autologout.selection.AutoLogoutAdapter;
import autologout.selection.AutoLogoutItem;
import autologout.selection.SelectionKeyProvider;
import autologout.selection.SelectionLookup;

import com.dratavo.R;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.ActivityAutoLogoutBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;

import java.util.LinkedList;
import java.util.List;

public class AutoLogoutActivity extends MyDocsBaseActivity {
    private ActivityAutoLogoutBinding binding;
    private AutoLogoutAdapter adapter;
    private SelectionTracker<String> selectionTracker;

    /**
     * onItemStateChanged acts only on selection. When a new option is picked in single-select
     * mode, the old one is cleared as well, and that change is not written.
     */
    private SelectionTracker.SelectionObserver<String> selectionObserver = new SelectionTracker.SelectionObserver<String>() {

        @Override
        public void onItemStateChanged(String key, boolean selected) {
            super.onItemStateChanged(key, selected);
            if (selected) {
                final AutoLogoutItem item = adapter.findItemByKey(key);
                AppDataCleaner.setAutoLogoutTime(AutoLogoutActivity.this, item.id);
            }
        }

        @Override
        public void onSelectionChanged() {
            super.onSelectionChanged();
            // If the selection becomes empty, for example when the checked option is cleared, the
            // stored value is selected again so the list never shows no choice.
            if (selectionTracker.getSelection().size() == 0) {
                adapter.selectItem(AppDataCleaner.getAutoLogoutTime(AutoLogoutActivity.this));
            }
        }

        @Override
        public void onSelectionRefresh() {
            super.onSelectionRefresh();
        }
    };

    public static Intent createIntent(Context context) {
        return AppUtils.createActivityIntent(context, AutoLogoutActivity.class);
    }

    /**
     * Values are in milliseconds. "5 minutes" is 5 × 60 × 1000 = 300000, "1 day" is 24 × 3600000 =
     * 86400000, "Immediately" is 10000 (ten seconds), and "Never" uses -1.
     */
    private List<AutoLogoutItem> buildTimeoutOptions() {
        final List<AutoLogoutItem> logoutItems = new LinkedList<>();
        logoutItems.add(new AutoLogoutItem("Immediately", 10000L));
        logoutItems.add(new AutoLogoutItem("5 minutes", 300000L));
        logoutItems.add(new AutoLogoutItem("15 minutes", 900000L));
        logoutItems.add(new AutoLogoutItem("30 minutes", 1800000L));
        logoutItems.add(new AutoLogoutItem("1 hour", 3600000L));
        logoutItems.add(new AutoLogoutItem("6 hours", 21600000L));
        logoutItems.add(new AutoLogoutItem("1 day", 86400000L));
        logoutItems.add(new AutoLogoutItem("Never", -1L));
        return logoutItems;
    }

    public void close(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutoLogoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        List<AutoLogoutItem> items = buildTimeoutOptions();
        adapter = new AutoLogoutAdapter(items, this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration( new DividerItemDecoration2(this, R.drawable.divider));

        // createSelectSingleAnything lets at most one key be selected at a time; keys come from
        // SelectionKeyProvider built over the same item list as the adapter.
        selectionTracker = new SelectionTracker.Builder<>(
                "logoutItemsId",
                binding.recyclerView,
                new SelectionKeyProvider(items),
                new SelectionLookup(binding.recyclerView),
                StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
                SelectionPredicates.<String>createSelectSingleAnything()
        ).build();

        adapter.setSelectionTracker(selectionTracker);
        long id = AppDataCleaner.getAutoLogoutTime(AutoLogoutActivity.this);
        adapter.selectItem(id);
        // Added after the initial selectItem call, so any selection changes made during that call
        // are not reported to the observer or written back.
        selectionTracker.addObserver(selectionObserver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the selection saved in onSaveInstanceState into the tracker created in
        // onCreate.
        selectionTracker.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectionTracker.onSaveInstanceState(outState);
    }
}
