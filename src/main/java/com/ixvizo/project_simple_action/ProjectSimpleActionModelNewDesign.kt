/*
 * Wraps project and folder changes from AppDataManager as Rx streams that do their work on the IO
 * scheduler and deliver results on the Android main thread. Each method is a single pass-through
 * that keeps no state, so nothing happens until a caller subscribes.
 */
package com.ixvizo.project_simple_action

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProjectSimpleActionModelNewDesign(
    val apiHelper: ApiHelper,
    val userDataPreferenceHelper: UserDataPreferenceHelper,
    val appDataManager: AppDataManager
) {
    fun duplicateProject(newName: String, projectId: String) : Completable {
        return appDataManager.copyFile(newName, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes projectId before newName, the reverse of this method's own parameter order. The
     * stream type is whatever renameDocument returns.
     */
    fun renameProject(newName: String, projectId: String) = appDataManager.renameDocument(projectId, newName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun createFolder(parentFolderId: Long, folderName: String) = appDataManager.createFolder(folderName, parentFolderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun renameFolder(folderId: Long, newFolderName: String) = appDataManager.renameFolder(folderId, newFolderName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
