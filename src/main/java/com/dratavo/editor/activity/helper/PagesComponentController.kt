/*
 * Keeps the editor's page pager, its thumbnail drawer and a page-counter toast in step, and
 * forwards tool commands to the overlay of the page currently shown. build() must run before any
 * member that reads the document or the page adapter, because those depend on lateinit state it
 * assigns. currentPageIndex is the shared cursor: the pager callback and thumbnail selection
 * update it, and currentOverlayView uses it to find the visible page's view holder. Focusing a
 * tool on another page is a two-step handshake: goToTool stores the tool and moves the pager, then
 * the pager callback focuses it after a delay. Saved state is captured by getSavedState and
 * replayed by setState.
 */
package com.dratavo.editor.activity.helper

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.dialog.DropdownDialog
import app.editor.overlay.PageToolLayout
import app.zalvofen.PageAdapterBuilder
import app.zalvofen.PageThumbAdapter
import app.text2.TextToolStyle
import app.editor.dialog.TextSettingsDialog
import app.ui2.KeyboardUtils
import app.ui3.AppExecutors
import app.ui3.DialogHelper
import app.ui3.ToolFactory
import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.PDFDrawerLayout
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.EditorToolsView
import com.dratavo.editor.widget.pagelayout.PageLayout
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import editor.tools.ToolManager
import app.editor.pages.MvpView
import app.editor.pages.PagesAdapter
import app.editor.pages.PagesAdapterBuilder
import callbacks.FirstAttachCallback
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import com.dratavo.R
import todo.dialog.TodoController
import toolbar.ToolbarAdapter
import com.dratavo.editor.activity.container.PagesComponentContainer

class PagesComponentController(
    private val activity: AppCompatActivity
) : PageThumbAdapter.OnPageSelectListener {
    /**
     * Position used to look up the current page's view holder; starts at 0 and is changed by the
     * pager callback and by thumbnail selection.
     */
    var currentPageIndex: Int = 0
    /**
     * Read from projectProvider on every access, so touching it before build() throws because the
     * lateinit property is still unset.
     */
    private val document: ToolManager
        get() = projectProvider.getDocument()

    /**
     * Computed once, on the first page change. Pages added or removed later do not change the
     * total shown in the counter toast.
     */
    private val pagesCount: Int by lazy {
        document.pageCount
    }

    private val mDrawerLayout: PDFDrawerLayout
    private val pagesPreviewList: RecyclerView
    private val viewPager2: ViewPager2
    /**
     * At most one counter toast is held. The pager callback also uses a null value here to decide
     * whether to show the toast again.
     */
    private var pageCounterToast: Toast? = null

    private val todoWrapper by lazy { TodoController() }

    /**
     * Tool that is waiting to be focused once the pager has moved to its page; goToTool sets it
     * and the pager callback consumes it.
     */
    internal var toolToFocus: BaseTool? = null
    var isToolFromAnotherPage = false

    private lateinit var projectProvider: MvpView
    private lateinit var adapter: PagesAdapter
    private lateinit var componentObserverImpl: EditorActivityV2.EditorReadyObserver

    // set when a signature result arrives while no page overlay is available; setState is skipped while set
    var isGalleryOpened = false

    /**
     * The activity's content view must already contain these three ids when the controller is
     * constructed.
     */
    init {
        mDrawerLayout = activity.findViewById(R.id.drawer_layout)
        pagesPreviewList = activity.findViewById(R.id.left_drawer)
        viewPager2 = activity.findViewById(R.id.list)
    }

    /**
     * Requires buildPagesPreviews to have set the thumbnail adapter first; otherwise the non-null
     * assertion below throws.
     */
    private fun activatePagesPreviews() {
        // A fresh layout manager is installed on each opening. After every layout pass it scrolls
        // to the current page, so the highlighted thumbnail stays visible even when layout
        // finishes after the drawer opens.
        pagesPreviewList.layoutManager = object : LinearLayoutManager(
            pagesPreviewList.context,
            RecyclerView.VERTICAL,
            false
        ) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                pagesPreviewList.scrollToPosition(currentPageIndex)
            }
        }
        (pagesPreviewList.adapter as PageThumbAdapter?)!!.setSelectedPosition(currentPageIndex)
        mDrawerLayout.openDrawer(pagesPreviewList)
    }

    /**
     * This and the other one-line forwarders act only on the visible page's overlay. They silently
     * do nothing while no view holder is bound at currentPageIndex.
     */
    fun setBackgroundColor(backgroundColor: String?) {
        currentOverlayView?.setToolBackgroundColor(backgroundColor)
    }

    fun setBorderColor(borderColor: String?) {
        currentOverlayView?.setToolBorderColor(borderColor)
    }

    fun setStyle(textStyle: TextSettingsDialog.TextStyle2?) {
        currentOverlayView?.setStyle(textStyle)
    }

    fun setToolColor(toHexString: String) {
        currentOverlayView?.setToolColor(toHexString)
    }

    fun setFont(font: String?) {
        currentOverlayView?.setFont(font)
    }

    fun setFontSize(fontSize: Int) {
        currentOverlayView?.setFontSize(fontSize)
    }

    fun showTodo() {
        todoWrapper.show2(activity, this)
    }

    fun bottomAction() {
        currentOverlayView?.clearToolState()
    }

    /**
     * Must be called once, before paging or state restore. It stores both collaborators and then
     * creates the pager adapter, which needs them.
     */
    fun build(
        projectProvider: MvpView,
        componentObserverImpl: EditorActivityV2.EditorReadyObserver
    ) {
        this.projectProvider = projectProvider
        this.componentObserverImpl = componentObserverImpl
        buildAdapter()
    }

    /**
     * The previous toast is cancelled first, so fast swipes replace the counter instead of
     * queueing it. A null or empty text only clears it; hideToast relies on this.
     */
    private fun addPageChangedToast(s: String?) {
        if (pageCounterToast != null) {
            pageCounterToast!!.cancel()
        }

        if (!s.isNullOrEmpty()) {
            pageCounterToast = makeToast(s)
            pageCounterToast!!.show()
        } else {
            pageCounterToast = null
        }
    }

    fun onSkip() {
        currentOverlayView?.clearFocusedTool()
    }

    fun setDate(calendarDay: Calendar) {
        currentOverlayView?.setDate(calendarDay)
    }

    fun switchDateStamp() {
        currentOverlayView?.toggleDateStamp()
    }

    /**
     * Page content is fetched on a background executor and results are delivered on the main
     * thread. The activity must implement EditorToolsView or the cast throws.
     */
    private fun buildAdapter() {
        val builder: PagesAdapterBuilder = PagesAdapterBuilder()
            .setFetchExecutor(AppExecutors.backgroundExecutor())
            .setNotifyExecutor(AppExecutors.mainThreadExecutor())
            .setPlaceholdersEnabled(true)
            .setDocumentActivityHost(activity as EditorToolsView)
        adapter = builder.setProjectProvider(projectProvider).build()
        // The readiness observer is notified when the adapter reports its first attach.
        adapter.setFirstAttachCallback(FirstAttachCallback { componentObserverImpl.ready() })
        viewPager2.adapter = adapter
        viewPager2.isUserInputEnabled = true
        viewPager2.registerOnPageChangeCallback(pageScrollCallback)
        // Runs after pageScrollCallback is registered, so the dispatcher's list it inspects
        // already contains that callback.
        removeUselessPageChangeCallbackFromViewPager()
    }

    // removes the second callback registered in ViewPager2's internal dispatcher through reflection
    private fun removeUselessPageChangeCallbackFromViewPager() {
        // If a reflected member is missing or the list has fewer than two entries, the exception
        // is caught and printed, and the registered callbacks are left as they were.
        try {
            val pageChangeEventDispatcherField =
                viewPager2.javaClass.getDeclaredField("mPageChangeEventDispatcher")
            pageChangeEventDispatcherField.isAccessible = true
            val pageChangeEventDispatcher = pageChangeEventDispatcherField[viewPager2]
            val mCallbacksField =
                pageChangeEventDispatcher!!.javaClass.getDeclaredField("mCallbacks")
            mCallbacksField.isAccessible = true
            val mCallbacks: List<*> = mCallbacksField[pageChangeEventDispatcher] as List<*>
            val removeMethod = pageChangeEventDispatcher.javaClass.getDeclaredMethod(
                "removeOnPageChangeCallback",
                ViewPager2.OnPageChangeCallback::class.java
            )
            removeMethod.isAccessible = true
            removeMethod.invoke(
                pageChangeEventDispatcher,
                mCallbacks[1]
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Toggles the drawer: it closes when open, and otherwise it is re-armed and opened on the
     * current page.
     */
    fun showPagesPreviews() {
        if (mDrawerLayout.isDrawerOpen(pagesPreviewList)) {
            mDrawerLayout.closeDrawer(pagesPreviewList)
        } else {
            activatePagesPreviews()
        }
    }

    fun onTextSelected(value: String?, isPredefined: Boolean) {
        currentOverlayView?.setDropdownValue(value, isPredefined)
    }

    /**
     * The text and format come from the overlay and are both null when no page overlay is bound.
     */
    fun showDatePicker() {
        DialogHelper.showDialog(
            activity.supportFragmentManager,
            currentToolText,
            dateFormat
        )
    }

    private val currentToolText: String?
        get() = currentOverlayView?.currentToolText

    private val dateFormat: String?
        get() = currentOverlayView?.getDateFormat()

    fun showDropDownDialog() {
        // Only valid while the focused tool is a TextTool. With no overlay or another tool type,
        // the cast throws.
        DropdownDialog.showDropdown(activity, currentOverlayView?.currentTool as TextTool)
    }

    /**
     * Undoes the registration made in buildAdapter.
     */
    fun onDestroy() {
        viewPager2.unregisterOnPageChangeCallback(pageScrollCallback)
    }

    fun copyTextToolProperties(): TextToolStyle {
        // Requires a bound overlay with a current tool; otherwise the non-null assertion throws.
        return currentOverlayView?.currentTool!!.copyProperties() as TextToolStyle
    }

    /**
     * Clamped to the last item, so with 5 items on item 4 the target is min(5, 4) = 4 and the
     * pager stays put. Long arithmetic avoids Int overflow.
     */
    fun nextPage() {
        viewPager2.setCurrentItem(
            min(
                viewPager2.currentItem + 1L,
                viewPager2.adapter!!.itemCount - 1L
            ).toInt(),
            true
        )
    }

    /**
     * Handles only request code 190. The extras json, sign_type and local_id are required; page_id
     * falls back to 0.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        document: ToolManager?
    ) {
        if (requestCode == 190) {
            if (data == null || !data.hasExtra("json") || !data.hasExtra("sign_type") || !data.hasExtra(
                    "local_id"
                )
            ) {
                return
            }
            val json = data.getStringExtra("json")
            val signType = data.getStringExtra("sign_type")
            // An analytics event is logged only for the three recognised sign types.
            getGASignToolEventItem(signType)?.let { item ->
                gaManager.logItemSelection("editor_tap_on_sign_tool", item)
            }

            val pageId = data.getIntExtra("page_id", 0)
            val localId = data.getLongExtra("local_id", 0)
            // A local copy makes the view-holder lookup run once and lets the null check
            // smart-cast.
            val currentOverlayView = currentOverlayView
            // With no bound overlay, the tool is built straight into the document and focused
            // later through a post operation. isGalleryOpened is then set so a later setState does
            // not override that focus.
            if (currentOverlayView == null) {
                if (document == null) return
                val tool = ToolFactory.createOrUpdateTool(
                        document,
                        json!!,
                        signType!!,
                        localId,
                        pageId,
                        activity as EditorToolsView
                    )
                (activity as EditorToolsView)
                    .addPostOperation(Runnable { goToTool(tool) }, 2)
                isGalleryOpened = true
            } else {
                // With an overlay present, the result is applied to it directly.
                ToolFactory.applyToolFromJson(
                    currentOverlayView,
                    json!!,
                    signType!!,
                    localId,
                    pageId
                )
            }
        }
    }

    /**
     * Maps a sign type to its analytics item: for example, "curve" gives "set_sign_draw". Unknown
     * or null types give null.
     */
    private fun getGASignToolEventItem(signType: String?): String? = when (signType) {
        "curve" -> "set_sign_draw"
        "text" -> "set_sign_type"
        "image" -> "set_sign_image"
        else -> null
    }

    fun onOkBtn() {
        currentOverlayView?.unfocusTool()
    }

    /**
     * Long presses on the zoom buttons fit or normalize the focused tool. Other views are ignored.
     */
    fun onLongClick(view: View?) {
        when (view?.id) {
            R.id.ip_actions_zoom_in_btn -> {
                currentOverlayView?.fitFocusedTool()
            }
            R.id.ip_actions_zoom_out_btn -> {
                currentOverlayView?.normalizeFocusedTool()
            }
        }
    }

    fun hideToast() {
        addPageChangedToast(null)
    }

    fun isTodoOpened(): Boolean {
        return todoWrapper.isActive
    }

    fun hideTodo() {
        todoWrapper.hide(activity)
    }

    fun switchKeyboard() {
        KeyboardUtils.toggleKeyboard(currentOverlayView?.currentTool?.view)
    }

    /**
     * Clamped at 0, so going back from the first page stays on it.
     */
    fun previousPage() {
        viewPager2.setCurrentItem(
            max(viewPager2.currentItem - 1L, 0L).toInt(),
            true
        )
    }

    /**
     * Called by the thumbnail adapter. It jumps without animation, records the index used by
     * currentOverlayView, and keeps the thumbnail list scrolled to it.
     */
    override fun onPageSelected(currentPageIndex: Int) {
        viewPager2.setCurrentItem(currentPageIndex, false)
        this.currentPageIndex = currentPageIndex
        pagesPreviewList.scrollToPosition(currentPageIndex)
    }

    /**
     * Builds a custom-view toast: white 25sp text with 35px padding on the page-count background,
     * centred vertically.
     */
    private fun makeToast(message: String): Toast {
        val toast = Toast(activity)
        toast.apply {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            duration = Toast.LENGTH_SHORT
            val view = TextView(activity).apply {
                gravity = Gravity.CENTER
                text = message
                setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                textSize = 25f
                setPadding(35, 35, 35, 35)
                setBackgroundResource(R.drawable.editor_pages_count_bg)
            }
            setView(view)
        }
        return toast
    }

    fun clearTool() {
        currentOverlayView?.clearFocusedToolData()
    }

    fun disableScroll() {
        viewPager2.isUserInputEnabled = false
    }

    fun enableScroll() {
        viewPager2.isUserInputEnabled = true
    }

    /**
     * Relies on the pager's first child being its internal RecyclerView. Returns null when no
     * holder is laid out at currentPageIndex, for example before the page is bound.
     */
    val currentOverlayView: PageToolLayout?
        get() {
            val recyclerView =
                viewPager2.getChildAt(0) as RecyclerView
            val vh =
                recyclerView.findViewHolderForLayoutPosition(currentPageIndex) as PagesAdapter.PageViewHolder?
            if (vh == null) return null
            return vh.overlay
        }

    /**
     * Same lookup as currentOverlayView, but returns the page view instead of the overlay.
     */
    val currentPagelayout: PageLayout?
        get() {
            val recyclerView =
                viewPager2.getChildAt(0) as RecyclerView
            val vh =
                recyclerView.findViewHolderForLayoutPosition(currentPageIndex) as PagesAdapter.PageViewHolder?
            if (vh == null) return null
            return vh.pageView
        }

    fun notifyAdapterDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    fun deleteTool() {
        currentOverlayView?.syncTools()
    }

    fun getCurrentToolColor(): Int {
        // Requires a bound overlay with a current tool, or the non-null assertion throws.
        return currentOverlayView?.currentTool!!.colorFilled
    }

    fun clearFocusAndSendOperation() {
        currentOverlayView?.clearFocusAndSend()
    }

    fun increaseTool() {
        currentOverlayView?.fitFocusedTool()
    }

    fun nextTool() {
        currentOverlayView?.focusNextTool()
    }

    fun decreaseTool() {
        currentOverlayView?.normalizeFocusedTool()
    }

    fun previousTool() {
        currentOverlayView?.focusPrevTool()
    }

    /**
     * toolId is -1 when no tool is focused. The toolbar index is captured only when the toolbar
     * list exists and has an adapter, which must be a ToolbarAdapter.
     */
    fun getSavedState(): PagesComponentContainer {
        val state = PagesComponentContainer()
        state.toolId = currentOverlayView?.currentTool?.properties?.element?.localId ?: -1L
        state.pageIndex = currentPageIndex
        state.isPagesOpened = mDrawerLayout.isDrawerOpen(pagesPreviewList)
        state.isTodoOpened = todoWrapper.isActive
        activity
            .findViewById<RecyclerView?>(R.id.toolbar_list)
            ?.adapter
            ?.let { state.selectedToolbarItemIndex = (it as ToolbarAdapter).currentState() }
        return state
    }

    /**
     * Does nothing while isGalleryOpened is set or when state is null. The page is set before the
     * tool lookup so that goToTool compares against the restored page.
     */
    fun setState(state: PagesComponentContainer?, projectProvider: MvpView) {
        if (isGalleryOpened) {
            return
        }
        state?.let {
            viewPager2.setCurrentItem(state.pageIndex, false)
            // skipClear keeps an existing focus when the saved tool is no longer found.
            goToTool(
                tool = document.findToolBySource(state.toolId, state.pageIndex),
                skipClear = true
            )
            if (state.isTodoOpened && AppUtils.isTablet(activity)) {
                showTodo()
            }

            (activity as EditorToolsView).changeToolbarView(
                document.findToolBySource(
                    state.toolId,
                    state.pageIndex
                ),
                state.selectedToolbarItemIndex
            )

            // The pages drawer is re-created lazily. Other drawers are closed, the thumbnail
            // adapter is built if missing, and the drawer is then opened on the current page.
            if (state.isPagesOpened) {
                mDrawerLayout.closeDrawers()
                if (pagesPreviewList.adapter == null) {
                    buildPagesPreviews(projectProvider)
                }
                activatePagesPreviews()
            }
        }
    }

    /**
     * There are three cases. A tool on the shown page is focused directly. A tool on another page
     * is stored and the pager is moved, so the pager callback can finish the job. A null tool
     * clears focus unless skipClear is set.
     */
    private fun goToTool(tool: BaseTool?, skipClear: Boolean) {
        if (tool != null) {
            if (tool.pageId == document.getSourcePage(currentPageIndex)) {
                // The retry happens only once. If the overlay is still unbound after 400 ms,
                // nothing is focused.
                if (currentOverlayView == null) {
                    // the page overlay is not attached yet, retry shortly
                    Handler().postDelayed({
                        currentOverlayView?.setCurrentToolAndFocus(tool)
                    }, 400L)
                    return
                }
                currentOverlayView!!.setCurrentToolAndFocus(tool)
            } else {
                isToolFromAnotherPage = true
                toolToFocus = tool
                val index: Int = document.getPageIndex(tool.pageId)
                viewPager2.setCurrentItem(index, false)
            }
        } else {
            if (skipClear) {
                return
            }
            currentOverlayView?.clearFocus()
        }
    }

    /**
     * Unlocks the drawer with a transparent scrim. The thumbnail adapter reports taps back through
     * onPageSelected because this controller is its listener.
     */
    fun buildPagesPreviews(projectProvider: MvpView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        mDrawerLayout.requestDisallowInterceptTouchEvent(true)
        mDrawerLayout.setScrimColor(Color.TRANSPARENT)
        mDrawerLayout.setView(pagesPreviewList)
        val adapter =
            PageAdapterBuilder().setProjectProvider(projectProvider).setPageSelectListener(this)
                .build()
        pagesPreviewList.adapter = adapter
        pagesPreviewList.layoutManager = LinearLayoutManager(
            pagesPreviewList.context,
            RecyclerView.VERTICAL,
            false
        )
    }

    /**
     * Public entry that always clears focus when the tool is null.
     */
    fun goToTool(tool: BaseTool?) {
        goToTool(tool, false)
    }

    private val gaManager: AnalyticsTracker by lazy {
        AnalyticsTracker.getInstance(activity)
    }

    /**
     * Shows "page X of N" and completes a pending cross-page focus. For position 2 with 5 pages,
     * the string gets 3 and 5.
     */
    private val pageScrollCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The toast also reappears on the same page when none is held, for example after
                // hideToast.
                if (currentPageIndex != position || pageCounterToast == null) {
                    addPageChangedToast(
                        activity.resources.getString(
                            R.string.pages_of,
                            position + 1,
                            pagesCount
                        )
                    )
                }
                // When the index is unchanged, the pending-tool step is skipped.
                if (currentPageIndex == position) return
                currentPageIndex = position
                viewPager2.clearFocus()
                // The pending tool is focused 500 ms later so the new page's overlay has time to
                // bind. The flag is cleared inside the delayed block, right before goToTool runs.
                if (isToolFromAnotherPage) {
                    val focusPendingTool: () -> Unit = {
                        isToolFromAnotherPage = false
                        goToTool(toolToFocus)
                    }
                    Handler().postDelayed({ focusPendingTool() }, 500L)
                }
            }
        }
}
