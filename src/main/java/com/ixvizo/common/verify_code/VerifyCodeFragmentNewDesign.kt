/*
 * Shows a screen where the user types a code sent to a contact. It verifies the code and can
 * resend it while a cooldown runs. The companion packs the screen's settings into a Bundle, and
 * getModelViewType later reads that Bundle to pick the view model class by name. onViewCreated
 * reads the rest of the arguments, fills the views and subscribes to the view model's streams for
 * the timer, the field status, start actions and closing. It also listens to the activity's
 * dialog-click streams and disposes them when the view is destroyed.
 */
package com.ixvizo.common.verify_code

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.DrataVoApplication
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.base.DefaultViewModelFactory
import com.ixvizo.my_account.AccountRepository
import com.ixvizo.my_account.fragments.change_login_settings.verify_data.EmailVerifyCodeViewModelNewDesign
import com.ixvizo.ui_elements.VerifyInputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.mvp_base.BaseMvpActivity
import app.ui2.KeyboardUtils
import torvalin.DialogUtils
import kotlinx.parcelize.Parcelize
import java.util.concurrent.TimeUnit

open class VerifyCodeFragmentNewDesign<T : VerifyCodeViewModelNewDesign> : BaseViewModelFragment<T>(){

    companion object {
        /**
         * CONTACT_KEY is the only argument key kept as a constant. Every other key is a string
         * literal, so buildArguments and the readers in getModelViewType and onViewCreated must
         * spell them the same way.
         */
        const val CONTACT_KEY = "CONTACT"

        fun <T: VerifyCodeViewModelNewDesign> buildArguments(
            viewModelClass: Class<T>,
            toolbarTitle: String,
            bigTitle: String,
            recipientContact: String,
            cellsCount: Int,
            @StringRes successVerifyMessageText: Int,
            @StringRes successResendCodeMessageText: Int,
            @StringRes successVerifyMessageTitle: Int = R.string.my_account_change_user_info_success_dialog_title_new_design,
            @StringRes messageTextKey: Int = R.string.verify_code_screen_message_fifteen_minutes_text,
            cellInputType: Int = InputType.TYPE_CLASS_NUMBER,
            additionalArgs: Bundle? = null
        ): Bundle {
            val arguments = Bundle()
            arguments.putString("VIEW_MODEL_NAME_KEY", viewModelClass.name)
            arguments.putString("TOOLBAR_TITLE", toolbarTitle)
            arguments.putString("BIG_TITLE_KEY", bigTitle)
            arguments.putString(CONTACT_KEY, recipientContact)
            arguments.putInt("CELLS_COUNT", cellsCount)
            // The success texts and the additional Bundle are never read in this class. They reach
            // the view model only through the arguments handed to DefaultViewModelFactory and
            // viewModel.onCreate.
            arguments.putParcelable(
                "SUCCESS_MESSAGE_CONTAINER_KEY",
                SuccessMessageContainer(
                    successVerifyMessageTitle,
                    successVerifyMessageText,
                    successResendCodeMessageText
                )
            )
            arguments.putInt("MESSAGE_TEXT_KEY", messageTextKey)
            arguments.putInt("CELL_INPUT_TYPE_KEY", cellInputType)
            arguments.putBundle("ADDITIONAL_ARGS_KEY", additionalArgs)
            return arguments
        }

        fun <T: VerifyCodeViewModelNewDesign> newInstance(
            viewModelClass: Class<T>,
            toolbarTitle: String,
            bigTitle: String,
            recipientContact: String,
            cellsCount: Int,
            @StringRes successVerifyMessageText: Int,
            @StringRes successResendCodeMessageText: Int,
            @StringRes successVerifyMessageTitle: Int = R.string.my_account_change_user_info_success_dialog_title_new_design,
            @StringRes messageTextKey: Int = R.string.verify_code_screen_message_fifteen_minutes_text,
            cellInputType: Int = InputType.TYPE_CLASS_NUMBER,
            additionalArgs: Bundle? = null
        ): Fragment {
            // This always builds the base fragment class, whatever view model type is requested.
            // The view model class is chosen later at runtime from the stored name.
            val fragment = VerifyCodeFragmentNewDesign<T>()
            fragment.arguments = buildArguments(
                viewModelClass = viewModelClass,
                toolbarTitle = toolbarTitle,
                bigTitle = bigTitle,
                recipientContact = recipientContact,
                cellsCount = cellsCount,
                successVerifyMessageTitle = successVerifyMessageTitle,
                successVerifyMessageText = successVerifyMessageText,
                successResendCodeMessageText = successResendCodeMessageText,
                messageTextKey = messageTextKey,
                cellInputType = cellInputType,
                additionalArgs = additionalArgs
            )
            return fragment
        }

        @Parcelize
        data class SuccessMessageContainer(
            val successVerifyMessageTitle: Int, val successVerifyMessageText: Int, val successResendCodeMessageText: Int
        ) : Parcelable

    }

    /**
     * Assigned in onViewCreated. onResume and onStop touch it, so they rely on the view being
     * created before them.
     */
    private lateinit var field: VerifyInputNewDesign

    @CallSuper
    override fun createViewModel(arguments: Bundle?): T {
        return ViewModelProvider(
            viewModelStore,
            DefaultViewModelFactory(
                AccountRepository(DrataVoApplication.appComponent.apiHelper
                    , DrataVoApplication.appComponent.userPreferences),
                this,
                arguments
            )
        ).get(getModelViewType<T>())
    }

    protected fun <R: VerifyCodeViewModelNewDesign> getModelViewType(): Class<R> {
        // Missing arguments fail with IllegalArgumentException. A null or empty class name fails
        // through require.
        arguments ?: throw IllegalArgumentException("Specify arguments!")
        val viewModelClassName = requireArguments().getString("VIEW_MODEL_NAME_KEY")
        require(!viewModelClassName.isNullOrEmpty()) { "Specify VIEW_MODEL_NAME argument!" }

        // The cast is unchecked. If the name resolves to a class that is not a
        // VerifyCodeViewModelNewDesign, nothing fails here; the error shows up later, when
        // ViewModelProvider or the caller uses the class.
        @Suppress("UNCHECKED_CAST")
        return Class.forName(viewModelClassName) as Class<R>
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val cellsCount = arguments.getInt("CELLS_COUNT")
        val cellInputType = arguments.getInt("CELL_INPUT_TYPE_KEY")

        // Runs before viewModel.recipientContact is read below.
        viewModel.onCreate(savedInstanceState, arguments)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.title = arguments.getString("TOOLBAR_TITLE")

        val bigTitle = view.findViewById<TextView>(R.id.verify_title)
        bigTitle.text = arguments.getString("BIG_TITLE_KEY")

        val verifyMessage = view.findViewById<TextView>(R.id.verify_message)
        val messageText = getString(arguments.getInt("MESSAGE_TEXT_KEY"), viewModel.recipientContact)

        val recipientPosFrom = messageText.indexOf(viewModel.recipientContact)
        val recipientPosTo = recipientPosFrom + viewModel.recipientContact.length

        val spannable = SpannableString.valueOf(messageText)

        spannable.setSpan(
            TextAppearanceSpan(requireContext(), R.style.verifyCodeMessageRecipientPartTextAppearance),
            recipientPosFrom,
            recipientPosTo,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        verifyMessage.text = spannable

        field = view.findViewById(R.id.field)
        field.cellsCount = cellsCount
        field.cellInputType = cellInputType
        // Every entered code is sent to verifyCode through a method reference.
        field.inputListener = viewModel::verifyCode

        val resendCode = view.findViewById<TextView>(R.id.resend_code)
        resendCode.setOnClickListener {
            viewModel.resendCode(false)
        }
        // The XML text is wrapped so that all of it is underlined.
        val resendTextSpannable = SpannableString(resendCode.text)
        resendTextSpannable.setSpan(UnderlineSpan(), 0, resendCode.text.length, 0)
        resendCode.text = resendTextSpannable

        subscribeToLifecycle(viewModel.resendBlockTime) {
            // A null timer keeps the button disabled. Only an exact 0 enables it.
            val isEnabled = it?.let { timer -> timer == 0 } ?: false
            // The countdown text is always written first. When the timer hits 0, it is swapped for
            // the plain resend text.
            resendCode.text = getString(R.string.resend_code_text_timer_new_design, it)
            if (isEnabled) {
                resendCode.setText(R.string.resend_code_text_new_design, )
            }
            // setText above drops earlier spans, so the underline is applied again on every
            // emission.
            val text = SpannableString(resendCode.text)
            text.setSpan(UnderlineSpan(), 0, resendCode.text.length, 0)
            resendCode.text = text
            resendCode.isEnabled = isEnabled
        }

        subscribeToLifecycle(viewModel.fieldStatus) {
            if (it) {
                // A false status marks the field as an error and empties every cell, so the code
                // must be typed again from the start.
                field.setSuccess(true)
            } else {
                field.setError(true)
                field.clearAll()
            }
        }

        // The cast requires the host activity to be a BaseMvpActivity. The 100 ms delay pushes the
        // reaction past the click itself. The positive stream sends a pair whose second value is
        // compared with 456788, while the canceled stream below sends the id itself.
        val positiveSubscription = (requireActivity() as BaseMvpActivity).onPositiveClickListener.delay(100, TimeUnit.MILLISECONDS)
            .subscribe({dialodId ->
                if (dialodId?.second.let { pair ->
                        pair as Int?
                        pair == 456788
                    }) {
                    // posting to the field runs activateKeyboard on the field's UI thread.
                    field.post { activateKeyboard() }
                }
            })
        val canceledSubscription = (requireActivity() as BaseMvpActivity).onCanceledClickListener.delay(100, TimeUnit.MILLISECONDS)
            .subscribe({dialodId ->
                if (dialodId == 456788) {
                    field.post { activateKeyboard() }
                }
            })
        // Both subscriptions are tied to the view lifecycle. Without this observer they would keep
        // calling into a destroyed view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                positiveSubscription.dispose()
                canceledSubscription.dispose()
            }
        })

        subscribeToLifecycle(viewModel.onStartAction) {
            // The action may be null, and then nothing runs. When present, it gets the child
            // fragment manager.
            it?.invoke(childFragmentManager)
        }

        subscribeToLifecycle(viewModel.closeFragment) {
            // Runs for each emission, whatever the emitted value is.
            eraseFragment()
        }
    }

    fun openMailApp() {
        // Works only when the view model is an EmailVerifyCodeViewModelNewDesign. Any other type
        // throws ClassCastException here.
        startActivity((viewModel as EmailVerifyCodeViewModelNewDesign).getMailIntent())
    }

    override fun layoutId() = R.layout.fragment_verify_code_new_design

    override fun onError(message: Any) {
        // Only a String text or an Int string resource id is shown. Messages of any other type are
        // ignored.
        if (message is String) {
            DialogUtils.showMessage(
                requireActivity(),
                null,
                message,
                0
            )
        }
        if (message is Int) {
            DialogUtils.showMessage(
                requireActivity(),
                null,
                getString(message),
                0
            )
        }
    }

    fun onBackPressed() {
        viewModel.onBackPressed()
    }

    fun closeFragment() {
        // Unlike onBackPressed above, this passes true to the view model.
        viewModel.onBackPressed(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        with(field) {
            // Focus is requested 500 ms after resume rather than right away.
            postDelayed({
                field.requestFocus()
            }, 500)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment leaves the screen, so it does not stay open
        // after navigation.
        KeyboardUtils.hideKeyboard(field)
    }

    private fun activateKeyboard() {
        // The keyboard is shown for the field's first child, not for the field itself.
        KeyboardUtils.showKeyboard(field.getChildAt(0))
    }

    private fun eraseFragment() {
        // Pops the activity's fragment back stack, not the child fragment manager used by
        // onStartAction.
        requireActivity().supportFragmentManager.popBackStack()
    }

}
