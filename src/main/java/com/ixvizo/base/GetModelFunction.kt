package com.ixvizo.base

// Bound reference to the activity's getModel()
internal class GetModelFunction(
    private val activity: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Throws ClassCastException if the held object is not an ActivityBaseNewDesign.
        return (activity as ActivityBaseNewDesign<*>).getModel()
    }
}
