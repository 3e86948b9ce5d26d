/*
 * Serves the encrypted-folder screens. It stores a phone number per user in shared preferences and
 * wraps the API calls that reset, verify, set and unlock the folder password. Each network call
 * runs on the IO scheduler and delivers its result on the Android main thread. It also writes an
 * updated folder state into the local docs database. getInstance builds the model from the
 * application component rather than from constructor injection.
 */
package com.ixvizo.encrypted_folder

import android.content.Context

import com.DrataVoApplication
import com.ixvizo.common.verify_code.VerifyCodeModelNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign
import com.ixvizo.my_docs.my_docs_structure.database.ProjectsMetaDataNewDesign
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.ResponseStatus
import com.dalreza.network.ApiHelper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EncryptedFolderModelNewDesign(val apiHelper: ApiHelper,
                          val userDataPreferenceHelper: UserDataPreferenceHelper
) : VerifyCodeModelNewDesign {

    companion object{
        /**
         * Makes a new instance on every call, taking the API helper and preference helper from the
         * application component.
         */
        fun getInstance(): EncryptedFolderModelNewDesign {
            val appComponent = DrataVoApplication.appComponent
            val apiHelper = appComponent.apiHelper
            val userDataPreferenceHelper = appComponent.userDataPreferenceHelper
            return EncryptedFolderModelNewDesign(apiHelper, userDataPreferenceHelper)
        }
    }

    val context: Context
        get() = DrataVoApplication.getAppContext()

    fun getPhoneNumber(): String {
        // The !! throws a NullPointerException if no user data is stored, so this requires a
        // signed-in user.
        val userId = UserDataPreferenceHelper.getInstance(context).getUserData()!!.userId

        // Phone numbers are stored per user, keyed by user id
        val pref = context.getSharedPreferences("PHONE_NUMBER_PREFS_NAME", Context.MODE_PRIVATE)

        // Returns an empty string when no number has been saved for this user, so callers cannot
        // tell "unset" apart from "saved empty".
        return pref.getString(userId, "") ?: ""
    }

    fun setPhoneNumber(phoneNumber: String) {
        val userId = UserDataPreferenceHelper.getInstance(context).getUserData()!!.userId

        val pref = context.getSharedPreferences("PHONE_NUMBER_PREFS_NAME", Context.MODE_PRIVATE)

        // apply() writes asynchronously, so the new value is readable from this preference object
        // at once but may reach disk later.
        pref.edit().putString(userId, phoneNumber).apply()
    }

    fun resetPassword(phone: String): Observable<ResponseStatus> {
        return apiHelper.resetEncryptedFolderPass(phone)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendSms(phone: String, sms: String): Observable<ResponseStatus> {
        return apiHelper.sendCodeEncryptedFolderPass(phone, sms)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setPassword(password: String): Observable<ResponseStatus> {
        return apiHelper.sendNewEncryptedFolderPass(password)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ignoreElement drops the server's response value, so subscribers only see completion or an
     * error.
     */
    fun unlockFolder(password: String): Completable {
        return apiHelper.unlockFolder(password)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveStateToDb(projectsMetaData: ProjectsMetaDataNewDesign, newState: String): Completable {
        // The state is changed on the caller's object as soon as this method is called, not when
        // the Completable is subscribed, and it stays changed even if the insert fails.
        projectsMetaData.let {
            it.encryptedInfo.state = newState
        }

        return MyDocsDatabaseNewDesign.getInstance(context).myDocsDao().insertProjectsMetaData(projectsMetaData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
