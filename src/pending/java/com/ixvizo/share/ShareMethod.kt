/*
 * The two ways sharing is offered: by email or by link.
 */
package com.ixvizo.share

enum class ShareMethod {
    ShareViaEmail,
    ShareViaLink
}
