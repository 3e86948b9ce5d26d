/*
 * Lists the two publication states an L2F item can take.
 */
package com.ixvizo.l2f.model

enum class L2FState {

    Published,
    Unpublished
}
