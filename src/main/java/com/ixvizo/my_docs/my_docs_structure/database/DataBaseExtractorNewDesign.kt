package com.ixvizo.my_docs.my_docs_structure.database

import com.ixvizo.my_docs.model.MyDocsStructureNewDesign
import com.ixvizo.my_docs.my_docs_structure.structure_provider.StructureComparatorNewDesign
import com.ixvizo.utils.RecyclerAdapterTitle
import com.dratavo.mydocs.data.Folder

/**
 * 'DataBaseExtractorNewDesign' designed to extract from data base to
 * 'MyDocFragment' data about MyDocs folder
 */
sealed interface DataBaseExtractorNewDesign {

    /**
     * 'extract' extracts data from data base and returns it like
     * 'MyDocsStructureNewDesign'
     */
    fun extract(
        dao: MyDocsDaoNewDesign,
        folderId: Long,
        location: String
    ):
            MyDocsStructureNewDesign


    /**
     * Class 'DefaultDataBaseExtractorNewDesign' extracts data from database
     * not depending on folder type and returns it like
     * 'MyDocsStructureNewDesign'
     */
    class DefaultDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * Each blockingGet() blocks the calling thread, so extract must not run on the main
         * thread. If the folder row is missing, the error from getFolder surfaces at
         * blockingGet().
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about current folder
            val folder = dao.getFolder(folderId, location).blockingGet()
            // Sub folders are found by this location and the next level down, not by parent id.
            val folderLocation = folder.location

            // sub folders of current folder
            val folders = dao.getSubFolders(
                location             = folderLocation,
                locationLevel        = folder.locationLevel + 1
            ).blockingGet().toMutableList()


            // all projects that placed in current folder
            val projects = StructureComparatorNewDesign.sort(
                dao = dao,
                folderId = folderId,
                tableName = "myDocsProjects",
                customArgs = " WHERE folder_id = $folderId" // default additions
            ).blockingGet()


            // meta data for current folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(folder.id).blockingGet()


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(folders + projects)
                .setMetaData(metaData)
                .build()

        }
    }



    /**
     * Class 'TrashbinDataBaseExtractorNewDesign' extracts data from database,
     * that available in trashbin, where "trash:" string comes in the beginning of
     * the project's location
     * Returns it like 'MyDocsStructureNewDesign'
     */
    class TrashbinDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * Same steps as the default extractor, but projects must also have a location starting
         * with "trash:" and trashFilter is passed.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about current folder
            val folder = dao.getFolder(folderId, location).blockingGet()
            // Sub folders are not filtered by the "trash:" prefix; only the projects query below
            // is.
            val folderLocation = folder.location

            // sub folders of current folder
            val folders = dao.getSubFolders(
                location             = folderLocation,
                locationLevel        = folder.locationLevel + 1
            ).blockingGet().toMutableList()


            // all projects that placed in current folder
            val projects = StructureComparatorNewDesign.sort(
                dao = dao,
                folderId = folderId,
                tableName = "myDocsProjects",
                customArgs = " WHERE folder_id = $folderId AND location LIKE 'trash:%'", // default additions
                isTrashbin = true
            ).blockingGet()


            // meta data for current folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(folder.id).blockingGet()


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(folders + projects)
                .setMetaData(metaData)
                .build()

        }
    }





    /**
     * Class 'SignatureRequestDataBaseExtractorNewDesign' extracts data from
     * database in case of 'Signature request' folder and
     * returns it like
     * 'MyDocsStructureNewDesign'
     */
    class SignatureRequestDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * Meta data is read under the fixed id SIGNATURE_FOLDER_ID, not the folderId passed in.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about
            // all projects that placed in Signature request folder
            val projects = dao.getProjects(location).blockingGet()


            // meta data for Signature request folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(Folder.SIGNATURE_FOLDER_ID).blockingGet()

            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(projects)
                .setMetaData(metaData)
                .build()

        }
    }






    /**
     * Class 'S2SDataBaseExtractorNewDesign' extracts data from database
     * in case of 's2s' folder and
     * returns it like
     * 'MyDocsStructureNewDesign'
     */
    class S2SDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * Meta data is read under the fixed id OUT_BOX_SEND_TO_SIGN_FOLDER_ID, not the folderId passed in.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about
            // all projects that placed in s2s folder
            val projects = dao.getProjects(location).blockingGet()


            // meta data for s2s folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID).blockingGet()

            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(projects)
                .setMetaData(metaData)
                .build()

        }
    }






    /**
     * Class 'SearchDataBaseExtractorNewDesign' extracts data from database
     * in case of search result and
     * returns it like 'MyDocsStructureNewDesign'
     */
    class SearchDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * folderId and location are ignored; projects come from getSearchProjects() and meta data
         * from id FAKE_SEARCH_FOLDER_ID.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {


            // extracts search result projects
            val projects = dao.getSearchProjects().blockingGet()


            // meta data for search result
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(Folder.FAKE_SEARCH_FOLDER_ID).blockingGet()


            // if search result is not empty list
            val resultProjects = if(projects.isNotEmpty()) {
                // string, that gives the information about search
                // search found `metaData.countProjectsTotal` elements
                val string = "${metaData.countProjectsTotal} items found"
                // Type -1 marks this row as a title and not a project.
                val stringObject = RecyclerAdapterTitle(
                    drawable = 0,
                    textStr = string,
                    text = -1
                )

                // title is shown only on the first page
                if(metaData.currentPage == 1) {
                    // With 12 matches the title reads "12 items found" and sits in front of the
                    // projects; later pages get no title, so it shows once at the top of the
                    // joined list.
                    listOf(stringObject) + projects
                } else {
                    projects
                }

            } else {
                // An empty result gets no "0 items found" title; the empty list is passed through
                // as it is.
                projects
            }


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(resultProjects)
                .setMetaData(metaData)
                .build()

        }
    }






    /**
     * Class 'MyBoxDataBaseExtractorNewDesign' extracts data from database
     * in case of 'MyBox' folder and returns it like
     * 'MyDocsStructureNewDesign'
     */
    class MyBoxDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * Projects are looked up by the folder's startingLocation, not by the location argument,
         * and no sub folders are added.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about current folder
            val folder = dao.getFolder(folderId, location).blockingGet()

            // extracts starting location of MyBox folder
            val startingLocation = folder.startingLocation


            // all projects that placed in current folder
            val projects = dao.getProjects(startingLocation).blockingGet()


            // meta data for current folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(folder.id).blockingGet()


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(projects)
                .setMetaData(metaData)
                .build()

        }
    }








    /**
     * Class 'CloudDataBaseExtractorNewDesign' extracts data from database
     * in case of cloud folders and
     * returns it like 'MyDocsStructureNewDesign'
     */
    class CloudDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {


        /**
         * map for setting the location of the cloud files that needs
         * to be extracted
         */
        private val cloudDbKeys = mutableMapOf<Long, Array<String>>().apply {
            put(Folder.GOOGLE_DRIVE_FOLDER_ID, arrayOf("GDRIVE", "Google Drive"))
            put(Folder.DROPBOX_FOLDER_ID, arrayOf("DROPBOX"))
            put(Folder.ONEDRIVE_FOLDER_ID, arrayOf("ONEDRIVE"))
            put(Folder.BOX_FOLDER_ID, arrayOf("BOX"))
        }

        /**
         * The location argument is ignored; the locations come from cloudDbKeys, and an id outside
         * its keys makes the !! throw NullPointerException.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about all projects
            // that placed in cloud folder
            val locations = cloudDbKeys[folderId]!!
            // reduce throws on an empty array, so every map entry needs at least one location. For
            // GOOGLE_DRIVE_FOLDER_ID the two lists from "GDRIVE" and "Google Drive" are joined in that order; other
            // ids return their single list unchanged.
            val projects = locations
                .map { location ->
                    dao.getCloudProjects(location).blockingGet()
                }.reduce { joined, next ->
                    joined.toMutableList().apply {
                        // A new mutable copy is built, so the lists returned by the dao are not
                        // changed.
                        addAll(next)
                    }
                }


            // meta data for cloud folder
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(folderId).blockingGet()


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(projects)
                .setMetaData(metaData)
                .build()

        }
    }





    /**
     * Class 'AllTemplatesDataBaseExtractorNewDesign' extracts data from
     * database in case of all templates and returns it like
     * 'MyDocsStructureNewDesign'
     */
    class AllTemplatesDataBaseExtractorNewDesign: DataBaseExtractorNewDesign {

        /**
         * folderId and location are ignored; meta data always uses the fixed id TEMPLATES_FOLDER_ID.
         */
        override fun extract(
            dao: MyDocsDaoNewDesign,
            folderId: Long,
            location: String
        ): MyDocsStructureNewDesign {

            // extracts information about all templates
            val projects = dao.getAllTemplates().blockingGet()


            // meta data for all templates
            // this object includes such information like folder id,
            // date of last cache, is this folder cached now
            val metaData = dao.getMyDocsProjectsMetaData(Folder.TEMPLATES_FOLDER_ID).blockingGet()


            // merges all elements together. Builds and returns new object,
            // depending on Builder pattern
            return MyDocsStructureNewDesign
                .Builder()
                .setData(projects)
                .setMetaData(metaData)
                .build()

        }
    }





    companion object {

        /**
         * Method 'extractorFactory' responsible for creating
         * appropriate 'DataBaseExtractorNewDesign' objects
         */
        fun extractorFactory(
            folderId: Long,
            location: String
        ): DataBaseExtractorNewDesign {


            // Checked before the folder id, so any location starting with "trash" uses the
            // trashbin extractor whatever the id is, even a cloud or search id.
            if(location.startsWith("trash")) {
                return TrashbinDataBaseExtractorNewDesign()
            }

            return when(folderId) {
                // MyBox folder
                Folder.MY_BOX_FOLDER_ID -> MyBoxDataBaseExtractorNewDesign()
                // search result
                Folder.FAKE_SEARCH_FOLDER_ID -> SearchDataBaseExtractorNewDesign()

                // s2s folder
                Folder.OUT_BOX_SEND_TO_SIGN_FOLDER_ID_V2 -> {
                    // Only the exact location "s2s_me" selects the signature request extractor;
                    // any other location under this id falls back to S2S.
                    if(location == "s2s_me") {
                        SignatureRequestDataBaseExtractorNewDesign()
                    } else {
                        S2SDataBaseExtractorNewDesign()
                    }
                }
                // cloud folders
                Folder.DROPBOX_FOLDER_ID,
                Folder.GOOGLE_DRIVE_FOLDER_ID,
                Folder.BOX_FOLDER_ID,
                Folder.ONEDRIVE_FOLDER_ID
                    -> CloudDataBaseExtractorNewDesign()
                else -> DefaultDataBaseExtractorNewDesign()
            }
        }

    }

}
