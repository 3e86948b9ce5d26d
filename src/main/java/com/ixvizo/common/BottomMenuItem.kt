/*
 * Sealed, serializable base type for every row the bottom menu adapter shows.
 */
package com.ixvizo.common

import java.io.Serializable

sealed class BottomMenuItem : Serializable
