/*
 * Keeps per-user experiment branch assignments, and other values under caller-chosen keys, in a
 * private SharedPreferences file named "experiments", opened from the application context when an
 * instance is created.
 */
package com.ixvizo.utils

import android.content.Context
import android.content.SharedPreferences
import com.DrataVoApplication

class ExperimentsStorage {
    companion object {
        private const val EXPERIMENTS_STORAGE_NAME = "experiments"
    }

    private val storage = DrataVoApplication.getAppContext().getSharedPreferences(
        EXPERIMENTS_STORAGE_NAME,
        Context.MODE_PRIVATE
    )

    fun saveResult(experimentUid: String, userId: String, branchUid: String) {
        // The key is experimentUid, a literal backslash, an underscore and userId, so "exp1" and
        // "u7" give "exp1\_u7". A later save for the same pair replaces the stored branch.
        storage.edit().putString("$experimentUid\\_$userId", branchUid).apply()
    }

    fun getResult(experimentUid: String, userId: String): String? {
        return storage.getString("$experimentUid\\_$userId", null)
    }

    /**
     * Uses the same key format as saveResult.
     */
    fun hasResult(experimentUid: String, userId: String): Boolean {
        return getResult(experimentUid, userId) != null
    }

    fun saveSpecificData(key: String, data: Any) = storage.saveAny(key, data)

    fun <T> getSpecificData(key: String, clazz: Class<T>): T? = storage.getAny(key, clazz)

}
