/*
 * Hosts the account screen: it shows the user's profile fields, avatar, subscription and fax
 * number, opens sub-screens as fragments, and routes results from child activities and dialogs
 * back into the view model and the shown fragments. The view model, built over an
 * AccountRepository, supplies user info, the photo URL and a photo-loading flag through
 * subscribeToViewModel, and each update rebinds the views. Changing the photo runs as a chain: a
 * bottom menu picks gallery or camera, that result is validated and sent to the crop activity, and
 * the crop result is uploaded. Request codes in the companion tie each started activity to its
 * launcher in activityResultListeners, and dialog codes pick the action in onClickPositive and
 * onCanceled. A local broadcast receiver and a second view model keep the toolbar's
 * unread-notifications badge current.
 */
package com.ixvizo.my_account

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.DrataVoApplication
import com.ixvizo.base.BaseToolbarActivity
import com.ixvizo.common.crop_activity.CropActivityNewDesign
import com.ixvizo.common.forgot_password.ForgotPasswordFragmentNewDesign
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.my_account.fragments.MyAccountInformationFragmentNewDesign
import com.ixvizo.my_account.fragments.MyAccountLoginSettingsFragmentNewDesign
import com.ixvizo.my_account.fragments.MyAccountPersonalInformationFragmentNewDesign
import com.ixvizo.my_account.fragments.MyAccountSecurityFragmentNewDesign
import com.ixvizo.my_account.fragments.change_login_settings.MyAccountChangeDateTimeSettingsFragmentNewDesign
import com.ixvizo.my_account.fragments.change_login_settings.MyAccountChangeLoginSettingsFragmentNewDesign
import com.ixvizo.my_account.fragments.change_login_settings.LoginSettingsType
import com.ixvizo.my_account.fragments.change_personal_information.MyAccountChangeInformationFragmentNewDesign
import com.ixvizo.my_account.fragments.change_personal_information.PersonalInfoFieldType
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountDeleteAccountFragmentNewDesign
import com.ixvizo.notifications.CheckUnreadNotificationsViewModelNewDesign
import com.ixvizo.ui_elements.AvatarViewNewDesign
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.notifications.NotificationsActivity
import app.bottommenu.ActionMenuItem
import app.bottommenu.BottomMenuAdapter
import app.bottommenu.BottomMenuDialog
import app.bottommenu.DialogConfig
import app.bottommenu.MenuItem2
import app.dialog2.ActivityResultKt.registerActivityForResult
import app.dialog2.FormatUtilsKt.setPhoneNumber
import app.dialog2.ActivityResultKt.startActivityWithListeners
import com.ixvizo.ui_elements.setInputText
import com.ixvizo.utils.phoneNumber
import transformations.RoundCornersImageTransformation
import app.ui2.KeyboardUtils
import session.login.LoginPreferences
import java.util.Locale

/**
 * Implements BottomMenuAdapter.OnItemChosenListener for the photo menu and the date and time menu,
 * and MyAccountActions for the delete-account and forgot-password callbacks.
 */
class MyAccountActivityNewDesign :
    BaseToolbarActivity<MyAccountViewModelNewDesign>(),
    BottomMenuAdapter.OnItemChosenListener,
    MyAccountActions {
    private lateinit var avatarField: AvatarViewNewDesign
    private lateinit var addButton: Button
    /**
     * Created and registered in onCreate and unregistered in onDestroy; being lateinit, onDestroy
     * depends on onCreate having assigned it.
     */
    private lateinit var notificationsUpdateBroadcastReceiver: BroadcastReceiver
    /**
     * Obtained with this activity's viewModelStore, so it is scoped to that store rather than
     * created fresh on each call.
     */
    private lateinit var checkUnreadViewModel: CheckUnreadNotificationsViewModelNewDesign

    override fun getTitleResId(): Int = R.string.my_account_title_new_design

    override fun getNavigationIconResId(): Int = R.drawable.back_button_white_new_design

    override fun getNavigationListener(): ((View) -> Unit) = { finish() }

    override fun getLayoutResId(): Int = R.layout.activity_my_account_new_design

    override fun getMenuResId(): Int = R.menu.single_notification_menu_new_design

    /**
     * Returns false after starting the notifications screen, so the click is reported as not
     * consumed. Its result comes back under REQUEST_NOTIFICATIONS and triggers an unread recheck
     * only on RESULT_OK.
     */
    override fun getMenuItemListener(): Toolbar.OnMenuItemClickListener {
        return Toolbar.OnMenuItemClickListener {
            val intent = NotificationsActivity.createIntent(this)
            startActivityWithListeners(this, intent, REQUEST_NOTIFICATIONS)
            return@OnMenuItemClickListener false
        }
    }

    /**
     * Builds a new repository from the application component's API helper and user preferences on
     * each call.
     */
    override fun getModel(): Any {
        return AccountRepository(
            DrataVoApplication.appComponent.apiHelper,
            DrataVoApplication.appComponent.userPreferences
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreate()
        // addPhotoClickListener is a property set during construction, so it already holds its
        // lambda here even though it is declared further down.
        addButton = findViewById<Button>(R.id.add_photo_button).apply {
            setOnClickListener(addPhotoClickListener)
        }
        avatarField = findViewById(R.id.avatar_view)
        // Disables the add button while an avatar loads and enables it again when loading stops.
        // addButton must be assigned before this listener can fire, hence the order of these two
        // steps.
        avatarField.setOnLoadingListener { addButton.isEnabled = !it }
        bindMenuButtons()
        // Every back-stack change, push or pop, calls viewModel.onResume and switches the status
        // bar: dark style over the main background while any fragment is stacked, light style with
        // the main colour once the stack is empty.
        supportFragmentManager.addOnBackStackChangedListener {
            viewModel.onResume()
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Calls onResume by hand on the first fragment in the fragment list so it can
                // refresh after the stack changes. When the stack grows from a root screen, that
                // fragment may not be the one just shown; while one screen replaces another (pop
                // and show in one go) the list can be empty.
                supportFragmentManager.fragments.firstOrNull()?.onResume()
                setStatusBarDarkStyle(
                    ContextCompat.getColor(
                        this,
                        R.color.main_background_color_new_design
                    )
                )
            } else {
                setStatusBarLightStyle(
                    ContextCompat.getColor(
                        this,
                        R.color.dratavo_main_color_new_design
                    )
                )
            }
        }
        checkUnreadViewModel =
            CheckUnreadNotificationsViewModelNewDesign.getInstance(
                viewModelStore,
                this,
                savedInstanceState
            )
        // Checks once at creation; from then on the subscription hands every value of
        // hasUnreadNotifications to onUnreadChanged, which sets the toolbar badge.
        checkUnreadViewModel.checkUnreadNotifications()
        subscribeToLifecycle(checkUnreadViewModel.hasUnreadNotifications, ::onUnreadChanged)
        // A local broadcast on the "com.dratavo.notifications" action triggers a recheck of
        // unread notifications. It is unregistered in onDestroy, so it must stay registered in
        // onCreate for the pair to balance.
        notificationsUpdateBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                checkUnreadViewModel.checkUnreadNotifications(true, 2)
            }
        }
        // applicationContext is used here and in onDestroy, so registering and unregistering go
        // through the same manager instance.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            notificationsUpdateBroadcastReceiver,
            IntentFilter("com.dratavo.notifications")
        )
    }

    /**
     * Fed by viewModel.photoLoader: true shows the loading state in place of the avatar, false
     * shows the avatar again.
     */
    private fun setAvatarLoading(inProgress: Boolean) {
        if (inProgress) {
            avatarField.showLoading()
        } else {
            avatarField.showAvatar()
        }
    }

    private fun onUnreadChanged(unread: Boolean) {
        toolbarController.setNotificationsUnread(unread)
    }

    override fun onDestroy() {
        // Hides the keyboard and unregisters the receiver before super.onDestroy, while the views
        // and the receiver are still in place.
        KeyboardUtils.hideKeyboard(refreshSwipe)
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(notificationsUpdateBroadcastReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(refreshSwipe)
        super.onBackPressed()
    }

    /**
     * viewModel.onResume also runs on each back-stack change, so coming back to this screen and
     * popping a fragment both refresh through the same call.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * userInfo emissions rebind every field and replace its click listeners; photoLoader drives
     * the loading state and userPhoto reloads the avatar image.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        subscribeToLifecycle(viewModel.userInfo) {
            bindUserInfo(it)
        }
        subscribeToLifecycle(viewModel.photoLoader) {
            setAvatarLoading(it)
        }
        subscribeToLifecycle(viewModel.userPhoto) {
            showUserPhoto(it)
        }
    }

    /**
     * dialogId is not read, so the branch is chosen from menuItemData and the item title alone.
     */
    override fun onItemChosen(item: MenuItem2, menuItemData: Bundle?, dialogId: Int) {
        // Items carrying a view id come from the date and time settings menu
        if (menuItemData?.getInt("viewId") != null) {
            // Passes the chosen item and its bundle to the settings fragment found under the date
            // and time settings class-name tag.
            val changeLoginSettingsFragment =
                supportFragmentManager.findFragmentByTag(
                    MyAccountChangeDateTimeSettingsFragmentNewDesign::class.java.name
                )
            (changeLoginSettingsFragment as MyAccountChangeLoginSettingsFragmentNewDesign).onBottomMenuItemClicked(
                item,
                menuItemData
            )
        } else {
            // Only two items lead here, gallery and camera. Anything whose title is not the camera
            // string opens the gallery. The menu is built from camera_title_new_design, and the
            // check compares against that same string.
            if ((item as ActionMenuItem).title == (
                        getString(R.string.camera_title_new_design)
                        )
            ) {
                // The camera intent comes from the view model, and the camera result handler later
                // reads the photo location back from viewModel.getCameraPhotoUri rather than from
                // the returned intent.
                startActivityWithListeners(this, viewModel.getCameraIntent(), REQUEST_CAMERA_PHOTO)
            } else {
                // The gallery result arrives under REQUEST_GALLERY_PHOTO, where the picked URI is
                // read from the returned intent's data.
                startActivityWithListeners(this, viewModel.galleryIntent, REQUEST_GALLERY_PHOTO)
            }
        }
    }

    /**
     * Each of the four entry buttons opens a new fragment instance and logs one tracking event.
     * findViewById is typed nullable, so a layout that lacks a button just skips that listener.
     */
    private fun bindMenuButtons() {
        findViewById<View?>(R.id.account_information_button)?.setOnClickListener {
            showFragment(
                MyAccountInformationFragmentNewDesign()
            )
            viewModel.trackEvent(
                "ma_click_account_information", null
            )
        }
        findViewById<View?>(R.id.login_settings_button)?.setOnClickListener {
            showFragment(
                MyAccountLoginSettingsFragmentNewDesign()
            )
            viewModel.trackEvent(
                "ma_click_login_settings", null
            )
        }
        findViewById<View?>(R.id.personal_information_button)?.setOnClickListener {
            showFragment(
                MyAccountPersonalInformationFragmentNewDesign()
            )
            viewModel.trackEvent(
                "ma_click_personal_info", null
            )
        }
        findViewById<View?>(R.id.auth_access_security_button)?.setOnClickListener {
            showFragment(
                MyAccountSecurityFragmentNewDesign()
            )
            viewModel.trackEvent(
                "ma_click_account_access", null
            )
        }
    }

    /**
     * Each click listener captures the userInfo of the emission that set it, so a change screen
     * starts from the value shown at that time. The title, field type, key string and current
     * value all go to the change screen.
     */
    private fun bindUserInfo(userInfo: UserInfo) {
        bindAvatar(userInfo)

        findViewById<InputNewDesign>(R.id.user_first_name_field).let { field ->
            field.setInputText(userInfo.firstName)
            field.setOnClickListener {
                showFragment(
                    MyAccountChangeInformationFragmentNewDesign.newInstance(
                        getString(R.string.change_first_name_title_new_design),
                        PersonalInfoFieldType.Input,
                        "data[firstname]",
                        userInfo.firstName
                    )
                )
            }
        }

        findViewById<InputNewDesign>(R.id.user_last_name_field).let { field ->
            field.setInputText(userInfo.lastName)
            field.setOnClickListener {
                showFragment(
                    MyAccountChangeInformationFragmentNewDesign.newInstance(
                        getString(R.string.change_last_name_title_new_design),
                        PersonalInfoFieldType.Input,
                        "data[lastname]",
                        userInfo.lastName
                    )
                )
            }
        }

        bindEmail(userInfo)
        bindInternalEmail(userInfo)
        bindSubscription(userInfo)
        bindFax(userInfo)
    }

    /**
     * Uses the same rounded-corner transformation as bindAvatar, so a newly uploaded photo and the
     * stored avatar look alike.
     */
    private fun showUserPhoto(photo: String) {
        avatarField.loadAvatar(photo, RoundCornersImageTransformation())
    }

    /**
     * Shows an underlined upgrade label in the field's text view; tapping the link starts payment
     * and logs an event. The span covers the label from 0 to its length.
     */
    private fun bindSubscription(userInfo: UserInfo) {
        findViewById<InputNewDesign>(R.id.user_subscription_field).let { inputSubscription ->
            val subscriptionText: TextView = inputSubscription.fieldTextView
            val upgradeString = SpannableString(getString(R.string.upgrade))
            val underlineStyle = UnderlineSpan()
            upgradeString.setSpan(
                underlineStyle,
                0,
                upgradeString.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            subscriptionText.text = upgradeString
            inputSubscription.setFieldVisibilityByPlan(userInfo)
            inputSubscription.setLinkText(View.OnClickListener {
                launchPayment()
                viewModel.trackEvent("ma_click_upgrade_btn", null)
            }, null)

            // Shows the free label when the trial has expired or the plan name contains "free" in
            // any case. Locale.ROOT keeps lowercasing the same on every device locale: "Free
            // Trial" becomes "free trial" and matches, while "Pro" is shown as is.
            if (userInfo.isTrialExpired() || userInfo.subscribtion.plan
                    .lowercase(Locale.ROOT).contains("free")
            ) {
                inputSubscription.setInputText(getString(R.string.free))
            } else {
                // Looks up the same field by id again; it is the same view as inputSubscription.
                findViewById<InputNewDesign>(R.id.user_subscription_field).let { field ->
                    field.setInputText(userInfo.subscribtion.plan)
                }
            }
        }
    }

    /**
     * loadAvatar runs even for a null or empty source. With no avatar the button reads "add photo"
     * and a tap on the avatar also opens the picker; with one it reads "change photo".
     */
    private fun bindAvatar(userInfo: UserInfo) {
        val avatarSrc = userInfo.avatar
        avatarField.loadAvatar(avatarSrc, RoundCornersImageTransformation())
        val hasAvatar = !avatarSrc.isNullOrEmpty()
        if (!hasAvatar) {
            addButton.setText(R.string.my_account_add_photo_button_text_new_design)
            avatarField.setOnClickListener(addPhotoClickListener)
        } else {
            addButton.setText(R.string.my_account_change_photo_button_text_new_design)
        }
    }

    // Offers to pick the new photo from the gallery or take it with the camera
    private val addPhotoClickListener: (View) -> Unit = {
        BottomMenuDialog.create(supportFragmentManager)
            .setActionConfirmTitle(getString(R.string.add_photo_dialog_title_new_design))
            .setItems(
                listOf(
                    ActionMenuItem(
                        getString(R.string.gallery_title_new_design),
                        R.drawable.gallery_photo_picker_icon_new_design
                    ),
                    ActionMenuItem(
                        getString(R.string.camera_title_new_design),
                        R.drawable.camera_photo_picker_icon_new_design
                    )
                )
            )
            .build().show()
        viewModel.trackEvent("ma_add_photo_btn", null)
    }

    /**
     * A tap opens the login settings change screen for the Email type; unlike the name fields, no
     * current value is passed.
     */
    private fun bindEmail(userInfo: UserInfo) {
        findViewById<InputNewDesign>(R.id.user_email_field).let { field ->
            field.setInputText(userInfo.email)
            field.setOnClickListener {
                showFragment(
                    MyAccountChangeLoginSettingsFragmentNewDesign.newInstance(LoginSettingsType.Email)
                )
            }
        }
    }

    /**
     * The link copies the internal email to the clipboard and logs a tracking event.
     */
    private fun bindInternalEmail(userInfo: UserInfo) {
        findViewById<InputNewDesign>(R.id.user_internal_email_field).let { field ->
            field.setInputText(userInfo.internalEmail)
            field.setLinkText(View.OnClickListener {
                userInfo.internalEmail.copyToClipboard(this)
                viewModel.trackEvent("ma_copy_email_btn", null)
            }, null)
        }
    }

    private fun bindFax(userInfo: UserInfo) {
        // Expects the fax input to sit inside a cell container that itself sits in a ViewGroup;
        // these casts throw if that nesting changes in the layout.
        val faxView = findViewById<InputNewDesign>(R.id.user_fax_field)
        val containerFaxCell = faxView.parent as ViewGroup
        val layoutFax = containerFaxCell.parent as ViewGroup
        val faxNumberTextView =
            layoutFax.getChildAt((containerFaxCell.parent as ViewGroup).indexOfChild(containerFaxCell) + 1)
        val inboundFax = userInfo.inboundFax

        // A null or empty fax hides both the cell and the field. Otherwise both are shown, the
        // number is formatted through phoneNumber, and an underlined copy link copies the raw
        // inboundFax string.
        if (inboundFax.isNullOrEmpty()) {
            containerFaxCell.visibility = View.GONE
            faxView.hideField()
        } else {
            containerFaxCell.visibility = View.VISIBLE
            faxView.showField()
            faxView.phoneNumber(userInfo.inboundFax)
            faxView.setLinkText(
                View.OnClickListener {
                    userInfo.inboundFax.copyToClipboard(this)
                },
                SpannableString(getString(R.string.copy_text_underline_new_design)).also {
                    it.setSpan(
                        UnderlineSpan(),
                        0,
                        it.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            )
        }
    }

    /**
     * Exposes the map from request code to launcher; the same codes are the ones this class passes
     * to startActivityWithListeners.
     */
    override fun getOnActivityResultListeners(): Map<Int, ActivityResultLauncher<Intent>> {
        return activityResultListeners
    }

    /**
     * Like the other launchers, registered while the activity is being constructed, which is
     * before it starts. It returns quietly on cancel or when validatePhoto rejects the URI; the !!
     * depends on validatePhoto rejecting a null URI.
     */
    private val startActivityForGalleryPhotoCropResult =
        registerActivityForResult(this) {
            if (it.resultCode != Activity.RESULT_OK) return@registerActivityForResult
            val selectedPhotoUri: Uri? = it.data?.data
            if (!viewModel.validatePhoto(selectedPhotoUri)) {
                return@registerActivityForResult
            }
            val cropIntent = CropActivityNewDesign.createIntent(this, selectedPhotoUri!!)
            startActivityWithListeners(this, cropIntent, REQUEST_CROP_PHOTO)
        }

    /**
     * The unread state is rechecked only when the notifications screen ends with RESULT_OK.
     */
    private val startActivityForNotificationsResult =
        registerActivityForResult(this) {
            if (it.resultCode != Activity.RESULT_OK) return@registerActivityForResult
            checkUnreadViewModel.checkUnreadNotifications()
        }

    /**
     * The URI comes from the view model because the camera wrote to the location it chose. The
     * crop step that follows is the same one used for gallery photos.
     */
    private val startActivityForCameraResult =
        registerActivityForResult(this) {
            if (it.resultCode != Activity.RESULT_OK) return@registerActivityForResult
            val capturedPhotoUri = viewModel.getCameraPhotoUri()
            if (!viewModel.validatePhoto(capturedPhotoUri)) {
                return@registerActivityForResult
            }
            val cropIntent = CropActivityNewDesign.createIntent(this, capturedPhotoUri)
            startActivityWithListeners(this, cropIntent, REQUEST_CROP_PHOTO)
        }

    /**
     * Any RESULT_OK here passes the literal "Success" to onSuccessOperation.
     */
    private val startActivityForSuccessOperationResult =
        registerActivityForResult(this) {
            if (it.resultCode != Activity.RESULT_OK) return@registerActivityForResult
            onSuccessOperation("Success")
        }

    /**
     * Last step of the photo chain: crops from both camera and gallery return here under
     * REQUEST_CROP_PHOTO, and the cropped URI in the result intent is uploaded. A missing URI ends
     * the handler without uploading.
     */
    private val uploadPhotoLauncher =
        registerActivityForResult(this) {
            if (it.resultCode != Activity.RESULT_OK) return@registerActivityForResult
            viewModel.uploadPhoto(it.data?.data ?: return@registerActivityForResult)
        }

    /**
     * Must stay below the five launchers: property initialisers run top to bottom, so a map placed
     * earlier would read launchers not yet created.
     */
    private val activityResultListeners: Map<Int, ActivityResultLauncher<Intent>> = mapOf(
        REQUEST_SUCCESS_OPERATION to startActivityForSuccessOperationResult,
        REQUEST_CROP_PHOTO to uploadPhotoLauncher,
        REQUEST_NOTIFICATIONS to startActivityForNotificationsResult,
        REQUEST_CAMERA_PHOTO to startActivityForCameraResult,
        REQUEST_GALLERY_PHOTO to startActivityForGalleryPhotoCropResult
    )

    /**
     * Closes the verify-code fragment only when one is present and data is a Bundle with
     * MOVE_BACK_ON_CLICK_KEY set to true. Null or any other data leaves it open; onCanceled builds
     * such a bundle, so a cancelled verify dialog asks for the close.
     */
    private fun closeVerifyCodeDialog(data: Any?) {
        val verifyCodeIns = supportFragmentManager.findFragmentByTag(
            VerifyCodeFragmentNewDesign::class.java.name
        ) as VerifyCodeFragmentNewDesign<*>?
        if (verifyCodeIns != null && data is Bundle &&
            data.getBoolean(
                "MOVE_BACK_ON_CLICK_KEY",
                false
            )
        ) {
            verifyCodeIns.closeFragment()
        }
    }

    /**
     * Checks the login settings tag first, then the date and time settings tag, and passes the
     * success click to the first fragment found. If neither is present and the forgot-password
     * fragment is shown, it goes back instead; otherwise nothing happens.
     */
    private fun handleSuccessDialog() {
        var currentFragment: Fragment? =
            supportFragmentManager.findFragmentByTag(
                MyAccountChangeLoginSettingsFragmentNewDesign::class.java.name
            )
        if (currentFragment == null) {
            currentFragment =
                supportFragmentManager.findFragmentByTag(
                    MyAccountChangeDateTimeSettingsFragmentNewDesign::class.java.name
                )
        }

        if (currentFragment != null) {
            (currentFragment as MyAccountChangeLoginSettingsFragmentNewDesign).onSuccessDialogClick()
        } else if (supportFragmentManager.findFragmentByTag(
                ForgotPasswordFragmentNewDesign::class.java.name
            ) != null
        ) {
            onBackPressed()
        }
    }

    /**
     * Base handling runs first; then each dialog code is tested with its own if. The companion
     * values are all distinct, so at most one branch runs.
     */
    override fun onClickPositive(data: Any?, dialogType: Int) {
        super.onClickPositive(data, dialogType)
        if (dialogType == VERIFY_DIALOG_TAG) {
            closeVerifyCodeDialog(data)
        }

        if (dialogType == SUCCESS_DIALOG_TAG) {
            handleSuccessDialog()
        }
        if (dialogType == CLEAR_BACK_STACK) {
            supportFragmentManager.popBackStack()
        }
        if (dialogType == GO_TO_GOOGLE_PLAY) {
            // Opens the store's subscriptions page in whichever app handles the VIEW intent.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            startActivity(intent)
        }
        if (dialogType == DELETE_ACCOUNT_DIALOG) {
            viewModel.onAccountDeleted()
        }
    }

    /**
     * Mirrors onClickPositive, but GO_TO_GOOGLE_PLAY does nothing on cancel, and a cancelled
     * verify dialog is turned into an explicit request to close the verify screen.
     */
    override fun onCanceled(dialogType: Int) {
        super.onCanceled(dialogType)
        if (dialogType == VERIFY_DIALOG_TAG) {
            val clickOperationRes = Bundle().apply {
                putBoolean("MOVE_BACK_ON_CLICK_KEY", true)
            }
            closeVerifyCodeDialog(clickOperationRes)
        }
        if (dialogType == SUCCESS_DIALOG_TAG) {
            handleSuccessDialog()
        }
        // Account deletion finishes the same way whether its success dialog is confirmed or
        // dismissed.
        if (dialogType == DELETE_ACCOUNT_DIALOG) {
            viewModel.onAccountDeleted()
        }
        if (dialogType == CLEAR_BACK_STACK) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Called by a fragment through MyAccountActions; hasPassword is handed to the delete screen.
     */
    override fun openDeleteAccount(hasPassword: Boolean) {
        showFragment(
            MyAccountDeleteAccountFragmentNewDesign.newInstance(hasPassword)
        )
    }

    /**
     * Clears the saved last login and resets the working-flow flag, then shows the success dialog.
     * If getInstance returns null, the preferences are left as they are and the dialog still
     * shows. The dialog uses DELETE_ACCOUNT_DIALOG as its request code, so either closing path
     * reaches viewModel.onAccountDeleted.
     */
    override fun onAccountDeleteSuccess() {
        val loginPreferences = LoginPreferences.getInstance(this)
        loginPreferences?.clearLastLogin()
        loginPreferences?.saveWorkingFlowScreen(false)
        onSuccessOperation(
            DialogConfig.DialogBuilder.DialogContent(
                getString(R.string.delete_account_success_title),
                getString(R.string.delete_account_success_message),
                getString(R.string.delete_account_success_button),
                R.drawable.success_new_design,
                requestCode = DELETE_ACCOUNT_DIALOG
            )
        )
    }

    /**
     * Logs the screen the forgot-password flow started from, then pushes that screen onto the back
     * stack; handleSuccessDialog later looks it up by class-name tag and leaves it through
     * onBackPressed.
     */
    override fun onForgotPasswordClick() {
        viewModel.trackEvent("forgot_password", Bundle().apply {
            putString("item_name", "delete_account screen")
        })
        showFragment(ForgotPasswordFragmentNewDesign(), addToBackStack = true)
    }

    /**
     * The first group are request codes that key activityResultListeners; the second group are
     * dialog codes matched in onClickPositive and onCanceled. The values within each group are
     * distinct.
     */
    companion object {
        private const val REQUEST_SUCCESS_OPERATION = 1
        private const val REQUEST_NOTIFICATIONS = 78
        private const val REQUEST_CAMERA_PHOTO = 1778
        private const val REQUEST_GALLERY_PHOTO = 1779
        private const val REQUEST_CROP_PHOTO = 1780

        private const val DELETE_ACCOUNT_DIALOG = 2
        private const val GO_TO_GOOGLE_PLAY = 21
        private const val CLEAR_BACK_STACK = 73242
        private const val SUCCESS_DIALOG_TAG = 111222
        private const val VERIFY_DIALOG_TAG = 456787
    }

}
