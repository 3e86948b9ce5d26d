/*
 * Declares the contract between the editor screen and whatever drives it: streams the screen
 * observes, read-only flags, the current document, and commands for connecting, saving, validating
 * and tearing down. Results reach the screen only through the observable members. LiveData and
 * BehaviorSubject both hand a new observer the latest value. Every function returns Unit except
 * isOperationsUnavailable.
 */
package com.dratavo.editor.activity

import android.content.Context
import android.os.Bundle

import androidx.core.util.Pair
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.editor.pages.MvpView
import app.s2s.ui2.MessageSaveListener
import app.ui3.SingleLiveEvent
import com.dratavo.common_uses.BusEvent
import com.dratavo.common_uses.NewMessage
import com.dratavo.editor.activity.container.PagesComponentContainer
import com.dratavo.editor.activity.container.WsConnectedData
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.protocol.Auth3
import com.dratavo.protocol.Operation
import dialog2.DialogType
import dialog2.ToolsChecker
import editor.tools.ToolManager
import io.reactivex.subjects.BehaviorSubject
import session2.InitEditorState
import session2.NetworkState
import session2.ProtocolType

/**
 * The editor screen's view model as the screen sees it: the session and document it drives, and
 * the one-shot events and states it posts for the screen to show.
 */
interface EditorActivityView : MvpView {

    val errorLiveData: LiveData<String>

    val showLoginActivity: LiveData<Any>

    val maintenanceActivity: LiveData<Any>

    val initEditorLiveData: LiveData<InitEditorState>

    val onWSConnectedLiveData: LiveData<WsConnectedData>

    val showFinishDialogLiveData: LiveData<Any>

    val showContactSupportDialogLiveData: LiveData<Any>

    val finishActivityLiveData: LiveData<Any>

    val wsEventLiveData: LiveData<BusEvent>

    val doneDialogLiveData: LiveData<ProtocolType>

    val onEventConnectionDestroyedLiveData: LiveData<Any>

    val pagesComponentStateLiveData: LiveData<PagesComponentContainer>

    /**
     * PostLayoutAction is nested in EditorActivityV2, so this contract depends on that class.
     */
    val afterOperationsSyncActionLiveData: LiveData<EditorActivityV2.PostLayoutAction>

    val finishAfterDestroyedConnectionLiveData: LiveData<Any>

    /**
     * Pair is androidx.core.util.Pair, not kotlin.Pair, so producers must build values with that
     * class.
     */
    val toolsContentDialogTypeLiveData: SingleLiveEvent<Pair<DialogType, ToolsChecker.ToolCounts>>

    val saveSignatureRequestLiveData: SingleLiveEvent<Any>

    /**
     * BehaviorSubject keeps its last value, so a subscriber attached after a state change still
     * receives the current NetworkState. setEditorState takes the same type.
     */
    val editorStateBehaviorSubject: BehaviorSubject<NetworkState>

    val loadingBehaviourSubject: BehaviorSubject<Boolean>

    val tools: List<BaseTool>

    /**
     * The type is nullable, so callers must check it before use.
     */
    val currentDocument: ToolManager?

    val focusedToolFromSavedState: BaseTool?

    val isSignOnly: Boolean

    val isReadOnly: Boolean

    val isOnlyFallibleToolAvailable: Boolean

    val isL2F: Boolean

    val isS2S: Boolean

    fun eventConnectionDestroyed(eventObject: Any?)

    /**
     * The finishing flag tells a screen leaving for good from one being recreated.
     */
    fun eraseSubscriptions(owner: LifecycleOwner, isFinishing: Boolean)

    fun disposeCurrentProjectInitialization()

    /**
     * The tool parameter is nullable, so implementations must return an answer for null as well.
     */
    fun isOperationsUnavailable(tool: BaseTool?): Boolean

    fun connect(context: Context)

    fun receiveAccess()

    fun declineS2SAndDisconnect(answer: String, isPositive: Boolean)

    fun disconnectAndSave()

    fun disconnect(simpleSocket: Boolean, destroy: Boolean)

    fun saveInstanceState(state: PagesComponentContainer, outState: Bundle)

    fun restoreInstanceState(savedInstanceState: Bundle)

    fun terminate()

    fun sendTextMessage(message: NewMessage)

    fun trackDoneMenuActionEvent(event: Bundle)

    fun saveOperationsAndConnectSocket(context: Context)

    fun saveOperationsConnectSocketShowDoneDialog(context: Context)

    fun saveMessage(
        initialReceivedOperations: List<@JvmSuppressWildcards Operation>,
        operation: com.dratavo.common_uses.tools.Operation?
    )

    fun setSaveMessage(saveMessage: MessageSaveListener)

    /**
     * Stores the operations and tools received on connect, with the auth and destroy message of
     * the same connection, as the offline copy of the document.
     */
    fun convertInitialToolsToOperations(
        initialReceivedOperations: List<@JvmSuppressWildcards Operation>,
        tools: List<@JvmSuppressWildcards BaseTool>,
        auth: Auth3,
        destroy: NewMessage.Destroy
    )

    fun setEditorState(editorState: NetworkState)

    fun validateDocumentFields()

    fun validateDocumentFieldsOnToolUnfocused()

    fun showDoneDialog()

    fun onErrorDialog()
}
