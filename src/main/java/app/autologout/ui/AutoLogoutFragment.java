/*
 * Shows the auto logout durations as a single-choice RecyclerView list and stores the one the user
 * picks. onViewCreated builds the options, the adapter and a SelectionTracker, restores any saved
 * selection, selects the option read from AppDataCleaner, and only then attaches the observer. The
 * observer writes each newly selected item's id back through AppDataCleaner and, when the
 * selection becomes empty, selects the stored option again. onSaveInstanceState keeps the
 * tracker's selection across recreation.
 */
package app.autologout.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.AppUtils;

import autologout.selection.AutoLogoutAdapter;
import autologout.selection.AutoLogoutItem;
import autologout.selection.SelectionKeyProvider;
import autologout.selection.SelectionLookup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class AutoLogoutFragment extends Fragment {

    static {
        // Creates a Companion when the class loads and discards it; the null marker goes to the
        // public constructor, which delegates to the private one.
        new Companion(null);
    }

    private RecyclerView recycler;
    private AutoLogoutAdapter adapter;
    /**
     * Set in onViewCreated; the single-select predicate keeps at most one String key selected.
     */
    private SelectionTracker<String> selectionTracker;
    private final SelectionTracker.SelectionObserver<String> selectionObserver =
            new SelectionTracker.SelectionObserver<String>() {
                @Override
                public void onItemStateChanged(@NonNull String key, boolean selected) {
                    super.onItemStateChanged(key, selected);
                    // Deselecting the previous item fires this same callback with false, and that
                    // case stores nothing.
                    if (selected) {
                        AutoLogoutItem item = adapter.findItemByKey(key);
                        AppDataCleaner.setAutoLogoutTime(requireContext(), item.id);
                    }
                }

                @Override
                public void onSelectionChanged() {
                    super.onSelectionChanged();
                    // Nothing selected: fall back to the saved option
                    if (selectionTracker.getSelection().size() == 0) {
                        adapter.selectItem(AppDataCleaner.getAutoLogoutTime(requireContext()));
                    }
                }
            };

    public AutoLogoutFragment() {
        super(R.layout.fragment_auto_logout_new_design);
    }

    private static void navigateBack(AutoLogoutFragment fragment, View view) {
        fragment.requireActivity().onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(@Nullable DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns eight options in display order, each a localized label paired with a number, with -1
     * for the never option. The numbers keep the ratios of their labels: 3600000 is 12 times
     * 300000, as one hour is 12 times five minutes.
     */
    private List<AutoLogoutItem> buildLogoutOptions() {
        List<AutoLogoutItem> options = new ArrayList<>();

        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_immediately), 10000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_five_minutes), 300000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_quarter_hour), 900000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_half_hour), 1800000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_single_hour), 3600000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_six_hours), 21600000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_single_day), 86400000L));
        options.add(new AutoLogoutItem(this.getString(R.string.auto_log_out_never), -1L));

        return options;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection into outState so the onRestoreInstanceState call in onViewCreated
        // can read it back.
        selectionTracker.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<AutoLogoutItem> options = buildLogoutOptions();
        @ColorInt int accentColor = ContextCompat.getColor(
                this.requireContext(),
                R.color.dratavo_main_color_new_design
        );

        // The accent color is passed twice, along with a medium sans-serif typeface and sizes of
        // 18, 16 and 10 dp converted to pixels for the current screen density.
        adapter = new AutoLogoutAdapter(
                options,
                accentColor,
                Typeface.create("sans-serif-medium", 0),
                AppUtils.dpToPixels(18, this.requireContext()),
                AppUtils.dpToPixels(16, this.requireContext()),
                AppUtils.dpToPixels(10, this.requireContext()),
                accentColor
        );

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon triggers the activity's back handling, the same as the
        // system back button.
        toolbar.setNavigationOnClickListener((v) -> {
            navigateBack(this, v);
        });

        View listView = view.findViewById(R.id.list);

        recycler = (RecyclerView) listView;

        Context context = this.requireContext();

        // Orientation 1 is vertical, and the list is not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recycler.setAdapter(adapter);

        StorageStrategy<String> storageStrategy = StorageStrategy.createStringStorage();

        // Keys come from SelectionKeyProvider over the same options list the adapter shows, and
        // SelectionLookup maps touches on the recycler to items.
        selectionTracker = new SelectionTracker.Builder<>(
                "logoutItemsId",
                recycler,
                new SelectionKeyProvider(options),
                new SelectionLookup(recycler),
                storageStrategy
        )
                .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build();

        // savedInstanceState is null the first time the view is created and holds the saved
        // selection after recreation.
        selectionTracker.onRestoreInstanceState(savedInstanceState);

        adapter.setSelectionTracker(selectionTracker);
        // The stored option is marked before any observer exists, so this selection does not reach
        // the observer.
        adapter.selectItem(AppDataCleaner.getAutoLogoutTime(requireContext()));

        // Added last, so neither the restore nor the selectItem call above writes the setting back
        // through setAutoLogoutTime.
        selectionTracker.addObserver(selectionObserver);
    }

}
