/*
 * Supplies the layout resource id whose constraints describe a target state.
 */
package com.ixvizo.base.constraint_animation

interface StateLayoutProvider {
    val layoutId: Int
}
