/*
 * Lets the user confirm identity by Google, Facebook, a phone number or a cropped photo before
 * continuing a share or signature workflow. onViewCreated creates two activity-scoped view models
 * (auth options and photo capture), wires the buttons, and subscribes to LiveData from both those
 * models and the fragment's own view model. Results from launched activities come back through
 * launchers keyed by request code and are fed into the view model, for example through
 * setNewAuthState or authViaPhoto. Each new authOptions value, and each authState other than
 * Undefined, reruns buildUI, which either shows the selection buttons the options allow or
 * replaces them with a summary of the chosen method. Photo auth runs camera or gallery, then
 * validatePhoto, then crop, then authViaPhoto; Continue sends the auth, and a success event
 * advances authOptionsViewModel.
 */
package com.ixvizo.auth_flow.additional_auth

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.auth.social.FacebookAuthController
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuDialog
import app.bottommenu.MenuItem2
import app.common.InitialsDrawable
import app.dialog2.ActivityResultKt.registerFragmentForResult
import app.dialog2.ActivityResultKt.startFragmentWithListeners
import app.model.DebouncedClickListener
import com.ixvizo.LiveDataEventObserver as EventObserver
import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.auth_flow.phone.AuthWithPhoneActivityNewDesign
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.base.PhotoCaptureViewModelBaseNewDesign
import com.ixvizo.common.crop_activity.CropActivityNewDesign
import com.ixvizo.ui_elements.ImageButtonNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.widget.widget.newtool.PicassoHolder
import com.dalreza.workflow_auth.data.WorkFlowType
import com.dalreza.s2s.model.container.AuthOptionsContainer
import transformations.RoundCornersImageTransformation

class AdditionalAuthFragmentNewDesign : BaseViewModelFragment<AdditionalAuthViewModelNewDesign>() {
    /**
     * Assigned in onViewCreated and read by buildUI and every click handler, so none of them may
     * run before onViewCreated.
     */
    lateinit var authOptionsViewModel: AuthOptionsViewModelNewDesign
    /**
     * Continue reads this view's drawable as the photo to send; only a BitmapDrawable yields a
     * bitmap, and any other drawable (such as the initials placeholder) sends null.
     */
    lateinit var imagePhoto: ImageView
    /**
     * Supplies the camera and gallery intents and the camera output uri; its state goes through
     * the fragment's saved-instance bundle.
     */
    lateinit var photoCaptureViewModel: PhotoCaptureViewModelBaseNewDesign<*>

    /**
     * Builds a new repository from the factory on each call.
     */
    override fun getModel(): S2SAuthRepository = S2SAuthRepository.FACTORY.create()

    override fun isViewModelShared(): Boolean = false

    /**
     * Results other than RESULT_OK are dropped, so a cancelled Google sign-in leaves the auth
     * state unchanged; the manager is given the same request code used to start it.
     */
    private val onGoogleListener: ActivityResultLauncher<Intent> = registerFragmentForResult(this) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.googleAuthManager.handleActivityResult(result.data, LOGIN_GOOGLE_REQUEST_CODE)
        }
    }

    /**
     * The camera result intent is not read, because the photo is written to the uri held by
     * photoCaptureViewModel; that uri is read back here.
     */
    private val onCameraListener: ActivityResultLauncher<Intent> =
        registerFragmentForResult(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val cameraPhotoUri = photoCaptureViewModel.cameraPhotoUri
                // If validation fails, the crop step is skipped and nothing else happens.
                if (!viewModel.validatePhoto(cameraPhotoUri)) {
                    return@registerFragmentForResult
                }

                // Launching with REQUEST_CROP_CODE routes the cropped image to onCropListener.
                startFragmentWithListeners(this,
                    CropActivityNewDesign.createIntent(
                        requireActivity(),
                        cameraPhotoUri
                    ), REQUEST_CROP_CODE
                )
            }
        }

    private val onGalleryListener: ActivityResultLauncher<Intent> =
        registerFragmentForResult(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The gallery returns the picked image's uri as the result intent's data.
                result.data?.data!!.let {
                    if (!viewModel.validatePhoto(it)) {
                        return@registerFragmentForResult
                    }

                    startFragmentWithListeners(this,
                        CropActivityNewDesign.createIntent(
                            requireActivity(),
                            it
                        ), REQUEST_CROP_CODE
                    )

                }
            }
        }

    /**
     * The phone activity reports the confirmed number under "PHONE_KEY"; a missing or empty value
     * leaves the auth state unchanged.
     */
    private val onAuthViaPhoneListener: ActivityResultLauncher<Intent> =
        registerFragmentForResult(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val phone = result.data?.getStringExtra("PHONE_KEY")
                if (!phone.isNullOrEmpty()) {
                    viewModel.setNewAuthState(
                        AuthState(
                            AuthType.AuthViaPhone,
                            "",
                            "",
                            null,
                            phone
                        )
                    )
                }
            }
        }

    /**
     * The crop result's data uri is the final image for photo auth.
     */
    private val onCropListener: ActivityResultLauncher<Intent> =
        registerFragmentForResult(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.authViaPhoto(result.data?.data!!)
            }
        }

    /**
     * Maps each request code passed to startFragmentWithListeners to its launcher. It must be
     * declared after the launchers, because Kotlin initializes properties in declaration order and
     * an earlier read would find them still null. Example: a crop started with REQUEST_CROP_CODE
     * (1780) maps to onCropListener.
     */
    private val onActivityResultListeners: Map<Int, ActivityResultLauncher<Intent>> = mapOf(
        LOGIN_GOOGLE_REQUEST_CODE to onGoogleListener,
        REQUEST_CAMERA_CODE to onCameraListener,
        REQUEST_PICK_GALLERY_CODE to onGalleryListener,
        REQUEST_AUTH_VIA_PHONE_CODE to onAuthViaPhoneListener,
        REQUEST_CROP_CODE to onCropListener,
    )

    override fun getOnActivityResultListeners() = onActivityResultListeners

    override fun layoutId() = R.layout.fragment_additional_auth_new_design

    /**
     * The Facebook login result still arrives through the classic callback rather than a launcher,
     * so it is filtered by the controller's own request code here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FacebookAuthController.loginRequestCode) {
            viewModel.facebookAuthManager.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onRestoreInstanceState in onViewCreated so the camera state survives
        // recreation of the fragment.
        photoCaptureViewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because it is created in the activity's viewModelStore, this view model is scoped to the
        // hosting activity rather than to this fragment.
        authOptionsViewModel = AuthOptionsViewModelNewDesign.createViewModel(
            S2SAuthRepository.FACTORY.create(),
            requireActivity().viewModelStore,
            this,
            savedInstanceState
        )
        photoCaptureViewModel = PhotoCaptureViewModelBaseNewDesign.createViewModel(
            requireActivity().viewModelStore,
            this,
            savedInstanceState
        )

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The when covers both WorkFlowType values with no else, so adding a value means updating
        // this and both whens in buildUI.
        val titleToolbar = when (authOptionsViewModel.workFlowType) {
            WorkFlowType.SHARE -> getString(R.string.auth_title_share)
            WorkFlowType.S2S -> getString(R.string.auth_title_signature_request)
        }

        toolbar.title = titleToolbar

        // Navigation closes the whole activity, not only this fragment.
        toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Restore happens after photoCaptureViewModel is created, since it needs the instance.
        savedInstanceState?.let { photoCaptureViewModel.onRestoreInstanceState(it) }

        // Social auth is initialised before the Google and Facebook buttons can be tapped.
        viewModel.initSocialAuth(requireActivity())

        view.findViewById<ImageButtonNewDesign>(R.id.buttonGoogle).setOnClickListener {
            // Google login is given the fragment, while Facebook gets the activity; the Facebook
            // result arrives through onActivityResult above.
            viewModel.loginViaGoogle(this)
        }
        view.findViewById<ImageButtonNewDesign>(R.id.buttonFacebook).setOnClickListener {
            viewModel.loginViaFacebook(requireActivity())
        }
        view.findViewById<ImageButtonNewDesign>(R.id.buttonPhone).setOnClickListener {
            // The phone activity receives the project id and workflow type from the shared options
            // view model.
            startFragmentWithListeners(this,
                AuthWithPhoneActivityNewDesign.createIntent(
                    requireContext(),
                    authOptionsViewModel.projectId,
                    authOptionsViewModel.workFlowType
                ),
                REQUEST_AUTH_VIA_PHONE_CODE
            )
        }
        view.findViewById<ImageButtonNewDesign>(R.id.buttonPhoto).setOnClickListener {
            showChoosePhotoDialog()
        }

        imagePhoto = view.findViewById(R.id.imagePhoto)

        val buttonContinue = view.findViewById<Button>(R.id.buttonContinue)

        subscribeToLifecycle(viewModel.userReadyToContinue) { state ->
            buttonContinue.isEnabled = state
        }

        // Every value is read at click time, so Continue sends the current options and whatever
        // bitmap the avatar shows at that moment.
        buttonContinue.setOnClickListener(DebouncedClickListener {
            val workFlow = authOptionsViewModel.workFlowType
            // Assumes authOptions has already been loaded; Continue is meant to be enabled only
            // through userReadyToContinue.
            val authOptions = authOptionsViewModel.authOptions.value!!
            val projectId = authOptionsViewModel.projectId
            val bitmap = (imagePhoto.drawable as? BitmapDrawable)?.bitmap

            viewModel.sendAuth(workFlow, authOptions, projectId, bitmap)
        })


        // A null value is skipped; otherwise buildUI runs with its default Undefined state, which
        // shows the selection buttons.
        subscribeToLifecycle(authOptionsViewModel.authOptions) {
            if (it != null)
                buildUI(it)
        }

        // Only a non-null success payload advances the workflow.
        subscribeToLifecycle(
            viewModel.eventAuthIsSuccessful,
            EventObserver { success ->
                if (success != null) {
                    authOptionsViewModel.nextStep()
                }
            }
        )


        // The switch only reports the agreement to the view model; enabling Continue is left to
        // userReadyToContinue.
        view.findViewById<SwitchCompat>(R.id.switchUserReadyToUseErsd)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.setUserAgreeToUseErsd(isChecked)
            }

        // Undefined states are ignored so they do not rebuild the screen; any other state replaces
        // the selection view with that method's summary.
        subscribeToLifecycle(viewModel.authState) { state ->
            if (state.type != AuthType.Undefined) {
                val authOptions = authOptionsViewModel.authOptions.value!!
                buildUI(
                    authOptions,
                    state
                )
            }
        }

    }

    /**
     * Looks views up through the activity, so they must be in the activity's view hierarchy. Hint
     * and description text are set on every call. The avatar is loaded and readiness rechecked
     * before branching. A known auth type hides the selection layout and fills the summary;
     * Undefined sets button visibility from the option flags and returns.
     */
    private fun buildUI(
        authOptions: AuthOptionsContainer,
        state: AuthState = AuthState(AuthType.Undefined, null, null, null, null)
    ) {
        val textHintInfo = requireActivity().findViewById<TextView>(R.id.textHintInfo)

        // Picks the hint text by workflow: share or signature request.
        val hintInfo = when (authOptionsViewModel.workFlowType) {
            WorkFlowType.SHARE -> R.string.auth_select_auth_share
            WorkFlowType.S2S -> R.string.auth_select_auth_sign
        }
        textHintInfo.text = getString(hintInfo)

        // Formats the chosen string resource with the options' name and email, then renders it as
        // HTML.
        val description = when (authOptionsViewModel.workFlowType) {
            WorkFlowType.SHARE -> getString(
                R.string.auth_share_info, authOptions.name,
                authOptions.email
            )
            WorkFlowType.S2S -> getString(
                R.string.auth_sign_info, authOptions.name,
                authOptions.email
            )
        }

        requireActivity().findViewById<TextView>(R.id.textViewInfo).text =
            AppUtils.fromHtmlText(description)

        val linearLayoutSelectAuth =
            requireActivity().findViewById<LinearLayout>(R.id.selectAuthLayout)

        val layoutPhotoSocialAuthentication =
            requireActivity().findViewById<ViewGroup>(R.id.layoutPhotoSocialAuthentication)
        val layoutAuthentication = requireActivity().findViewById<ViewGroup>(R.id.layoutAuthentication)

        val textAuthName = requireActivity().findViewById<TextView>(R.id.textAuthName)
        val textAuthEmail = requireActivity().findViewById<TextView>(R.id.textAuthEmail)
        val authSocial = requireActivity().findViewById<ImageView>(R.id.authSocial)
        val typeAuth = requireActivity().findViewById<TextView>(R.id.textAuthTitle)
        val authPhone = requireActivity().findViewById<TextView>(R.id.authPhone)

        // Runs for every state, including Undefined, so the avatar is either cleared or reloaded
        // on each rebuild.
        loadBitmapFromUrl(state.type, state.imageUrl, imagePhoto)

        // Readiness is re-evaluated each time the UI is rebuilt.
        viewModel.checkIfUserReadyToContinue()

        when (state.type) {
            AuthType.AuthViaGoogle -> {
                linearLayoutSelectAuth.setVisibility(View.GONE)
                layoutPhotoSocialAuthentication.setVisibility(View.VISIBLE)
                layoutAuthentication.setVisibility(View.VISIBLE)

                textAuthName.text = state.name
                textAuthEmail.text = state.email
                typeAuth.text = getString(R.string.auth_with_google)
                authSocial.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.logo_googleg_48_dp
                    )
                )
            }
            AuthType.AuthViaFacebook -> {
                linearLayoutSelectAuth.setVisibility(View.GONE)
                layoutPhotoSocialAuthentication.setVisibility(View.VISIBLE)
                layoutAuthentication.setVisibility(View.VISIBLE)

                textAuthName.text = state.name
                textAuthEmail.text = state.email
                typeAuth.text = getString(R.string.auth_with_facebook)
                authSocial.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_facebook_logo
                    )
                )
            }
            AuthType.AuthViaPhoto -> {
                linearLayoutSelectAuth.setVisibility(View.GONE)
                layoutPhotoSocialAuthentication.setVisibility(View.VISIBLE)
                layoutAuthentication.setVisibility(View.VISIBLE)

                // Missing name parts become empty strings; for example, first name "Ann" with no
                // last name shows "Ann " with a trailing space.
                val firstName = viewModel.currentUser?.firstName ?: ""
                val lastName = viewModel.currentUser?.lastName ?: ""

                textAuthName.text = "$firstName $lastName"
                textAuthEmail.visibility = View.GONE
                typeAuth.text = getString(R.string.auth_with_photo)
                authSocial.visibility = View.GONE
            }
            AuthType.AuthViaPhone -> {
                linearLayoutSelectAuth.setVisibility(View.GONE)
                layoutPhotoSocialAuthentication.setVisibility(View.VISIBLE)
                layoutAuthentication.setVisibility(View.VISIBLE)

                authPhone.visibility = View.VISIBLE
                typeAuth.text = getString(R.string.auth_with_phone)
                authSocial.visibility = View.GONE

                // Adds a plus sign only when it is missing: "123" becomes "+123", and "+123" stays
                // as it is.
                val phone = state.phone
                authPhone.text =
                    if (phone?.startsWith("+") == true) phone else "+" + phone
            }
            else -> {
                val buttonFacebook =
                    requireActivity().findViewById<ImageButtonNewDesign>(R.id.buttonFacebook)
                val buttonGoogle =
                    requireActivity().findViewById<ImageButtonNewDesign>(R.id.buttonGoogle)
                val buttonPhoto =
                    requireActivity().findViewById<ImageButtonNewDesign>(R.id.buttonPhoto)
                val buttonPhone =
                    requireActivity().findViewById<ImageButtonNewDesign>(R.id.buttonPhone)

                // One isSocialAuth flag controls both the Google and the Facebook buttons.
                buttonFacebook.setVisibility(if (authOptions.isSocialAuth) View.VISIBLE else View.GONE)
                buttonGoogle.setVisibility(if (authOptions.isSocialAuth) View.VISIBLE else View.GONE)
                buttonPhoto.setVisibility(if (authOptions.isPhotoAuth) View.VISIBLE else View.GONE)
                buttonPhone.setVisibility(if (authOptions.isPhoneAuth) View.VISIBLE else View.GONE)

                // With the phone button hidden, the photo button takes its layout params without the left margin
                if (authOptions.isPhotoAuth && !authOptions.isPhoneAuth) {
                    val layoutParams = buttonPhone.getLayoutParams() as LinearLayout.LayoutParams
                    layoutParams.leftMargin = 0
                    buttonPhoto.setLayoutParams(layoutParams)
                }

                // Returns early: the selection layout stays visible and none of the summary views
                // are changed.
                return
            }
        }
    }

    /**
     * Clears the image when there is no url, except for Google and Facebook, where Picasso is
     * called even with a null url and the initials placeholder is shown instead of a blank view.
     */
    private fun loadBitmapFromUrl(authType: AuthType, url: String?, imagePhoto: ImageView) {
        val titleLetter = viewModel.currentUser?.getName()

        if (url == null && authType != AuthType.AuthViaFacebook && authType != AuthType.AuthViaGoogle) {
            imagePhoto.setImageBitmap(null)
            return
        }

        // The placeholder draws the current user's name initials in the initials blue colour while
        // the image loads or when none is loaded.
        PicassoHolder.INSTANCE.getPicasso(context)
            .load(url)
            .transform(RoundCornersImageTransformation(50))
            .placeholder(
                InitialsDrawable(
                    titleLetter, ContextCompat.getColor(
                        requireContext(),
                        R.color.s2s_initials_blue
                    )
                )
            )
            .into(imagePhoto)
    }

    /**
     * The camera result returns through onCameraListener, keyed by REQUEST_CAMERA_CODE.
     */
    private fun obtainImageFromCamera() {
        startFragmentWithListeners(this, photoCaptureViewModel.cameraIntent, REQUEST_CAMERA_CODE)
    }

    /**
     * The gallery result returns through onGalleryListener, keyed by REQUEST_PICK_GALLERY_CODE.
     */
    private fun obtainImageFromGallery() {
        startFragmentWithListeners(this, photoCaptureViewModel.galleryIntent, REQUEST_PICK_GALLERY_CODE)
    }

    /**
     * Handles clicks only from the photo picker dialog, matched by dialog id; the item is cast to
     * ActionMenuItem and dispatched by its id. For example, tapping Gallery gives id
     * MENU_ITEM_GALLERY (2), which opens the gallery.
     */
    fun onBottomMenuItemClicked(item: MenuItem2, data: Bundle?, dialogId: Int) {
        when (dialogId) {
            REQUEST_PHOTO_PICKER -> {
                when ((item as ActionMenuItem).id) {
                    REQUEST_CAMERA_CODE -> obtainImageFromCamera()
                    MENU_ITEM_GALLERY -> obtainImageFromGallery()
                }
            }
        }
    }

    /**
     * The camera item uses REQUEST_CAMERA_CODE as its menu id, and the dialog id
     * REQUEST_PHOTO_PICKER lets onBottomMenuItemClicked recognise the clicks.
     */
    private fun showChoosePhotoDialog() {
        BottomMenuDialog.create(requireFragmentManager())
            .setTitle(getString(R.string.add_photo_dialog_title_new_design))
            .setItems(
                listOf(
                    ActionMenuItem(
                        getString(R.string.camera_title_new_design),
                        R.drawable.camera_photo_picker_icon_new_design,
                        REQUEST_CAMERA_CODE
                    ),
                    ActionMenuItem(
                        getString(R.string.gallery_title_new_design),
                        R.drawable.gallery_photo_picker_icon_new_design,
                        MENU_ITEM_GALLERY
                    )
                )
            )
            .setDialogId(REQUEST_PHOTO_PICKER)
            .build()
            .show()
    }

    /**
     * The five launcher codes used as keys in onActivityResultListeners differ from one another;
     * REQUEST_PHOTO_PICKER and MENU_ITEM_GALLERY are compared only in onBottomMenuItemClicked, as
     * a dialog id and a menu item id.
     */
    companion object {
        private const val LOGIN_GOOGLE_REQUEST_CODE = 123
        private const val REQUEST_PICK_GALLERY_CODE = 3
        private const val REQUEST_CAMERA_CODE = 1
        private const val REQUEST_AUTH_VIA_PHONE_CODE = 2
        private const val REQUEST_PHOTO_PICKER = 2
        private const val REQUEST_CROP_CODE = 1780
        private const val MENU_ITEM_GALLERY = 2
    }
}
