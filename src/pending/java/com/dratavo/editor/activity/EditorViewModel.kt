/*
 * Declares the editor view model contract. A screen observes LiveData and RxJava BehaviorSubject
 * streams for socket events, errors, dialogs, loading and finish signals. It calls methods to
 * connect, save, disconnect, and save or restore instance state. The interface extends
 * ProjectProvider and redeclares isSignOnly as an override. Because a BehaviorSubject replays its
 * latest value, a late subscriber still receives the current loading flag and editor state.
 */
package com.dratavo.editor.activity

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.dratavo.common_uses.NewMessage
import com.dratavo.common_uses.BusEvent
import com.dratavo.editor.SaveMessage
import com.dratavo.editor.activity.container.PagesComponentContainer
import com.dratavo.editor.activity.container.WsConnectedData
import com.dratavo.editor.activity.ws.DocumentState
import com.dratavo.editor.activity.ws.DoneDialogType
import com.dratavo.editor.activity.ws.EditorState
import com.dratavo.editor.model.PdfDocument
import com.dratavo.editor.pages_list.ProjectProvider
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.protocol.Auth3
import com.dratavo.protocol.Operation

import io.reactivex.subjects.BehaviorSubject

interface EditorViewModel : ProjectProvider {

    val wsEventLiveData: LiveData<BusEvent>

    val errorLiveData: LiveData<String>

    val onEventConnectionDestroyedLiveData: LiveData<Any>

    /**
     * A BehaviorSubject can both emit and observe, so any holder of this property can push loading
     * values as well as read them.
     */
    val loadingBehaviourSubject: BehaviorSubject<Boolean>

    val onWSConnectedLiveData: LiveData<WsConnectedData>

    fun convertInitialToolsToOperations(
        initialReceivedOperations: List<Operation>,
        tools: List<Tool>,
        auth: Auth3,
        destroy: NewMessage.Destroy
    )

    fun showDoneDialog()

    val doneDialogLiveData: LiveData<DoneDialogType>

    fun onErrorDialog()

    fun getEditorStateBehaviorSubject(): BehaviorSubject<EditorState>

    val showContactSupportDialogLiveData: LiveData<Any>

    fun eventConnectionDestroyed(eventObject: Any)

    /**
     * The second parameter is com.dratavo.common_uses.tools.Operation. This is a different type
     * from the com.dratavo.protocol.Operation held in the list.
     */
    fun saveMessage(
        initialReceivedOperations: List<Operation>,
        operation: com.dratavo.common_uses.tools.Operation
    )

    /**
     * PagesComponentContainer is Parcelable, so it can be stored in the given Bundle.
     */
    fun saveInstanceState(container: PagesComponentContainer, state: Bundle)

    fun setEditorState(editorState: EditorState)

    fun setSaveMessage(saveMessage: SaveMessage)

    fun saveOperationsConnectSocketShowDoneDialog(context: Context)

    fun connect(context: Context)

    fun eraseSubscriptions(owner: LifecycleOwner, isFinishing: Boolean)

    fun restoreInstanceState(savedInstanceState: Bundle)

    fun terminate()

    val focusedToolFromSavedState: Tool?

    fun disconnectAndSave()

    val currentDocument: PdfDocument?

    fun disconnect(possibleToReconnectSession: Boolean, isFromCloseConnection: Boolean)

    val isReadOnly: Boolean

    override val isSignOnly: Boolean

    fun killServerAndUnbind()

    fun isOnlyFallibleToolAvailable(): Boolean

    val afterOperationsSyncActionLiveData: LiveData<EditorActivityV2.PostLayoutAction>

    fun saveOperationsAndConnectSocket(context: Context)

    fun disposeCurrentProjectInitialization()

    /**
     * This has the same signature as DocumentActivityHost.isOperationsUnavailable, and the tool
     * may be null.
     */
    fun isOperationsUnavailable(tool: Tool?): Boolean

    val showFinishDialogLiveData: LiveData<Any>

    val finishAfterDestroyedConnectionLiveData: LiveData<Any>

    val showLoginActivity: LiveData<Any>

    val pagesComponentStateLiveData: LiveData<PagesComponentContainer>

    val initEditorLiveData: LiveData<DocumentState>

    val isS2S: Boolean

    val finishActivityLiveData: LiveData<Any>

    val tools: List<Tool>

    fun receiveAccess()

    fun sendTextMessage(message: NewMessage)
}
