/*
 * Wraps the L2F calls on ApiHelper, each returning an Observable that does its work on the io
 * scheduler and delivers on the Android main thread. The status check, the simple publish and the
 * full publish all end by chaining into getL2FInfo. Callers therefore always receive the L2fData
 * taken from the status response, not the raw result of the first call.
 */
package com.ixvizo.l2f

import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dalreza.dalletro.data.api.L2fData
import com.dalreza.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class L2FModelNewDesign constructor(private val apiHelper: ApiHelper, private val storage: UserDataPreferenceHelper) {

    fun checkL2FStatus(projectId: String): Observable<L2fData> {
        return apiHelper.checkL2fCreationStatus(projectId)
                .map {
                    // A MODE_NEW status ends the stream with L2FNewException, so the subscriber
                    // gets onError and no info fetch is made.
                    if (MODE_NEW == it.mode) {
                        throw L2FNewException()
                    }
                    it
                }
                .flatMap {
                    // Only the first id is used; an empty ids throws and errors the stream.
                    this.getL2FInfo(it.ids[0].toString())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getL2FInfo(l2fId: String): Observable<L2fData> {
        return apiHelper.getL2fStatus(l2fId)
                .map {
                    // Unwraps the response envelope down to its data field.
                    it.data
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun publishSimple(projectId: String): Observable<L2fData> {
        return apiHelper.publishL2FSimple(projectId)
                .flatMap{
                    // l2fId is read from the JSON field "copy".
                    this.getL2FInfo(it.l2fId.toString())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun publish(data: L2fData): Observable<L2fData> {
        return apiHelper.publishProjectV3(data)
                .flatMap {
                    // The publish response is ignored, and the info is fetched by data.projectId.
                    getL2FInfo(data.projectId)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    companion object {
        const val MODE_SINGLE = "single"
        const val MODE_MULTI = "multi"
        const val MODE_NEW = "new"

    }
}
