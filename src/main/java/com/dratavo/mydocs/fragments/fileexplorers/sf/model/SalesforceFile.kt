/*
 * Extends an item with extension, download URL, MIME type and body, and builds a file name that
 * carries the extension.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf.model

class SalesforceFile(
        id: String,
        path: String,
        name: String,
        type: String,
        val fileExtension: String,
        val downloadUrl: String,
        val mimeType: String,
        val body: String) :
        SalesforceItem(id, path, name, type) {

    fun getFileName(): String {
        val fileName = fileExtension

        // "report" with extension "pdf" becomes "report.pdf"; "report.pdf" is returned unchanged.
        if (name.contains(fileName) && name.contains(".$fileName")) {
            return name
        }
        return "$name.$fileName"
    }

}
