package com.ixvizo

import java.io.Serializable

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
open class LiveDataEvent<out T>(private val content: T) : Serializable {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Once handled, every later call returns null, so a second observer or a redelivery after
        // reconfiguration never sees the content again.
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning so the content is consumed exactly once per
            // instance.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
