/*
 * Forwards email export and project-info requests to the API helper, running each on the IO
 * scheduler and delivering results on the Android main thread. It also reads the current user's
 * email and name from the data manager.
 */
package com.ixvizo.email

import android.content.Context

import com.DrataVoApplication
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.ResponseStatus
import com.dratavo.mydocs.data.ProjectInfoResponse
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmailModelNewDesign(
        val apiHelper: ApiHelper,
        val userDataPreferenceHelper: UserDataPreferenceHelper,
        val appDataManager: AppDataManager
) {

    val context: Context
        get() = DrataVoApplication.getAppContext()

    /**
     * emailExportV2 takes its arguments in a different order from this method: projectId and
     * password follow message, so keep that order when changing either signature.
     */
    fun sendProject(projectId: String, sentFrom: String, sentTo: List<String>, sentCc: List<String>, subject: String, message: String, password: String): Single<ResponseStatus> {
        return apiHelper.emailExportV2(sentFrom, sentTo, sentCc, subject, message, projectId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProjectInfo(projectId: String): Single<ProjectInfoResponse> {
        return apiHelper.getProjectInfo(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * orEmpty turns a null email into an empty string, and the name getter below does the same.
     */
    fun getCurrentUserEmail(): String =
            appDataManager.getCurrentUser().email.orEmpty()

    fun getCurrentUserName(): String = appDataManager.getUserInfo().name.orEmpty()
}
