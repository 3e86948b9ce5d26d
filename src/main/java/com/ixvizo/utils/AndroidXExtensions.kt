/*
 * Helpers around the AndroidX Activity Result API: two wrap registerForActivityResult, and one
 * launches an intent through a registered launcher when one exists.
 */
package com.ixvizo.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.ixvizo.base.ActivityBaseNewDesign

fun <I, O> ComponentActivity.registerForActivityResultExt(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> =
    registerForActivityResult(contract, callback)

/**
 * Like any registerForActivityResult call, this must run before the activity reaches STARTED.
 */
fun ComponentActivity.registerOnActivityResultListener(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        callback
    )

/**
 * On ActivityBaseNewDesign, the launcher registered under requestCode is used; only when none is
 * registered does the legacy startActivityForResult run with that code.
 */
fun Activity.startActivityForResultExt(intent: Intent, requestCode: Int) {
    if (this is ActivityBaseNewDesign<*>) {
        getOnActivityResultListeners()[requestCode]?.launch(intent) ?: startActivityForResult(
            intent,
            requestCode
        )
    } else {
        startActivityForResult(intent, requestCode)
    }
}
