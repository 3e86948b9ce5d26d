/*
 * Wraps the audit trail list, report and permission calls as RxJava Singles. Each call runs on the
 * IO scheduler and delivers its result on the Android main thread, so subscribers can touch views
 * directly.
 */
package com.ixvizo.audit_trail

import com.dratavo.mydocs.data.AuditTrailResponse
import com.dratavo.mydocs.data.PermissionResponse
import com.dalreza.data.AppDataManager
import com.dalreza.network.ApiHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuditTrailModelNewDesign(
    val apiHelper: ApiHelper,
    val appDataManager: AppDataManager
) {

    /**
     * The pattern is month, then day, then a four-digit year. Nothing inside this class reads it.
     */
    val userDateFormat: String = "MM/dd/yyyy"

    fun auditTrail(
        fromData: String,
        toData: String,
        lastEvaluatedKey: String,
        lastViewDate: String,
        isFirstCall: Boolean
    ): Single<AuditTrailResponse> = apiHelper.auditTrail(
        fromData,
        toData,
        lastEvaluatedKey,
        lastViewDate,
        isFirstCall
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only the URL inside the report response's data is emitted, and the rest of the response is
     * discarded.
     */
    fun getCertificateUrl(
        fromDate: String,
        toDate: String
    ): Single<String> = apiHelper.getAuditTrailReport(fromDate, toDate).map { it.data.url }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    /**
     * The permission key is fixed to "AUDIT_TRAIL".
     */
    fun checkAuditTrailPermission(): Single<PermissionResponse> = appDataManager.checkPermission("AUDIT_TRAIL")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
