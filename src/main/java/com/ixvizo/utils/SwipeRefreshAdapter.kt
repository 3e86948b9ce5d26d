/*
 * Lets an implementer write its state to a Bundle and read it back.
 */
package com.ixvizo.utils

import android.os.Bundle

interface SwipeRefreshAdapter {
    fun restoreInstanceState(savedState: Bundle)

    fun saveInstanceState(outState: Bundle)
}
