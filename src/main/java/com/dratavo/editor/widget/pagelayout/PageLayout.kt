/*
 * Declares TAG, a public top-level compile-time string constant.
 */
package com.dratavo.editor.widget.pagelayout

const val TAG = "PageLayout"
