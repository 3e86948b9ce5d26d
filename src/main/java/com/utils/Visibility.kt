/*
 * A shared contract exposing one read-only visible flag.
 */
package com.utils

interface Visibility {

    val visible: Boolean
}
