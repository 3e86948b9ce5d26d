/*
 * Serializable, mutable record of whether a link is shared and editable.
 */
package com.ixvizo.share

import java.io.Serializable

data class ShareLinkState(var linkIsShared: Boolean, var canEdit: Boolean): Serializable
