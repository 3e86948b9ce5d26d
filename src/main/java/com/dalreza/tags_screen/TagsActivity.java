/*
 * Lets the user pick which tags belong to a project by moving chips between a grid of available
 * tags and a grid of selected ones, creating new named and coloured tags, and saving the result.
 * The project arrives as JSON in the intent, with the session's current project as fallback. The
 * presenter delivers the user's tag catalog to showTags, which builds both grids and subscribes to
 * chip clicks through two relays. Clicks and the add form then rewrite selectedTags, newTags and
 * availableTags and push the combined lists into the adapters. Done hands selected plus new tags
 * to the presenter, which closes the screen on success.
 */
package com.dalreza.tags_screen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.mydocs.list.ChipAdapter;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.databinding.ActivityTagsBinding;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.utils.WrapContentGridLayoutManager;
import com.dalreza.di.component.screen_scopes.DaggerTagsScreenComponent;

import app.common.ColumnSpanSizeLookup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import relay.BundleRelay;

import views.ColorPickerPopup;

public class TagsActivity extends BaseMvpActivity implements TagsView {

    /**
     * Holds the chip-click relay subscriptions; created in onCreate and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    @Inject
    public TagsPresenter presenter;

    private ChipAdapter availableAdapter;
    private ChipAdapter selectedAdapter;
    private GridLayoutManager availableLayoutManager;

    /**
     * Existing tags assigned to the project, seeded from the project's tags on the first load and
     * null until then.
     */
    private List<UserInfo.Tag.Catalog> selectedTags;
    /**
     * Tags typed into the add form that matched no loaded tag by name; shown after selectedTags in
     * the selected grid and saved together with them.
     */
    private List<UserInfo.Tag.Catalog> newTags;
    /**
     * Loaded catalog minus the selected tags, sorted with TagComparator; backs availableAdapter.
     */
    private List<UserInfo.Tag.Catalog> availableTags;
    /**
     * Snapshot of availableTags taken at each load, used by resolveExistingTag to return a tag to
     * its loaded instance.
     */
    private List<UserInfo.Tag.Catalog> initialAvailableTags;
    /**
     * Copy of the project's own tags from the first load, the second lookup source in
     * resolveExistingTag.
     */
    private List<UserInfo.Tag.Catalog> projectTags;

    /**
     * Index into UserInfo.Tag.colors; starts at 0, so the first colour is the default.
     */
    private int selectedColorIndex;
    private Project project;
    /**
     * Latest text of the name field, which also filters the available chips.
     */
    private String filterText;
    private ActivityTagsBinding binding;

    /**
     * Attached only while an error is shown, so typing any non-blank text hides the error again.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString().trim())) {
                clearValidation();
            }
        }
    };

    private void onAddClicked(View view) {
        addNewTag();
    }

    private void onAddTagButtonClicked(View view) {
        showAddTagLayout();
    }

    private void onSelectColorClicked(View view) {
        showColorPicker(view);
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    private void onColorSelected(AdapterView<?> parent, View view, int colorIndex, long longId) {
        // Updates the swatch at once; the index is only used when the tag is actually added.
        binding.addTagLayout.color.setInnerColor(Color.parseColor(UserInfo.Tag.colors[colorIndex]));
        selectedColorIndex = colorIndex;
    }

    private void showNameKeyboard() {
        KeyboardUtils.showKeyboard(binding.addTagLayout.name);
    }

    private void onSelectedTagClicked(UserInfo.Tag.Catalog catalog) {
        if (catalog.is_system) {
            return;
        }
        List<UserInfo.Tag.Catalog> newSelectedTags;
        // When selectedTags alone holds 50, removing one drops below the limit, so the max-tags
        // error is cleared first.
        boolean shouldEnableAdd = selectedTags.size() == 50;
        if (shouldEnableAdd) {
            clearValidation();
        }
        newSelectedTags = new ArrayList<>(selectedTags);
        // A false result means the chip is not an existing tag, so it is treated as a new tag in
        // the else branch.
        boolean removed = newSelectedTags.remove(catalog);
        List<UserInfo.Tag.Catalog> availableCatalogs;
        if (removed) {
            availableCatalogs = new ArrayList<>(availableTags);
            // The loaded instance is put back rather than the clicked one, so later equality
            // checks against the catalog still match.
            availableCatalogs.add(resolveExistingTag(catalog));
            Collections.sort(availableCatalogs, new UserInfo.Tag.TagComparator());
            List<UserInfo.Tag.Catalog> catalogs = new ArrayList<>(newSelectedTags);
            if (newTags == null) {
                newTags = new ArrayList<>();
            }
            // New tags are always appended after existing ones, matching the order used everywhere
            // the selected grid is filled.
            catalogs.addAll(newTags);
            selectedAdapter.updateCatalogs(catalogs);
            selectedTags = newSelectedTags;
            updateAvailableTags(availableCatalogs);
        } else {
            newTags.remove(catalog);
            List<UserInfo.Tag.Catalog> catalogs = new ArrayList<>(newSelectedTags);
            catalogs.addAll(newTags);
            selectedAdapter.updateCatalogs(catalogs);
        }
    }

    private void onAvailableTagClicked(UserInfo.Tag.Catalog catalog) {
        // Selected plus new tags count toward the cap, so e.g. 45 selected and 5 new blocks any
        // further pick.
        if (isTagLimitReached()) {
            showMaxTagsError();
            return;
        }

        List<UserInfo.Tag.Catalog> newAvailableTags = new ArrayList<>(availableTags);
        boolean removed = newAvailableTags.remove(catalog);
        // Guards against a stale click for a chip no longer in the available list.
        if (!removed) {
            return;
        }

        List<UserInfo.Tag.Catalog> catalogs = new ArrayList<>(selectedTags);
        // The adapter list gets new tags in the middle and the clicked chip last, while
        // selectedTags only gains the chip.
        List<UserInfo.Tag.Catalog> selectedAdapterTags = new ArrayList<>(selectedTags);
        if (newTags == null) {
            newTags = new ArrayList<>();
        }
        selectedAdapterTags.addAll(newTags);
        selectedAdapterTags.add(catalog);
        catalogs.add(catalog);

        selectedAdapter.updateCatalogs(selectedAdapterTags);
        selectedTags = catalogs;
        updateAvailableTags(newAvailableTags);
    }

    private void refreshAvailableTags() {
        // The watcher can fire before showTags has created the adapter, so a null adapter is
        // skipped and the filter applies when it is built.
        if (availableAdapter != null) {
            availableAdapter.setFilterText(filterText);
            availableAdapter.notifyDataSetChanged();
        }
    }

    private void bindListeners() {
        binding.close.setOnClickListener(this::onCloseClicked);
        binding.done.setOnClickListener(this::onDoneClicked);
        binding.addTagLayout.add.setOnClickListener(this::onAddClicked);
        binding.addTagBtn.setOnClickListener(this::onAddTagButtonClicked);
        binding.addTagLayout.selectColor.setOnClickListener(this::onSelectColorClicked);
    }

    private void showColorPicker(View view) {
        // Block repeated taps while the popup is opening
        view.setEnabled(false);
        // Re-enables the button after 300 ms.
        view.postDelayed(() -> enableView(view), 300);

        KeyboardUtils.hideKeyboard(view);
        // The popup is sized to the width of the container view.
        ColorPickerPopup popup = new ColorPickerPopup(this, selectedColorIndex, this.findViewById(R.id.container).getWidth());
        popup.setOnItemClickListener(this::onColorSelected);
        // Dismissing the picker brings the keyboard back to the name field it was hidden from.
        popup.setOnDismissListener(this::showNameKeyboard);
        View parentView;

        // On large screens the popup is anchored to the add-tag form; otherwise to the window's
        // root view.
        if (getResources().getBoolean(R.bool.large_screen)) {
            parentView = binding.addTagLayout.addTagLayoutRoot;
        } else {
            parentView = view.getRootView();
        }

        popup.show(parentView);
    }

    private void updateAvailableTags(List<UserInfo.Tag.Catalog> catalogs) {
        availableAdapter.updateCatalogs(catalogs);
        // Adapter and field are updated together so clicks and later edits see the same list.
        this.availableTags = catalogs;
    }

    private void updateSelectedTags(List<UserInfo.Tag.Catalog> newSelectedTags) {
        selectedAdapter.updateCatalogs(newSelectedTags);

    }

    private void addNewTag() {
        String name = binding.addTagLayout.name.getText().toString();
        // Whitespace-only names count as empty.
        if (TextUtils.isEmpty(name.trim())) {
            showEmptyNameError();
            return;
        }
        // Clears an earlier empty-name error; the limit check below may show a new error straight
        // away.
        this.clearValidation();
        if (isTagLimitReached()) {
            showMaxTagsError();
            return;
        }


        KeyboardUtils.hideKeyboard(binding.addTagLayout.name);
        binding.addTagLayout.addTagLayoutRoot.setVisibility(View.GONE);

        UserInfo.Tag.Catalog newCatalog = new UserInfo.Tag.Catalog();
        // color_id is one-based while the index is zero-based, e.g. index 3 gives color_id 4.
        newCatalog.color_id = selectedColorIndex + 1;
        newCatalog.color = UserInfo.Tag.colors[selectedColorIndex];
        newCatalog.name = name;
        if (newTags == null) {
            newTags = new ArrayList<>();
        }
        UserInfo.Tag.Catalog selected = UserInfo.Tag.getTagByName(selectedTags, name);
        UserInfo.Tag.Catalog tagInNew = UserInfo.Tag.getTagByName(newTags, name);
        UserInfo.Tag.Catalog available = UserInfo.Tag.getTagByName(availableTags, name);
        List<UserInfo.Tag.Catalog> listToAdd;

        // A name matching an available tag selects that existing tag and ignores the chosen
        // colour.
        if (available != null) {
            UserInfo.Tag.removeTagByName(availableTags, name);
            addTagToList(available, selectedTags);
        } else {
            // A name matching a selected tag replaces it with the new catalog, so its colour
            // changes and it moves to the end.
            if (selected != null) {
                UserInfo.Tag.removeTagByName(selectedTags, name);
                listToAdd = selectedTags;
            } else {
                // A repeat of a new tag's name replaces it rather than adding a duplicate.
                if (tagInNew != null) {
                    UserInfo.Tag.removeTagByName(newTags, name);
                }
                listToAdd = newTags;
            }
            addTagToList(newCatalog, listToAdd);
        }

        List<UserInfo.Tag.Catalog> catalogs = new ArrayList<>(selectedTags);
        catalogs.addAll(newTags);
        updateSelectedTags(catalogs);
        // Clearing the field also fires the filter watcher, resetting filterText and showing every
        // available chip again.
        binding.addTagLayout.name.setText("");

        KeyboardUtils.hideKeyboard(binding.addTagLayout.name);
    }

    private void showAddTagLayout() {
        binding.addTagLayout.addTagLayoutRoot.setVisibility(View.VISIBLE);
        binding.addTagLayout.name.requestFocus();
        KeyboardUtils.showKeyboard(binding.addTagLayout.name);
    }

    private void addTagToList(UserInfo.Tag.Catalog tag, List<UserInfo.Tag.Catalog> listToAdd) {
        if (!listToAdd.contains(tag)) {
            listToAdd.add(tag);
        }
    }

    private void saveAndFinish() {
        // The intent's project wins; the session project is the fallback.
        Project currentProject = project != null ? project : MyDocsSession.getInstance().getCurrentProject();
        // With no project or before the first load there is nothing to save, so the screen just
        // closes.
        if (currentProject == null || selectedTags == null) {
            finish();
            return;
        }

        List<UserInfo.Tag.Catalog> tagsToSave = new ArrayList<>(selectedTags);
        if (newTags != null) {
            tagsToSave.addAll(newTags);
        }
        // The screen stays open until the presenter's success callback calls closeScreen.
        presenter.saveTags(currentProject.project_id, tagsToSave);
    }

    // Returns the originally loaded instance of a tag with the same name, if there is one
    private UserInfo.Tag.Catalog resolveExistingTag(UserInfo.Tag.Catalog catalog) {
        // The initial available list is checked before the project's own tags; when neither has
        // the name, the clicked instance is returned.
        UserInfo.Tag.Catalog initial = UserInfo.Tag.getTagByName(initialAvailableTags, catalog.name);
        UserInfo.Tag.Catalog projectInit = UserInfo.Tag.getTagByName(projectTags, catalog.name);
        if (initial != null) {
            catalog = initial;
        } else if (projectInit != null) {
            catalog = projectInit;
        }
        return catalog;
    }

    /**
     * Serialises the project under "TAG_PROJECT" for onCreate and also stores it as the session's
     * current project, which the screen falls back to.
     */
    public static Intent createIntent(Context context, Project project) {
        Intent intent = AppUtils.createActivityIntent(context, TagsActivity.class);
        intent.putExtra("TAG_PROJECT", new Gson().toJson(project));
        MyDocsSession.getInstance().setCurrentProject(project);
        return intent;
    }

    private boolean isTagLimitReached() {
        // Creates selectedTags lazily so the size check works before the first load.
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        int size = selectedTags.size();
        if (newTags != null) {
            size += newTags.size();
        }

        return size >= 50;
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onDoneClicked(View view) {
        saveAndFinish();
    }

    @Override
    public void closeScreen() {
        KeyboardUtils.hideKeyboard(binding.addTagLayout.name);
        finish();
    }

    public void showEmptyNameError() {
        // Removing first keeps exactly one copy of the watcher attached, however many times the
        // error is shown.
        binding.addTagLayout.name.removeTextChangedListener(nameWatcher);
        binding.addTagLayout.name.addTextChangedListener(nameWatcher);
        TextView validator = (TextView) findViewById(R.id.validator);
        validator.setText(R.string.empty_tag_name);
        validator.setVisibility(View.VISIBLE);
        binding.addTagLayout.addTagLayoutRoot.setSelected(true);
        // Scrolls to the form's bottom so the error line is on screen.
        binding.scrollView.scrollTo(0, binding.addTagLayout.addTagLayoutRoot.getBottom());
    }

    @Override
    public void showTags(UserInfo.Tag.Catalog[] catalogs) {
        binding.addTagLayout.color.setInnerColor(Color.parseColor(UserInfo.Tag.colors[selectedColorIndex]));
        availableTags = new ArrayList<>(Arrays.asList(catalogs));
        Project currentProject;
        // On a reload the user's current selections are kept and only the catalog is refreshed.
        if (selectedTags == null) {
            currentProject = project != null ? project : MyDocsSession.getInstance().getCurrentProject();
            if (currentProject == null) {
                finish();
                return;
            }
            selectedTags = new ArrayList<>(Arrays.asList(currentProject.tags));
            projectTags = new ArrayList<>(selectedTags);
        }
        // Relies on Catalog equality to drop the tags already selected.
        availableTags.removeAll(selectedTags);
        Collections.sort(availableTags, new UserInfo.Tag.TagComparator());
        // Retaken on each load, so resolveExistingTag uses the latest catalog instances.
        initialAvailableTags = new ArrayList<>(availableTags);
        BundleRelay<UserInfo.Tag.Catalog> availableRelay = BundleRelay.create();
        Disposable disposable = availableRelay
                .subscribe(this::onAvailableTagClicked);
        disposables.add(disposable);
        availableAdapter = new ChipAdapter(this, availableTags, availableRelay, false);
        availableAdapter.setFilterText(filterText);

        // The grid width less the recycler padding on both sides; ColumnSpanSizeLookup derives the
        // span count from it and the adapter.
        int measuredWidth = binding.availableTags.getWidth() - (int) (2 * getResources().getDimension(R.dimen.av_tags_recycler_padding));
        ColumnSpanSizeLookup columnLookup = new ColumnSpanSizeLookup(availableAdapter, measuredWidth);
        int spanCount = columnLookup.getSpanCount();

        availableLayoutManager = new WrapContentGridLayoutManager(this,
                spanCount, GridLayoutManager.VERTICAL, false);
        availableLayoutManager.setSpanSizeLookup(columnLookup);
        binding.availableTags.setLayoutManager(availableLayoutManager);
        binding.availableTags.setAdapter(availableAdapter);

        setupSelectedTagsList();

    }

    public void showMaxTagsError() {
        binding.addTagLayout.name.removeTextChangedListener(nameWatcher);
        binding.addTagLayout.name.addTextChangedListener(nameWatcher);
        TextView validator = (TextView) findViewById(R.id.validator);
        validator.setText(R.string.max_50_tags);
        validator.setVisibility(View.VISIBLE);
        binding.addTagLayout.addTagLayoutRoot.setSelected(true);
        binding.scrollView.scrollTo(0, binding.addTagLayout.addTagLayoutRoot.getBottom());
    }

    /**
     * Builds the selected grid the same way as the available one, listing existing tags first and
     * then new ones.
     */
    public void setupSelectedTagsList() {
        BundleRelay<UserInfo.Tag.Catalog> selectedRelay = BundleRelay.create();
        Disposable disposable = selectedRelay
                .subscribe(this::onSelectedTagClicked);
        disposables.add(disposable);
        List<UserInfo.Tag.Catalog> selectedAdapterTags = new ArrayList<>(selectedTags);
        if (newTags != null) {
            selectedAdapterTags.addAll(newTags);
        }

        selectedAdapter = new ChipAdapter(this, selectedAdapterTags, selectedRelay, true);
        int measuredWidth = binding.selectedTags.getWidth() - (int) (2 * getResources().getDimension(R.dimen.av_tags_recycler_padding));
        ColumnSpanSizeLookup columnLookup = new ColumnSpanSizeLookup(selectedAdapter, measuredWidth);
        int spanCount = columnLookup.getSpanCount();

        GridLayoutManager selectedLayoutManager = new WrapContentGridLayoutManager(this,
                spanCount, GridLayoutManager.VERTICAL, false);
        selectedLayoutManager.setSpanSizeLookup(columnLookup);

        binding.selectedTags.setLayoutManager(selectedLayoutManager);
        binding.selectedTags.setAdapter(selectedAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloading runs showTags again, rebuilding both grids with span counts measured at the
        // new widths.
        presenter.loadTags();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must come before the presenter is used on the next line.
        DaggerTagsScreenComponent.builder().appComponent(DrataVoApplication.appComponent).build().inject(this);
        presenter.attachView(this);
        presenter.loadTags();
        binding.selectedTags.setNestedScrollingEnabled(false);
        binding.availableTags.setNestedScrollingEnabled(false);

        // Without the extra, project stays null and the session's current project is used instead.
        if (getIntent().hasExtra("TAG_PROJECT")) {
            project = new Gson().fromJson(getIntent().getStringExtra("TAG_PROJECT"), Project.class);
        }
        disposables = new CompositeDisposable();

        bindListeners();

        binding.addTagLayout.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the name field also refilters the available chips.
                filterText = s.toString();
                refreshAvailableTags();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view before the subscriptions are disposed.
        presenter.detachView();
        if (disposables != null) {
            disposables.dispose();
        }
    }


    public void clearValidation() {
        TextView validator = (TextView) findViewById(R.id.validator);
        // Detaching the watcher leaves it idle until the next error.
        binding.addTagLayout.name.removeTextChangedListener(nameWatcher);
        validator.setVisibility(View.GONE);
        // Undoes the selected state set when an error was shown.
        binding.addTagLayout.addTagLayoutRoot.setSelected(false);

    }

}
