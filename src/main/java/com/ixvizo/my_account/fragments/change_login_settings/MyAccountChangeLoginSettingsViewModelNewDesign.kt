/*
 * Drives an edit screen for one of four LoginSettingsType cases, read from the creation bundle and
 * kept in saved state. saveSettings takes a map from field view id to entered text and picks the
 * matching save method by type. Each save method checks its fields, calls the repository and
 * passes the result to saveSettingsInternal, which reloads user data and posts a success dialog.
 * The entered values and the new email or phone are also kept in saved state. That lets onResume
 * republish them and lets peekVerifyCodeFragment open the right verification screen later.
 * onCreate must run first, because onResume, saveSettings and peekVerifyCodeFragment all read the
 * stored type.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.bottommenu.DialogConfig
import app.common.PhoneUtils
import app.ui3.SingleLiveEvent
import com.ixvizo.my_account.AccountRepository
import com.ixvizo.my_account.fragments.MyAccountInformationViewModelNewDesign
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.EmailVerifyCodeViewModelNewDesign
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.PhoneVerifyCodeFragmentNewDesign
import com.dratavo.R
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.my_account.model.response.MessageResponse
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.ui_elements.extractDigits

class MyAccountChangeLoginSettingsViewModelNewDesign(
    private val model: AccountRepository,
    bundle: Bundle?,
    state: SavedStateHandle
) : MyAccountInformationViewModelNewDesign(model, bundle, state) {

    /**
     * Keys into saved state; TYPE_KEY is also the bundle key that onCreate reads.
     */
    companion object {
        const val STATES_KEY= "STATES_KEY"
        const val TYPE_KEY= "TYPE_KEY"
        const val NEW_CONTACT_KEY= "NEW_CONTACT_KEY"
    }

    /**
     * Pairs the active type with the repository's current user info; it is posted again on
     * creation and on every onResume.
     */
    var type: MutableLiveData<Pair<LoginSettingsType,UserInfo>> = MutableLiveData()
    /**
     * Field values keyed by view id, posted back from saved state in onResume.
     */
    var states: SingleLiveEvent<Map<Int, String>> = SingleLiveEvent()
    val verifyFragment: SingleLiveEvent<Fragment?> = SingleLiveEvent()
    /**
     * Posted only for the Password and DateTime types, which have no verification step.
     */
    val closeCurrentFragment: SingleLiveEvent<Boolean?> = SingleLiveEvent()

    private fun getNewContact(): String? = state[NEW_CONTACT_KEY]
    private fun getTypeInternal(): LoginSettingsType? = state[TYPE_KEY]

    /**
     * The second field is the new email, the third its confirmation and the fourth the password; a
     * missing field makes !! throw. The email is stored before the comparison, so it stays in
     * saved state even when the check fails and no request is sent.
     */
    private fun saveNewEmail(states: Map<Int, String?>){
        val newEmail = states[R.id.second_field]!!
        setNewContact(newEmail)

        val newEmailConfirm =states[R.id.third_field]!!
        val password = states[R.id.fourth_field]!!

        if (getNewContact() != newEmailConfirm){
            errorMessage.postValue(Event(R.string.emails_not_matches_error_new_design))
            return
        }

        val flowable = model.requestNewEmailVerification(getNewContact()!!,password)

        // Every success dialog in this class uses requestCode 111222.
        saveSettingsInternal(
            dialogFlow = flowable,
            contentForDialog = DialogConfig.DialogBuilder.DialogContent(
                title = getString(R.string.my_account_change_user_data_success_dialog_title_new_design),
                text = getContext().getString(
                    R.string.my_account_change_email_success_dialog_message_new_design,
                    getNewContact()
                ),
                button = getString(R.string.ok_thanks),
                imageRes = R.drawable.email_sent_image_new_design,
                requestCode = 111222
            )
        )

    }

    /**
     * Reads timezone, date format and time format from the first, second and fourth fields; the
     * third field is not read, and nothing is checked before the request.
     */
    private fun saveDateTimeSettings(states: Map<Int, String?>){

        val timezone =states[R.id.first_field]!!
        val dateFormat = states[R.id.second_field]!!
        val timeFormat = states[R.id.fourth_field]!!

        val flow = model.saveDateTimeSettings(timezone,dateFormat,timeFormat)

        saveSettingsInternal(
            dialogFlow = flow,
            contentForDialog = DialogConfig.DialogBuilder.DialogContent(
                title = getString(R.string.my_account_change_user_info_success_dialog_title_new_design),
                text = getString(R.string.my_account_change_date_time_success_dialog_message_new_design),
                button = getString(R.string.ok_thanks),
                imageRes = R.drawable.success_image_new_design,
                requestCode = 111222
            )
        )

    }

    private fun saveNewPassword(states: Map<Int, String?>){
        val currentPassword = states[R.id.first_field]!!
        val newPassword = states[R.id.second_field]!!
        val confirmPassword = states[R.id.third_field]!!

        // Compared locally before sending, but the repository still receives all three values.
        if (newPassword != confirmPassword){
            errorMessage.postValue(Event(R.string.passwords_not_matches_error_new_design))
            return
        }

        val flow = model.savePassword(currentPassword,newPassword,confirmPassword)

        saveSettingsInternal(
            dialogFlow = flow,
            contentForDialog = DialogConfig.DialogBuilder.DialogContent(
                title = getString(R.string.my_account_change_user_info_success_dialog_title_new_design),
                text = getString(R.string.my_account_change_password_success_dialog_message_new_design),
                button = getString(R.string.ok_thanks),
                imageRes = R.drawable.success_image_new_design,
                requestCode = 111222
            )
        )
    }

    /**
     * The raw entry is stored as the new contact, but both it and the confirmation pass through
     * extractDigits before comparing. savePhone receives that extracted form, not the raw text.
     */
    private fun saveNewPhone(states: Map<Int, String?>){
        val newPhone = states[R.id.second_field]!!
        setNewContact(newPhone)

        val newPhoneStripped = getNewContact().toString().extractDigits()

        val newPhoneConfirm =states[R.id.third_field]!!.extractDigits()
        val password = states[R.id.fourth_field]!!

        if (newPhoneConfirm != newPhoneStripped){
            errorMessage.postValue(Event(R.string.phones_not_matches_error_new_design))
            return
        }

        val flowable = model.savePhone(newPhoneStripped.toString(),password)

        saveSettingsInternal(
            dialogFlow = flowable,
            contentForDialog = DialogConfig.DialogBuilder.DialogContent(
                title = getString(R.string.my_account_change_user_data_success_dialog_title_new_design),
                text = getContext().getString(
                    R.string.my_account_change_phone_success_dialog_message_new_design,
                    "+" + PhoneUtils.formatPhone(getNewContact()!!.extractDigits().toString())
                ),
                button = getString(R.string.ok_thanks),
                imageRes = R.drawable.email_sent_image_new_design,
                requestCode = 111222
            )
        )

    }

    // Runs the save request, reloads the full user data and then shows the success dialog
    private fun saveSettingsInternal(
        dialogFlow:io.reactivex.Observable<MessageResponse>,
        contentForDialog:DialogConfig.DialogBuilder.DialogContent) {

        // The save response itself is discarded: flatMap moves to the io scheduler for
        // loadFullUserData, and only that result reaches the subscriber on the main thread. An
        // error from either request skips the dialog and goes to processError.
        val flowable = dialogFlow
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap {
            model.loadFullUserData()
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showLoader()
            }.doFinally {
                // doFinally runs on success, error or disposal.
                hideLoader()
            }.subscribe({
                // Republishes the type with the freshly loaded user info and the saved field
                // values before the dialog is posted.
                onResume()
                successMessage.postValue(Event(contentForDialog))
            },{
                processError(it)
            })
        compositeDisposable.add(flowable)
    }

    private fun setNewContact(contact:String){
        state[NEW_CONTACT_KEY] = contact
    }

    /**
     * The type is stored before posting so that later reads of TYPE_KEY find it after recreation.
     */
    private fun setTypeInternal(type:LoginSettingsType){
        state[TYPE_KEY] = type
        val userInfo = model.getUserInfo()
        this.type.postValue(Pair(type,userInfo))
    }

    fun onCreate(bundle: Bundle?) {
        // The bundle must hold a LoginSettingsType under TYPE_KEY; a null bundle or missing value
        // makes the cast throw.
        val type = bundle?.getSerializable(TYPE_KEY) as LoginSettingsType
        setTypeInternal(type)
    }

    fun onPause(states: Map<Int, String?>) {
        // Stored here so that onResume can post the values back through states.
        state[STATES_KEY] = states
    }

    override fun onResume() {
        super.onResume()

        // Throws if no type was stored, so onCreate must have run against this saved state.
        val type = getTypeInternal()!!
        val userInfo = model.getUserInfo()
        this.type.postValue(Pair(type,userInfo))

        // Posts null when no field values were stored yet.
        states.postValue(state[STATES_KEY])
    }

    /**
     * Meant to follow a successful save. The email and phone branches read the contact stored by
     * saveNewEmail or saveNewPhone, and the email branch throws if none is stored.
     */
    fun peekVerifyCodeFragment() {

        if (getTypeInternal() == LoginSettingsType.Email){

            val email = getString(R.string.my_account_change_email_title_new_design)
            val description = getString(R.string.my_account_confirm_new_email_title_new_design)
            val newEmail = getNewContact()!!
            verifyFragment.postValue(EmailVerifyCodeViewModelNewDesign.Companion.createFragment(email,description,newEmail))

        }

        // Passes the raw stored entry with a "+" prefix, not the extracted form sent to savePhone.
        if (getTypeInternal() == LoginSettingsType.PhoneNumber){
            verifyFragment.postValue(
                PhoneVerifyCodeFragmentNewDesign.Companion.createFragment(
                    getString(R.string.my_account_change_phone_title_new_design),
                    getString(R.string.my_account_confirm_phone_number_title_new_design),
                    "+" + getNewContact())
            )
        }

        if (getTypeInternal() == LoginSettingsType.Password || getTypeInternal() == LoginSettingsType.DateTime){
            closeCurrentFragment.postValue(true)
        }

    }

    fun saveSettings(states: Map<Int, String?>) {
        // Stored before dispatch, so the entered values survive even when validation fails. The
        // four checks are exclusive; each logs its own tracking event before saving.
        state[STATES_KEY] = states

        if (getTypeInternal() == LoginSettingsType.Email){
            trackEvent("ma_change_email_btn", null)
            saveNewEmail(states)
        }
        if (getTypeInternal() == LoginSettingsType.Password){
            trackEvent("ma_change_password_btn", null)
            saveNewPassword(states)
        }
        if (getTypeInternal() == LoginSettingsType.PhoneNumber){
            trackEvent("ma_change_phone_btn", null)
            saveNewPhone(states)
        }
        if (getTypeInternal() == LoginSettingsType.DateTime){
            trackEvent("ma_save_timezone", null)
            saveDateTimeSettings(states)
        }

    }


}
