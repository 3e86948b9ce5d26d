/*
 * Forwards a fax export request to the API helper and returns its Single unchanged.
 */
package com.ixvizo.fax

import android.content.Context

import com.DrataVoApplication
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.ResponseDescriptionStatus
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Single

class FaxModelNewDesign(
        val apiHelper: ApiHelper,
        val userDataPreferenceHelper: UserDataPreferenceHelper,
        val appDataManager: AppDataManager
) {

    val context: Context
        get() = DrataVoApplication.getAppContext()

    fun sendFax(faxNumber: String, name: String, company: String, subject: String, message: String, projectId: String): Single<ResponseDescriptionStatus> {
        // The first argument is always an empty string. No schedulers are applied here, unlike the
        // other models, so the caller must choose the subscribe and observe threads.
        return apiHelper.faxExportV2("", faxNumber, name, company, subject, message, projectId)
    }

}
