/*
 * Handles results that carry a camera file path or a cloud URL. The file is uploaded and the
 * server project is polled until processing ends. The full project is then loaded into the shared
 * MyDocsSession and the project id is emitted. Intents with neither extra get null so another
 * handler can try, and network work runs on the io scheduler with results on the main thread.
 */
package com.dalreza.login_screen.working_flow.handlers;

import android.content.Intent;
import android.text.TextUtils;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.mvp_base.exception.TextException;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.ProjectInfoResponse;
import com.dratavo.mydocs.exceptions.BadResponseException;
import com.dalreza.data.AppDataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class FileUploadHandler implements ActivityResultHandler {

   private AppDataManager dataManager;

   public FileUploadHandler(AppDataManager dataManager) {
      this.dataManager = dataManager;
   }

   @Override
   public Observable<String> saveDocument(Intent data) {
      if (data == null) return null;
      // The camera path is checked first, so an intent carrying both extras is treated as a camera
      // result.
      if (containCameraPath(data)) {
         return handleCameraIntent(data);
      }
      if (containCloudIntent(data)) {
         return handleCloudIntent(data);
      }
      return null;
   }

   private Observable<String> handleCloudIntent(Intent data) {
      return uploadFile(data.getStringExtra("url_to_upload"), data.getStringExtra("uploadType"));
   }

   private Observable<String> handleCameraIntent(Intent data) {
      return uploadFile(data.getStringExtra("PATH"), "");
   }

   private boolean containCloudIntent(Intent data) {
      return data.hasExtra("url_to_upload");
   }

   private boolean containCameraPath(Intent data) {
      return data.hasExtra("PATH");
   }

   private Observable<String> uploadFile(String path, String uploadType) {
      // An empty path yields an error stream rather than null, so the caller reports it instead of
      // trying another handler.
      if (TextUtils.isEmpty(path)) return Observable.error(new TextException("File path is empty!"));
      File file = new File(path);
      // 26214400 bytes is 25 × 1024 × 1024, a 25 MiB limit; File.length() returns 0 for a missing
      // file, so that case passes this check.
      if (file.length() > 26214400) return Observable.error(new TextException(R.string.file_size_limit));
      // The upload id is polled until the project is ready, then paired with the loaded project,
      // with the folder id parsed to Long. The loaded project goes to the session and the info
      // response continues on.
      return dataManager.uploadFile(file, 0L, uploadType)
            .map(uploadResponse -> uploadResponse.id)
            .toObservable()
            .flatMap(this::getProjectInfoWithRetry)
            .flatMap(second -> Observable.zip(Observable.just(second), dataManager.loadProject(second.project.id, Long.valueOf(second.project.folderid)).toObservable(), ContainerSecond::new))
            .map(second -> {
               MyDocsSession.getInstance().setCurrentProject(second.getSecond());
               return second.getFirst();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(projectInfoResponse -> projectInfoResponse.project.id);
   }

   /**
    * Emits the info only for a finished or protected status; any other status becomes a
    * BadResponseException carrying the status text, which drives the retry.
    */
   private Observable<ProjectInfoResponse> getProjectInfoWithRetry(String projectId) {
      return dataManager.getProjectInfo(projectId)
                        .toObservable()
                        .flatMap(projectInfoResponse -> {
                           int projectStatus = Integer.parseInt(projectInfoResponse.project.status);
                           if (projectStatus == ProjectInfoResponse.ProjectStatus.STATE_FINISHED.status ||
                               projectStatus == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
                              return Observable.just(projectInfoResponse);
                           }
                           return Observable.error(new BadResponseException(projectInfoResponse.project.status));
                        })
                        // Polls again while the project is still being processed, giving up on error status or too many attempts
                        .retryWhen(errors -> errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                           // Built inside retryWhen's function, so each subscription gets its own
                           // counter.
                           int retryCount = 0;

                           @Override public ObservableSource<?> apply(Throwable throwable) throws Exception {
                              if (throwable instanceof BadResponseException) {
                                 // Post-increment makes the 17th bad status give up, after 16
                                 // retries 500 ms apart, about 8 seconds; an error status gives up
                                 // at once. A non-numeric status throws NumberFormatException,
                                 // which passes straight through.
                                 if (Integer.parseInt(throwable.getMessage()) == ProjectInfoResponse.ProjectStatus.STATE_ERROR.status
                                     || retryCount++ > 15) {
                                    return Observable.error(
                                          new BadResponseException(DrataVoApplication.getAppContext().getString(R.string.error_project_loading)));
                                 } else return Observable.timer(500, TimeUnit.MILLISECONDS);
                              }
                              return Observable.error(throwable);
                           }
                        }));
   }
}
