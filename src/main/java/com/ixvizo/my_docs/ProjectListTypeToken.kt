/*
 * Carries the full ArrayList<Project> type so Gson can deserialize project lists.
 */
package com.ixvizo.my_docs

import com.google.gson.reflect.TypeToken
import com.dratavo.mydocs.data.Project

import java.util.ArrayList

class ProjectListTypeToken internal constructor() : TypeToken<ArrayList<Project>>()
