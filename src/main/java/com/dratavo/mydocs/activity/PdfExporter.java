package com.dratavo.mydocs.activity;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.mydocs.exceptions.CloudException;
import com.dratavo.mydocs.exceptions.FileUploadException;
import com.dratavo.utils.FileUtils;
import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Exports a project in the given format, saves the file in the app folder under the given name
 * and hands it to the caller's next step, showing the screen's loader meanwhile.
 */
public final class PdfExporter {

    private PdfExporter() {
    }

    /**
     * With no filled forms the link comes from the save-as export; otherwise it is the filled
     * forms download link. On error, finishAction (if any) runs when the error dialog is confirmed.
     * The value the next step emits is not used.
     */
    public static Disposable exportFile(BaseActivity activity, String projectId, String[] filledForms,
                                        String fileName, String format, Action finishAction,
                                        Function<File, Observable<String>> exportFileMethod) {
        AppDataManager appDataManager = DrataVoApplication.appComponent.getAppDataManager();
        return (filledForms == null
                ? appDataManager.exportSaveAs(projectId, format)
                .toObservable()
                .map(response -> response.data.url)
                : appDataManager.getFilledFormsDownloadLink(projectId, filledForms)
                .toObservable())
                .flatMap(url -> appDataManager.downloadPDF(url).toObservable())
                .map(body -> FileUtils.saveFile(activity, body, null, fileName))
                .flatMap(exportFileMethod::apply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.showLoading())
                .doFinally(activity::dismissLoading)
                .subscribe(message -> {
                }, throwable -> {
                    DrataVoApplication.logThrowable(PdfExporter.class.getSimpleName(), throwable);
                    if (finishAction != null) {
                        activity.setErrorDialogOkButtonAction(finishAction);
                    }
                    if (throwable instanceof CloudException || throwable instanceof FileUploadException) {
                        activity.showCustomDialog(throwable.getMessage());
                    } else {
                        activity.showCustomDialog(R.string.server_busy_error);
                    }
                });
    }
}
