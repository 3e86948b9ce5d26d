/*
 * Hosts the phone authentication step for one project and workflow type. Callers build the launch
 * intent with createIntent. On first creation onCreate copies the intent's extras into the
 * activity's view model and places the phone fragment. On recreation both steps are skipped so
 * restored state is kept.
 */
package com.ixvizo.auth_flow.phone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvizo.auth_flow.AuthOptionsViewModelNewDesign
import com.ixvizo.auth_flow.S2SAuthRepository
import com.ixvizo.base.ActivityBaseNewDesign
import com.dratavo.R
import com.dalreza.workflow_auth.data.WorkFlowType

class AuthWithPhoneActivityNewDesign : ActivityBaseNewDesign<AuthOptionsViewModelNewDesign>() {
    companion object {
        private const val PROJECT_ID_KEY = "PROJECT_ID_KEY"
        private const val WORK_FLOW_TYPE_KEY = "WORK_FLOW_TYPE_KEY"
        fun createIntent(context: Context, projectId: String, workFlowType: WorkFlowType) =
            Intent(context, AuthWithPhoneActivityNewDesign::class.java).apply {
                putExtra(PROJECT_ID_KEY, projectId)
                putExtra(WORK_FLOW_TYPE_KEY, workFlowType)
            }
    }

    override fun getModel(): S2SAuthRepository {
        return S2SAuthRepository.FACTORY.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_with_phone_new_design)
        if (savedInstanceState == null) {
            // A missing project id becomes an empty string. The workflow cast below is non-null,
            // so the intent must carry a WorkFlowType, as createIntent ensures.
            viewModel.projectId = intent.getStringExtra(PROJECT_ID_KEY) ?: ""
            viewModel.workFlowType = intent.getSerializableExtra(
                WORK_FLOW_TYPE_KEY
            ) as WorkFlowType
        }
        // The fragment manager restores its fragments after recreation, so adding one again would
        // replace the restored instance.
        if (savedInstanceState == null) {
            val fragmentContainer = AuthWithPhoneFragmentNewDesign()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragmentContainer)
                .commit()
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): AuthOptionsViewModelNewDesign {
        return AuthOptionsViewModelNewDesign.createViewModel(
            S2SAuthRepository.FACTORY.create(),
            viewModelStore, this, savedInstanceState
        )
    }
}
