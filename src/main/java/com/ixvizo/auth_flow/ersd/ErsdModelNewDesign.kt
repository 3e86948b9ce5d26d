/*
 * Fetches ERSD constants and per-project options from the API and fills the constants' template
 * placeholders with the owner name, the owner email and the support email. It also turns relative
 * links into absolute ones using the base web URL. Network work runs on the IO scheduler, and
 * results are delivered on the Android main thread. getInstance builds the model from the
 * application component, and the model can also send an ERSD email and return the stored user.
 */
package com.ixvizo.auth_flow.ersd

import android.content.Context
import com.DrataVoApplication
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dratavo.R
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dratavo.mydocs.data.ErsdOptionsResponse
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper
import com.dalreza.s2s.model.response.EmailErsdResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ErsdModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {

    companion object {
        fun getInstance(): ErsdModelNewDesign {
            val apiHelper = DrataVoApplication.appComponent.apiHelper
            val userDataPreferenceHelper =
                DrataVoApplication.appComponent.userDataPreferenceHelper
            val appDataManager =DrataVoApplication.appComponent.appDataManager

            return ErsdModelNewDesign(apiHelper, userDataPreferenceHelper,appDataManager)
        }
    }

    /**
     * Looked up from the application on every access rather than stored in the instance.
     */
    val context: Context get() = DrataVoApplication.getAppContext()

    /**
     * Emits only when both requests succeed, giving a pair of the options and the rewritten
     * constants; an error from either request ends the Single with that error.
     */
    fun getErsdConstantsAndOptions(projectId: String): Single<Pair<ErsdOptionsResponse, ErsdConstantsResponse.ErsdConstants>> {
        return apiHelper.ersdConstants
            .zipWith(
                apiHelper.getErsdOptions(projectId),
                { constants, options ->
                    val baseWeb = AppDataManager.provideBaseUrl(context)
                    // Turns the constants into JSON text so that each placeholder can be replaced
                    // across every string field at once. Quotes inside string values are escaped
                    // in this text, which is why the link pattern includes a backslash.
                    val json = JsonParser.parseString(Gson().toJson(constants.data)).toString()

                    // Fill in the template placeholders and make relative links absolute
                    val newJson = json
                        .replace("{*OWNER*}", options.data.ownerName)
                        .replace("{*OWNER_EMAIL*}", options.data.ownerEmail)
                        .replace("{*SUPPORT_EMAIL*}", context.getString(R.string.support_airslate))
                        .replace("href=\\\"/", "href=\\\"$baseWeb/")

                    // Parses the edited text back into the same type; for example, href=\"/terms
                    // now reads href=\"baseWeb/terms.
                    val mapConstants =
                        Gson().fromJson(newJson, ErsdConstantsResponse.ErsdConstants::class.java)
                    return@zipWith Pair(options, mapConstants)
                }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun sendErsdEmail(email: String, projectId: String): Single<EmailErsdResponse> {
        return apiHelper.sendErsdEmail(email, projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Returns the helper's stored value unchanged, so it may be null.
     */
    fun getCurrentUser() :UserInfo? = userDataPreferenceHelper.userInfo
}
