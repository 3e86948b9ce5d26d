/*
 * Wraps the data manager calls used by the smart folder screen as Rx Singles that do their work on
 * the IO scheduler and deliver results on the Android main thread. loadTags reduces the fetched
 * user info to its full tag catalog. updateSmartFolder sends the folder's settings.
 */
package com.ixvizo.smart_folder

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

class SmartFolderModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {
    fun loadTags(): io.reactivex.Single<Array<UserInfo.Tag.Catalog>> =
        appDataManager.requestUserInfo()
            .map { info -> info.tags.catalogFull }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun updateSmartFolder(
        folderName: String,
        tags: List<UserInfo.Tag.Catalog>,
        contains: String,
        folderId: String
    ): io.reactivex.Single<ResponseBody> {
        // The arguments go in a different order than this method's parameters: name, contains,
        // folderId, then tags.
        return appDataManager.smartFolderUpdate(
            folderName,
            contains,
            folderId,
            tags
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
