/*
 * Builds the audit-trail requests as RxJava Singles: the paged audit-trail query, the report for a
 * date range, and a permission check for the audit trail. Each call first checks its arguments. It
 * then schedules the request on the io scheduler and delivers the result on the Android main
 * thread, so subscribers can update views directly. The repository also exposes a fixed MM/dd/yyyy
 * pattern through getDateFormat.
 */
package com.ixvizo.audit_trail;

import androidx.annotation.NonNull;

import com.dalreza.network.ApiHelper;

import kotlin.jvm.internal.Intrinsics;

import com.dratavo.mydocs.data.AuditTrailReportResponse;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.data.PermissionResponse;

import io.reactivex.Single;

import com.dalreza.data.AppDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public final class AuditTrailRepository {

    @NonNull
    private final ApiHelper apiHelper;
    @NonNull
    private final AppDataManager appDataManager;
    @NonNull
    private final String dateFormat;

    public AuditTrailRepository(@NonNull ApiHelper apiHelper, @NonNull AppDataManager appDataManager) {
        // Kotlin's parameter checks throw at once on a null argument, before any field is set.
        Intrinsics.checkNotNullParameter(apiHelper, "apiHelper");
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");

        this.apiHelper = apiHelper;
        this.appDataManager = appDataManager;

        dateFormat = "MM/dd/yyyy";
    }

    @NonNull
    public final Single<AuditTrailResponse> fetchAuditTrail(@NonNull String fromData,
                                                            @NonNull String toData,
                                                            @NonNull String lastEvaluatedKey,
                                                            @NonNull String lastViewDate,
                                                            boolean includeDetails) {
        // All four string arguments must be non-null; includeDetails is a primitive and needs no
        // check.
        Intrinsics.checkNotNullParameter(fromData, "fromData");
        Intrinsics.checkNotNullParameter(toData, "toData");
        Intrinsics.checkNotNullParameter(lastEvaluatedKey, "lastEvaluatedKey");
        Intrinsics.checkNotNullParameter(lastViewDate, "lastViewDate");

        // subscribeOn moves the request to the io thread pool, and observeOn returns its success
        // or error on the main thread; both take effect on subscription.
        Single<AuditTrailResponse> result = apiHelper.auditTrail(fromData, toData, lastEvaluatedKey, lastViewDate, includeDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Throws if the built chain is null; the string is only the message naming the expression.
        Intrinsics.checkNotNullExpressionValue(result, "apiHelper.auditTrail(fro\u2026dSchedulers.mainThread())");

        return result;
    }

    @NonNull
    public final Single<PermissionResponse> checkPermission() {
        // The permission is requested for the fixed name AUDIT_TRAIL, and it goes through the data
        // manager rather than apiHelper.
        Single<PermissionResponse> result = appDataManager.checkPermission("AUDIT_TRAIL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "appDataManager.checkPerm\u2026dSchedulers.mainThread())");

        return result;
    }

    @NonNull
    public final Single<AuditTrailReportResponse> fetchAuditTrailReport(@NonNull String fromDate,
                                                                        @NonNull String toDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");

        // Uses the same scheduling as fetchAuditTrail: work runs on io and the result arrives on
        // the main thread.
        Single<AuditTrailReportResponse> result = apiHelper.getAuditTrailReport(fromDate, toDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "apiHelper.getAuditTrailR\u2026dSchedulers.mainThread())");

        return result;
    }

    @NonNull
    public final String getDateFormat() {
        // Returns the constant pattern set in the constructor, which never changes.
        return dateFormat;
    }

}
