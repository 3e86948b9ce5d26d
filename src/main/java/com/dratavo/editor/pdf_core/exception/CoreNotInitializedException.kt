/*
 * Throwable whose fixed message asks that initialization be done before use.
 */
package com.dratavo.editor.pdf_core.exception

class CoreNotInitializedException : Throwable("Initialize SolvaLin before using!")
