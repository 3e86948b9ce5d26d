/*
 * Builds the view-to-string map for a state's large title and sign button.
 */
package com.ixvizo.user_login_flow.login

import android.util.SparseIntArray

import com.dratavo.R

internal fun createSparseArray(largeTitleStringId: Int, signButtonStringId: Int) = SparseIntArray().apply {
    put(R.id.large_title, largeTitleStringId)
    put(R.id.sign_button, signButtonStringId)
}
