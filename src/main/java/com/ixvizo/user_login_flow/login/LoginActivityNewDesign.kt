/*
 * Hosts the sign-in flow: the activity wires LiveData from LoginViewModelNewDesign to screen
 * changes and Android actions, and it passes back presses, activity results and fingerprint
 * outcomes to that view model. The view model picks the step to draw, names the screens to open
 * after sign-in, and can ask for the editor or a restart; the activity turns these requests into
 * intents. Editor results come back under REQUEST_EDITOR and move the flow on to guest
 * registration. Dismissing the settings dialog clears guest data, rebuilds the app's dependencies
 * and relaunches the app.
 */
package com.ixvizo.user_login_flow.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import app.login.AuthResult
import app.screens.SettingsDialog
import com.DrataVoApplication
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.databinding.ActivityLoginNewDesignBinding
import com.dratavo.editor.activity.EditorActivityV2
import com.dratavo.mydocs.activity.ActionLauncherMD
import com.dratavo.mydocs.activity.GDPRActivity
import com.dratavo.mydocs.activity.MyDocsActivity
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2
import com.ixvizo.add_new.AddNewItem
import com.ixvizo.add_new.AddNewItemNewDesign
import com.ixvizo.add_new.AddNewViewModelNewDesign
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.base.ConstraintComponentBaseNewDesign
import fingerprint2.FingerprintCallback
import java.io.File
import javax.crypto.Cipher

/**
 * New design sign-in screen: one activity whose view flipper shows the login, registration,
 * password and guest steps that [LoginViewModelNewDesign] navigates between.
 */
class LoginActivityNewDesign : ActivityBaseNewDesign<LoginViewModelNewDesign>(),
    ConstraintComponentBaseNewDesign, FingerprintCallback {

    companion object {
        private const val FIRST_LAUNCH = "FIRST_LAUNCH"
        private const val URL_TO_UPLOAD = "url_to_upload"
        private const val REQUEST_EDITOR = 1001

        /**
         * Start of the first-launch flow; a non-empty [urlToUpload] is handed on as a shared
         * document once guest credentials exist.
         */
        @JvmStatic
        fun getStartIntent(context: Context, urlToUpload: String?): Intent {
            val intent = Intent(context, LoginActivityNewDesign::class.java)
            intent.putExtra(FIRST_LAUNCH, true)
            // The extra is added only for a non-empty value, so a reader gets null for both a null
            // and an empty URL.
            if (!TextUtils.isEmpty(urlToUpload)) {
                intent.putExtra(URL_TO_UPLOAD, urlToUpload)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityLoginNewDesignBinding

    /**
     * Created on first use, which is the subscribeViewModel call in onCreate, in the activity's
     * own ViewModelStore.
     */
    private val addNewViewModel: AddNewViewModelNewDesign by lazy {
        AddNewViewModelNewDesign.create(viewModelStore, this, null)
    }

    /**
     * State of the title tap counter in onCLickOr, kept only in memory.
     */
    private var lastClickTime = 0L
    private var clickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginNewDesignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        subscribeViewModel(addNewViewModel)

        // A null navigation or component is skipped; otherwise the component draws itself into
        // this activity, animated as the view model asks.
        subscribeToLifecycle(viewModel.currentLoginComponent) { navigation ->
            navigation?.component?.initialize(this, viewModel, navigation.animate)
        }
        subscribeToLifecycle(viewModel.showScreens, ::showScreens)
        subscribeToLifecycle(viewModel.routeToEditor) { openEditor(it.first, it.second) }
        subscribeToLifecycle(viewModel.restartActivity) { recreate() }

        viewModel.onCreate(savedInstanceState, intent)
    }

    /**
     * Supplies the login component's navigator as the base activity's model object.
     */
    override fun getModel(): Any? {
        return DrataVoApplication.getLoginComponent().navigator
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onBackPressed() {
        // The activity closes only when backPress returns false.
        if (!viewModel.backPress()) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model gets the result first; when it returns true the result is consumed and
        // nothing below runs.
        if (viewModel.onActivityResult(data, requestCode, resultCode)) {
            return
        }
        if (requestCode == REQUEST_EDITOR) {
            // Only a successful editor return saves its extras and moves on, animated, to guest
            // registration; any other result code from the editor is ignored.
            if (resultCode == RESULT_OK) {
                viewModel.saveEditorClickResult(data?.extras)
                viewModel.newComponent(LoginViewModelNewDesign.Navigation(LoginScreen.RegistrationGuestUser, true))
            }
        } else {
            // Results for any other request code go to the view model's general handler.
            viewModel.handleActivityResult(data, resultCode)
        }
    }

    /**
     * Starts every screen the sign-in result asks for in one stack (documents, then onboarding,
     * then the GDPR consent on top) and closes the sign-in flow once documents are opened.
     */
    private fun showScreens(result: AuthResult) {
        val intents = ArrayList<Intent>()
        if (result.isLoginAvailable) {
            intents.add(MyDocsActivity.createEditorIntent(this, result, viewModel.editorIntent))
        }
        if (result.isOnboardingRequired) {
            intents.add(OnboardingActivity.createIntent(this))
        }
        if (!result.isGdprAccepted) {
            intents.add(GDPRActivity.createIntent(this))
        }
        // When nothing was requested, no screen changes and the sign-in screen stays open.
        if (intents.isEmpty()) {
            return
        }
        // startActivities puts the last intent on top, which is why the order of adding matters.
        startActivities(intents.toTypedArray())
        if (result.isLoginAvailable) {
            // This activity and those below it in the task close only when the documents screen
            // was started; onboarding or consent alone leaves sign-in underneath.
            finishAffinity()
        }
    }

    private fun openEditor(systemId: String, documentId: String) {
        // The editor opens only if the permission check for the FILL action passes.
        projectsActionsViewModel.doIfHasPermission(systemId, "FILL") {
            val intent = AppUtils.createActivityIntent(this, DrataVoEditorActivityV2::class.java)
            intent.putExtra("systemIdKey", systemId)
            EditorActivityV2.setCommonArgumentsForEditorIntent(
                intent, systemId, documentId, File(AppUtils.getAppFilesDir(this), ".tmp_rt.pdf")
            )
            startActivityForResult(intent, REQUEST_EDITOR)
        }
    }

    /** A recognised finger hands back the login and password kept for fingerprint sign-in. */
    override fun onAuthenticated(login: String?, password: String?, cipher: Cipher) {
        viewModel.login(login, password)
    }

    /** The kept password can no longer be read: the fingerprint is set aside and the password is typed. */
    override fun onPasswordNeeded() {
        // postValue, unlike setValue, may be called off the main thread.
        viewModel.biometricAuthType.postValue(Pair(BiometricAuthType.None, false))
    }

    override fun onFailure() {
        Log.e("FINGER", "onAuthenticationFailed")
    }

    override fun onHelp(helpString: CharSequence?) {
        Log.e("FINGER", "onAuthenticationHelp$helpString")
    }

    /** An error whose text equals the cancel string is the user's cancellation: no error is shown. */
    override fun onError2(errString: CharSequence?) {
        // The check compares text, so any other message goes to onError, including a null one,
        // which toString turns into "null".
        if (getString(R.string.cancel) != errString.toString())
            onError(errString.toString())
    }

    fun addNewDocument(item: AddNewItemNewDesign) {
        // Maps by enum name; AddNewItem.valueOf throws IllegalArgumentException if AddNewItem has
        // no constant with that name.
        onAddNewItemSelected(AddNewItem.valueOf(item.name))
    }

    fun onAddNewItemSelected(item: AddNewItem) {
        addNewViewModel.processItem(item, this)
    }

    fun openSupportActivity() {
        ActionLauncherMD.openSupportPage(this)
    }

    fun onSupportIconClick() {
        openSupportActivity()
    }

    fun onLargeTitleClick() {
        onCLickOr()
    }

    /**
     * Hidden gesture on the large title: more than five taps less than 500 ms apart open the
     * server settings dialog; closing it logs out and restarts the app.
     */
    fun onCLickOr() {
        val current = System.currentTimeMillis()
        // A gap of 500 ms or more resets the count to 0, and the first tap always counts as 0, so
        // seven taps with six gaps under 500 ms reach 6, the first value above 5.
        if (current - lastClickTime < 500) clickCount++ else clickCount = 0
        lastClickTime = current
        if (clickCount > 5) {
            // The count resets so that further taps start over; the settings dialog appears after
            // a 2000 ms delay, with a non-cancelable progress dialog covering the wait.
            clickCount = 0
            val progressDialog = ProgressDialog(this)
            progressDialog.setCancelable(false)
            progressDialog.show()
            val dialog = SettingsDialog(this)
            dialog.setDismissListener { restartWithMessage() }
            Handler(Looper.getMainLooper()).postDelayed({
                dialog.show()
                progressDialog.dismiss()
            }, 2000)
        }
    }

    private fun restartWithMessage() {
        Toast.makeText(this, "Application is restarting...", Toast.LENGTH_SHORT).show()
        viewModel.clearGuestData()
        (applicationContext as DrataVoApplication).initDependencies()
        // Without a launch intent the method stops here, after guest data was cleared and
        // dependencies rebuilt, and the activity stays open.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // CLEAR_TOP with NEW_TASK starts the launcher activity afresh after this activity
        // finishes.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        finish()
        startActivity(launchIntent)
    }
}
