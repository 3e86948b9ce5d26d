package com.ixvizo.my_docs.my_docs_structure.database

import com.DrataVoApplication
import com.dratavo.R

/**
 * 'Throwable' for case, when native request to database returns empty result
 */
class DataBaseEmptyResultException(
    val text: Int = R.string.empty_folder_cache_error_message_new_design
): Exception() {

    /**
     * Resolved on every read through the application context, so the text follows the current
     * locale and needs the app context set up first.
     */
    override val message: String
        get() = DrataVoApplication.getAppContext().getString(text)

}
