/*
 * Declares a single public top-level compile-time constant, MAX_PAGE_SIZE.
 */
package com.dratavo.editor.pdf_core

const val MAX_PAGE_SIZE = 1400
