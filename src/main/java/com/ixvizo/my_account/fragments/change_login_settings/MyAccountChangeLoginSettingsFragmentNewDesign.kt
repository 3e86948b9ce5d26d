/*
 * Screen for editing one group of login settings, chosen by a LoginSettingsType passed in the
 * arguments, with a subclass used for date and time. onViewCreated wires the toolbar and confirm
 * button and turns validator results into the confirm button's enabled state and the password
 * hint. It subscribes to the view model's type, verifyFragment, states and closeCurrentFragment
 * streams and only then calls viewModel.onCreate with the arguments. createMapOfStates gathers
 * field values by view id and hands them to the view model on confirm and on pause.
 */
package com.ixvizo.my_account.fragments.change_login_settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.bottommenu.ActionMenuItem
import app.bottommenu.MenuItem2
import app.dialog2.SerializableMap
import com.DrataVoApplication
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.common.verify_code.VerifyCodeFragmentNewDesign
import com.ixvizo.my_account.AccountRepository
import com.ixvizo.my_account.showFragment
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.dratavo.common_uses.AppUtils
import il.co.torvovo.observablecollections.maps.ObservableHashMap
import com.ixvizo.ui_elements.setInputText

open class MyAccountChangeLoginSettingsFragmentNewDesign :
    BaseViewModelFragment<MyAccountChangeLoginSettingsViewModelNewDesign>() {

    companion object {

        /**
         * DateTime gets the subclass and every other type uses this class; the type is stored
         * under TYPE_KEY in the arguments that later reach viewModel.onCreate.
         */
        fun newInstance(type: LoginSettingsType): Fragment {

            val fragment = if (type == LoginSettingsType.DateTime) {
                MyAccountChangeDateTimeSettingsFragmentNewDesign()
            } else {
                MyAccountChangeLoginSettingsFragmentNewDesign()
            }

            fragment.arguments = Bundle().apply {
                putSerializable("TYPE_KEY", type)
            }

            return fragment
        }
    }

    override fun isViewModelShared(): Boolean {
        return false
    }

    override fun getModel(): Any {
        return AccountRepository(
            DrataVoApplication.appComponent.getApiHelper(),
            DrataVoApplication.appComponent.userPreferences
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_my_account_change_login_settings_new_design
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar)
            ?.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

        val confirmButton: Button? = view.findViewById(R.id.confirm_button)

        confirmButton?.setOnClickListener {
            // Saving is skipped only when hasErrors returns true; a missing type value or a null
            // result still saves.
            if (viewModel.type.value?.let { (type, userInfo) ->
                    type.hasErrors(
                        this@MyAccountChangeLoginSettingsFragmentNewDesign,
                        userInfo
                    )
                } == true
            ) return@setOnClickListener

            viewModel.saveSettings(createMapOfStates())
        }

        // Keyed by a validator and the EditText it checks. A true value marks a failing check, so
        // any true disables the confirm button.
        val validatorsResults = ObservableHashMap<Pair<InputNewDesign.Validator, EditText>, Boolean>()
        val passwordSecurity = view.findViewById<TextView>(R.id.password_security)

        validatorsResults.observeForever {
            val disable = it.values.contains(true)

            view.findViewById<Button>(R.id.confirm_button)?.isEnabled = !disable

            // The password hint follows only the last visible InputNewDesign in the container;
            // last throws if none is visible.
            val contained =
                (view.findViewById<View>(R.id.container) as ViewGroup).children.let { children ->
                    children.filterIsInstance<InputNewDesign>()
                        .last { view -> view.visibility == View.VISIBLE }
                }

            passwordSecurity?.isVisible = !contained.hasError
        }

        subscribeToLifecycle(viewModel.type) {

            // The message is only set for Email and PhoneNumber. It uses the enum name, split by
            // AppUtils.splitCamelCase and lowercased.
            if (it.first in listOf(LoginSettingsType.Email, LoginSettingsType.PhoneNumber)) {

                passwordSecurity?.text = getString(
                    R.string.my_account_change_password_security_message,
                    AppUtils.splitCamelCase(it.first.name).lowercase()
                )
            }

            it.first.buildScreen(
                this@MyAccountChangeLoginSettingsFragmentNewDesign, it.second, validatorsResults
            )

            // For DateTime the confirm listener is replaced, so saving no longer runs the
            // hasErrors check first.
            if (it.first == LoginSettingsType.DateTime) {
                view.findViewById<Button>(R.id.confirm_button)?.setOnClickListener {
                    viewModel.saveSettings(createMapOfStates())
                }
            }
        }

        subscribeToLifecycle(viewModel.verifyFragment) {
            // The top back stack entry is popped first, then the verify fragment is added.
            // showFragment still pushes it onto the back stack.
            requireActivity().supportFragmentManager.popBackStack()
            requireActivity().showFragment(it!!)
        }

        // Restored values are written back only for DateTime, each map key being the id of the
        // view to fill; hasErrors is then called again with its result ignored.
        subscribeToLifecycle(viewModel.states) { map ->

            if (viewModel.type.value?.first == LoginSettingsType.DateTime) {
                map?.forEach {
                    view.findViewById<View>(it.key).setViewText(it.value)
                }

                viewModel.type.value?.let { (type, userInfo) ->
                    type.hasErrors(
                        this@MyAccountChangeLoginSettingsFragmentNewDesign, userInfo
                    )
                }
            }
        }

        subscribeToLifecycle(viewModel.closeCurrentFragment) {
            requireActivity().onBackPressed()
        }

        // Runs after all subscriptions are registered, receiving the fragment's arguments.
        viewModel.onCreate(arguments)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The current field values go to the view model each time the fragment pauses.
        viewModel.onPause(createMapOfStates())
    }

    /**
     * Checks the fragment second from the top of the activity's list, e.g. in [A, verify, this]
     * index 1 is the verify screen and nothing is peeked. Needs at least two fragments, or the
     * index is out of range.
     */
    fun onSuccessDialogClick() {
        val isFromVerifyCode =
            requireActivity().supportFragmentManager.fragments[requireActivity().supportFragmentManager.fragments.size - 2] is VerifyCodeFragmentNewDesign<*>
        if (!isFromVerifyCode) {
            viewModel.peekVerifyCodeFragment()
        }
    }

    /**
     * Maps each field's view id to its text, with the fourth field read through getViewText. The
     * map is empty when the view is gone or any of the four fields is missing.
     */
    private fun createMapOfStates(): Map<Int, String?> = view?.let {
        val field1 = it.findViewById<InputNewDesign>(R.id.first_field)
        val field2 = it.findViewById<InputNewDesign>(R.id.second_field)
        val field3 = it.findViewById<InputNewDesign>(R.id.third_field)
        val field4 = it.findViewById<View>(R.id.fourth_field)

        if (field1 != null && field2 != null && field3 != null && field4 != null) {
            mapOf(
                field1.id to field1.editText.text?.toString(),
                field2.id to field2.editText.text?.toString(),
                field3.id to field3.editText.text?.toString(),
                field4.id to field4.getViewText()
            )
        } else {
            mutableMapOf()
        }
    } ?: mutableMapOf()

    /**
     * The item must be an ActionMenuItem and extras must hold viewId, the id of the input that
     * receives the item's title; errors are then rechecked with the result discarded.
     */
    fun onBottomMenuItemClicked(newItem: MenuItem2, extras: Bundle?) {
        (newItem as ActionMenuItem).let {
            view?.findViewById<InputNewDesign>(extras!!.getInt("viewId"))
                ?.setInputText(newItem.title)
        }

        viewModel.type.value?.let { (type, userInfo) ->
            type.hasErrors(
                this@MyAccountChangeLoginSettingsFragmentNewDesign, userInfo
            )
        }
    }
}
