/*
 * Loads an audit trail for a date range, pages through it and exposes it as one flat list of date
 * header strings and AuditTrailAction items. onCreate checks permission first; if access is
 * allowed and nothing is stored yet, loadAuditTrail starts one long-lived paging stream, and every
 * later range change or scroll is pushed into that stream through a single emitter. Each response
 * is mapped to an AuditTrailDataModel, merged with the stored model and posted to
 * auditTrailDataList. The stored model holds the range, the paging cursor and the list, and
 * paging, report download and the date pickers all read it. The base-class refresh path reloads
 * the default seven-day window through getRefreshObservable.
 */
package com.ixvizo.audit_trail

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.DrataVoApplication
import com.ixvizo.base.RefreshBaseViewModelNewDesign
import com.ixvizo.base.ScreenViewModel
import com.ixvizo.common.date_time_picker.DatePickerActivityNewDesign
import com.dratavo.R
import com.dratavo.mydocs.data.AuditTrailResponse
import com.dalreza.worker.DownloadWorker
import app.dialog.DateTimePickerDialog
import files.FileUtils
import holder.TripleHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.ixvizo.LiveDataEvent as Event
import com.ixvizo.audit_trail.model.AuditTrailDataModel
import com.ixvizo.audit_trail.model.AuditTrailAction

class AuditTrailViewModelNewDesign(
    val model: AuditTrailRepository,
    savedInstanceState: Bundle?,
    state: SavedStateHandle
) : RefreshBaseViewModelNewDesign<Any>(savedInstanceState, state) {

    companion object {
        const val DATE_REG = "MM/dd/yyyy"

        /**
         * Key for the current model, written to the SavedStateHandle and to the outState bundle,
         * and read back from both by the auditTrailDataModel getter.
         */
        private const val AUDIT_TRAIL_DATA_MODEL_KEY = "AUDIT_TRAIL_DATA_MODEL_KEY"
        private const val AUDIT_TRAIL_DATA_LIST_KEY = "AUDIT_TRAIL_DATA_LIST_KEY"
    }

    /**
     * Backed by the SavedStateHandle, so the posted list is kept across process recreation. Each
     * date header String is followed by that day's actions.
     */
    val auditTrailDataList = state.getLiveData<List<Any>>(AUDIT_TRAIL_DATA_LIST_KEY)

    /**
     * Set to true only when permission is still denied after a payment; in that case the payment
     * screen is not opened again.
     */
    val eventNoPermissionAfterPayment = MutableLiveData(Event(false))

    /**
     * Formats the range dates and parses row dates, always with the repository's pattern and the
     * US locale.
     */
    private var sdf: SimpleDateFormat = SimpleDateFormat(model.dateFormat, Locale.US)

    // Set once by the paging stream; later page requests are pushed through it
    private lateinit var pagingEmitter: ObservableEmitter<TripleHolder<String, String, Boolean>>

    /**
     * The cast holds because getRefreshObservable maps every response to an AuditTrailDataModel.
     */
    override fun getDoOnRefreshFinish(): (Any) -> Unit = { result ->
            setAuditTrailDataModel(result as AuditTrailDataModel)
        }

    /**
     * Always requests the default window with an empty cursor and the refresh flag set, not the
     * range stored in the model.
     */
    override fun getRefreshObservable(): Observable<Any> {
            return model.fetchAuditTrail(
                defaultFromDate,
                currentDate,
                "",
                "",
                true
            ).toObservable()
                .map(mapAuditTrailDataResponseToModel(defaultFromDate, currentDate))
        }

    /**
     * Null when neither the state handle nor the restored stateHandle holds a model; callers treat
     * that as nothing loaded.
     */
    private val auditTrailDataModel
        get() = (state.get<AuditTrailDataModel?>(AUDIT_TRAIL_DATA_MODEL_KEY))
            ?: stateHandle?.getParcelable<AuditTrailDataModel>(
                AUDIT_TRAIL_DATA_MODEL_KEY
            )

    private val currentDate: String
        get() {
            return sdf.format(
                Calendar.getInstance().time
            )
        }

    private val defaultFromDate: String
        get() {
            // Going back six days gives a seven-day window that counts both ends: if today is the
            // 10th, the window starts on the 4th.
            return sdf.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -6) }.time)
        }

    /**
     * True when no model is loaded, so there is nothing further to page.
     */
    val isEnd get() = auditTrailDataModel?.isEnd ?: true

    private fun checkAuditTrailPermission(afterPayment: Boolean = false) {
        val disposable = model.checkPermission()
            .doOnSubscribe { this.showLoader() }
            .doFinally { this.hideLoader() }
            .subscribe(
                {
                    if (it.isAllowed) {
                        // A model that already exists, for example after recreation, is kept
                        // rather than fetched again.
                        if (auditTrailDataModel == null) {
                            loadAuditTrail(true)
                        }
                    } else {
                        if (afterPayment) {
                            eventNoPermissionAfterPayment.postValue(Event(true))
                        } else {
                            launchPaymentPremium()
                        }
                    }
                },
                {
                    processError(it)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Uri.getPath drops any query string, so for a path ending in report.pdf?sig=1 the file part
     * is report.pdf, and the extension FileUtils takes from it is appended to the given name.
     */
    private fun getFileName(url: String, fileName: String): String {
        val parsedUrl = Uri.parse(url)
        val filePart = File(parsedUrl.path).name
        return "$fileName.${FileUtils.getFileExtension(filePart)}"
    }

    /**
     * Without explicit dates, the range stored in the model is reused, and the default window is
     * used when no model exists.
     */
    private fun loadAuditTrail(
        refresh: Boolean,
        fromDate: String = auditTrailDataModel?.fromDate ?: defaultFromDate,
        toDate: String = auditTrailDataModel?.toDate ?: currentDate
    ) {
        // The emitter exists only after the first call has subscribed to the stream; later calls
        // feed that same stream instead of building another one.
        if (::pagingEmitter.isInitialized) {
            pagingEmitter.onNext(
                TripleHolder(
                    fromDate,
                    toDate,
                    refresh
                )
            )
        } else {
            // The create block runs during subscribe below, so pagingEmitter is assigned before
            // the first onNext at the end of this branch. The 300 ms debounce keeps only the last
            // of several quick requests.
            val disposable = Observable.create<TripleHolder<String, String, Boolean>> {
                pagingEmitter = it
            }
                .doOnNext { refreshVisibility.postValue(true) }
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .flatMap {
                    // A refresh clears the cursor on the stored model in place, so the fetch
                    // starts from the first page of the new range.
                    if (it.third) {
                        auditTrailDataModel?.lastEvaluatedKey = ""
                        auditTrailDataModel?.lastViewDate = ""
                    }

                    // The request is zipped with its response, so the mapper gets the range and
                    // refresh flag that belong to that response.
                    val requestObservable = Observable.just(it)
                    val lastEvaluatedKey = auditTrailDataModel?.lastEvaluatedKey.orEmpty()
                    val lastViewDate = auditTrailDataModel?.lastViewDate.orEmpty()

                    Observable.zip(
                        requestObservable,
                        this.model.fetchAuditTrail(
                            it.value,
                            it.second,
                            lastEvaluatedKey,
                            lastViewDate,
                            it.third
                        ).toObservable()
                    )
                    { request, response ->
                        return@zip mapAuditTrailDataResponseToModel(request.value, request.second)
                            .apply(response)
                            .apply {
                                // setAuditTrailDataModel reads this flag to choose between
                                // replacing the list and appending to it.
                                isFirstCall = request.third
                            }
                    }.onErrorResumeNext(Function<Throwable, Observable<AuditTrailDataModel>> { error ->
                        refreshVisibility.postValue(false)
                        // The error is handled per request and replaced by an empty stream, so the
                        // outer stream and its emitter stay usable for later requests.
                        processError(error)
                        Observable.empty()
                    })
                }
                .doOnNext { refreshVisibility.postValue(false) }
                .subscribe(
                    {
                        setAuditTrailDataModel(it)
                    },
                    {
                        processError(it)
                    }
                )

            compositeDisposable.add(disposable)
            // The stream is now subscribed, so this first request is the one that actually starts
            // loading.
            pagingEmitter.onNext(
                TripleHolder(
                    fromDate,
                    toDate,
                    refresh
                )
            )
        }
    }

    /**
     * Flattens each row into its date header followed by its actions. For example, two rows with
     * two actions and one action become [date1, a, a, date2, a], five items in all. The cursor
     * fields are copied so the next page can continue from them.
     */
    private fun mapAuditTrailDataResponseToModel(
        fromDate: String,
        toDate: String
    ): Function<AuditTrailResponse, AuditTrailDataModel> {

        return Function<AuditTrailResponse, AuditTrailDataModel> {
            val auditData = mutableListOf<Any>()

            it.data.rows.forEach { row ->
                auditData.add(mapDate(row.date))

                row.auditData.map { audit ->
                    AuditTrailAction(
                        audit.type,
                        audit.msg,
                        audit.time
                    )
                }.let(auditData::addAll)
            }

            AuditTrailDataModel(
                fromDate,
                toDate,
                it.data.lastEvaluatedKey,
                it.data.lastViewDate,
                auditData,
                it.data.isEnd
            )
        }
    }

    /**
     * A date that cannot be parsed becomes Date(0), which never matches today, so the original
     * string is returned unchanged.
     */
    private fun mapDate(lastViewDate: String): String {
        val lastViewDateCalendar = Calendar.getInstance().apply {
            time = parseDateSafe(lastViewDate)
        }
        val todayCalendar = Calendar.getInstance().apply {
            // Formatting and then parsing drops the time of day, so the comparison below looks
            // only at the calendar date.
            time = parseDateSafe(sdf.format(Calendar.getInstance().time))
        }

        return if (lastViewDateCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
            lastViewDateCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) &&
            lastViewDateCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)
        ) {
            DrataVoApplication.getAppContext()
                .getString(R.string.audit_trail_today_text_new_design)
        } else {
            lastViewDate
        }
    }

    fun onCreate(afterPayment: Boolean = false) {
        checkAuditTrailPermission(afterPayment)
    }

    private fun setAuditTrailDataModel(auditDataModel: AuditTrailDataModel?) {
        // A next page is appended to the already loaded data
        if (auditDataModel != null && !auditDataModel.isFirstCall) {
            // An appended page needs a model to be stored already.
            val mutableDataListElement = auditTrailDataModel!!.auditData.toMutableList()

            val lastElementOfDataList = if (mutableDataListElement.isNotEmpty()) {
                mutableDataListElement.last { it is String }
            } else {
                ""
            }

            // Falls back to an empty header if the new page holds no date header, which happens
            // when its rows list is empty.
            val firstElementOfDataListArgument = auditDataModel.auditData.firstOrNull { it is String } ?: ""

            val mutableDataListArgument = auditDataModel.auditData.toMutableList()

            // Drop the date header repeated when the new page continues the same day
            if (lastElementOfDataList == firstElementOfDataListArgument) {
                // Example: the stored list [A, x] and the new page [A, y, B, z] merge to [A, x, y,
                // B, z], so day A gets only one header.
                mutableDataListArgument.remove(firstElementOfDataListArgument)
            }

            mutableDataListElement.addAll(mutableDataListArgument)
            auditDataModel.auditData = mutableDataListElement
        }
        // The model is stored before posting, so the next page request reads this page's cursor.
        state[AUDIT_TRAIL_DATA_MODEL_KEY] = auditDataModel
        auditTrailDataList.postValue(auditDataModel!!.auditData as List<Any>)
    }

    /**
     * Does nothing until a model is loaded. Otherwise it fetches the report for the stored range
     * and passes its URL and file name to DownloadWorker.enqueue.
     */
    fun downloadCertificate() {
        if (auditTrailDataModel == null) {
            return
        }

        val fromDate = auditTrailDataModel!!.fromDate
        val toDate = auditTrailDataModel!!.toDate

        val disposable = model.fetchAuditTrailReport(
            fromDate,
            toDate
        )
            .doOnSubscribe { this.showLoader() }
            .doFinally { this.hideLoader() }
            .subscribe(
                {
                    DownloadWorker.enqueue(it.data.url, getFileName(it.data.url, it.data.filename))
                },
                {
                    processError(it)
                }
            )
        compositeDisposable.add(disposable)
    }

    fun loadRange(fromDate: String?, toDate: String?) {
        // Both dates must be non-null. The refresh flag resets the cursor for the new range.
        loadAuditTrail(true, fromDate!!, toDate!!)
    }

    fun onScroll() {
        // Asks for the next page of the stored range, continuing from the stored cursor.
        loadAuditTrail(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the model in the bundle lets the auditTrailDataModel getter fall back to it.
        outState.putParcelable(AUDIT_TRAIL_DATA_MODEL_KEY, auditTrailDataModel)
    }

    /**
     * A parse exception and a null result both fall back to Date(0).
     */
    fun parseDateSafe(dateStr: String): Date = runCatching { sdf.parse(dateStr) }
        .getOrDefault(Date(0))
        ?: Date(0)

    /**
     * Does nothing until a model exists. Otherwise the picker opens pre-filled with the stored
     * range and date pattern.
     */
    fun showDatePicker(requestCode: Int) {
        if (auditTrailDataModel == null) {
            return
        }

        val intent = DatePickerActivityNewDesign.createIntent(
            DrataVoApplication.getAppContext(),
            auditTrailDataModel!!.fromDate,
            auditTrailDataModel!!.toDate,
            model.dateFormat
        )
        openActivity.postValue(ScreenViewModel.RequestCodeIntent(requestCode, intent))
    }

    /**
     * Unlike the request-code version, this one opens even without a model and passes null dates.
     */
    fun showDatePicker(activityNewDesign: AppCompatActivity) {
        DateTimePickerDialog.DateRangeDialog.showDateRange(
            activityNewDesign,
            auditTrailDataModel?.fromDate,
            auditTrailDataModel?.toDate,
            model.dateFormat
        )
    }
}
