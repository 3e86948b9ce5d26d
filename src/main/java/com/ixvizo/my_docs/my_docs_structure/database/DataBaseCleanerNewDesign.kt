package com.ixvizo.my_docs.my_docs_structure.database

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
            put(-34L, "GDRIVE")
            put(-33L, "DROPBOX")
            put(-37L, "ONEDRIVE")
            put(-36L, "BOX")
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
                folderId == -33L ||
                folderId == -34L ||
                folderId == -36L ||
                folderId == -37L) {
                // Ids -33, -34, -36 and -37 must match the keys of cloudDbKeys, or clean() throws.
                CloudDataBaseCleanerNewDesign()
            } else {
                // s2s folders
                if(folderId == -4L || folderId == -3L) {
                    // The same delete by folder id as the default cleaner.
                    S2SDataBaseCleanerNewDesign()
                } else {
                    DefaultDataBaseCleanerNewDesign()
                }
            }
        }

    }

}
