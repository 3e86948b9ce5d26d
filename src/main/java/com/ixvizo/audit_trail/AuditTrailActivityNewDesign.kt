package com.ixvizo.audit_trail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import com.DrataVoApplication
import com.ixvizo.base.BaseToolbarActivity
import com.ixvizo.notifications.CheckUnreadNotificationsViewModelNewDesign
import com.dratavo.R
import com.dratavo.mydocs.notifications.NotificationsActivity
import com.ixvizo.LiveDataEventObserver as EventObserver

class AuditTrailActivityNewDesign : BaseToolbarActivity<AuditTrailViewModelNewDesign>() {

    private lateinit var auditAdapter: AuditTrailAdapterNewDesign
    private val paginationScrollListener = PaginationScrollListener()
    private lateinit var emptyListView: View
    private lateinit var checkUnreadViewModel: CheckUnreadNotificationsViewModelNewDesign
    private lateinit var notificationsUpdateBroadcastReceiver: BroadcastReceiver

    private val reloadLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        // A successful return reloads the list; any other result closes this screen.
        if (it.resultCode == Activity.RESULT_OK) viewModel.onCreate(true) else finish()
    }
    private val dateRangeLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A successful result is expected to carry an intent with both date extras; a missing
            // intent throws here.
            val from = it.data!!.getStringExtra("FROM_DATE_KEY")
            val to = it.data!!.getStringExtra("TO_DATE_KEY")
            viewModel.loadRange(from, to)
        }
    }
    private val notificationsLauncher: ActivityResultLauncher<Intent> = registerActivityForResult(this) {
        if(it.resultCode == Activity.RESULT_OK) {
            checkUnreadViewModel.checkUnreadNotifications()
        }
    }

    // Request code -> launcher that handles its result
    private val activityResultListeners = mapOf(
        77 to reloadLauncher,
        3456 to dateRangeLauncher,
        78 to notificationsLauncher
    )

    override fun getModel(): AuditTrailRepository? =
        AuditTrailRepository(DrataVoApplication.appComponent.apiHelper, DrataVoApplication.appComponent.appDataManager)

    override fun getOnActivityResultListeners() = activityResultListeners

    override fun onClickPositive(data: Any?, requestCode: Int) {
        super.onClickPositive(data, requestCode)
        // Request code 800 carries the chosen range as a pair of from and to strings.
        if (requestCode == 800) {
            val pair = data as Pair<String, String>
            viewModel.loadRange(pair.first, pair.second)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unwrapContainer()
        auditAdapter = AuditTrailAdapterNewDesign()
        emptyListView = findViewById(R.id.empty_list_view)

        findViewById<View>(R.id.calendar_range).setOnClickListener {
            viewModel.showDatePicker(3456)
        }

        findViewById<Button>(R.id.calendar_range).setOnClickListener {
            viewModel.showDatePicker(3456)
        }

        val view = findViewById<RecyclerView>(R.id.recycler)
        view.adapter = auditAdapter
        val layoutManager = LinearLayoutManager(view.context)
        view.layoutManager = layoutManager
        view.addOnScrollListener(paginationScrollListener)
        view.isNestedScrollingEnabled = true

        subscribeToLifecycle(viewModel.auditTrailDataList) {
            // The diff is computed against the old items before they are replaced, so it must run
            // before the assignment below.
            val diffCallback = AuditTrailAdapterNewDesign.AuditTrailActionDiffUtils(auditAdapter.items, it)
            val diffs = DiffUtil.calculateDiff(diffCallback)

            auditAdapter.items = it

            diffs.dispatchUpdatesTo(auditAdapter)
            // Releases the pagination guard only once a new page has arrived, so each scroll to
            // the bottom asks for at most one page.
            paginationScrollListener.resetLoading()

            emptyListView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        subscribeToLifecycle(viewModel.eventNoPermissionAfterPayment, EventObserver {
            if (it) {
                finish()
            }
        })

        viewModel.onCreate()

        // Created after the main view model has started loading, and before subscribing, so the
        // observer below has a model to read from.
        checkUnreadViewModel = CheckUnreadNotificationsViewModelNewDesign.create(viewModelStore, this, savedInstanceState)
        checkUnreadViewModel.checkUnreadNotifications()

        subscribeToLifecycle(checkUnreadViewModel.hasUnreadNotifications) {
            toolbarController.setNotificationsUnread(it)
        }

        notificationsUpdateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast forces a fresh unread check instead of relying on the last known
                // state.
                checkUnreadViewModel.checkUnreadNotifications(true, 2)
            }
        }

        // Registered on the application context and removed in onDestroy, so the receiver lives
        // exactly as long as this activity.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(notificationsUpdateBroadcastReceiver, IntentFilter("com.dratavo.notifications"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(notificationsUpdateBroadcastReceiver)
    }

    @LayoutRes
    override fun getLayoutResId():Int =
        R.layout.activity_audit_trail_new_design

    @MenuRes
    override fun getMenuResId():Int =
        R.menu.audit_trail_toolbar_menu_new_design

    @DrawableRes
    override fun getNavigationIconResId(): Int =
        R.drawable.back_button_white_new_design

    override fun getMenuItemListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener {
            when (it.itemId) {
                R.id.calendar -> viewModel.showDatePicker(3456)
                R.id.certificate -> viewModel.downloadCertificate()
                R.id.notifications, R.id.notificationsUnread -> {
                    val intent = NotificationsActivity.createIntent(this)
                    startActivityWithListeners(this, intent, 78)
                }
            }

            // Returning false leaves the click unconsumed for any other handlers.
            false
        }
    }

    override fun getNavigationListener(): (View) -> Unit =
        {
            onBackPressed()
        }

    @StringRes
    override fun getTitleResId():Int =
        R.string.audit_trail_title_new_design

    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Set when a page request starts and cleared when the list updates, preventing duplicate
         * requests while scrolling.
         */
        private var isLoading = false
        private var firstVisibleItem: Int = 0
        private var visibleItemCount: Int = 0
        private var totalItemCount: Int = 0

        fun resetLoading() {
            isLoading = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dxX: Int, dyY: Int) {
            super.onScrolled(recyclerView, dxX, dyY)

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

            if (dyY > 0) {
                visibleItemCount = layoutManager!!.childCount
                totalItemCount = layoutManager.itemCount
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Loads the next page when the last visible position reaches the item count; for
                // example, 10 visible from position 40 with 50 items gives 50 >= 50 and triggers a
                // load, unless one is already pending or the view model reports the end.
                if (!isLoading && visibleItemCount + firstVisibleItem >= totalItemCount && !viewModel.isEnd) {
                    isLoading = true
                    viewModel.onScroll()
                }
            }
        }
    }

    companion object
}
