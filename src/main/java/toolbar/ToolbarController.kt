/*
 * Controls which view the editor's toolbar hosts and keeps that view, the bottom bar and the info
 * banner in step with the focused tool. Views are swapped either at once through bindView or
 * through an ItemAnimationQueue built around this controller as its AnimatedView, depending on the
 * editor's toolbarAnimationEnabled flag. showToolOptions is the main entry: a null tool returns to
 * the main view with the horizontal tools list, a fillable tool gets the bottom-bar view after
 * updateToolState sets its actions and banner, and any other tool gets a view built from its
 * ToolType. selectedTool is shared state written by list selection, selectToolAt, switchToTextTool
 * and setupToolbarAdapter, and read by showCurrentTool and dispatchActivityResult. Selection and
 * enabling do nothing until setFeatures or setupToolbarAdapter has installed the list adapter.
 */
package toolbar

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.dialog.ColorPickerDialog
import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.editor.activity.EditorToolsView
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.protocol.Properties
import app.s2s.ui2.BottomBarController
import app.s2s.ui2.InfoBannerController
import app.text2.DateStamp
import app.dialog3.DialogManager
import app.feature.OperationFeatures
import app.ui2.KeyboardUtils
import resourceids.ArrayIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.text.CursorEditText
import toolbar2.ToolType
import toolbar2.ToolbarItemsAdapter
import app.ui3.DialogHelper
import app.ui3.ItemAnimationQueue
import app.ui.ViewWrapper
import com.dratavo.R

/**
 * The activity must also implement EditorToolsView, because init casts it to that interface and
 * the cast throws ClassCastException otherwise.
 */
class ToolbarController(
    internal val activity: AppCompatActivity,
    private val pagesComponentController: PagesComponentController
) : ItemAnimationQueue.AnimatedView {

    /**
     * Null until an adapter reports its initial tool, the user selects one or text mode is
     * switched on.
     */
    private var selectedTool: ToolType? = null
    private val inflater: LayoutInflater
    private val toolbar: Toolbar
    private val toolbarMenu: BottomBarController
    private val editHelper: InfoBannerController
    private val editorCallbacks: EditorToolsView
    private val transitionManager: ItemAnimationQueue
    private val mainToolbarView: View
    /**
     * Starts as mainToolbarView and is replaced only by bindView, so the toolbar hosts exactly one
     * of these views at a time.
     */
    private var currentToolbarView: View
    /**
     * Found inside mainToolbarView, so changes to its adapter or visibility affect only the main
     * toolbar layout.
     */
    private val toolsList: RecyclerView

    init {
        inflater = LayoutInflater.from(activity)
        toolbar = activity.findViewById(ViewIds.toolbar)
        toolbarMenu =
            BottomBarController(activity) { isTodoShown }
        editHelper = InfoBannerController(activity)
        editorCallbacks = activity as EditorToolsView
        // The array is sorted in place before conversion, so a resource array of 14, 10, 12
        // becomes 10f, 12f, 14f; fonts is a shared static, so every AbstractTextTool sees it.
        AbstractTextTool.fonts =
            activity.resources.getIntArray(ArrayIds.fontSizes)
                .apply { sort() }
                .map { it.toFloat() }
                .toFloatArray()
        transitionManager = ItemAnimationQueue(this)
        toolbar.setPadding(0, 0, 0, 0)
        toolbar.setContentInsetsAbsolute(0, 0)
        // Inflated without attaching so that bindView can later remove and re-add it; the
        // tablet-only actions are hidden on phones.
        mainToolbarView = inflater.inflate(LayoutIds.toolbarMain, toolbar, false).apply {
            if (!AppUtils.isTablet(activity)) {
                findViewById<View>(ViewIds.tabletActions).visibility = View.GONE
            }
        }
        currentToolbarView = mainToolbarView
        toolsList = currentToolbarView.findViewById(ViewIds.toolsList)
        toolbar.addView(currentToolbarView)
        // The hint starts hidden and reappears only through a null-tool or plain non-fillable
        // showToolOptions call, or showActionButton.
        hideNavigationHint()
    }

    private val isTodoShown: Boolean
        get() = pagesComponentController.isTodoOpened()

    /**
     * Removing before adding keeps one hosted view; binding the view that is already current just
     * removes and re-adds it.
     */
    override fun bindView(view: View) {
        toolbar.removeView(currentToolbarView)
        currentToolbarView = view
        toolbar.addView(currentToolbarView)
    }

    override fun getView(): View {
        return currentToolbarView
    }

    fun updateToolbarOptions(isTextMenuShown: Boolean, isBringToFrontAvailable: Boolean) {
        toolbarMenu.setActionsEnabled(isTextMenuShown, isBringToFrontAvailable)
    }

    fun bottomABAction(v: View) {
        pagesComponentController.bottomAction()
    }

    /**
     * Builds a fresh view from the selected tool and always queues it through the animation queue,
     * whatever toolbarAnimationEnabled says; with no selected tool it does nothing.
     */
    fun showCurrentTool() {
        val selectedTool = selectedTool ?: return
        transitionManager.enqueue(ViewWrapper(selectedTool.createView(activity)))
        editHelper.hideBanner()
    }

    /**
     * position is used only when tool is null, to reselect that list index; a tool the editor
     * reports as unavailable leaves the toolbar unchanged.
     */
    fun showToolOptions(tool: BaseTool?, position: Int) {
        val isAnimation = editorCallbacks.toolbarAnimationEnabled
        if (tool != null) {
            val unavailable = editorCallbacks.isOperationsUnavailable(tool)
            if (unavailable) return
        }
        if (tool == null) {
            if (!isAnimation) {
                bindView(mainToolbarView)
            } else {
                transitionManager.enqueue(ViewWrapper(mainToolbarView))
            }
            selectToolAt(position)
            editHelper.hideBanner()
            if (KeyboardUtils.DEBUG_MODE) {
                KeyboardUtils.logView(mainToolbarView)
            }
            showNavigationHint()
            return
        }
        // All fillable tools share the bottom-bar view: its state is refreshed on every call, but
        // the view is swapped in only when it is not already current, so the same transition is
        // not queued twice.
        if (tool.isFillable) {
            updateToolState(tool)
            if (currentToolbarView == toolbarMenu.view) return
            if (!isAnimation) {
                bindView(toolbarMenu.view)
            } else {
                transitionManager.enqueue(ViewWrapper(toolbarMenu.view))
            }
        } else {
            // A hyperlink banner takes the place of the navigation hint; without a link the banner
            // is cleared and the hint comes back.
            if (tool.hasHyperlink()) {
                hideNavigationHint()
                editHelper.showClickableLink(
                    tool.properties.content.hyperlink,
                    editorCallbacks
                )
            } else {
                editHelper.hideBanner()
                showNavigationHint()
            }
            var toolType: ToolType? = null
            // Write-mode pens map straight to TOOL_WRITE; any other tool is looked up by an id
            // built from its type and subtype, and an unknown id gives null, which leaves the
            // current toolbar view in place.
            if (tool is PenTool && (tool as PenTool).isWriteTool) {
                toolType = ToolType.TOOL_WRITE
            } else {
                toolType = ToolType.FACTORY.fromId(
                    ToolType.FACTORY.buildToolId(
                        tool.type,
                        tool.subtype
                    )
                )
            }
            if (toolType != null) {
                // Without animation the view is bound and set up at once; with animation applyTool
                // waits for ToolbarAnimationListener, so it runs when the transition starts.
                if (!isAnimation) {
                    bindView(toolType.createView(activity))
                    toolType.applyTool(activity, tool)
                } else {
                    transitionManager.enqueue(ViewWrapper(toolType.createView(activity)))
                    transitionManager.addAnimationListener(
                        ToolbarAnimationListener(toolType, this, tool)
                    )
                }
            }
        }
    }

    fun getSelectedTool(): ToolType? {
        return selectedTool
    }

    /**
     * Removing the adapter makes later selectToolAt and setItemsEnabled calls no-ops and lets
     * setupToolbarAdapter install a new one; ready() is signalled at once because there is no
     * adapter to wait for.
     */
    fun switchToTextTool(componentObserverImpl: EditorActivityV2.EditorReadyObserver) {
        selectedTool = ToolType.TOOL_TEXT
        toolsList.adapter = null
        toolsList.visibility = View.GONE
        componentObserverImpl.ready()
    }

    /**
     * Each branch matches the clicked view's id, and ids not listed are ignored.
     */
    fun onToolbarItemSelected(v: View) {
        if (v.id == ViewIds.okButton) {
            pagesComponentController.onOkBtn()
        } else if (v.id == ViewIds.keyboardButton) {
            // The keyboard button flips its own activated state before the pages controller
            // switches the keyboard.
            v.isActivated = !v.isActivated
            pagesComponentController.switchKeyboard()
        } else if (v.id == ViewIds.increaseButton) {
            pagesComponentController.increaseTool()
        } else if (v.id == ViewIds.dropDownButton) {
            pagesComponentController.showDropDownDialog()
        } else if (v.id == ViewIds.decreaseButton) {
            pagesComponentController.decreaseTool()
        } else if (v.id == ViewIds.deleteButton) {
            pagesComponentController.deleteTool()
        } else if (v.id == ViewIds.clearButton) {
            pagesComponentController.clearTool()
        } else if (v.id == ViewIds.datePickerButton) {
            pagesComponentController.showDatePicker()
        } else if (v.id == ViewIds.colorButton) {
            // The picker opens on the current tool's colour and is shown with the picker class's
            // simple name as its fragment tag.
            val dialog = ColorPickerDialog.newInstance2(
                pagesComponentController.getCurrentToolColor(),
                11
            )
            DialogManager.showDialog(
                activity.supportFragmentManager,
                dialog,
                ColorPickerDialog::class.java.simpleName
            )
        } else if (v.id == ViewIds.propertiesButton) {
            // This null check is what guards the non-null assertion in the call below.
            if (pagesComponentController.currentOverlayView?.currentTool == null) return
            DialogHelper.showDialogIfActive(
                activity.supportFragmentManager, activity,
                pagesComponentController.currentOverlayView?.currentTool!!.type,
                pagesComponentController.copyTextToolProperties()
            )
        } else if (v.id == ViewIds.dateStampButton) {
            pagesComponentController.switchDateStamp()
        } else if (v.id == ViewIds.todoButton) {
            pagesComponentController.showTodo()
        }
    }

    fun setFeatures(features: OperationFeatures, componentObserverImpl: EditorActivityV2.EditorReadyObserver) {
        // only date and signature items go to the toolbar
        val toolbarFeatures =
            features.toolbarItems.filter {
                // Ids the factory does not know give null and are dropped; the kept items stay in
                // their original order.
                val toolType = ToolType.FACTORY.fromId(it.id)
                toolType === ToolType.TOOL_DATE || toolType === ToolType.TOOL_SIGN
            }
                .toTypedArray()
        setupToolbarAdapter(toolbarFeatures, componentObserverImpl)
    }

    /**
     * If no feature is visible, ready() is signalled and no adapter is installed. If an adapter
     * already exists, the method returns without signalling ready and without replacing it;
     * otherwise readiness is left to the new adapter's observer.
     */
    fun setupToolbarAdapter(
        features: Array<Properties.FeatureItem>,
        componentObserverImpl: EditorActivityV2.EditorReadyObserver
    ) {
        val recyclerView = toolsList
        val isVisible = features.filter { it.visible }.isNotEmpty()
        if (!isVisible) {
            componentObserverImpl.ready()
            return
        }
        if (recyclerView.adapter != null) return
        val adapter = ToolbarItemsAdapter(activity, features)
        adapter.setReadyObserver(componentObserverImpl)
        adapter.setItemSelectedListener(object : ToolbarItemsAdapter.OnItemSelectedListener {
            override fun onItemSelected(tt: ToolType?) {
                selectedTool = tt
                // An EditorActivityV2 host gets two tracking events per selection; a null tool
                // type returns after the first, while selectedTool has already been cleared.
                if (activity is EditorActivityV2) {
                    (activity as EditorActivityV2).trackEditorAction(
                        "editor_event",
                        "editor_tool_selected"
                    )
                    (activity as EditorActivityV2).trackEditorAction(
                        "editor_tool_selected",
                        tt?.name ?: return
                    )
                }
            }
        })
        adapter.setOfflineListener(object : ToolbarItemsAdapter.OfflineListener {
            override fun showOfflineDialog() {
                // Only EditorActivityV2 hosts show the offline dialog; other activities ignore the
                // callback.
                if (activity is EditorActivityV2) {
                    (activity as EditorActivityV2).showOfflineDialog(
                        null,
                        724
                    )
                }
            }
        })
        // Position 0 is selected before the adapter is attached, and selectedTool is then read
        // back from the adapter so the controller and the list start on the same tool.
        adapter.setSelectedPosition(0)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        selectedTool = adapter.selectedToolType()
        // One scroll listener is added for each adapter this method installs.
        recyclerView.addOnScrollListener(ToolsScrollListener())
    }

    /**
     * Both scroll methods only set the info banner's bottom margin; scrollToPosition passes
     * position through as that margin value.
     */
    fun scrollToStart() {
        editHelper.setBottomMargin(0)
    }

    fun scrollToPosition(position: Int) {
        editHelper.setBottomMargin(position)
    }

    fun selectFirstItem() {
        selectToolAt(0)
    }

    /** Enables or disables the toolbar items. */
    fun setItemsEnabled(isEnabled: Boolean) {
        // Does nothing until an adapter is installed; the cast holds because setupToolbarAdapter
        // only ever installs a ToolbarItemsAdapter.
        if (toolsList.adapter != null) {
            val adapter = toolsList.adapter as ToolbarItemsAdapter?
            adapter!!.setEnabledState(isEnabled)
        }
    }

    fun showActionButton(clickListener: View.OnClickListener) {
        // The action button sits inside mainToolbarView, so it can only be seen while that view is
        // bound.
        val v = mainToolbarView.findViewById<View>(ViewIds.actionButton)
        v.visibility = View.VISIBLE
        v.setOnClickListener(clickListener)
        v.isEnabled = true
        showNavigationHint()
    }

    /**
     * position must be a valid index into the adapter's items, or items[position] throws; with no
     * adapter nothing changes, selectedTool included. Otherwise the list scrolls, the highlight
     * moves and selectedTool is set to match.
     */
    fun selectToolAt(position: Int) {
        if (toolsList.adapter != null) {
            toolsList.scrollToPosition(position)
            val adapter = toolsList.adapter as ToolbarItemsAdapter?
            val items = adapter!!.items()
            val desiredTool = items[position]
            val toolbarItemsAdapter = toolsList.adapter as ToolbarItemsAdapter?
            toolbarItemsAdapter!!.setSelectedPosition(position)
            selectedTool = desiredTool
        }
    }

    fun dispatchActivityResult(activity: Activity, code: Int) {
        // The result code goes to the selected tool type's setButtonColor and is dropped when no
        // tool is selected.
        if (selectedTool != null) {
            selectedTool!!.setButtonColor(activity, code)
        }
    }

    /**
     * updateTool and updateBars both hand off to updateToolState.
     */
    fun updateTool(tool: BaseTool) {
        updateToolState(tool)
    }

    fun updateBars(focusedTool: BaseTool) {
        updateToolState(focusedTool)
    }

    fun updateNextPrevToolButtons(hasNext: Boolean, hasPrevious: Boolean) {
        // The safe calls turn this into a no-op when the fillable toolbar buttons are not in the
        // current layout.
        activity.findViewById<View?>(R.id.fillable_toolbar_next)?.isEnabled = hasNext
        activity.findViewById<View?>(R.id.fillable_toolbar_prev)?.isEnabled = hasPrevious
    }

    private fun updateToolState(tool: BaseTool) {
        val state =
            if (tool.properties.content != null && tool.properties.content.visible) View.VISIBLE else View.GONE
        val isTodoTool = state == View.GONE
        hideNavigationHint()

        // Every tool except text passes its view to KeyboardUtils.setViewVisible with false.
        if ("text" != tool.type) KeyboardUtils.setViewVisible(tool.view, false)

        // Toolbar options
        if ("checkmark" == tool.type || "radio" == tool.type) {
            // The banner gets the inverse of isChecked, so a checked tool gives
            // showSuccess(false); the cast needs every checkmark or radio tool to be a
            // CheckmarkTool.
            val isChecked = !(tool as CheckmarkTool).isChecked
            editHelper.showSuccess(isChecked)
            toolbarMenu.showDefaultActions()
        } else if ("text" == tool.type) {
            toolbarMenu.showCompletedActions()
            // Plain subtypes (empty, none, formula, number) show the prompt banner only when the
            // tool has a validator id or a text prompt.
            if (TextUtils.isEmpty(tool.subtype) || "none" == tool.subtype
                || "formula" == tool.subtype || "number" == tool.subtype
            ) {
                if (tool.hasValidatorId() || tool.hasTextPrompt()) {
                    editHelper.showTextPrompt(tool)
                } else {
                    editHelper.hideBanner()
                }
            } else if ("date" == tool.subtype) {
                // Date fields return here, so they skip the focus step and the action updates
                // below, and their first and second actions keep their earlier state.
                editHelper.showValidatorInfo(tool)
                return
            } else if ("dropdown" == tool.subtype) {
                toolbarMenu.showThirdAction()
                // The cast needs every dropdown text tool to be a TextTool.
                if ((tool as TextTool).allowCustomText()) {
                    toolbarMenu.showFourthAction()
                } else {
                    toolbarMenu.hideFourthAction()
                }
                editHelper.hideBanner()
            }
            // The cursor move is posted 100 ms later on the tool's view so it runs after focus is
            // requested; a null view skips it.
            if (tool.shouldOpenKeyboardWhenFocused()) {
                tool.requestFocus()
                tool.view?.postDelayed({ moveCursorToEnd(tool) }, 100)
            }
        } else if ("image" == tool.type) {
            editHelper.showWarning(isTodoTool)
            toolbarMenu.showAlternateActions()
        } else if ("signature" == tool.type) {
            editHelper.showPending(isTodoTool)
            toolbarMenu.showFinalActions()
        } else {
            toolbarMenu.showAlternateActions()
        }

        // Show/hide actions
        if (isTodoTool) {
            toolbarMenu.hideFirstAction()
            toolbarMenu.hideSecondAction()
        } else {
            toolbarMenu.showFirstAction()
            if (tool is DateStamp) {
                toolbarMenu.showSecondAction()
            }
        }
    }

    private fun hideNavigationHint() {
        activity.findViewById<View>(ViewIds.navigationHint).visibility = View.INVISIBLE
    }

    private fun showNavigationHint() {
        activity.findViewById<View>(ViewIds.navigationHint).visibility = View.VISIBLE
    }

    /**
     * Uses completely visible positions, so with 8 items and items 0 to 4 fully visible, the start
     * indicator is gone and the end indicator shows.
     */
    private inner class ToolsScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val firstPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val v_first = mainToolbarView.findViewById<ImageView>(ViewIds.scrollStartIndicator)
            val v_last = mainToolbarView.findViewById<ImageView>(ViewIds.scrollEndIndicator)
            v_first.visibility = if (firstPosition == 0) View.GONE else View.VISIBLE
            v_last.visibility =
                if (lastPosition == recyclerView.adapter!!.itemCount - 1) View.GONE else View.VISIBLE
        }
    }

    companion object {
        /**
         * Opens the keyboard, then for a TextTool with non-empty text places the cursor at the
         * length of the tool's text; that index comes from the tool rather than the EditText, so
         * the two are expected to hold text of the same length.
         */
        private fun moveCursorToEnd(tool: BaseTool) {
            KeyboardUtils.showKeyboard(tool.view)
            val text = (tool as? TextTool)
            if (!TextUtils.isEmpty(text?.text)) {
                val editText = (text?.view as? CursorEditText)
                if (!TextUtils.isEmpty(editText?.text))
                    editText?.setSelection(text?.text!!.length)
            }
        }
    }
}
