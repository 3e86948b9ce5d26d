/*
 * Rx wrapper over AppDataManager for loading the tag catalog, saving a project's tags and updating
 * a smart folder. Each method returns the manager's stream with the upstream work on the io
 * scheduler and results delivered on the Android main thread, so subscribers can touch views
 * directly. Nothing runs until the returned Single or Completable is subscribed.
 */
package com.ixvizo.tag

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

class TagModelNewDesign(val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {

    fun loadTags(): Single<Array<UserInfo.Tag.Catalog>> =
        appDataManager.requestUserInfo()
            .map {
                // Of the full user info, only the tags' catalogFull array reaches the subscriber.
                it.tags.catalogFull
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun sendTags(projectId: String, tags: List<UserInfo.Tag.Catalog>): Completable =
        appDataManager.sendTags(projectId, tags)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Saves a smart folder: its name, the text its documents contain and the tags they carry.
     */
    fun updateSmartFolder(folderName: String, tags: List<UserInfo.Tag.Catalog>, contains: String, folderId: String): Single<ResponseBody> =
        appDataManager.smartFolderUpdate(folderName, contains, folderId, tags)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
