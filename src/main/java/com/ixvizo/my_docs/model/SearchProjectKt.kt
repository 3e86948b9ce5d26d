/*
 * Copies a Project to a SearchProject via a Gson JSON round trip.
 */
package com.ixvizo.my_docs.model

import com.google.gson.Gson
import com.dratavo.mydocs.data.Project

fun Project.cloneToSearchProject(): SearchProject
{
    val gson = Gson()
    return gson.fromJson(gson.toJson(this), SearchProject::class.java)
}
