/*
 * Interface that a share button's context implements to receive native-share clicks along with
 * optional arguments.
 */
package com.ixvizo.common

import android.os.Bundle

interface OnNativeShareClickListener {

    fun onNativeShareClicked(args: Bundle?)
}
