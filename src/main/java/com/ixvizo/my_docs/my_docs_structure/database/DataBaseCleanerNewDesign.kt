package com.ixvizo.my_docs.my_docs_structure.database

import com.dratavo.mydocs.data.Folder

/**
 * Class 'DataBaseCleanerNewDesign' makes necessary preparations in database
 * before writing new folder's data on it
 */
sealed interface DataBaseCleanerNewDesign {


    /**
     * clean() responsible for clearing database tables
     */
    fun clean(
        dao: MyDocsDaoNewDesign,
        folderId: Long
    )


    class DefaultDataBaseCleanerNewDesign: DataBaseCleanerNewDesign {

        override fun clean(
            dao: MyDocsDaoNewDesign,
            folderId: Long
        ) {
            // Blocks the calling thread until the delete finishes, so the caller can write new
            // folder data only after the old rows are gone.
            dao.deleteProjects(folderId).blockingAwait()
        }
    }


    class S2SDataBaseCleanerNewDesign: DataBaseCleanerNewDesign {
        override fun clean(
            dao: MyDocsDaoNewDesign,
            folderId: Long
        ) {
            dao.deleteProjects(folderId).blockingAwait()
        }
    }



    class CloudDataBaseCleanerNewDesign: DataBaseCleanerNewDesign {


        /**
         * map for setting the location of the deleted list of cloud files
         */
        private val cloudDbKeys = mutableMapOf<Long, String>().apply {
            put(Folder.GOOGLE_DRIVE_FOLDER_ID, "GDRIVE")
            put(Folder.DROPBOX_FOLDER_ID, "DROPBOX")
            put(Folder.ONEDRIVE_FOLDER_ID, "ONEDRIVE")
            put(Folder.BOX_FOLDER_ID, "BOX")
        }


        override fun clean(
            dao: MyDocsDaoNewDesign,
            folderId: Long
        ) {
            // The !! throws NullPointerException for any id outside the four keys above;
            // cleanerFactory only builds this class for those ids.
            val location = cloudDbKeys[folderId]!!
            // Deletes by location string, not folder id.
            dao.deleteProjects(location).blockingAwait()
        }
    }




    companion object {

        /**
         * Method 'cleanerFactory' responsible for creating
         * appropriate 'DataBaseCleanerNewDesign' objects
         */
        fun cleanerFactory(folderId: Long): DataBaseCleanerNewDesign {
            // cloud folders
            return if(
                folderId == Folder.DROPBOX_FOLDER_ID ||
                folderId == Folder.GOOGLE_DRIVE_FOLDER_ID ||
                folderId == Folder.BOX_FOLDER_ID ||
                folderId == Folder.ONEDRIVE_FOLDER_ID) {
                // These ids must match the keys of cloudDbKeys, or clean() throws.
                CloudDataBaseCleanerNewDesign()
            } else {
                // s2s folders
                if(folderId == Folder.SIGNATURE_FOLDER_ID || folderId == Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID) {
                    // The same delete by folder id as the default cleaner.
                    S2SDataBaseCleanerNewDesign()
                } else {
                    DefaultDataBaseCleanerNewDesign()
                }
            }
        }

    }

}
