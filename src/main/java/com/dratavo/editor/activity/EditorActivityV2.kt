/*
 * Runs a document editor screen whose concrete subclass supplies the view model through
 * initViewModel. The activity turns view-model LiveData and Rx streams into UI reactions, hands
 * page, overlay and tool work to PagesComponentController and toolbar work to ToolbarController,
 * and routes dialog button results by request code. Startup runs in a fixed order: onCreate builds
 * the view model, then both controllers, then builds the pages with EditorReadyObserver and
 * subscribes to data, and onEditorReady later flushes the queued post operations. The network
 * state cached in `state` decides the offline headers, toolbar enabling, help overlay and which
 * done dialog appears.
 */
package com.dratavo.editor.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import app.dialog.ConfirmDialog
import app.dialog.ExitConfirmDialog
import app.dialog3.DialogManager
import app.editor.dialog.TextSettingsDialog
import app.model.DebouncedClickListener
import app.model.Snapshotable
import app.prefs.UserPreferences
import app.resources2.AppStrings
import app.resources2.DrawableRes
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.s2s.ui2.MessageSaveListener
import app.text2.TextToolStyle
import app.ui2.KeyboardUtils
import app.ui2.RateBoxCounter
import app.ui3.LoggingObserver
import app.util.OperationQueue
import com.dratavo.common_uses.BusEvent
import com.dratavo.common_uses.EditorInterface
import com.dratavo.common_uses.MaintenanceActivity
import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.abtest.Experiment
import com.dratavo.common_uses.data.entity.LoginResponse
import com.dratavo.common_uses.mvp_base.BaseMvpActivity
import com.dratavo.common_uses.tools.Operation
import com.dratavo.editor.activity.helper.PagesComponentController
import com.dratavo.editor.fragment.DatePickerFragment
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.DefaultsSettingsHelper
import com.dratavo.editor.widget.widget.newtool.TextSelectionListener
import com.dratavo.editor.activity.observer.ComponentObserver
import editor.tools.ToolManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject
import session2.InitEditorState
import session2.NetworkState
import session2.ProtocolType
import todo.dialog.ToolsPanelView
import toolbar.ToolbarController
import toolbar2.ToolType
import com.dratavo.editor.activity.container.WsConnectedData
import app.zoom.ZoomSettings
import java.io.File
import java.util.Calendar

abstract class EditorActivityV2 : BaseMvpActivity(), MessageSaveListener, View.OnLongClickListener,
    EditorToolsView, TextSettingsDialog.ActivityCallback, ToolsPanelView.ToolHost, TextSelectionListener {

    /**
     * Replays every value to late subscribers, so the first-time offline dialog subscribed in
     * showOfflineFirstTimeDialog still runs if the page-loaded value was pushed before that
     * subscription.
     */
    protected val onPageLoadedReplaySubject: ReplaySubject<Boolean> = ReplaySubject.create<Boolean>()
    /**
     * Collects Rx subscriptions such as the first-time offline one; onDestroy disposes it, so
     * those callbacks cannot fire after the screen is gone.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Assigned in onCreate before either controller exists, and almost every member reads it, so
     * nothing that touches it may run earlier.
     */
    protected lateinit var viewModel: EditorActivityView
    protected var systemId: String? = null

    protected var projectId: String? = null
    protected var clientId: String? = null

    private var userData: LoginResponse? = null

    private var connectedRelativeLayout: RelativeLayout? = null
    private var offlineModeRelativeLayout: RelativeLayout? = null

    private var onlineAvailableTextView: TextView? = null
    private var tryConnectTextView: TextView? = null

    private var helpView: FrameLayout? = null
    /**
     * Set to true just before the application is asked to open the help or blank-user screen.
     */
    private var onOpenedOtherActivity = false

    private lateinit var barsController: ToolbarController
    private lateinit var pagesComponentController: PagesComponentController

    /**
     * One instance is passed both to the pages build and to the toolbar setup in initEditor, so
     * all readiness reports land on the same counter.
     */
    private val componentObserverImpl = EditorReadyObserver()

    /**
     * Records whether the initial auto-focus already ran; it is saved under TOOL_FOCUSED_KEY and
     * restored in onCreate, so a recreated activity does not jump to the first unfilled tool
     * again.
     */
    private var isToolWasFocused = false
    /**
     * Copied into every done result intent under PROJECT_JSON; it may still be null at that point.
     */
    protected var projectJson: String? = null
    override val tools: List<BaseTool>
        get() = viewModel
            .tools

    /**
     * onCreate sets this to false when the activity is restored from saved state.
     */
    override var toolbarAnimationEnabled = false

    /**
     * Set after the first resume, so reconnection happens only on later resumes.
     */
    private var canReconnect = false
    /**
     * Holds operations tagged with an integer action until onEditorReady calls flush. onCreate
     * queues the first-tool focus under 3, and each page-state update is queued under 1.
     */
    private val postOperationsDispatcher = OperationQueue()
    /**
     * Set only by onEditorReady; until then onBackPressed falls through to the default back
     * behaviour.
     */
    var isEditorReady: Boolean = false
    /**
     * Created by initDoneDialogRunnable and posted from onWSConnected when offline data exists;
     * the runnable clears this field before it shows the dialog, so it runs at most once per
     * creation.
     */
    private var showDoneDialogRunnable: Runnable? = null

    // cached online state
    private var state = NetworkState.ONLINE

    /**
     * Called once in onCreate before the controllers are built; the returned object is used at
     * once for setSaveMessage and the loading subscription.
     */
    abstract fun initViewModel(savedInstanceState: Bundle?): EditorActivityView

    override fun addPostOperation(operation: Runnable, action: Int) {
        // The queue takes the action first and the operation second, the reverse of this method's
        // parameter order.
        postOperationsDispatcher.enqueue(action, operation)
    }

    fun bottomABAction(v: View) {
        barsController.bottomABAction(v)
    }

    open fun changeToolbarView() {
        barsController.showCurrentTool()
    }

    override fun changeToolbarView(tool: BaseTool?) {
        barsController.showToolOptions(tool, 0)
    }

    override fun changeToolbarView(tool: BaseTool?, count: Int) {
        barsController.showToolOptions(tool, count)
    }

    open fun clearFocus() {
        pagesComponentController.currentOverlayView?.clearFocus()
    }

    open fun closeConnection() {
        // Both flags are false here; the negative button of the access dialog in onEvent passes
        // true for both instead.
        viewModel.disconnect(simpleSocket = false, destroy = false)
    }

    open fun connectFromPostResume() {
        // Reconnects only while the cached state is ONLINE; in other states the user reconnects
        // through the try-connect text.
        if (state == NetworkState.ONLINE)
            viewModel.connect(this)
    }

    private fun connectWsSocket() {
        viewModel.connect(this)
    }

    fun declineS2S(reason: String, cancel: Boolean) {
        viewModel.declineS2SAndDisconnect(reason, cancel)
    }

    override fun disableScroll() {
        pagesComponentController.disableScroll()
    }

    override val currentItem: ToolType?
        get() = barsController.getSelectedTool()

    override fun enableScroll() {
        pagesComponentController.enableScroll()
    }

    override fun getDocument(): ToolManager =
        viewModel.document

    /**
     * When no overlay view exists yet, for example right after recreation, the tool kept in the
     * view model's saved state is returned instead.
     */
    override fun getFocusedTool(): BaseTool? =
        if (pagesComponentController.currentOverlayView == null) viewModel.focusedToolFromSavedState
        else pagesComponentController.currentOverlayView!!.currentTool

    override val hostContext: Context
        get() = this

    override val isL2FOrS2S: Boolean
        get() = viewModel.isL2F || viewModel.isS2S

    /**
     * Gives null while no overlay view exists; otherwise the overlay's corrected width and height
     * as a Point.
     */
    override val overlaySizes: Point?
        get() = if (pagesComponentController.currentOverlayView != null) Point(
                pagesComponentController.currentOverlayView!!.correctWidth,
                pagesComponentController.currentOverlayView!!.correctHeight
            )
        else null

    /**
     * Requires clientId to be set, because the !! throws a NullPointerException when it is null.
     */
    override val userId: String
        get() = clientId!!

    override fun goToTool(tool: BaseTool?) {
        // The controller receives the tool even when it is null, but the bars are updated only for
        // a non-null tool.
        pagesComponentController.goToTool(tool)
        if (tool != null) {
            updateBars(tool)
        }
    }

    protected open fun handleBlankUser() {
        onOpenedOtherActivity = true
        (application as EditorInterface).openBlankUserScreen(this)
    }

    open fun hasOfflineData() = false

    open fun hideTodo() {
        pagesComponentController.hideTodo()
    }

    override val isOnline: Boolean
        get() = state == NetworkState.ONLINE

    override fun isOperationsUnavailable(tool: BaseTool?): Boolean {
        return viewModel.isOperationsUnavailable(tool)
    }

    override fun isSignOnly(): Boolean {
        return viewModel.isSignOnly
    }

    override fun needToChangeToolbarOnFocusLost(): Boolean {
        // Returns false when the focused tool comes from another page, so the toolbar is left as
        // it is when focus is lost.
        return !pagesComponentController.isToolFromAnotherPage
    }

    override fun nextPage() {
        pagesComponentController.nextPage()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Passes the view model's current document so the controller can apply the returned result
        // to it.
        pagesComponentController.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = intent,
            document = viewModel.currentDocument,
        )
    }

    override fun onBackPressed() {
        // Back opens the done dialog only once the editor is ready and no fragment back-stack
        // entries remain; otherwise the default handling pops the fragment or finishes.
        if (isEditorReady && supportFragmentManager.backStackEntryCount == 0)
            viewModel.showDoneDialog()
        else
            super.onBackPressed()
    }

    override fun onChangeBackgroundColor(color: String?) {
        pagesComponentController.setBackgroundColor(color)
    }

    override fun onChangeBorderColor(color: String?) {
        pagesComponentController.setBorderColor(color)
    }

    override fun onChangeFont(fontName: String?) {
        pagesComponentController.setFont(fontName)
    }

    override fun onChangeFontSize(fontSize: Int) {
        pagesComponentController.setFontSize(fontSize)
    }

    override fun onChangeStyle(style: TextSettingsDialog.TextStyle2?) {
        pagesComponentController.setStyle(style)
    }

    override fun onChangeTextColor(color: String?) {
        // The !! means a null color throws instead of being forwarded.
        pagesComponentController.setToolColor(color!!)
    }

    override fun onCheckMarkUpdate(
        tool: BaseTool,
        status: Boolean
    ) {
        val overlayView =
            pagesComponentController.currentOverlayView
        if (overlayView != null)
            overlayView.setRadioChecked(tool, status)

        updateBars(tool)
    }

    override fun onClickPositive(data: Any?, requestCode: Int) {
        super.onClickPositive(data, requestCode)
        // Request code 120 finishes the activity but does not return, so the checks below still
        // run for that call.
        if (requestCode == 120)
            finish()

        if (requestCode == 123)
            viewModel.onErrorDialog()
        else if (requestCode == 11) {
            // The picker returns an ARGB int. Masking with 0xFFFFFF drops the alpha, and %06X pads
            // to six uppercase hex digits, so 0xFF336699 becomes "336699" and 0x000000FF becomes
            // "0000FF".
            val colorInt = data as Int
            pagesComponentController.setToolColor(
                String.format(
                    "%06X",
                    0xFFFFFF and colorInt
                )
            )
            barsController.dispatchActivityResult(this, colorInt)
        } else if (requestCode == 140) {
            pagesComponentController.clearFocusAndSendOperation()
        } else if (requestCode == DatePickerFragment.ID) {
            // A null date ends the method, so the later checks are skipped for this call.
            if (data == null) return
            val selectedCalendar = data as Calendar
            pagesComponentController.setDate(selectedCalendar)
        } else if (requestCode == ViewIds.editor_done_action) {
            val resultIntent = Intent()
            resultIntent.putExtra("EDITOR_ACTION", data as Bundle)
            resultIntent.putExtra(
                Intent.EXTRA_UID,
                arrayOf(projectId!!)
            )
            resultIntent.putExtra(PROJECT_JSON, projectJson)
            resultIntent.putExtra(
                EDITOR_ADDITIONAL_BUNDLE_KEY,
                intent.getBundleExtra(EDITOR_ADDITIONAL_BUNDLE_KEY)
            )
            setResult(Activity.RESULT_OK, resultIntent)
            viewModel.disconnectAndSave()
            val prefs = UserPreferences.getInstance(this)
            val loginResponse = prefs.loginResponse!!
            val branch = prefs.getExperimentBranch(loginResponse.userId, Experiment.RATE_BOX.name)
            if (RateBoxCounter.isRateBoxEligible(applicationContext, loginResponse.userId, branch))
                RateBoxCounter.incrementCounter(
                    applicationContext,
                    "editor_done_menu_count_key",
                    loginResponse.userId
                )
        } else if (requestCode == 131) {
            // The offline done dialog is dismissed only while the regular done dialog is also
            // showing; then the regular one is dismissed as well.
            if (isDialogShowing(EDITOR_DONE_DIALOG_TAG)) {
                if (isDialogShowing(OFFLINE_EDITOR_DONE_DIALOG_TAG))
                    dismissDialog(OFFLINE_EDITOR_DONE_DIALOG_TAG)
                dismissDialog(EDITOR_DONE_DIALOG_TAG)
            }
        }

        // This check stands apart from the chain above, so it runs whatever branch was taken
        // before it.
        if (requestCode == 143) {
            viewModel.validateDocumentFields()
        }

        // Each of these codes sets RESULT_OK with no data intent and then closes the connection.
        if (requestCode == 3984 || requestCode == 4563
            || requestCode == 7682 || requestCode == 8326 || requestCode == 9235
            || requestCode == 9876
        ) {
            setResult(Activity.RESULT_OK)
            closeConnection()
        }
    }

    override fun onClose() {
        barsController.scrollToStart()
    }

    override fun onConnectionLost() {
        // With offline data the editor switches to OFFLINE editing; without it, a loading dialog
        // stays up until onConnectionSuccess dismisses it.
        if (hasOfflineData()) {
            viewModel.setEditorState(NetworkState.OFFLINE)
        } else {
            DialogManager.showLoadingDialog(this, supportFragmentManager)
        }
    }

    override fun onConnectionSuccess() {
        // With offline data the state only becomes OFFLINE_WITH_INTERNET and the socket is not
        // opened here; otherwise the loading dialog is dismissed and the socket connects.
        if (hasOfflineData()) {
            viewModel.setEditorState(NetworkState.OFFLINE_WITH_INTERNET)
        } else {
            DialogManager.dismissLoadingDialog(supportFragmentManager)
            connectWsSocket()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_editor)

        // On restore the focus flag comes back and toolbar animation is turned off; on a fresh
        // start the zoom settings held by the ZoomSettings companion are reset.
        if (savedInstanceState != null) {
            isToolWasFocused = savedInstanceState.getBoolean(TOOL_FOCUSED_KEY)
            toolbarAnimationEnabled = false
        } else {
            val zoomSettings: ZoomSettings.Companion = ZoomSettings.Companion
            zoomSettings.reset()
        }

        // Must come before the controllers are built and before subscribeToData, because both read
        // viewModel.
        viewModel = initViewModel(savedInstanceState)
        viewModel.setSaveMessage(this)

        viewModel.loadingBehaviourSubject.subscribe(object : LoggingObserver<Boolean>() {
            override fun onNext(isLoading: Boolean) {
                if (isLoading) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        })

        pagesComponentController = PagesComponentController(this)
        // The toolbar controller takes the pages controller, so the pages controller has to be
        // built first.
        barsController = ToolbarController(this, pagesComponentController)

        userData = UserPreferences.getInstance(this)
            .loginResponse

        connectedRelativeLayout = findViewById(ViewIds.connected_layout)
        offlineModeRelativeLayout = findViewById(ViewIds.offline_mode_layout)
        onlineAvailableTextView = findViewById(ViewIds.online_available_text)
        tryConnectTextView = findViewById(ViewIds.try_connect_text)
        // Tapping the try-connect text runs tryReconnect, which hides the offline header, saves
        // operations and connects the socket again.
        tryConnectTextView!!.setOnClickListener(DebouncedClickListener {
            tryReconnect()
        })

        helpView = findViewById(ViewIds.help_view)

        // Builds the pages and hands over the shared readiness observer, which counts toward
        // onEditorReady.
        pagesComponentController.build(viewModel, componentObserverImpl)

        subscribeToData()

        // Queued rather than run now, so the first unfilled tool is focused only when
        // onEditorReady flushes the queue.
        postOperationsDispatcher.enqueue(3) { focusFirstUnfilledFillableTool() }
    }

    public override fun onDestroy() {
        super.onDestroy()
        pagesComponentController.onDestroy()
        compositeDisposable.dispose()
        viewModel.eraseSubscriptions(this, isFinishing)
        viewModel.disposeCurrentProjectInitialization()
        // The view model is terminated only when the activity is really finishing, so a
        // configuration change does not terminate it.
        if (!isChangingConfigurations && isFinishing) {
            viewModel.terminate()
        }
    }

    protected fun onEventConnectionDestroyed(destroyed: Any?) {
        // Without a stored login the activity finishes directly instead of letting the view model
        // handle the destroyed connection.
        if (UserPreferences.getInstance(this).loginResponse != null) {
            viewModel.eventConnectionDestroyed(destroyed)
        } else {
            finishAfterDestroyedConnection(destroyed)
        }
    }

    override fun onDismiss(style: TextToolStyle?, text: String?) {
        // After 100 ms the keyboard is shown for the current overlay tool's view, and that view
        // then requests focus; both steps do nothing when no tool is focused.
        Handler().postDelayed({
                                  val selectedToolView =
                                      pagesComponentController.currentOverlayView?.currentTool?.view
                                  KeyboardUtils.showKeyboard(selectedToolView)

                                  pagesComponentController.currentOverlayView?.currentTool?.view
                                      ?.requestFocus()
                              }, 100)
    }

    protected fun onDoneDialog(type: ProtocolType) {
        trackEditorAction("editor_event", "editor_done_btn_click")
        val dialog = when (type) {
            ProtocolType.L2F -> {
                ExitConfirmDialog()
            }
            ProtocolType.S2S -> {
                showEditorDoneDialogS2S()
                null
            }
            ProtocolType.BLANK -> {
                handleBlankUser()
                null
            }
            ProtocolType.SIMPLE -> {
                showEditorDoneDialogRegular()
                null
            }
            ProtocolType.NO_SOCKET -> {
                // Calls the base back handling directly, which skips this class's override that
                // would open the done dialog again.
                super.onBackPressed()
                null
            }
            else -> null
        }
        pagesComponentController.hideToast()
        dialog?.show(supportFragmentManager, "doneDialog")
    }

    open fun onEditorReady() {
        // Runs on the second ready() report. The queued operations are flushed first, so page
        // state and the first-tool focus are applied before the previews are built.
        isEditorReady = true
        postOperationsDispatcher.flush()
        pagesComponentController.buildPagesPreviews(viewModel)
    }

    fun onEvent(event: BusEvent) {
        Log.d(TAG, "onEventMainThread() called with: event = [$event]")
        // Only types 5, 2 and 1 are handled; any other type just logs.
        when (event.type) {
            5 -> onEventConnectionDestroyed(null)

            // An empty or null message falls back to the fixed text; the toast is shown and then
            // the connection is closed.
            2 -> Toast.makeText(
                applicationContext,
                if (TextUtils.isEmpty(event.message)) "Access to Project was terminated" else event.message,
                Toast.LENGTH_SHORT
            ).show()
                .also { closeConnection() }

            1 -> {
                val dialog = ConfirmDialog()
                dialog.setTitle(event.message)
                dialog.setListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            viewModel.receiveAccess()
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            viewModel.disconnect(simpleSocket = true, destroy = true)
                        }
                    }
                }
                // The dialog cannot be cancelled, so the user must choose: positive asks for
                // access, negative disconnects with simpleSocket and destroy both true.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "accessDeniedDialog")
            }
        }
    }

    override fun onFillableToolUnfocused() {
        viewModel.validateDocumentFieldsOnToolUnfocused()
    }

    fun onHelpButton(v: View) {
        trackEditorAction("editor_event", "help")
        // When offline, help is not opened; an offline dialog with code 723 is shown instead.
        if (isOnline) {
            onOpenedOtherActivity = true
            (application as EditorInterface).openHelp(this)
        } else showOfflineDialog(
            getString(
                AppStrings.offline_menu_doesnt_work_msg
            ), 723
        )
    }

    override fun onLongClick(v: View?): Boolean {
        pagesComponentController.onLongClick(v)
        // Returns false, so the long click is not consumed and other handlers still see it.
        return false
    }

    override fun onNegativeClick(requestCode: Int) {
        super.onNegativeClick(requestCode)
        // 131 terminates the view model and closes the whole task; 140 restores the bars only when
        // a fillable tool is focused; 143 and 2354 set RESULT_CANCELED and save a draft.
        if (requestCode == 131)
            shutdownWebSocketAndFinishAffinity()
        else if (requestCode == 120)
            finish()
        else if (requestCode == 140 && getFocusedTool() != null && getFocusedTool()!!.isFillable) {
            updateBars(getFocusedTool()!!)
        } else if (requestCode == 143 || requestCode == 2354) {
            setResult(RESULT_CANCELED)
            saveDraft()
        }
    }

    fun onNextFillableTool(v: View) {
        trackEditorAction("editor_event", "next_fillable_tool")
        pagesComponentController.nextTool()
    }

    override fun onOpen(menuItemId: Int) {
        barsController.scrollToPosition(menuItemId)
    }

    override fun onPause() {
        super.onPause()
        pagesComponentController.hideToast()
    }

    override fun onPostResume() {
        super.onPostResume()
        // The first onPostResume only sets the flag; from the second resume on, the connection is
        // rebuilt if the state is ONLINE.
        if (canReconnect) {
            connectFromPostResume()
        }

        canReconnect = true
    }

    fun onPreviousFillableTool(v: View) {
        trackEditorAction("editor_event", "previous_fillable_tool")
        pagesComponentController.previousTool()
    }

    private fun finishAfterDestroyedConnection(destroyed: Any?) {
        // Does nothing while a fragment tagged final_activity is present.
        if (supportFragmentManager.findFragmentByTag("final_activity") != null) {
            return
        }
        // "forceClose" is matched without regard to case and sets RESULT_OK with a message extra;
        // any other value finishes without setting a result here.
        if (destroyed is String && destroyed.equals(
                "forceClose", true
            )
        ) {
            val intent = Intent().apply {
                putExtra("forceClose", getString(AppStrings.disconnected_s2s_server_exception))
            }
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The focus flag and the controller's saved state are written before super, so they are
        // part of the bundle the platform keeps.
        outState.putBoolean(TOOL_FOCUSED_KEY, isToolWasFocused)
        viewModel.saveInstanceState(pagesComponentController.getSavedState(), outState)
        super.onSaveInstanceState(outState)
    }

    open fun onShowLogin() {}

    override fun onSkip() {
        pagesComponentController.onSkip()
    }

    override fun onTextSelected(text: String?, selected: Boolean) {
        pagesComponentController.onTextSelected(text, selected)
    }

    fun onToolbarItemSelected(v: View) {
        barsController.onToolbarItemSelected(v)
    }

    fun openPageList(v: View) {
        trackEditorAction("editor_event", "pages")
        pagesComponentController.buildPagesPreviews(viewModel)
        pagesComponentController.showPagesPreviews()
    }

    override fun openSubComponent(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun openSubComponent(dialog: DialogFragment) {
        // Dialogs are tagged by class simple name, so a second dialog of the same class is not
        // added while one is attached.
        if (supportFragmentManager.findFragmentByTag(dialog.javaClass.simpleName) == null) {
            supportFragmentManager.beginTransaction().add(dialog, dialog.javaClass.simpleName).commit()
        }
    }

    override fun previousPage() {
        pagesComponentController.previousPage()
    }

    fun putExtrasToHelp(intent: Intent) {
        intent.putExtra("client_id_key", clientId)
        // projectId is nullable, so toString() puts the text "null" when it is unset.
        intent.putExtra("project_id_key", projectId.toString())
        intent.putExtra("fillable_help_key", !viewModel.isOnlyFallibleToolAvailable)
    }

    /**
     * Puts the same result extras as the editor_done_action branch and increments the rate-box
     * counter for eligible users; the !! requires a stored login.
     */
    protected fun saveDoneDialogClickActionAndFinish(bundle: Bundle?) {
        val resultIntent = Intent()
        resultIntent.putExtra("EDITOR_ACTION", bundle)
        resultIntent.putExtra(Intent.EXTRA_UID, arrayOf(projectId!!))
        resultIntent.putExtra(PROJECT_JSON, projectJson)
        resultIntent.putExtra(
            EDITOR_ADDITIONAL_BUNDLE_KEY,
            intent.getBundleExtra(EDITOR_ADDITIONAL_BUNDLE_KEY)
        )
        setResult(Activity.RESULT_OK, resultIntent)
        viewModel.disconnectAndSave()
        val prefs = UserPreferences.getInstance(this)
        val loginResponse = prefs.loginResponse!!
        val branch =
            prefs.getExperimentBranch(loginResponse.userId, Experiment.RATE_BOX.name)

        if (RateBoxCounter.isRateBoxEligible(applicationContext, loginResponse.userId, branch))
            RateBoxCounter.incrementCounter(
                applicationContext,
                "editor_done_menu_count_key",
                loginResponse.userId
            )
    }

    open fun saveDraft() {
        viewModel.disconnectAndSave()
    }

    override fun saveMessage(initialReceivedOperations: List<@JvmSuppressWildcards com.dratavo.protocol.Operation>, operation: Operation?) {
        // Messages are persisted only when the editor holds offline data and is not finishing.
        if (hasOfflineData() && !isFinishing) {
            viewModel.saveMessage(initialReceivedOperations, operation)
        }
    }

    override fun saveToolsDefaults(defaultsContainer: Snapshotable.Snapshot) {
        DefaultsSettingsHelper.saveDefaults(this, defaultsContainer)
    }

    override fun scrollToPageAndFocusTool(tool: BaseTool) {
        pagesComponentController.goToTool(tool)
    }

    fun searchMode(v: View) {}

    override fun sendOperation(message: NewMessage) {
        viewModel.sendTextMessage(message)
    }

    open fun setDefaultToolbarItem() {
        barsController.selectFirstItem()
    }

    override fun setCurrentZoom(value: Float) {
        pagesComponentController.currentPagelayout?.setCurrentZoom(value)
    }

    open fun shouldAttachTools(): Boolean {
        return false
    }

    private fun shutdownWebSocketAndFinishAffinity() {
        // The view model is terminated before finishAffinity closes this activity and those below
        // it in the same task.
        viewModel.terminate()
        setResult(RESULT_CANCELED)
        finishAffinity()
    }

    fun showConnectedLayout() {
        connectedRelativeLayout!!.visibility = View.VISIBLE
    }

    protected open fun showDoneDialogRegular(dialogType: String?) {}


    protected open fun showEditorDoneDialogS2S() {
        DialogManager.showS2SDocumentSavedDialog(
            supportFragmentManager,
            this
        )
    }

    /**
     * True only if a fragment with the tag exists, has a Dialog, and that Dialog is showing.
     */
    private fun isDialogShowing(tag: String): Boolean {
        val fragmentManager = supportFragmentManager
        val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
        return dialog != null && dialog.dialog != null && dialog.dialog!!.isShowing
    }

    private fun showEditorDoneDialogRegular() {
        // Online shows the regular done dialog; internet without the ONLINE state saves
        // operations, connects and then shows it; no internet shows the offline confirm dialog.
        if (isOnline)
            showDoneDialogRegular(EDITOR_DONE_DIALOG_TAG)
        else if (hasInternetConnection())
            viewModel.saveOperationsConnectSocketShowDoneDialog(this)
        else
            showOfflineEditorDoneDialog()
    }

    override fun showOfflineDialog() {
        showOfflineDialog(null, 723)
    }

    fun showOfflineDialog(text: String?, dialogCode: Int) {
        // A null or empty text falls back to the download-offline message.
        val message = (if (TextUtils.isEmpty(text)) getString(AppStrings.download_offline_res) else text)
        val offlineMode = getString(AppStrings.offline_mode)
        DialogManager.showOfflineDialog(supportFragmentManager, message, offlineMode, dialogCode)
    }

    private fun showFinishActivityDialog() {
        // The dialog cannot be cancelled, and its OK button only closes it.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(AppStrings.keep_unsaved_changes)
            .setPositiveButton(AppStrings.ok) { _, _ ->
                // do nothing
            }
            .create()
        dialog.show()
    }

    fun showSpellPopup(v: View) {}

    open fun subscribeToData() {
        viewModel.errorLiveData.observe(this) { message -> showCustomDialog(message) }

        viewModel.showLoginActivity.observe(this) { onShowLogin() }

        viewModel.finishActivityLiveData.observe(this) { finish() }

        viewModel.showFinishDialogLiveData.observe(this) { showFinishActivityDialog() }

        viewModel.showContactSupportDialogLiveData.observe(this) { showCustomDialog("") }

        viewModel.onEventConnectionDestroyedLiveData.observe(this) { onEventConnectionDestroyed(it) }

        viewModel.onWSConnectedLiveData.observe(this) { onWSConnected(it) }

        viewModel.doneDialogLiveData.observe(this) { onDoneDialog(it) }

        viewModel.initEditorLiveData.observe(this) { initEditor(it) }

        // Each page-state update is queued under action 1, so it is applied only when the queue is
        // flushed.
        viewModel.pagesComponentStateLiveData.observe(this) { a ->
            postOperationsDispatcher.enqueue(1) { pagesComponentController.setState(a, viewModel) }
        }

        viewModel.wsEventLiveData.observe(this) { onEvent(it) }

        viewModel.afterOperationsSyncActionLiveData.observe(this) { it.perform(this) }

        viewModel.finishAfterDestroyedConnectionLiveData.observe(this) { finishAfterDestroyedConnection(it) }

        viewModel.editorStateBehaviorSubject.subscribe(object : LoggingObserver<NetworkState>() {
            override fun onNext(newState: NetworkState) {
                // The old state is kept before it is overwritten, so handleOfflineHeaders can spot
                // the CONNECTING to ONLINE change.
                val oldState = state
                state = newState
                checkIsOnline()
                handleOfflineHeaders(oldState)
                handleOfflineToolsStatus()
            }
        })

        viewModel.toolsContentDialogTypeLiveData.observe(this) {
            // The dialog built from the pair's first and second parts is tagged with the Pair
            // class name.
            supportFragmentManager.beginTransaction().add(
                it.first.createDialog(this, it.second), Pair::class.java.name
            ).commit()
        }

        viewModel.saveSignatureRequestLiveData.observe(this) {
            setResult(Activity.RESULT_OK)
            closeConnection()
        }

        viewModel.maintenanceActivity.observe(this) { startActivity(MaintenanceActivity.newIntent(this)) }
    }

    private fun onWSConnected(wsConnectedState: WsConnectedData) {
        // When tools should be attached, the overlay's tools are refreshed and the adapter is told
        // its data changed.
        if (shouldAttachTools()) {
            pagesComponentController.currentOverlayView?.refreshTools()
            pagesComponentController.notifyAdapterDataSetChanged()
        }

        saveCounter(0)

        dismissLoading()

        // With offline data the state is set to ONLINE if needed, the initial tools are turned
        // into operations, and any pending done-dialog runnable is posted.
        if (hasOfflineData()) {
            if (!isOnline) viewModel.setEditorState(NetworkState.ONLINE)
            viewModel.convertInitialToolsToOperations(
                wsConnectedState.initialReceivedOperations,
                wsConnectedState.tools,
                wsConnectedState.auth3,
                wsConnectedState.destroyOffline
            )
            if (showDoneDialogRunnable != null) Handler().post(showDoneDialogRunnable!!)
        }
    }

    private fun hasInternetConnection(): Boolean {
        // OFFLINE_WITH_INTERNET, ONLINE and CONNECTING count as having internet; every other state
        // counts as having none.
        return state == NetworkState.OFFLINE_WITH_INTERNET || state == NetworkState.ONLINE || state === NetworkState.CONNECTING
    }

    private fun initEditor(state: InitEditorState) {
        // READ_ONLY switches to the text tool, SIGN_ONLY applies the state's features, and every
        // other state builds the toolbar from its toolbar items; each passes the shared readiness
        // observer.
        when (state) {
            InitEditorState.READ_ONLY -> barsController.switchToTextTool(componentObserverImpl)
            InitEditorState.SIGN_ONLY -> barsController.setFeatures(
                state.features,
                componentObserverImpl
            )
            else -> {
                barsController.setupToolbarAdapter(
                    state.features.toolbarItems,
                    componentObserverImpl
                )
            }
        }

        // The action button always shows the done dialog through the view model.
        barsController.showActionButton(DebouncedClickListener { viewModel.showDoneDialog() })

        checkIsOnline()
    }

    private fun saveOperationsAndConnectSocket() {
        setConnectedVisibility(View.GONE)
        setOfflineModeVisibility(View.GONE)
        viewModel.saveOperationsAndConnectSocket(this)
    }

    private fun checkIsOnline() {
        // With internet, the offline done dialog is closed and, when not ONLINE, the
        // ready-to-connect header is shown (the offline header only for OFFLINE_WITH_INTERNET).
        // Without internet, an open done dialog is swapped for the offline one and the offline
        // header is shown.
        val isInternetConnected = hasInternetConnection()

        if (isInternetConnected) {
            if (isDialogShowing(OFFLINE_EDITOR_DONE_DIALOG_TAG)) dismissDialog(OFFLINE_EDITOR_DONE_DIALOG_TAG)
            if (!isOnline) {
                if (state == NetworkState.OFFLINE_WITH_INTERNET) {
                    setOfflineModeVisibility(View.VISIBLE)
                }
                if (onlineAvailableTextView != null && tryConnectTextView != null) {
                    onlineAvailableTextView?.text = getString(AppStrings.ready_to_connect)
                    tryConnectTextView?.setVisibility(View.VISIBLE)
                }
            }
        } else {
            if (isDialogShowing(EDITOR_DONE_DIALOG_TAG)) showOfflineEditorDoneDialog()
            setOfflineModeVisibility(View.VISIBLE)
            if (onlineAvailableTextView != null && tryConnectTextView != null) {
                onlineAvailableTextView?.text =
                    getString(AppStrings.offline_mode)
                tryConnectTextView?.setVisibility(View.GONE)
            }
        }
        handleOfflineToolsStatus()
        trackOffline(hasInternetConnection())
        showOfflineFirstTimeDialog(isInternetConnected)
    }

    private fun handleOfflineHeaders(oldState: NetworkState) {
        // The connected banner appears only on a CONNECTING to ONLINE change, and it hides again
        // after 3000 ms.
        if (oldState == NetworkState.CONNECTING && state == NetworkState.ONLINE) {
            setConnectedVisibility(View.VISIBLE)
            Handler().postDelayed({
                                      setConnectedVisibility(
                                          View.GONE
                                      )
                                  }, 3000)
        }
    }

    private fun handleOfflineToolsStatus() {
        // Both the help overlay and toolbar item enabling follow isOnline, so anything other than
        // ONLINE disables them.
        setHelpViewOnlineStatus(isOnline)
        setToolbarItemsOnlineStatus(isOnline)
    }

    protected open fun trackOffline(isOnline: Boolean) {}

    open fun trackEditorAction(category: String?, action: String?) {}

    open fun trackEditorActionFromDeeplink(category: String?, action: String?) {}

    private fun setToolbarItemsOnlineStatus(enabled: Boolean) {
        barsController.setItemsEnabled(enabled)
    }

    private fun setHelpViewOnlineStatus(enabled: Boolean) {
        if (helpView != null) {
            helpView?.setForeground(
                if (enabled) null else ContextCompat.getDrawable(
                    this,
                    DrawableRes.help_overlay
                )
            )
        }
    }

    /**
     * Shown only when offline, with a stored login, and while the per-user flag is still true. The
     * prefs file name is OFFLINE_PREFS plus the user id, so each user sees it once; the flag is
     * cleared when the page-loaded subject emits.
     */
    private fun showOfflineFirstTimeDialog(isOnline: Boolean) {
        if (isOnline) return
        val loginResponse = UserPreferences.getInstance(this)
            .loginResponse
            ?: return
        val defaultPrefs =
            getSharedPreferences(OFFLINE_PREFS + loginResponse.userId, Context.MODE_PRIVATE)
        val firstTime = defaultPrefs.getBoolean(OFFLINE_IS_FIRST_TIME, true)
        if (firstTime) {
            val disposable = onPageLoadedReplaySubject.subscribe({
                defaultPrefs.edit().putBoolean(
                    OFFLINE_IS_FIRST_TIME, false
                ).apply()
                DialogManager.showInfoDialog(
                    supportFragmentManager, this,
                    OFFLINE_FIRST_TIME_DIALOG_TAG
                )
            }, { Log.e("showFirstOffline", "onSubscribeError") })

            compositeDisposable.add(disposable)
        }
    }

    private fun showOfflineEditorDoneDialog() {
        DialogManager.showConfirmDialog(
            supportFragmentManager, this,
            OFFLINE_EDITOR_DONE_DIALOG_TAG
        )
    }

    private fun dismissDialog(tag: String) {
        val fragmentManager = supportFragmentManager
        val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
        if (dialog != null && dialog.dialog != null && dialog.dialog!!.isShowing) {
            dialog.dialog!!.dismiss()
        }
    }

    private fun tryReconnect() {
        setOfflineModeVisibility(View.GONE)
        saveOperationsAndConnectSocket()
    }

    fun initDoneDialogRunnable() {
        // The runnable clears the field before it shows the dialog, so posting it again later has
        // no effect.
        showDoneDialogRunnable = Runnable {
            showDoneDialogRunnable = null
            viewModel.showDoneDialog()
        }
    }

    private fun setOfflineModeVisibility(status: Int) {
        // Showing the offline header hides the connected one, and showing the connected one hides
        // the offline one. The recursion stops because the hiding call passes GONE.
        if (offlineModeRelativeLayout != null) offlineModeRelativeLayout?.visibility =
            status

        if (status == View.VISIBLE) setConnectedVisibility(View.GONE)
    }

    private fun setConnectedVisibility(status: Int) {
        connectedRelativeLayout?.visibility = status

        if (status == View.VISIBLE) {
            setOfflineModeVisibility(View.GONE)
        }
    }

    override fun updateBars(focusedTool: BaseTool) {
        barsController.updateBars(focusedTool)
    }

    override fun updateNextPrevToolButtons(hasPrevious: Boolean, hasNext: Boolean) {
        barsController.updateNextPrevToolButtons(hasNext, hasPrevious)
    }

    companion object {
        @JvmField
        val CLIENT_ID_KEY = "CLIENT_ID_KEY"
        const val LOGOUT = "LOGOUT"
        @JvmField
        val PROJECT_JSON = "PROJECT_JSON"

        @JvmStatic
        @JvmOverloads
        fun setCommonArgumentsForEditorIntent(
            intent: Intent, projectId: String, userId: String,
            file: File, projectJson: String? = null
        ) {
            // Sets ACTION_VIEW and the file Uri with a custom MIME type, and puts the project id
            // as a one-element array under EXTRA_UID along with the user id and the optional JSON.
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(file), "application/pdffillereditor")
            intent.putExtra(Intent.EXTRA_UID, arrayOf(projectId))
            intent.putExtra(CLIENT_ID_KEY, userId)
            intent.putExtra(PROJECT_JSON, projectJson)
        }

        /**
         * The same editor arguments, with the project serialized as JSON so the editor can return
         * it with its result.
         */
        @JvmStatic
        fun fillEditorIntentWithProjectJson(
            intent: Intent, projectId: String, userId: String,
            file: File, projectJson: String?
        ) {
            setCommonArgumentsForEditorIntent(intent, projectId, userId, file, projectJson)
        }

        const val EDITOR_ADDITIONAL_BUNDLE_KEY = "EDITOR_ADDITIONAL_BUNDLE_KEY"
        const val TOOL_FOCUSED_KEY = "TOOL_FOCUSED_KEY"
        private const val OFFLINE_PREFS = "offlinePrefs"
        private const val OFFLINE_IS_FIRST_TIME = "isFirstTime"
        private const val OFFLINE_FIRST_TIME_DIALOG_TAG = "offlineFirstTimeDialogTag"
        private const val OFFLINE_EDITOR_DONE_DIALOG_TAG = "offlineEditorDoneDialogTag"
        @JvmField
        val EDITOR_DONE_DIALOG_TAG = "editorDoneDialogTag"

        @JvmField
        val HELP_ACTIVITY_REQUEST_CODE = 167
    }

    /**
     * Actions delivered through afterOperationsSyncActionLiveData; each constant calls a single
     * method on the activity.
     */
    enum class PostLayoutAction {
        NEED_CHECK_NETWORK {
            override fun perform(activity: EditorActivityV2) {
                activity.onNetworkStateChanged()
            }
        },
        INIT_DONE_DIALOG_RUNNABLE {
            override fun perform(activity: EditorActivityV2) {
                activity.initDoneDialogRunnable()
            }
        },
        SHOW_CONNECTED_LAYOUT {
            override fun perform(activity: EditorActivityV2) {
                activity.showConnectedLayout()
            }
        };

        abstract fun perform(activity: EditorActivityV2)
    }

    // Calls onEditorReady once both observed components have reported readiness
    inner class EditorReadyObserver : ComponentObserver {
        private var receivedCount = 0
        private val requiredCount = 2
        /**
         * onEditorReady runs when the count reaches exactly 2; any later calls go past 2 and do
         * not run it again.
         */
        override fun ready() {
            receivedCount++
            if (receivedCount == requiredCount) {
                onEditorReady()
            }
        }

    }

    private fun focusFirstUnfilledFillableTool() {
        // Runs at most once per flag value and never in read-only mode; the flag is set before
        // moving to the tool, so it is kept across recreation.
        if (!isToolWasFocused) {
            if (!viewModel.isReadOnly) {
                isToolWasFocused = true
                val tool = viewModel.document.findFirstUnfilledTool()
                pagesComponentController.goToTool(tool)
            }
        }
    }
}
