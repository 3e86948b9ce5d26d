package com.ixvizo.menu.animation

/**
 * Notify state of animation necessary for [AnimationHandler]
 */
interface AnimationListener {

    /**
     * Callback listener for [AnimationHandler].
     *
     * @param properties Animation properties.
     *
     * @see AnimationHandler
     */
    fun onAnimation(properties: AnimationProperties)
}
