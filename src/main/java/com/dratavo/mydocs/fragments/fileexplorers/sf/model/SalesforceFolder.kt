/*
 * Represents a folder item whose type defaults to SalesforceItem.FOLDER when no type is passed.
 */
package com.dratavo.mydocs.fragments.fileexplorers.sf.model

class SalesforceFolder(override val id: String,
                       override val path: String,
                       override val name: String,
                       override val type: String = SalesforceItem.FOLDER)
    : SalesforceItem(id, path, name, type)
