/*
 * Turns an intent that names a local file into an upload, then waits for the server to finish
 * processing it. resolve takes the path from the PATH or url_to_upload extra. uploadFile checks
 * the path and size and uploads the file. It then polls the project info until the status is
 * finished or protected, fetches the full project, stores it as the session's current project, and
 * emits the project id. Intents with neither extra give null, so other resolvers can be tried.
 */
package intake;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UploadResponse;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import app.exception.ResolvableException;

import errors.MessageException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import holder.PairHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

public class UploadIntentResolver implements IntentResolver {

    private MyDocsRepository uploadService;

    public UploadIntentResolver(MyDocsRepository uploadService) {
        this.uploadService = uploadService;
    }

    @Override
    public Observable<String> resolve(Intent intent) {
        if (intent == null) {
            return null;
        } else if (hasPathExtra(intent)) {
            // PATH is checked first, so an intent with both extras uploads the PATH file with an
            // empty upload type.
            return resolvePathIntent(intent);
        } else if (hasUrlExtra(intent)) {
            return resolveUploadIntent(intent);
        }
        return null;
    }

    private boolean hasPathExtra(Intent intent) {
        return intent.hasExtra("PATH");
    }

    private boolean hasUrlExtra(Intent intent) {
        return intent.hasExtra("url_to_upload");
    }

    @NonNull
    private Observable<String> resolvePathIntent(Intent intent) {
        return uploadFile(intent.getStringExtra("PATH"), "");
    }

    @NonNull
    private Observable<String> resolveUploadIntent(Intent intent) {
        return uploadFile(intent.getStringExtra("url_to_upload"), intent.getStringExtra("uploadType"));
    }

    private Observable<String> uploadFile(String filePath, String uploadType) {
        // An empty or null path fails the stream instead of returning null, so the composite stops
        // at this resolver and the error reaches the subscriber.
        if (TextUtils.isEmpty(filePath)) {
            return Observable.error(new ResolvableException("File path is empty!"));
        }

        // File.length() gives 0 for a missing file, so a nonexistent path passes the size check,
        // and any failure then comes from the upload call.
        File f = new File(filePath);

        // 25 MB upload limit
        if (f.length() > 26214400L) {
            return Observable.error(new ResolvableException(R.string.file_size_limit));
        }

        return uploadService.uploadFile(f, 0l, uploadType)
            .map(UploadIntentResolver::extractUploadId)
            .toObservable()
            .flatMap(this::loadProjectInfo)
            .flatMap(this::uploadAndLoadProject)
            .map(UploadIntentResolver::storeCurrentProject)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(UploadIntentResolver::extractProjectId);
    }

    /**
     * A finished or protected status ends polling with that response; an unfinished status becomes
     * an error that retryWhileProcessing retries.
     */
    private Observable<ProjectInfoResponse> loadProjectInfo(String uploadId) {
        return uploadService
            .getProjectInfo(uploadId)
            .toObservable()
            .flatMap(UploadIntentResolver::checkProjectStatus)
            .retryWhen(this::retryWhileProcessing);
    }

    private static String extractUploadId(UploadResponse response) {
        return response.id;
    }

    private ObservableSource<PairHolder<ProjectInfoResponse, Project>> uploadAndLoadProject(ProjectInfoResponse projectInfoResponse) {
        // zip pairs the known info with the project fetched by id and folder id, so
        // storeCurrentProject can use both. A non-numeric folderid makes parseLong throw.
        return Observable.zip(Observable.just(projectInfoResponse),
            uploadService.getProjectById(projectInfoResponse.project.id,
                Long.parseLong(projectInfoResponse.project.folderid)).toObservable(),
            PairHolder::new);
    }

    // Polls every 500 ms while the project is still being processed, up to a retry limit.
    private ObservableSource<?> retryWhileProcessing(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            // The counter lives in this Function, which is built once per call to
            // retryWhileProcessing, so it counts the polls of a single subscription.
            int retryCount = 0;

            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (throwable instanceof MessageException) {
                    // The message holds the raw status. The post-increment compares the old count,
                    // so counts 0 through 15 pass. That allows 16 retries of 500 ms, about 8
                    // seconds, before the 17th unfinished status gives the loading error. An error
                    // status fails at once.
                    if (Integer.parseInt(throwable.getMessage()) != ProjectInfoResponse.ProjectStatus.STATE_ERROR.status && retryCount++ <= 15)
                        return Observable.timer(500, TimeUnit.MILLISECONDS);
                    else
                        return Observable.error(new MessageException(DrataVoApplication.getAppContext().getString(R.string.error_project_loading)));
                } else {
                    // Any other error, such as a network failure, ends the stream unchanged and is
                    // not retried.
                    return Observable.error(throwable);
                }
            }
        });
    }

    private static ObservableSource<ProjectInfoResponse> checkProjectStatus(ProjectInfoResponse projectInfoResponse) {
        // A non-numeric status makes parseInt throw NumberFormatException, which is not a
        // MessageException and so is not retried.
        int status = Integer.parseInt(projectInfoResponse.project.status);

        if (status == ProjectInfoResponse.ProjectStatus.STATE_FINISHED.status ||
            status == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
            return Observable.just(projectInfoResponse);
        } else {
            // The status travels as the exception message, so retryWhileProcessing can read it
            // back.
            return Observable.error(new MessageException(projectInfoResponse.project.status));
        }
    }

    private static ProjectInfoResponse storeCurrentProject(PairHolder<ProjectInfoResponse, Project> pair) {
        // Side effect on the shared session: the fetched project becomes current before the id is
        // emitted.
        MyDocsSession.getInstance().setCurrentProject(pair.getSecond());
        return pair.getValue();
    }

    private static String extractProjectId(ProjectInfoResponse response) {
        return response.project.id;
    }
}
