/*
 * Base activity that places a subclass's layout inside a shared toolbar layout. onCreate sets that
 * layout and inflates the subclass layout into its container. It then configures the toolbar
 * controller, side menu and swipe refresh from the abstract resource and listener hooks. Those
 * hooks run during onCreate, so they must not depend on state that is set later.
 */
package com.ixvizo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvizo.menu.AnimatedMenu
import com.dratavo.R
import docs.toolbar.ToolbarController

abstract class BaseToolbarActivity<VM : ScreenViewModel> : ActivityBaseNewDesign<VM>() {


    /**
     * These three are set in onCreate, and reading any of them earlier throws.
     */
    protected lateinit var toolbarController: ToolbarController
    protected lateinit var sideMenu: AnimatedMenu
    protected lateinit var refreshSwipe: SwipeRefreshLayout
    protected open val isMenuEnabled = false

    @StringRes
    protected abstract fun getTitleResId(): Int

    @MenuRes
    protected abstract fun getMenuResId(): Int

    protected abstract fun getMenuItemListener(): Toolbar.OnMenuItemClickListener?

    protected abstract fun getNavigationListener(): ((View) -> Unit)

    /**
     * Replaces the container with its first child, which takes over the container's layout params.
     * The child is appended at the end of the parent, not at the container's old position.
     * onCreate must have run first so that the container holds content.
     */
    protected fun unwrapContainer() {
        val container = findViewById<ViewGroup>(R.id.container)
        val content = container.getChildAt(0)
        val parent = container.parent as ViewGroup
        container.removeViewAt(0)
        parent.removeView(container)
        content.also {
            it.layoutParams = container.layoutParams
        }.apply {
            parent.addView(this)
        }
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    @DrawableRes
    protected abstract fun getNavigationIconResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_toolbar_new_design)

        val container = findViewById<ViewGroup>(R.id.container)
        val content = LayoutInflater.from(this).inflate(getLayoutResId(), container, false)
        container.addView(content)

        toolbarController = ToolbarController(this).apply {
            setNavigationIconRes(getNavigationIconResId())
            // An id of zero or below means no menu is inflated.
            if (getMenuResId() > 0) {
                inflateMenu(getMenuResId())
            }

            setMenuItemClickListener(getMenuItemListener())
            setNavigationClickListener(getNavigationListener())

            setCollapsingTitleRes(getTitleResId())
        }
        sideMenu = findViewById(R.id.menu_drawer)
        refreshSwipe = findViewById(R.id.swipe_container)

        sideMenu.setMenuEnabled(isMenuEnabled)
        setupRefreshStaff(refreshSwipe)
    }
}
