/*
 * Shows notification feeds that a NotificationsPresenter loads and returns through showFeeds,
 * which hands them to NotificationAdapter on the main thread. Loading starts on creation, on
 * pull-to-refresh, on a local broadcast with the action "com.dratavo.notifications" and on a
 * return from request 200. Tapping a row hands the activity to the Feed itself, and the activity
 * also implements FeedActionListener, whose callbacks open a project or reload and open a folder
 * through inherited presenters. The presenter view and the broadcast receiver are attached in
 * onCreate and released in onDestroy.
 */
package com.dratavo.mydocs.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.DrataVoApplication;
import com.ixvizo.notifications.NotificationsActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.NotificationsActivityBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.FolderStructure;
import com.dalreza.data.entity.Feed;

import app.di.DaggerMyDocsComponent;

import java.util.List;

import notifications.FeedActionListener;
import notifications.NotificationsPresenter;
import notifications.NotificationsView;

public class NotificationsActivity extends MyDocsBaseActivity implements NotificationsView, FeedActionListener {
    private NotificationsActivityBinding binding;
    private NotificationsPresenter presenter;
    private NotificationAdapter adapter;
    private LinearLayoutManager layoutManager;
    private BroadcastReceiver refreshReceiver;

    /**
     * Picks the new-design notifications screen when AppUtils reports the new design, otherwise
     * this class.
     */
    public static Intent createIntent(Context context) {
        return AppUtils.createActivityIntent(context,
                AppUtils.hasNewDesign(context) ? NotificationsActivityNewDesign.class : NotificationsActivity.class);
    }

    /**
     * Every broadcast the receiver gets triggers a reload with the same flag used on creation.
     */
    private BroadcastReceiver createRefreshReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               presenter.loadNotifications(true);
            }
        };
    }

    private void setupRecyclerView() {
        adapter = new NotificationAdapter(this::openFeed);
        binding.notificationsRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        binding.notificationsRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.terms_divider);
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        binding.notificationsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void openFeed(Feed item) {
        // What happens on a tap is decided by the Feed, which gets this activity as its first
        // argument.
        item.onFeedClick(this, item);
    }

    private void onSwipeRefresh() {
        // Pull-to-refresh is the only path that loads with false; the spinner it starts is stopped
        // in renderFeeds.
        presenter.loadNotifications(false);
    }

    private void onFolderStructureLoaded(long folderId, FolderStructure structure) {
        openFolder(structure.getFolder(folderId));
    }


    private void onAuditTrailClick(View view) {
        actionPresenter.openAuditTrail();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void showFeeds(final List<Feed> feeds, int unreadCount) {
        // Posting through runOnUiThread lets showFeeds be called from any thread while the adapter
        // and views are touched only on the main thread.
        runOnUiThread(()-> renderFeeds(feeds));
    }

    private void renderFeeds(final List<Feed> feeds) {
        adapter.updateItems(feeds);
        // Each update scrolls back to the first row, and the refresh spinner is stopped if
        // pull-to-refresh started it.
        layoutManager.scrollToPosition(0);
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
    }

    private void setupClickListeners() {
        binding.showAuditTrailTextView.setOnClickListener(this::onAuditTrailClick);
        binding.back.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request 200 reloads the feeds whatever the result code.
        if (requestCode == 200) {
            presenter.loadNotifications(true);
        }
        if(requestCode == 74 && resultCode == RESULT_OK) {
            // Result 74 (the S2S auth options opened by openS2sOptions) only continues opening the
            // document when the user actually completed them.
            actionPresenter.openDocumentWithMessage(14856);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NotificationsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClickListeners();
        DaggerMyDocsComponent.builder()
                .appComponent(DrataVoApplication.appComponent)
                .build()
                .injectActivity(this);
        // The adapter and layout manager must exist before loadNotifications runs, because
        // showFeeds renders through them.
        setupRecyclerView();
        presenter = new NotificationsPresenter(DrataVoApplication.appComponent.getMyDocsRepository());
        presenter.attachView(this);
        presenter.loadNotifications(true);
        refreshReceiver = createRefreshReceiver();
        // Registered on the application context's LocalBroadcastManager and removed in onDestroy,
        // so broadcast reloads stop once the activity is gone.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver,
                new IntentFilter("com.dratavo.notifications"));
        binding.swipeContainer.setOnRefreshListener(this::onSwipeRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onFeedAction(String key, String entity, Feed feed) {
        // Opens the project identified by key, telling the presenter whether the feed's project is
        // shared with this user.
        actionPresenter.loadProjectById(key, feed.isSharedWithMeProject());
    }

    @Override
    public void onFeedRemoved(long folderId) {
        // Loads the folder structure for folderId and, once it arrives, opens the folder with that
        // id from it.
        mainPresenter.loadFolderStructure(folderId, true, structure -> onFolderStructureLoaded(folderId, structure));
    }
}
