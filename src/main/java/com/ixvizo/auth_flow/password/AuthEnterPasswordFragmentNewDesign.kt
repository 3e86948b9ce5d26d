/*
 * Asks for a project password. The submit button follows whether the field has text, and a click
 * sends the project id and typed password to this screen's own view model. A positive answer
 * advances the activity-scoped auth options model to its next step.
 */
package com.ixvizo.auth_flow.password

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.base.BaseViewModelFragment
import com.ixvizo.ui_elements.InputNewDesign
import com.dratavo.R
import com.ixvizo.LiveDataEventObserver as EventObserver

class AuthEnterPasswordFragmentNewDesign : BaseViewModelFragment<AuthEnterPasswordViewModelNewDesign>() {

    override fun getModel(): S2SAuthRepository {
        return S2SAuthRepository.FACTORY.create()
    }

    lateinit var authOptionsViewModel: AuthOptionsViewModelNewDesign
    override fun layoutId(): Int {
        return R.layout.fragment_auth_password_protected_new_design
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputNewDesign = view.findViewById<InputNewDesign>(R.id.inputPassword)
        val buttonSubmit = view.findViewById<Button>(R.id.buttonSubmit)

        val viewModelStore = requireActivity().viewModelStore
        // Built on the activity's ViewModelStore rather than this fragment's, so the projectId
        // read on submit comes from activity scope.
        authOptionsViewModel = AuthOptionsViewModelNewDesign.createViewModel(S2SAuthRepository.FACTORY.create(), viewModelStore, this, savedInstanceState)
        inputNewDesign.setPasswordVisible(false)
        inputNewDesign.editText.addTextChangedListener(
                PasswordTextWatcher(buttonSubmit, inputNewDesign)
        )
        buttonSubmit.setOnClickListener {
            val password = inputNewDesign.editText.text.toString()
            viewModel.checkS2SPassword(authOptionsViewModel.projectId, password)
        }

        // Only a true result moves on; false leaves the user on this screen with no reaction here.
        subscribeToLifecycle(viewModel.eventPasswordIsCorrect, EventObserver {
            if (it) {
                authOptionsViewModel.nextStep()
            }
        })

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        // Back navigation closes the whole activity instead of popping this fragment.
        toolbar.setNavigationOnClickListener {
            this.requireActivity().finish()
        }
    }

    override fun isViewModelShared(): Boolean = false
}
