/*
 * Builds an activity shell around a collapsing red toolbar. onCreate inflates a shared frame, puts
 * the subclass layout into its container, and sets up the toolbar icon, menu, listeners, title and
 * side menu from abstract hooks. Helper methods move the items counter between a shimmer
 * placeholder, a real count and hidden. Others switch the notification menu items and can lift the
 * subclass layout out of its container. Pull-to-refresh is set up only when the view model is a
 * RefreshBaseViewModelNewDesign.
 */
package com.ixvizo.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixvizo.menu.AnimatedMenu
import com.ixvizo.my_account.onRefreshStarted
import com.ixvizo.my_account.onRefreshCompleted
import com.ixvizo.ui_elements.ToolbarNewDesign
import com.dratavo.R

abstract class RedToolbarActivityBaseNewDesign<T : ViewModelBaseNewDesign> : ActivityBaseNewDesign<T>() {
    protected lateinit var toolbar: ToolbarNewDesign
    protected lateinit var projectsCount: TextView
    protected lateinit var sideMenu: AnimatedMenu
    protected lateinit var collapsingToolbar: CollapsingToolbarLayout
    protected lateinit var refreshSwipe: SwipeRefreshLayout
    /**
     * Read once in onCreate to enable or disable the side menu; a subclass overrides it to turn
     * the menu on.
     */
    protected open val isSideMenuEnabled: Boolean = false

    protected abstract fun getLayoutId(): Int
    protected abstract fun getOnNavigationIconClickListener(): (View) -> Unit
    protected abstract fun getOnMenuItemClickListener(): Toolbar.OnMenuItemClickListener
    protected abstract fun getNavigationIconId(): Int
    protected abstract fun getTitleId(): Int
    /**
     * A value of zero or below makes onCreate skip menu inflation.
     */
    protected abstract fun getMenuId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_red_toolbar_new_design)
        val container = findViewById<ViewGroup>(androidx.appcompat.R.id.container)
        // Inflating with the container as parent but without attaching gives the view layout
        // params from the container before addView attaches it.
        LayoutInflater.from(this).inflate(getLayoutId(), container, false)
            .also { container.addView(it) }
        // This local shadows the field, which the also block assigns only after the icon, menu and
        // listeners are applied.
        val toolbar = findViewById<ToolbarNewDesign>(R.id.toolbar)
        toolbar.apply {
            navigationIcon =
                ContextCompat.getDrawable(this@RedToolbarActivityBaseNewDesign, getNavigationIconId())
            if (getMenuId() > 0) {
                inflateMenu(getMenuId())
            }
            setOnMenuItemClickListener(getOnMenuItemClickListener())
            setNavigationOnClickListener(getOnNavigationIconClickListener())
        }.also { this.toolbar = it }
        projectsCount = findViewById(R.id.data_size_counter)
        sideMenu = findViewById(R.id.menu_drawer)
        collapsingToolbar = findViewById(R.id.toolbar_layout)
        collapsingToolbar.title = getString(getTitleId())
        refreshSwipe = findViewById(R.id.swipe_container)
        sideMenu.setMenuEnabled(isSideMenuEnabled)
        // Runs last because it uses refreshSwipe, which is assigned just above.
        setupRefreshStaff()
    }

    /**
     * Replaces the shimmer placeholder with a real count: clearing the background removes the
     * shimmer drawable, and the text colour goes from the shimmer colour back to the regular one.
     */
    protected fun setProjectCounter(count: Int) {
        projectsCount.apply {
            background = null
            isVisible = true
            var itemsCountText = getString(R.string.items_count, count)
            // For a count of one, the last character of the formatted text is dropped, so a
            // formatted string of length 8 keeps its first 7 characters. Every other count, zero
            // included, keeps the full text.
            if (count == 1) {
                itemsCountText = itemsCountText.removeRange(itemsCountText.length - 1, itemsCountText.length).toString()
            }
            text = itemsCountText
            ContextCompat.getColor(
                this@RedToolbarActivityBaseNewDesign,
                R.color.light_default_text_color_new_design
            )
                .also { setTextColor(it) }
        }
    }

    protected fun setProjectCounterShimmer() {
        projectsCount.apply {
            isVisible = true
            setBackgroundResource(R.drawable.shimmer_red_background_new_design)
            // The text is formatted with 1000 rather than a real count and drawn in the shimmer
            // colour over the shimmer background.
            text = getString(R.string.items_count, 1000)
            ContextCompat.getColor(
                this@RedToolbarActivityBaseNewDesign,
                R.color.shimmer_red_color_new_design
            )
                .also { setTextColor(it) }
        }
    }

    protected fun hideProjectCounter() {
        projectsCount.isVisible = false
    }

    override fun onConnectionLost() {
        super.onConnectionLost()
    }

    override fun onConnectionSuccess() {
        super.onConnectionSuccess()
    }

    private fun changeToolbarAndStatusBarColor(@ColorInt redColor: Int) {
        val initialColor = (collapsingToolbar.background as ColorDrawable).color
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            initialColor,
            redColor
        ).apply {
            duration = 300
            addUpdateListener { animator ->
                collapsingToolbar.background = ColorDrawable(animator.animatedValue as Int)
            }
            start()
        }
    }

    private fun setupRefreshStaff() {
        // The refresh listener and the visibility observer are both set up only for this view
        // model type. For any other type, this code attaches no refresh listener to the swipe
        // layout.
        if (viewModel is RefreshBaseViewModelNewDesign) {
            refreshSwipe.setOnRefreshListener {
                onRefreshStarted()
                runRefresh()
            }
            (viewModel as RefreshBaseViewModelNewDesign).refreshVisibility.subscribeToLifecycle {
                refreshSwipe.isRefreshing = it
                onRefreshCompleted()
            }
        }
    }

    /**
     * The cast holds when this is reached through the listener set in setupRefreshStaff. Any
     * override or other caller must keep the view model a RefreshBaseViewModelNewDesign, or the
     * cast throws.
     */
    protected open fun runRefresh() {
        (viewModel as RefreshBaseViewModelNewDesign).refreshInformation()
    }

    /**
     * Needs onCreate to have run, so that the container holds the subclass layout at index 0. That
     * view is detached, the container is removed from its parent, and the view is added to the
     * parent with the container's layout params. addView appends it after the parent's other
     * children, not at the container's old position.
     */
    protected fun replaceContainerWithLayoutRoot() {
        val container = findViewById<ViewGroup>(androidx.appcompat.R.id.container)
        val rootToolbarView = container.getChildAt(0)
        (container.parent as ViewGroup).apply {
            container.removeViewAt(0)
            removeView(container)
            rootToolbarView.layoutParams = container.layoutParams
            addView(rootToolbarView)
        }
    }

    /**
     * Shows exactly one of the two notification items. The safe calls skip any item missing from
     * the inflated menu, so a screen without those items is left unchanged.
     */
    protected fun updateNotificationIcon(hasUnread: Boolean) {
        toolbar.menu.findItem(R.id.notificationsUnread)?.isVisible = hasUnread
        toolbar.menu.findItem(R.id.notifications)?.isVisible = !hasUnread
        invalidateOptionsMenu()
    }
}
