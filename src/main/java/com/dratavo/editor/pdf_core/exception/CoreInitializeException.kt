/*
 * Throwable whose fixed message reports a failure during core initialization.
 */
package com.dratavo.editor.pdf_core.exception

class CoreInitializeException : Throwable("Something went wrong while core was initializing!")
