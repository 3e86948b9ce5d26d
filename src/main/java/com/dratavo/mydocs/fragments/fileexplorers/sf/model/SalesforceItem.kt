package com.dratavo.mydocs.fragments.fileexplorers.sf.model

/**
 * A file or folder of the Salesforce explorer: its id, path, display name and type; folders carry
 * the FOLDER type.
 */
open class SalesforceItem(open val id: String,
                          open val path: String,
                          open val name: String,
                          open val type: String) {

    companion object {
        const val FOLDER = "folder"
    }
}
