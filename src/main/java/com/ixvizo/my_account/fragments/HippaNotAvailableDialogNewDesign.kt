/*
 * Builds a plain Dialog from its own layout. Cancel only dismisses it, while learn more dismisses
 * it and then opens the upgrade URL string in a view activity with a boolean extra set. The
 * companion show adds a fresh instance through a fragment transaction.
 */
package com.ixvizo.my_account.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentManager
import com.dratavo.R
import com.dratavo.common_uses.dialog.AbstractDialog

class HippaNotAvailableDialogNewDesign : AbstractDialog(HIPPA_NOT_AVAILABLE_DIALOG_ID) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        return Dialog(context).apply {
            // Inside apply, this is the Dialog, so the fragment is captured here to reach
            // dismissAllowingStateLoss, getString and startActivity.
            val design = this@HippaNotAvailableDialogNewDesign
            setContentView(R.layout.hippa_not_available_dialog_new_design)
            findViewById<Button>(R.id.cancel).setOnClickListener {
                design.dismissAllowingStateLoss()
            }
            findViewById<Button>(R.id.learn_more).setOnClickListener {
                design.dismissAllowingStateLoss()
                val url = design.getString(R.string.upgrade_to_business_url)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    putExtra("gotoweb", true)
                    data = Uri.parse(url)
                }
                design.startActivity(intent)
            }
        }
    }

    companion object {

        const val HIPPA_NOT_AVAILABLE_DIALOG_ID = 16889

        fun show(supportFragmentManager: FragmentManager) {
            // Each call adds a new instance under the simple class name tag, and
            // commitAllowingStateLoss lets the add run even after the host has saved its state.
            supportFragmentManager
                .beginTransaction()
                .add(HippaNotAvailableDialogNewDesign(), HippaNotAvailableDialogNewDesign::class.java.simpleName)
                .commitAllowingStateLoss()
        }

    }
}
