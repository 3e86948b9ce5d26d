/*
 * Backs a print-and-email screen. initViewModel loads the current user and starts two independent
 * requests: one for the print link and one for the document name. prepareProjectForPrint exports
 * the project and reports the file through one of two LiveData events. printFile hands that file
 * to the system PrintManager, whose FilePrintAdapter copies the bytes unchanged. The document
 * name, print-only-content flag, user email and user name live in the SavedStateHandle. The export
 * reads the flag and the name from there at the moment it is called.
 */
package com.ixvizo.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.DrataVoApplication
import com.ixvizo.base.ViewModelBaseNewDesignImpl
import com.dratavo.R
import com.ixvizo.LiveDataEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class PrintViewModelNewDesign(
    val model: PrintModelNewDesign,
    arguments: Bundle?,
    state: SavedStateHandle
) : ViewModelBaseNewDesignImpl(arguments, state) {

    /**
     * Kept in saved state and starting as an empty string; it is filled only when the print link
     * request succeeds.
     */
    var printLink: MutableLiveData<String> = state.getLiveData(PRINT_LINK, "")
    /**
     * Both file events are keyed in saved state and start as a LiveDataEvent holding a null file.
     */
    val fileIsReadyToPrintEvent = state.getLiveData(FILE_IS_READY_TO_PRINT, LiveDataEvent<File?>(null))
    val fileIsReadyToEmailEvent = state.getLiveData(FILE_IS_READY_TO_EMAIL, LiveDataEvent<File?>(null))

    /**
     * A null user gives an empty email and name. The name is trimmed, so a first name "Ann" with
     * no last name is stored as "Ann", not "Ann ".
     */
    private fun getCurrentUserData() {
        val userInfo = model.getCurrentUser()
        val emailString = userInfo?.email ?: ""
        setUserEmail(emailString)
        val firstNameString = userInfo?.firstName ?: ""
        val lastNameString = userInfo?.lastName ?: ""
        setUserName("$firstNameString $lastNameString".trim())
    }

    private fun getDocumentName(projectId: String) {
        // The subscription is added to compositeDisposable so it is disposed along with the view
        // model's other requests. Failures go to processError.
        compositeDisposable.add(
            model.getProjectInfo(projectId)
                .subscribe({
                    setDocumentName(it.project.basename)
                }) { throwable ->
                    processError(throwable)
                }
        )
    }

    private fun getPrintLink(projectId: String) {
        compositeDisposable.add(
            model.getPrintLink(projectId)
                .doOnSubscribe {
                    showLoader()
                }
                .doFinally {
                    hideLoader()
                }
                .subscribe({
                    printLink.value = it.url
                }) { throwable ->
                    processError(throwable)
                }
        )
    }

    fun getDocumentName() : String {
        return state.get(DOCUMENT_NAME) ?: ""
    }

    fun getShouldPrintOnlyContent() : Boolean {
        return state.get(SHOULD_PRINT_ONLY_CONTENT) ?: false
    }

    fun getUserEmail() : String {
        return state.get(USER_EMAIL) ?: ""
    }

    fun getUserName() : String {
        return state.get(USER_NAME) ?: ""
    }

    /**
     * The three calls do not wait for each other, so printLink and the document name arrive
     * asynchronously after this returns.
     */
    fun initViewModel(projectId: String) {
        getCurrentUserData()
        getPrintLink(projectId)
        getDocumentName(projectId)
    }

    /**
     * The export uses whatever document name and content flag are stored at the moment of the
     * call. An empty name is stored until the project info request succeeds.
     */
    fun prepareProjectForPrint(projectId: String, isPrint: Boolean = false) {
        compositeDisposable.add(
            model.exportProjectPrint(projectId, getShouldPrintOnlyContent(), getDocumentName())
                .doOnSubscribe {
                    showLoader()
                }
                .doFinally {
                    hideLoader()
                }.subscribe({file->
                    if (isPrint) {
                        fileIsReadyToPrintEvent.value = LiveDataEvent(file)
                    } else {
                        fileIsReadyToEmailEvent.value = LiveDataEvent(file)
                    }
                }) { throwable ->
                    processError(throwable)
                }
        )
    }

    fun printFile(file: File, activityContext: Context) {
        val pda = FilePrintAdapter(file)
        val printManager = activityContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The job name is the localized app name followed by " Document".
        val printJobName = activityContext.getString(R.string.app_name) + " Document"
        // Passing null attributes lets the print framework use its own defaults.
        printManager.print(printJobName, pda, null)
    }

    fun setDocumentName(value:String){
        state.set(DOCUMENT_NAME, value)
    }

    fun setShouldPrintOnlyContent(value:Boolean){
        state.set(SHOULD_PRINT_ONLY_CONTENT, value)
    }

    fun setUserEmail(value:String){
        state.set(USER_EMAIL, value)
    }

    fun setUserName(value:String){
        state.set(USER_NAME, value)
    }

    /**
     * Sends the existing file to the printer as it is, without rendering or counting pages.
     */
    internal class FilePrintAdapter(private val file: File) :
        PrintDocumentAdapter() {

        // Callback when the adapter need to know how many pages
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            layoutResultCallback: LayoutResultCallback?,
            bundle: Bundle?

        ) {
            // Cancellation is checked before any layout work, and onLayoutCancelled is reported
            // instead of a result.
            if (cancellationSignal!!.isCanceled) {
                layoutResultCallback!!.onLayoutCancelled()
                return
            }
            val info =
                PrintDocumentInfo.Builder("Name of file").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build()
            // Passing true reports that the layout changed, so the framework goes on to request
            // content through onWrite.
            layoutResultCallback!!.onLayoutFinished(info, true)
        }

        // Callback when the adapter need to print out a page
        override fun onWrite(
            pages: Array<PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            writeResultCallback: WriteResultCallback?

        ) {
            var input: InputStream? = null
            var output: FileOutputStream? = null

            try {
                input = FileInputStream(file)
                output = FileOutputStream(destination!!.fileDescriptor)
                val buf = ByteArray(1024)
                var bytesRead: Int
                // Copies in 1024-byte chunks until read returns no more bytes.
                while (input.read(buf).also { bytesRead = it } > 0) {
                    output.write(buf, 0, bytesRead)
                }
                // Reports all pages as written, whatever ranges were requested in pages.
                writeResultCallback!!.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (ee: FileNotFoundException) {
                // Log output appears only in debug builds, but the failure is reported to the
                // framework in every build.
                if (DrataVoApplication.isDebug()) {
                    Log.e(FilePrintAdapter::class.java.name, ee.message ?: "")
                }
                writeResultCallback?.onWriteFailed(ee.message)
            } catch (e: Exception) {
                // Any other failure, including a null destination or callback, is reported the
                // same way with its message.
                if (DrataVoApplication.isDebug()) {
                    Log.e(FilePrintAdapter::class.java.name, e.message ?: "")
                }
                writeResultCallback?.onWriteFailed(e.message)
            } finally {
                // Both streams are closed here whether the copy finished or failed; either may
                // still be null if opening failed.
                try {
                    input?.close()
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Keys for the SavedStateHandle entries and saved LiveData read and written above.
     */
    companion object {
        const val DOCUMENT_NAME = "DOCUMENT_NAME"
        const val FILE_IS_READY_TO_EMAIL = "FILE_IS_READY_TO_EMAIL"
        const val FILE_IS_READY_TO_PRINT = "FILE_IS_READY_TO_PRINT"
        const val PRINT_LINK = "PRINT_LINK"
        const val SHOULD_PRINT_ONLY_CONTENT = "SHOULD_PRINT_ONLY_CONTENT"
        const val USER_EMAIL = "USER_EMAIL"
        const val USER_NAME = "USER_NAME"
    }
}
