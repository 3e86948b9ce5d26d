package com.ixvizo.my_docs.model

import com.google.gson.Gson
import com.dratavo.mydocs.data.Project

/**
 * Copies through a Gson JSON round trip, so only fields Gson serialises carry over; the copy of
 * the source's isRecent is then set to true.
 */
fun Project.cloneToRecentProject(): RecentProject {
    val gson = Gson();
    return gson.fromJson(gson.toJson(this), RecentProject::class.java).apply { isRecent = true }
}
