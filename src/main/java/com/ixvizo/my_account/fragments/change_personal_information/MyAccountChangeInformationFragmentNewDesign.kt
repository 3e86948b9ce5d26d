/*
 * Edits one personal-information field. newInstance packs the title, field type, API key, current
 * value, multiline flag and optional choice list into the arguments, and onViewCreated reads them
 * back. The field type's bind sets up the view from a Container of value, flag and items and can
 * report a picked value through its callback, while the confirm button saves whatever is typed in
 * the input. Either path goes through save, which sends the value to the profile update and pops
 * the back stack on success, or passes the error to the host activity.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.DrataVoApplication
import com.dratavo.databinding.FragmentMyAccountChangePersonalInformationNewDesignBinding
import com.ixvizo.base.ActivityBaseNewDesign
import com.ixvizo.my_account.MyAccountModelNewDesign
import io.reactivex.disposables.CompositeDisposable

/**
 * Edits one field of the personal information (typed in, or picked from [ARG_ITEMS]) and saves it
 * under its API key, then returns to the previous screen.
 */
class MyAccountChangeInformationFragmentNewDesign : Fragment() {

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_API_KEY = "ARG_API_KEY"
        private const val ARG_VALUE = "ARG_VALUE"
        private const val ARG_MULTILINE = "ARG_MULTILINE"
        private const val ARG_ITEMS = "ARG_ITEMS"

        /**
         * Every argument is written even when null; a null value or item list is read back as
         * null.
         */
        fun newInstance(
            title: String,
            type: PersonalInfoFieldType,
            apiKey: String,
            value: String?,
            multiline: Boolean = false,
            items: ArrayList<String>? = null
        ) = MyAccountChangeInformationFragmentNewDesign().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putSerializable(ARG_TYPE, type)
                putString(ARG_API_KEY, apiKey)
                putString(ARG_VALUE, value)
                putBoolean(ARG_MULTILINE, multiline)
                putStringArrayList(ARG_ITEMS, items)
            }
        }

        @JvmOverloads
        fun newInstanceWithDefaults(
            title: String,
            type: PersonalInfoFieldType,
            apiKey: String,
            value: String?,
            multiline: Boolean = false,
            items: ArrayList<String>? = null
        ) = newInstance(title, type, apiKey, value, multiline, items)
    }

    /**
     * Created at first use, which is the first save, from the application component's API and
     * preference helpers.
     */
    private val model by lazy {
        MyAccountModelNewDesign(
            DrataVoApplication.appComponent.apiHelper,
            DrataVoApplication.appComponent.userDataPreferenceHelper
        )
    }
    /**
     * Cleared in onDestroyView, so a save still running when the view goes is disposed and its
     * success callback does not pop the stack.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentMyAccountChangePersonalInformationNewDesignBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val binding = FragmentMyAccountChangePersonalInformationNewDesignBinding.bind(view)
        binding.toolbar.title = args.getString(ARG_TITLE)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        // The cast expects a type written by newInstance; an absent or different value fails here.
        val type = args.getSerializable(ARG_TYPE) as PersonalInfoFieldType
        // Without an API key nothing is wired (no confirm handler and no bind), so the screen only
        // offers back navigation.
        val apiKey = args.getString(ARG_API_KEY) ?: return
        // A typed value (Input, InputPhone) is saved from the confirm button; a list's bind sets its own.
        binding.confirmButton.setOnClickListener { save(apiKey, binding.input.editText.text.toString()) }
        // The Container carries the stored value, the multiline flag and the choice list exactly
        // as read from the arguments, nulls included.
        type.bind(
            this,
            PersonalInfoFieldType.Container(
                args.getString(ARG_VALUE),
                args.getBoolean(ARG_MULTILINE),
                args.getStringArrayList(ARG_ITEMS)
            )
        ) { newValue -> save(apiKey, newValue) }
    }

    /**
     * Errors go to the host's processError, so the host activity must be an ActivityBaseNewDesign
     * or the cast throws.
     */
    private fun save(apiKey: String, value: String) {
        disposables.add(
            model.updateUserProfile(apiKey, value)
                .subscribe({ parentFragmentManager.popBackStack() }, { (requireActivity() as ActivityBaseNewDesign<*>).processError(it) })
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
