package com.ixvizo.my_docs.my_docs_structure.database

import com.google.gson.Gson
import com.dratavo.mydocs.data.ProjectsStructure

/**
 * class that can be called in data base classes to convert
 * necessary data into necessary format
 */
class MyDocsConverters {

    /**
     * 'encryptedInfoToString' converts 'EncryptedInfo'
     * object to string json format
     */
    fun encryptedInfoToString(
        encryptedInfo: ProjectsStructure.EncryptedInfo
    ): String {

        // A new Gson is made on each call; it keeps no state between calls.
        val gson = Gson()
        return gson.toJson(encryptedInfo)
    }




    /**
     * 'getEncryptedInfo' retrieves 'EncryptedInfo'
     * object from json string
     */
    fun getEncryptedInfo(
        encryptedInfoJson: String
    ): ProjectsStructure.EncryptedInfo {

        // Gson returns null for an empty string, which breaks the non-null return type at the call
        // site.
        val gson = Gson()
        return gson.fromJson(
            encryptedInfoJson,
            ProjectsStructure.EncryptedInfo::class.java
        )
    }

}
