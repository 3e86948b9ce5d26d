/*
 * Searches the user's documents as they type and shows the matches in a list that loads more pages
 * on scroll. Text edits are debounced for 500 ms through a Handler, and a keyboard search or Enter
 * action searches at once; either way performSearch reads the field and asks the presenter for
 * page 1. A non-empty result fills the adapter and starts a pager that turns scroll positions into
 * requests for later pages, sharing currentPage and nextPage with the response handlers. The
 * search and paging subscriptions are collected in one CompositeDisposable, which is disposed in
 * onDestroy.
 */
package com.dratavo.mydocs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.ActivitySearchProjectsBinding;
import com.dratavo.mydocs.activity.top.TopFormsActivity;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.SearchResponse;
import com.dratavo.mydocs.dialog.ProjectActionsDialog;

import io.reactivex.functions.Action;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui2.DividerItemDecoration2;
import app.ui2.KeyboardUtils;

import app.mydocs.list2.DocumentsAdapter;

import app.multiselect.MultiSelectBottomOverlay;

@SuppressLint("CheckResult")
public class SearchActivity extends MyDocsBaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();
    public static int SEARCH_REQUEST_CODE = 2111;
    /**
     * Item name and value sent to analytics when the library link in the empty placeholder is
     * tapped.
     */
    public static String FIND_EVENT = "find_pdf";
    public static String EMPTY_LIBRARY_EVENT = "empty_search_library_click";

    private ActivitySearchProjectsBinding binding;
    private LinearLayoutManager layoutManager;
    private RotateAnimation spinAnimation;
    private DocumentsAdapter projectAdapter;
    /**
     * Subscription of the active pager, disposed before a new pager is started for a fresh result.
     */
    private Disposable pageDisposable;
    private Disposable searchDisposable;
    private CompositeDisposable searchDisposables = new CompositeDisposable();
    private View noResultView;
    /**
     * Page to request next, or -1 once the last page has been received.
     */
    private int nextPage;
    /**
     * Page most recently requested or received; paging needs nextPage to be greater than it.
     */
    private int currentPage;
    private static void ignoreCompletion() {
    }

    private static void logError(Throwable error) {
        DrataVoApplication.logException(TAG, error);
    }

    /**
     * Receives the debounced message from the text watcher, ignores its payload and searches for
     * whatever the field holds when it arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            performSearch();
        }
    };


    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onLibraryClicked(View view) {
        openTopForms();
    }

    /**
     * Because && binds tighter than ||, the key event test applies only to an Enter key-down, so
     * the matching key-up does not trigger a second search; returning true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // hide virtual keyboard
            KeyboardUtils.hideKeyboard(v);

            performSearch();
            return true;
        }
        return false;
    }

    private void showLoadingFromSearch(Disposable disposable) {
        showSpinner();
    }

    /**
     * Null or empty projects clear the list and show the placeholder with its no-result text;
     * otherwise the first page replaces the list and paging begins for the same query.
     */
    private void onSearchResult(String query, SearchResponse searchResponse) {
        if (searchResponse.projects != null && searchResponse.projects.length != 0) {
            binding.searchPh.searchPhRoot.setVisibility(View.GONE);
            projectAdapter.setItemsAndFolder(Arrays.asList(searchResponse.projects), -20L);
            loadPages(searchResponse, query);
        } else {
            showEmptyState(true);
        }
    }

    /**
     * Disposing the previous search first keeps a slower, older response from overwriting newer
     * results. Errors are only printed, and doFinally hides the spinner on success, error or
     * disposal.
     */
    private void startSearch(String query) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }

        searchDisposable = mainPresenter.searchDocuments(query, 1)
                .doOnSubscribe(disposable -> showLoadingFromSearch(disposable))
                .doFinally(() -> hideSpinner())
                .subscribe(
                        response -> onSearchResult(query, response),
                        error -> error.printStackTrace());

        searchDisposables.add(searchDisposable);
    }

    /**
     * An empty query passes false, which shows the placeholder but keeps the no-result message
     * hidden.
     */
    private void showEmptyState(boolean showEmptyText) {
        if (projectAdapter != null) {
            projectAdapter.setItemsAndFolder(new ArrayList<>(), 0L);
        }
        binding.searchPh.searchPhRoot.setVisibility(View.VISIBLE);
        noResultView.setVisibility(showEmptyText ? View.VISIBLE : View.GONE);
    }

    /**
     * The fade overlay and the disabled list block interaction while a request is running.
     */
    private void showSpinner() {
        binding.fade.setVisibility(View.VISIBLE);
        binding.recyclerList.setEnabled(false);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.loadingIndicator.setAnimation(spinAnimation);
        spinAnimation.start();
    }

    private void hideSpinner() {
        spinAnimation.cancel();
        binding.recyclerList.setEnabled(true);
        binding.loadingIndicator.clearAnimation();
        binding.loadingIndicator.setVisibility(View.INVISIBLE);
        binding.fade.setVisibility(View.INVISIBLE);
    }

    private void showLoadingFromPage(Disposable disposable) {
        showSpinner();
    }

    private void setPageDisposable(Disposable disposable) {
        this.pageDisposable = disposable;
        this.searchDisposables.add(disposable);
    }

    /**
     * Example: a first page with page 1 and countPages 3 sets currentPage 1 and nextPage 2.
     */
    private void loadPages(SearchResponse firstPage, String query) {
        currentPage = firstPage.page;
        nextPage = nextPageOf(firstPage);

        if (pageDisposable != null) {
            pageDisposable.dispose();
        }

        // distinctUntilChanged drops repeated scroll positions before shouldLoadMore filters them,
        // and flatMap requests the page. The spinner shows when the pager subscribes and is hidden
        // only when the pager ends or is disposed; the fourth subscribe argument stores the
        // subscription so it can be disposed later.
        createPagingObservable()
                .distinctUntilChanged()
                .filter(i -> shouldLoadMore(i))
                .flatMap(page -> loadNextPage(query, page))
                .doOnSubscribe(disposable -> showLoadingFromPage(disposable))
                .doFinally(() -> hideSpinner())
                .subscribe(
                        nextPage -> onPageLoaded(nextPage),
                        error -> logError(error),
                        () -> ignoreCompletion(),
                        disposable -> setPageDisposable(disposable));
    }

    /**
     * Example: page 2 of 3 gives 3, and page 3 of 3 gives -1, which can never exceed currentPage,
     * so paging stops.
     */
    private int nextPageOf(SearchResponse response) {
        int nextPage = response.page;
        if (nextPage < response.countPages) {
            return nextPage + 1;
        }
        return -1;
    }

    /**
     * Loads once the last fully visible row is within 50 of the end. With 120 items the threshold
     * is 70, so position 70 or beyond triggers a load if a further page exists; lists of 50 items
     * or fewer never page.
     */
    private boolean shouldLoadMore(Integer lastVisibleItem) {
        int allItemsCount = binding.recyclerList.getAdapter().getItemCount() - 50;
        return allItemsCount > 0 && lastVisibleItem >= allItemsCount && nextPage > currentPage;
    }

    /**
     * The incoming value is a scroll position, not a page number, and is ignored. Moving
     * currentPage up to nextPage before the request makes shouldLoadMore false until onPageLoaded
     * raises nextPage, so further scrolling cannot request the same page twice.
     */
    private ObservableSource<SearchResponse> loadNextPage(String query, Integer page) {
        currentPage = nextPage;
        return mainPresenter.searchDocuments(query, currentPage).toObservable();
    }

    private void onPageLoaded(SearchResponse searchPage) {
        // nextPage is updated even for an empty page, so an empty response still advances or ends
        // paging.
        nextPage = nextPageOf(searchPage);
        if (searchPage.projects == null || searchPage.projects.length == 0) {
            return;
        }

        // Appends to the existing rows instead of replacing them.
        projectAdapter.updateItems(Arrays.asList(searchPage.projects), -20L);
    }

    private void initSpinAnimation() {
        // Pivots at half of its own size spin the indicator about its centre; the infinite repeat
        // makes it loop until hideSpinner cancels it.
        spinAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        spinAnimation.setDuration(750);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Each subscription registers a new scroll listener, and the emitter never completes, so the
     * stream lasts until it is disposed.
     */
    private Observable<Integer> createPagingObservable() {
        return Observable.create(
                emitter -> addScrollListener(emitter)
        );
    }

    /**
     * Selection state saved in onSaveInstanceState is restored here, and selections from the
     * adapter are routed to onProjectSelectionChanged.
     */
    private void setupList(Bundle savedInstanceState) {
        projectAdapter = new DocumentsAdapter.Builder()
                .items(new ArrayList<>())
                .withRowHandlers(DocumentsAdapter.createRowHandlers(true, true, true))
                .selectionProvider(new MultiSelectBottomOverlay(this, binding.header, binding.recyclerList))
                .enableSelection(true)
                .actionsVisible(true)
                .activity(this)
                .build();
        projectAdapter.getProjectSelectionSecondary()
                .subscribe(this::onProjectSelectionChanged);

        if (savedInstanceState != null) {
            projectAdapter.restoreSelection(savedInstanceState);
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.addItemDecoration(new DividerItemDecoration2(this, R.drawable.divider));
        binding.recyclerList.setAdapter(projectAdapter);
    }

    private void addScrollListener(ObservableEmitter<Integer> emitter) {
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event emits the last completely visible position, which can be -1
                // when no row is fully visible.
                emitter.onNext(layoutManager.findLastCompletelyVisibleItemPosition());
            }
        });
    }

    @Override
    public void onProjectSelectionChanged(Project selectedProject) {
        // The project is stored in the session before the actions dialog opens.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        MyDocsSession.getInstance().setCurrentProject(selectedProject);
        ProjectActionsDialog.show(getSupportFragmentManager(), this, selectedProject);
    }

    void openTopForms() {
        analytics.logItemSelection(FIND_EVENT, EMPTY_LIBRARY_EVENT);

        Intent intent = TopFormsActivity.createIntent(this);
        // Request code 157 is not one that reruns the search; its result matters only if it
        // carries the extras that onActivityResult forwards.
        startActivityForResult(intent, 157);
    }

    public void performSearch() {
        String query = binding.etSearch.getText().toString();
        if(TextUtils.isEmpty(query)) {
            showEmptyState(false);
        } else {
            startSearch(query);
        }
    }

    @Override
    public void setPendingAction(Action pendingAction) {
        performSearch();
    }

    @Override
    public void onActionDone() {
        if(projectAdapter.isActive()) {
            projectAdapter.endSelection();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from requests 1234 and 198 end any selection and refresh the results.
        if (requestCode == 1234 ||
                requestCode == 198) {
            onActionDone();
            performSearch();
        }

        // Any result that names a document through EXTRA_UID or form_uri is passed back to the
        // caller with key_load_project set, and this screen closes.
        if (data != null && (data.hasExtra(Intent.EXTRA_UID) || data.hasExtra("form_uri"))) {
            data.putExtra("key_load_project", true);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the tutorial is shown, pending work is cancelled and back then closes the screen as
        // usual; an active selection is ended instead, and the screen stays open.
        if (projectAdapter.isTutorialShown()) {
            projectAdapter.cancelPending();
        } else if (projectAdapter.isActive()) {
            projectAdapter.endSelection();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchProjectsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(view -> onBackClicked(view));
        binding.searchPh.library.setOnClickListener(view -> onLibraryClicked(view));

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the queued message means only the last edit within 500 ms searches;
                // typing "abc" quickly runs one search, 500 ms after the "c".
                handler.removeMessages(0);
                Message message = new Message();
                message.what = 0;
                message.obj = s.toString();
                handler.sendMessageDelayed(message, 500);
            }
        });
        binding.etSearch.setVisibility(View.VISIBLE);
        binding.searchPh.searchPhRoot.setVisibility(View.VISIBLE);
        // The no-result message sits inside the placeholder, so it shows only when the placeholder
        // does.
        noResultView = binding.searchPh.searchPhRoot.findViewById(R.id.no_result);
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        setupList(savedInstanceState);
        binding.etSearch.requestFocus();
        initSpinAnimation();
    }

    @Override
    protected void onDestroy() {
        // Cancels any in-flight search and the pager together.
        searchDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed is set here and cleared in onStop, not in onPause.
        isResumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the selection that setupList restores on recreation.
        projectAdapter.saveSelection(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;
    }
}
