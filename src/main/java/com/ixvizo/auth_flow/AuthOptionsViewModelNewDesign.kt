/*
 * Keeps the auth flow's state in SavedStateHandle: workflow type, project id and JSON, the
 * computed route of AuthSteps, and the current step. onCreate either jumps straight to attachments
 * or loads auth options from the repository. When options arrive, it builds the route, stores the
 * options and advances one step. Each nextStep moves one entry along the route and publishes that
 * step, with an optional bundle, on eventNavigateTo, which the activity observes.
 */
package com.ixvizo.auth_flow

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import com.google.gson.Gson
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.Project
import com.dalreza.workflow_auth.data.WorkFlowType
import com.dalreza.s2s.model.container.AuthOptionsContainer
import com.ixvizo.LiveDataEvent as Event

class AuthOptionsViewModelNewDesign(
    val model: S2SAuthRepository,
    arguments: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(arguments, state) {

    val authOptions: MutableLiveData<AuthOptionsContainer> = state.getLiveData(AUTH_OPTIONS, null)

    companion object {
        const val AUTH_OPTIONS = "AUTH_OPTIONS"
        const val CODE_VERIFIED = "CODE_VERIFIED"
        const val NAVIGATE_TO_KEY = "NAVIGATE_TO_KEY"
        const val CURRENT_STEP = "CURRENT_STEP"
        const val PROJECT_ID = "PROJECT_ID"
        const val PROJECT_JSON_KEY = "PROJECT_JSON_KEY"
        const val AUTH_ROUTE = "AUTH_ROUTE"
        const val WORKFLOW_TYPE = "WORKFLOW_TYPE"

        fun createViewModel(
            model: S2SAuthRepository,
            viewModelStore: ViewModelStore,
            owner: SavedStateRegistryOwner,
            bundle: Bundle?
        ): AuthOptionsViewModelNewDesign =
            ViewModelProvider(
                viewModelStore,
                DefaultViewModelFactory(model, owner, bundle)
            ).get(AuthOptionsViewModelNewDesign::class.java)
    }

    /**
     * Example: an S2S project with status PENDING, password auth and ERSD enabled, and no
     * attachments gives INITIAL, ENTER_PASSWORD, ACCEPT_ERSD, SHOW_EDITOR, SUCCESS_DIALOG,
     * FINISH_AUTH. A SHARE project with no social, phone or photo auth gives INITIAL, SHOW_EDITOR,
     * FINISH_AUTH.
     */
    private fun buildRoute(authOptions: AuthOptionsContainer): List<AuthStep> {

        val steps = mutableListOf<AuthStep>()

        steps.add(AuthStep.INITIAL)

        when (workFlowType) {
            WorkFlowType.SHARE -> {

                if (authOptions.isSocialAuth || authOptions.isPhoneAuth || authOptions.isPhotoAuth) {

                    steps.add(AuthStep.SELECT_AUTH_METHOD)
                }

                steps.add(AuthStep.SHOW_EDITOR)
            }

            WorkFlowType.S2S -> {
                val project = Gson().fromJson(projectJson, Project::class.java)!!

                // Auth steps are added only for PENDING projects; any other status goes straight
                // to the editor.
                if (project.status.text == "PENDING") {

                    if (authOptions.isPassword) steps.add(AuthStep.ENTER_PASSWORD)

                    if (authOptions.isPin) steps.add(AuthStep.ENTER_CODE_FOR_SPECIFIC_PHONE)

                    if (authOptions.isSocialAuth || authOptions.isPhoneAuth || authOptions.isPhotoAuth)
                        steps.add(AuthStep.SELECT_AUTH_METHOD)

                    if (authOptions.isErsdEnabled())
                        steps.add(AuthStep.ACCEPT_ERSD)
                }

                steps.add(AuthStep.SHOW_EDITOR)

                if (authOptions.hasAttachments)
                    steps.add(AuthStep.ATTACH_DOCUMENTS)

                steps.add(AuthStep.SUCCESS_DIALOG)
            }

            else -> {
            }
        }

        steps.add(AuthStep.FINISH_AUTH)

        return steps
    }

    /**
     * Set by onCreate. It decides whether attachmentsReady ends the flow or advances the route.
     */
    private var attachmentsOnly = false

    /**
     * Starts at INITIAL, which the activity ignores.
     */
    val eventNavigateTo: MutableLiveData<Event<Pair<AuthStep, Bundle?>>> =
        state.getLiveData(NAVIGATE_TO_KEY, Event(Pair(AuthStep.INITIAL, null)))

    private fun getAuthOptions(sender: String) {

        val authObservable = when (workFlowType) {

            WorkFlowType.SHARE -> model.getShareAuthOptions(projectId, sender)

            // The S2S branch needs a numeric projectId, because toLong throws on anything else.
            WorkFlowType.S2S -> model.getAuthOptions(projectId.toLong())
        }
        val disposable = authObservable.doOnSubscribe {
            showLoader()
        }.doFinally {
            hideLoader()
        }.subscribe({
            // The route must be stored before nextStep, which searches it for currentStep (INITIAL
            // at this point) and moves to index 1.
            authRoute = buildRoute(it)
            authOptions.value = it
            nextStep()
        }, {
            processError(it)
        })

        compositeDisposable.add(disposable)
    }

    private fun navigateTo(authStep: AuthStep, bundle: Bundle? = null) {
        eventNavigateTo.value = Event(
            Pair(authStep, bundle)
        )
    }

    fun getCurrentUser(): UserInfo? = model.currentUser

    /**
     * A missing user or name part becomes "", so with no user this returns a single space.
     */
    fun getUserName() = (getCurrentUser()?.firstName ?: "") + " " + (getCurrentUser()?.lastName ?: "")

    /**
     * Falls back to the literal "+1" when the user or phone is missing.
     */
    fun getUserPhone() = getCurrentUser()?.userSettings?.phone ?: "+1"

    fun attachmentsReady() {
        if (attachmentsOnly) navigateTo(AuthStep.FINISH_AUTH)
        else nextStep()
    }

    /**
     * Example: with route [INITIAL, SHOW_EDITOR, FINISH_AUTH] and currentStep INITIAL, index 0
     * moves to SHOW_EDITOR. If currentStep is not in the route, indexOf gives -1 and the first
     * entry is chosen.
     */
    fun nextStep(optionsBundle: Bundle? = null) {
        val currentStepPosition = authRoute.indexOf(currentStep)
        currentStep = authRoute[currentStepPosition + 1]
        navigateTo(currentStep, optionsBundle)
    }

    var projectId: String
        get() = state.get<String>(PROJECT_ID) ?: ""
        set(value) {
            state[PROJECT_ID] = value
        }

    var projectJson: String
        get() = state.get<String>(PROJECT_JSON_KEY) ?: ""
        set(value) {
            state[PROJECT_JSON_KEY] = value
        }

    /**
     * Saved in state with the current step so that navigation resumes at the same position after
     * recreation.
     */
    var authRoute: List<AuthStep>
        get() = state.get<List<AuthStep>>(AUTH_ROUTE) ?: ArrayList()
        set(value) {
            state[AUTH_ROUTE] = value
        }

    var currentStep: AuthStep
        get() = state.get<AuthStep>(CURRENT_STEP) ?: AuthStep.INITIAL
        set(value) {
            state[CURRENT_STEP] = value
        }

    /**
     * The fields are stored first because buildRoute and getAuthOptions read workFlowType,
     * projectId and projectJson back from state.
     */
    fun onCreate(
        projectId: String,
        workFlowType: WorkFlowType,
        projectJson: String,
        sender: String,
        attachmentsOnly: Boolean
    ) {

        this.workFlowType = workFlowType
        this.projectId = projectId
        this.projectJson = projectJson
        this.attachmentsOnly = attachmentsOnly

        if (attachmentsOnly) navigateTo(AuthStep.ATTACH_DOCUMENTS)
        else getAuthOptions(sender)
    }

    /**
     * Reads as SHARE whenever nothing has been stored yet.
     */
    var workFlowType: WorkFlowType
        get() = state.get<WorkFlowType>(WORKFLOW_TYPE) ?: WorkFlowType.SHARE
        set(value) {
            state[WORKFLOW_TYPE] = value
        }
}
