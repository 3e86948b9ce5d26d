/*
 * Declares an empty class with no members or behavior.
 */
package com.dratavo.editor.search_pdf

class SearchEngine
