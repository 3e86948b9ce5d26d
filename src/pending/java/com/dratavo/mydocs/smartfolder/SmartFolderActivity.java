/*
 * Screen for creating or editing a smart folder as a named set of tags. onCreate restores saved
 * lists, reads the folder id from the intent and asks TagsPresenter for the folder's tags.
 * showFolderTags then splits the catalog into available tags and folder tags, each shown in its
 * own grid. Tags reported through tagSubject move into the folder, and tags reported through the
 * folder grid's relay move back, with availableTags, folderTags and newTags kept in step with the
 * two adapters. Done checks for a name and at least one tag, then sends the folder id, label flag
 * and tags to the presenter.
 */
package com.dratavo.mydocs.smartfolder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mydocs.list.ChipAdapter;

import colorpicker.ColorPickerPopup;

import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.databinding.ActivityAddSmartFolderBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.utils.WrapContentGridLayoutManager;

import app.common.ColumnSpanSizeLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import keyboard.KeyboardObserver;

import relay.BundleRelay;

import app.tags.CatalogSelectAdapter;
import app.tags.TagsPresenter;
import app.tags.TagsView;

import app.ui2.KeyboardUtils;

public class SmartFolderActivity extends MyDocsBaseActivity implements TagsView {

    private static final String KEY_AVAILABLE_TAGS = "availableTags";
    private static final String KEY_FOLDER_TAGS = "folderTags";
    private static final String KEY_NEW_TAGS = "newTags";
    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CATALOG_FULL = "catalogFull";
    private static final String KEY_FOLDER_ID = "folder_id_key";
    /**
     * Default folder id when the intent carries none; any larger id selects the edit title.
     * Example: with no extra, folderId is Integer.MIN_VALUE, so the add title is shown.
     */
    private static final long NO_FOLDER = Integer.MIN_VALUE;

    private GridLayoutManager availableLayoutManager;

    /**
     * Tags offered for adding; replaced by showFolderTags, filterSystemTags and tag moves.
     */
    private ArrayList<UserInfo.Tag.Catalog> availableTags;
    /**
     * Tags already in the folder; the folder grid shows these followed by newTags.
     */
    private ArrayList<UserInfo.Tag.Catalog> folderTags;
    /**
     * Extra folder tags kept apart from folderTags; may be null, and saveFolder and
     * setupFolderTags add them only when non-null.
     */
    private ArrayList<UserInfo.Tag.Catalog> newTags;

    /**
     * catalog seeds availableTags in showFolderTags; catalogFull is the list filterSystemTags
     * rebuilds availableTags from.
     */
    private UserInfo.Tag.Catalog[] catalog;
    private UserInfo.Tag.Catalog[] catalogFull;

    /**
     * Relay handed to the available-tags adapter; once showFolderTags subscribes, its values go to
     * moveTagToFolder.
     */
    private BundleRelay<UserInfo.Tag.Catalog> tagSubject = BundleRelay.create();

    private ChipAdapter availableAdapter;
    private ChipAdapter folderAdapter;
    /**
     * Label flag sent with the folder: "2" when the labeled switch is on, "1" when it is off, or
     * the value showFolderTags received.
     */
    private String labeledFlag;
    private TagsPresenter presenter;
    /**
     * Index into UserInfo.Tag.colors for the new-tag colour preview; starts at 0.
     */
    private int selectedColorIndex;

    private long folderId;
    private ActivityAddSmartFolderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddSmartFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Runs before the presenter loads anything, so restored lists are in place first;
        // showFolderTags later replaces availableTags and folderTags.
        restoreState(savedInstanceState);

        presenter = new TagsPresenter();
        presenter.attachView(this);

        folderId = getIntent().getLongExtra(KEY_FOLDER_ID, NO_FOLDER);

        binding.title.setText(folderId > NO_FOLDER ? R.string.edit_smart_folder : R.string.add_smart_folder);
        presenter.loadFolderTags(folderId);

        binding.switchLabeled.setOnCheckedChangeListener((buttonView, isChecked) -> onLabeledChanged(buttonView, isChecked));

        binding.showSystemTagsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSystemTagsToggled(buttonView, isChecked));

        binding.done.setOnClickListener(view -> onDoneClick(view));

        binding.addTagLayout.selectColor.setOnClickListener(this::onSelectColorClick);

        binding.addTagBtn.setOnClickListener(this::onAddTagClick);

        binding.close.setOnClickListener(this::onCloseClick);

        // Each change to the new-tag name filters the available tags by the typed text.
        binding.addTagLayout.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterTags(s.toString());
            }
        });

        // The scroll is posted to the main looper, so it runs as a later main-thread message after
        // the keyboard callback returns.
        KeyboardObserver.observe(
                this,
                openKeyboard -> new Handler(Looper.getMainLooper())
                        .post(() -> scrollToNameField(openKeyboard))
        );
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onAddTagClick(View view) {
        showAddTagForm();
    }

    private void onSelectColorClick(View view) {
        showColorPicker(view);
    }

    private void onDoneClick(View view) {
        saveFolder();
    }

    /**
     * Opens the add-tag form with its add and colour buttons hidden, then focuses the name field
     * and raises the keyboard.
     */
    private void showAddTagForm() {
        binding.addTagLayout.addTagLayoutRoot.setVisibility(View.VISIBLE);
        binding.addTagLayout.add.setVisibility(View.GONE);
        binding.addTagLayout.selectColor.setVisibility(View.GONE);
        binding.addTagLayout.name.requestFocus();
        KeyboardUtils.showKeyboard(binding.addTagLayout.name);
    }

    private void onSystemTagsToggled(CompoundButton buttonView, boolean isChecked) {
        filterSystemTags(isChecked);
    }

    private void onLabeledChanged(CompoundButton buttonView, boolean isChecked) {
        setLabeled(isChecked);
    }

    private void scrollToNameField(boolean openKeyboard) {
        // Scrolls only when the keyboard opened and the name field has focus, bringing the add-tag
        // button just below the header. Example: a button at screen y 900 and a 150-pixel header
        // scroll to 750.
        if (openKeyboard && binding.addTagLayout.name.hasFocus()) {
            final int[] coordinates = new int[2];
            binding.addTagBtn.getLocationOnScreen(coordinates);
            binding.scrollView.smoothScrollTo(0, coordinates[1] - binding.header.getHeight());
        }
    }

    void setLabeled(boolean isChecked) {
        labeledFlag = isChecked ? "2" : "1";
    }

    @SuppressLint("CheckResult")
    @Override
    public void showFolderTags(UserInfo.Tag tags, UserInfo.Tag.Catalog[] folderTags, String label, String folderName) {
        catalog = tags.catalog;
        catalogFull = tags.catalogFull;
        if (folderName != null) {
            binding.folderName.setText(folderName);
            binding.folderName.setSelection(folderName.length());
        }
        labeledFlag = label;
        // Any label other than "1" turns the switch on, matching the mapping in setLabeled.
        binding.switchLabeled.setChecked(!label.equals("1"));
        // The colour preview starts from selectedColorIndex, which is 0 unless a colour was
        // picked.
        binding.addTagLayout.color.setInnerColor(Color.parseColor(UserInfo.Tag.colors[selectedColorIndex]));

        this.folderTags = new ArrayList<>(Arrays.asList(folderTags));
        // availableTags becomes catalog minus the entries removeAll finds equal in folderTags,
        // sorted by TagComparator.
        availableTags = new ArrayList<>(Arrays.asList(this.catalog)); // clone list
        availableTags.removeAll(this.folderTags);
        Collections.sort(availableTags, new UserInfo.Tag.TagComparator());
        // Relay values from the available grid are routed to moveTagToFolder.
        tagSubject.subscribe(this::moveTagToFolder);
        availableAdapter = new CatalogSelectAdapter(this, availableTags, tagSubject, false);
        // Usable width is the recycler width less the padding dimension on both sides; for
        // example, 1080 pixels with 24-pixel padding gives 1032, which the lookup uses to choose
        // the span count.
        int recyclerWidth = binding.availableTags.getWidth() - (int) (getResources().getDimension(R.dimen.av_tags_recycler_padding) * 2);
        ColumnSpanSizeLookup sizeLookup = new ColumnSpanSizeLookup(availableAdapter, recyclerWidth);
        int spanCount = sizeLookup.getSpanCount();
        availableLayoutManager = new WrapContentGridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false);

        availableLayoutManager.setSpanSizeLookup(sizeLookup);
        binding.availableTags.setLayoutManager(availableLayoutManager);
        binding.availableTags.setAdapter(availableAdapter);

        // The folder grid is built after the available grid, from folderTags plus any newTags.
        setupFolderTags();
    }

    @SuppressLint("CheckResult")
    public void setupFolderTags() {
        // A fresh relay on each call; its values move tags out of the folder through
        // moveTagToAvailable.
        BundleRelay<UserInfo.Tag.Catalog> selectSubject = BundleRelay.create();
        selectSubject.subscribe(this::moveTagToAvailable);
        int spanCount;
        // The folder grid lists folderTags first, then newTags when present.
        List<UserInfo.Tag.Catalog> allFolderTags = new ArrayList<>(folderTags);
        if (newTags != null) {
            allFolderTags.addAll(newTags);
        }
        folderAdapter = new CatalogSelectAdapter(this, allFolderTags, selectSubject, true);
        int recyclerWidth = binding.selectedTags.getWidth() - (int) (getResources().getDimension(R.dimen.av_tags_recycler_padding) * 2);
        ColumnSpanSizeLookup sizeLookup = new ColumnSpanSizeLookup(folderAdapter, recyclerWidth);
        spanCount = sizeLookup.getSpanCount();
        GridLayoutManager layoutManager = new WrapContentGridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false);

        layoutManager.setSpanSizeLookup(sizeLookup);
        binding.selectedTags.setLayoutManager(layoutManager);
        binding.selectedTags.setAdapter(folderAdapter);
    }

    /**
     * A tag found in folderTags goes back to the available list, re-sorted; otherwise it is only
     * dropped from newTags and does not become available.
     */
    private void moveTagToAvailable(UserInfo.Tag.Catalog catalog) {
        ArrayList<UserInfo.Tag.Catalog> allFolderTags = new ArrayList<>(folderTags);
        if (allFolderTags.remove(catalog)) { // if there is not new tag
            ArrayList<UserInfo.Tag.Catalog> newAvailable = new ArrayList<>(availableTags);
            newAvailable.add(catalog);
            Collections.sort(newAvailable, new UserInfo.Tag.TagComparator());
            List<UserInfo.Tag.Catalog> newFolder = new ArrayList<>(allFolderTags);
            // newTags is created empty here so the folder list can append it.
            if (newTags == null) {
                newTags = new ArrayList<>();
            }
            newFolder.addAll(newTags);
            folderAdapter.updateCatalogs(newFolder);
            // folderTags and the available list are replaced only after the folder adapter has its
            // new list.
            folderTags = allFolderTags;
            updateAvailableTags(newAvailable);
        } else { // if there is a new tag then remove it
            newTags.remove(catalog);
            List<UserInfo.Tag.Catalog> newFolder = new ArrayList<>(allFolderTags);
            newFolder.addAll(newTags);
            folderAdapter.updateCatalogs(newFolder);
        }
    }

    /**
     * Moves a tag from the available list to the end of folderTags; a tag not found in
     * availableTags is ignored, so a repeated event cannot add it twice.
     */
    private void moveTagToFolder(UserInfo.Tag.Catalog tag) {
        ArrayList<UserInfo.Tag.Catalog> newAvailableTags = new ArrayList<>(availableTags);
        boolean removed = newAvailableTags.remove(tag);
        if (!removed) {
            return;
        }
        ArrayList<UserInfo.Tag.Catalog> newFolder = new ArrayList<>(folderTags);
        List<UserInfo.Tag.Catalog> newFolderWithNew = new ArrayList<>(folderTags);
        if (newTags == null) {
            newTags = new ArrayList<>();
        }
        newFolderWithNew.addAll(newTags);
        // The grid shows folderTags, then newTags, then the moved tag, while folderTags itself
        // just gains the tag at its end.
        newFolderWithNew.add(tag);
        newFolder.add(tag);
        folderAdapter.updateCatalogs(newFolderWithNew);
        folderTags = newFolder;
        updateAvailableTags(newAvailableTags);
    }

    void filterSystemTags(boolean isChecked) {
        ArrayList<UserInfo.Tag.Catalog> tags = new ArrayList<>();
        // Rebuilds the available list from the full catalog; system tags stay only when the switch
        // is on. Tags already in the folder are left out.
        for (UserInfo.Tag.Catalog catalog : catalogFull) {
            if ((isChecked || !catalog.is_system)
                    && (folderTags == null || !folderTags.contains(catalog))) {
                tags.add(catalog);
            }
        }

        updateAvailableTags(tags);
    }

    /**
     * Keeps availableAdapter and availableTags pointing at the same list. If no adapter exists
     * yet, one is created on tagSubject so updateCatalogs has a target.
     */
    private void updateAvailableTags(ArrayList<UserInfo.Tag.Catalog> tags) {
        if (availableAdapter == null) {
            availableAdapter = new CatalogSelectAdapter(SmartFolderActivity.this,
                    tags, tagSubject, false);
        }
        availableAdapter.updateCatalogs(tags);
        availableTags = tags;
    }

    /**
     * Text typed before the available adapter exists is ignored.
     */
    private void filterTags(String tagName) {
        if (availableAdapter != null) {
            availableAdapter.applyFilter(tagName);
        }
    }

    /**
     * Example: a name made only of spaces trims to empty and shows the name error; a named folder
     * with nothing in folderTags or newTags shows the select-tag dialog.
     */
    private void saveFolder() {
        String name = binding.folderName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showErrorMessage(getString(R.string.dialog_error_header_default),
                    getString(R.string.enter_name_for_smart_folder));
            return;
        }
        List<UserInfo.Tag.Catalog> tagsToSave = new ArrayList<>(folderTags);

        if (newTags != null) {
            tagsToSave.addAll(newTags);
        }

        if (tagsToSave.isEmpty()) {
            showCustomDialog("Select at least one tag");
        } else {

            // folderId is sent as a string, so a new folder sends "-2147483648" (NO_FOLDER).
            presenter.saveFolderTags(name, labeledFlag, String.valueOf(folderId), tagsToSave);
        }
    }

    @Override
    public void onTagsSaved() {
        // Called once the presenter reports the save; hides the keyboard from the name field
        // before the screen closes.
        KeyboardUtils.hideKeyboard(binding.addTagLayout.name);
        finish();
    }

    private void showColorPicker(View anchor) {
        KeyboardUtils.hideKeyboard(anchor);
        // The keyboard stays hidden while the popup shows and is raised again by
        // onColorPickerDismissed; the popup opens on selectedColorIndex and takes the container's
        // width.
        ColorPickerPopup colorPicker = new ColorPickerPopup(getBaseContext(), selectedColorIndex, findViewById(R.id.container).getWidth());
        colorPicker.setOnItemClickListener(this::onColorSelected);
        colorPicker.setOnDismissListener(this::onColorPickerDismissed);

        // Large screens anchor the popup on the add-tag form, others on the root view.
        colorPicker.show(getResources().getBoolean(R.bool.large_screen) ? binding.addTagLayout.addTagLayoutRoot
                : anchor.getRootView());

    }

    private void onColorPickerDismissed() {
        KeyboardUtils.showKeyboard(binding.addTagLayout.name);
    }

    private void onColorSelected(AdapterView parent, View view, int position, long id) {
        binding.addTagLayout.color.setInnerColor(Color.parseColor(UserInfo.Tag.colors[position]));
        // The chosen position indexes UserInfo.Tag.colors and is kept, so the next popup and
        // showFolderTags start from it.
        selectedColorIndex = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty values are saved, so an empty list or array comes back as null after a
        // restore.
        if (availableTags != null && !availableTags.isEmpty()) {
            outState.putParcelableArrayList(KEY_AVAILABLE_TAGS, availableTags);
        }

        if (folderTags != null && !folderTags.isEmpty()) {
            outState.putParcelableArrayList(KEY_FOLDER_TAGS, folderTags);
        }

        if (newTags != null && !newTags.isEmpty()) {
            outState.putParcelableArrayList(KEY_NEW_TAGS, newTags);
        }

        if (catalog != null && catalog.length > 0) {
            outState.putParcelableArray(KEY_CATALOG, catalog);
        }

        if (catalogFull != null && catalogFull.length > 0) {
            outState.putParcelableArray(KEY_CATALOG_FULL, catalogFull);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        availableTags = savedInstanceState.getParcelableArrayList(KEY_AVAILABLE_TAGS);
        folderTags = savedInstanceState.getParcelableArrayList(KEY_FOLDER_TAGS);
        newTags = savedInstanceState.getParcelableArrayList(KEY_NEW_TAGS);

        Parcelable[] catalogParcelables = savedInstanceState.getParcelableArray(KEY_CATALOG);
        if (catalogParcelables != null && catalogParcelables.length > 0) {
            // getParcelableArray returns Parcelable[], so the elements are copied into a typed
            // Catalog[] array.
            catalog = Arrays.copyOf(catalogParcelables, catalogParcelables.length, UserInfo.Tag.Catalog[].class);
        }

        Parcelable[] catalogFullParcelables = savedInstanceState.getParcelableArray(KEY_CATALOG_FULL);
        if (catalogFullParcelables != null && catalogFullParcelables.length > 0) {
            catalogFull = Arrays.copyOf(catalogFullParcelables, catalogFullParcelables.length, UserInfo.Tag.Catalog[].class);
        }

        // Posted so the switch is turned off after onCreate has set its listener; a change from on
        // to off then reaches onSystemTagsToggled and refilters the available tags.
        new Handler().post(() -> hideSystemTags());
    }

    private void hideSystemTags() {
        binding.showSystemTagsSwitch.setChecked(false);
    }
}
