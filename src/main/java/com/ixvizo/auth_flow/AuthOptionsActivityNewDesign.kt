/*
 * Runs the signing-authentication screen flow. On first creation it reads the workflow type,
 * project id, project JSON, sender and attachments flag from the Intent and passes them to the
 * view model. It then turns each step published on eventNavigateTo into an action: swapping a
 * fragment into fragment_container, launching the ERSD activity or the editor, or finishing with a
 * result. ERSD and editor results come back through the two launchers, which either advance the
 * view model's route or close the screen. Bottom-menu picks, positive dialog clicks and Facebook
 * login results are forwarded to the fragment found by its class-name tag.
 */
package com.ixvizo.auth_flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.ixvizo.auth_flow.additional_auth.AdditionalAuthFragmentNewDesign
import com.ixvizo.auth_flow.attachments.AuthAttachmentsFragmentNewDesign
import com.ixvizo.auth_flow.ersd.ErsdActivityNewDesign
import com.ixvizo.auth_flow.password.AuthEnterPasswordFragmentNewDesign
import com.ixvizo.auth_flow.verify_code.AuthVerifyCodeFragmentNewDesign
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign
import com.dratavo.R
import com.dratavo.mydocs.data.Project
import com.dalreza.workflow_auth.data.WorkFlowType
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.ActivityResultKt.startActivityWithListeners
import app.auth.social.FacebookAuthController
import com.ixvizo.LiveDataEventObserver as EventObserver
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.MenuItem2

class AuthOptionsActivityNewDesign : ActivityBaseNewDesign<AuthOptionsViewModelNewDesign>(),
    BottomMenuAdapter.OnItemChosenListener {

    /**
     * A non-OK ERSD result, including backing out, ends the activity without calling setResult, so
     * the caller gets Android's default canceled result.
     */
    private val ersdResultLauncher = registerActivityForResult(this) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.nextStep()
        } else {
            finish()
        }
    }

    /**
     * The editor's extras travel with the next step. In the SHARE route (INITIAL, SHOW_EDITOR,
     * FINISH_AUTH) that step is FINISH_AUTH, so these extras become this activity's own result.
     */
    private val editorResultLauncher = registerActivityForResult(this) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.nextStep(activityResult.data?.extras)
        } else {
            finish()
        }
    }

    /**
     * Keyed by the same request codes given to startActivityWithListeners and openEditor, and
     * handed out through getOnActivityResultListeners.
     */
    private val activityResultLaunchers = mapOf(
        ERSD_REQUEST_CODE to ersdResultLauncher,
        EDITOR_REQUEST_CODE to editorResultLauncher
    )

    companion object {
        private const val WORK_FLOW_TYPE_KEY = "WORK_FLOW_TYPE_KEY"
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val PROJECT_JSON_KEY = "PROJECT_JSON_KEY"
        private const val SENDER_KEY = "SENDER_KEY"
        // Public so callers can read the result bundle built in finishWithSuccess.
        const val SHOW_SUCCESS_DIALOG_KEY = "SHOW_SUCCESS_DIALOG_KEY"
        const val AUTHOR_EMAIL_KEY = "AUTHOR_EMAIL_KEY"
        // Only createAttachmentsIntent sets this. onCreate reads it with a false default.
        private const val ATTACHMENTS_STEP_KEY = "ATTACHMENTS_STEP_KEY"
        private const val ERSD_REQUEST_CODE = 1
        private const val EDITOR_REQUEST_CODE = 79

        // projectId may be null, and onCreate turns a missing id into "". In the S2S workflow,
        // projectJson must parse into a Project for the route to be built.
        fun createIntent(
            context: Context,
            workFlowType: WorkFlowType,
            projectId: String?,
            projectJson: String,
            sender: String
        ): Intent =
            Intent(context, AuthOptionsActivityNewDesign::class.java).apply {
                putExtra(WORK_FLOW_TYPE_KEY, workFlowType)
                putExtra(PROJECT_ID_KEY, projectId)
                putExtra(PROJECT_JSON_KEY, projectJson)
                putExtra(SENDER_KEY, sender)
            }

        // With this flag the view model skips loading auth options and goes straight to
        // ATTACH_DOCUMENTS, and attachmentsReady then finishes the flow.
        fun createAttachmentsIntent(
            context: Context,
            workFlowType: WorkFlowType,
            projectId: String?,
            projectJson: String,
            sender: String
        ): Intent =
            createIntent(context, workFlowType, projectId, projectJson, sender).apply {
                putExtra(ATTACHMENTS_STEP_KEY, true)
            }
    }

    private fun showAdditionalAuthFragment(bundle: Bundle?) {
        // Uses the same class-name tag as the replace below and as the lookups in onItemChosen and
        // onActivityResult.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(AdditionalAuthFragmentNewDesign::class.java.name)
        // With no existing fragment it adds a fresh one. Otherwise it pops the back stack back to
        // that tag's name, inclusive.
        if (fragment == null) {

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    AdditionalAuthFragmentNewDesign(),
                    AdditionalAuthFragmentNewDesign::class.java.name
                )
                .commit()
        } else {
            supportFragmentManager.popBackStack(
                AdditionalAuthFragmentNewDesign::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Tagged so that onItemChosen with code 1 and onClickPositive can find this fragment.
     */
    private fun showAttachmentsFragment() {

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                AuthAttachmentsFragmentNewDesign(),
                AuthAttachmentsFragmentNewDesign::class.java.name
            )
            .commit()
    }

    /**
     * Intents built by createIntent always carry this extra. The parsed project goes to
     * projectsActionsViewModel, and EDITOR_REQUEST_CODE routes the editor's result to
     * editorResultLauncher.
     */
    private fun openEditorFromIntent() {
        if (intent.hasExtra(PROJECT_JSON_KEY)) {

            val project = Gson().fromJson(intent.getStringExtra(PROJECT_JSON_KEY), Project::class.java)
            projectsActionsViewModel.project = project
            projectsActionsViewModel.openEditor(EDITOR_REQUEST_CODE)
        }
    }

    /**
     * authOptions.value is set in the same callback that builds the route, before nextStep runs.
     * So it is already filled when ENTER_CODE_FOR_SPECIFIC_PHONE is reached.
     */
    private fun showVerifyCodeFragment() {

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                AuthVerifyCodeFragmentNewDesign.newInstance(
                    viewModel.authOptions.value!!.phone,
                    viewModel.projectId,
                    AuthStep.ENTER_CODE_FOR_SPECIFIC_PHONE
                )
            )
            .commit()
    }

    /**
     * ERSD_REQUEST_CODE ties the result to ersdResultLauncher, which advances the flow on OK or
     * finishes otherwise.
     */
    private fun startErsdActivity() {

        startActivityWithListeners(
            this,
            ErsdActivityNewDesign.createIntent(
                this,
                viewModel.projectId
            ),
            ERSD_REQUEST_CODE
        )
    }

    /**
     * Added without a tag, and nothing here looks this fragment up.
     */
    private fun showEnterPasswordFragment() {

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, AuthEnterPasswordFragmentNewDesign())
            .commit()
    }

    /**
     * The result carries SHOW_SUCCESS_DIALOG_KEY = true and the email from the loaded options,
     * which is null if none were loaded. Because the activity finishes here, the FINISH_AUTH step
     * that follows SUCCESS_DIALOG in the S2S route is never dispatched.
     */
    private fun finishWithSuccess() {
        val resultIntent = Intent().apply {
            val bundle = Bundle().apply {
                putBoolean(SHOW_SUCCESS_DIALOG_KEY, true)
                putString(AUTHOR_EMAIL_KEY, viewModel.authOptions.value?.email)
            }
            putExtras(bundle)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun getModel(): S2SAuthRepository = S2SAuthRepository.FACTORY.create()

    fun setPhotoCaptureViewModel(photoCaptureViewModel: PhotoCaptureViewModelBaseNewDesign<*>) {
    }

    override fun getOnActivityResultListeners(): Map<Int, ActivityResultLauncher<Intent>> =
        activityResultLaunchers

    /**
     * Request code 1 goes to the attachments fragment and 2 to the additional-auth fragment; other
     * codes are dropped. The as? cast and ?. call turn a missing fragment into a no-op.
     */
    override fun onItemChosen(item: MenuItem2, bundle: Bundle?, requestCode: Int) {
        when (requestCode) {
            1 -> {
                (supportFragmentManager.findFragmentByTag(AuthAttachmentsFragmentNewDesign::class.java.name) as? AuthAttachmentsFragmentNewDesign)?.onBottomMenuItemClicked(
                    item, bundle, requestCode
                )
            }
            2 -> {
                (supportFragmentManager.findFragmentByTag(AdditionalAuthFragmentNewDesign::class.java.name) as? AdditionalAuthFragmentNewDesign)?.onBottomMenuItemClicked(
                    item, bundle, requestCode
                )
            }
        }
    }

    /**
     * Only Facebook's login request code is forwarded, and only to the additional-auth fragment
     * found by tag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val loginRequestCode = FacebookAuthController.loginRequestCode
        if (requestCode == loginRequestCode) {
            supportFragmentManager.findFragmentByTag(AdditionalAuthFragmentNewDesign::class.java.name)?.onActivityResult(
                loginRequestCode, resultCode, data
            )
        }
    }

    /**
     * Every positive dialog click goes to the attachments fragment. arg is ignored, and nothing
     * happens if that fragment is absent.
     */
    override fun onClickPositive(arg: Any?, requestCode: Int) {
        (supportFragmentManager.findFragmentByTag(AuthAttachmentsFragmentNewDesign::class.java.name) as? AuthAttachmentsFragmentNewDesign)?.onClickPositive(
            requestCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_new_design)

        setPhotoCaptureViewModel(
            PhotoCaptureViewModelBaseNewDesign.createViewModel(
                viewModelStore,
                this,
                savedInstanceState
            )
        )

        // The cast requires WORK_FLOW_TYPE_KEY to be present; createIntent always puts it.
        val workFlowType = intent.getSerializableExtra(WORK_FLOW_TYPE_KEY) as WorkFlowType
        val projectId = intent.getStringExtra(PROJECT_ID_KEY) ?: ""
        val sender = intent.getStringExtra(SENDER_KEY) ?: ""
        val attachmentsStep = intent.getBooleanExtra(ATTACHMENTS_STEP_KEY, false)

        // Runs only on first creation. After recreation, the view model's SavedStateHandle already
        // holds the route and current step, so options are not fetched again.
        if (savedInstanceState == null) {
            viewModel.onCreate(
                projectId,
                workFlowType,
                intent.getStringExtra(PROJECT_JSON_KEY) ?: "",
                sender,
                attachmentsStep
            )
        }

        // it.first chooses the action and it.second is the bundle given to navigateTo. INITIAL,
        // the stream's starting value, falls into else and does nothing.
        subscribeToLifecycle(viewModel.eventNavigateTo, EventObserver {
            when (it.first) {
                AuthStep.ENTER_PASSWORD -> showEnterPasswordFragment()
                AuthStep.ENTER_CODE_FOR_SPECIFIC_PHONE -> showVerifyCodeFragment()
                AuthStep.SELECT_AUTH_METHOD -> showAdditionalAuthFragment(it.second)
                AuthStep.ACCEPT_ERSD -> startErsdActivity()
                AuthStep.SHOW_EDITOR -> openEditorFromIntent()
                AuthStep.ATTACH_DOCUMENTS -> showAttachmentsFragment()
                AuthStep.SUCCESS_DIALOG -> finishWithSuccess()
                // Copies any bundle sent with this step, such as the editor extras in the SHARE
                // route, into the OK result.
                AuthStep.FINISH_AUTH -> {
                    val result = Intent()
                    if (it.second != null) result.putExtras(it.second!!)
                    setResult(RESULT_OK, result)
                    finish()
                }
                else -> {
                }
            }
        })

        subscribeViewModel(projectsActionsViewModel)
    }
}
