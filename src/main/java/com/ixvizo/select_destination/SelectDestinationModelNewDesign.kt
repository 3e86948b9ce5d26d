/*
 * Wraps data-manager calls that read project and folder structures by folder id and move projects
 * into a folder. Each call runs its work on the IO scheduler and delivers results on the Android
 * main thread, and the companion factory wires in both collaborators from the application
 * component.
 */
package com.ixvizo.select_destination

import com.DrataVoApplication
import com.dratavo.mydocs.data.FolderStructure
import com.dratavo.mydocs.data.MoveToResponse
import com.dratavo.mydocs.data.ProjectsStructure
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectDestinationModelNewDesign(
    val apiHelper: ApiHelper,
    val appDataManager: AppDataManager
) {

    fun getProjectStructure(folderId: Long): Single<ProjectsStructure> {
        // subscribeOn moves the upstream work onto the IO pool, and observeOn then hands each
        // result to the main thread, so subscribers can update views directly.
        return appDataManager.getProjectStructure(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFoldersStructure(folderId: Long): Single<FolderStructure> {
        return appDataManager.getFoldersStructure(folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the two reads, this returns an Observable rather than a Single, so callers subscribe
     * to a stream instead of a single value.
     */
    fun moveProjectsToFolder(projectdIds: Array<String>, folderId: Long): Observable<MoveToResponse> {
        return appDataManager.moveProjectToFolder(projectdIds, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {

        /**
         * Builds a fresh instance on each call instead of sharing one.
         */
        fun getInstance(): SelectDestinationModelNewDesign {
            return SelectDestinationModelNewDesign(DrataVoApplication.appComponent.apiHelper, DrataVoApplication.appComponent.appDataManager)
        }
    }
}
