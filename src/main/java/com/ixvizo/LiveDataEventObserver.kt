package com.ixvizo

import androidx.lifecycle.Observer

/**
 * An [Observer] for [LiveDataEvent]s, simplifying the pattern of checking if the [LiveDataEvent]'s handled state.
 *
 * @param onEventUnhandledContent The callback which will be called for unhandled [LiveDataEvent]s.
 */
class LiveDataEventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<LiveDataEvent<out T>> {

    override fun onChanged(event: LiveDataEvent<out T>?) {
        // A null event or one already consumed elsewhere is skipped, so the callback runs at most
        // once per event.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
