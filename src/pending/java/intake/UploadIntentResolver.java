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

import fo.l_2;
import fo.o_2;

import holder.PairHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ko.i_2;

public class UploadIntentResolver implements IntentResolver {

    private MyDocsRepository uploadService;

    public UploadIntentResolver(MyDocsRepository uploadService) {
        this.uploadService = uploadService;
    }

    @Override
    public l_2<String> resolve(Intent intent) {
        if (intent == null) {
            return null;
        } else if (hasPathExtra(intent)) {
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
    private l_2<String> resolvePathIntent(Intent intent) {
        return uploadFile(intent.getStringExtra("PATH"), "");
    }

    @NonNull
    private l_2<String> resolveUploadIntent(Intent intent) {
        return uploadFile(intent.getStringExtra("url_to_upload"), intent.getStringExtra("uploadType"));
    }

    private l_2<String> uploadFile(String filePath, String uploadType) {
        if (TextUtils.isEmpty(filePath)) {
            return l_2.D(new ResolvableException("File path is empty!"));
        }

        File f = new File(filePath);

        // 25 MB upload limit
        if (f.length() > 26214400L) {
            return l_2.D(new ResolvableException(R.string.file_size_limit));
        }

        return uploadService.uploadFile(f, 0l, uploadType)
            .D(UploadIntentResolver::extractUploadId)
            .Q()
            .H(this::loadProjectInfo)
            .H(this::uploadAndLoadProject)
            .X(UploadIntentResolver::storeCurrentProject)
            .q0(dp.a_2.c())
            .Y(ho.a_2.a())
            .X(UploadIntentResolver::extractProjectId);
    }

    private l_2<ProjectInfoResponse> loadProjectInfo(String uploadId) {
        return uploadService
            .getProjectInfo(uploadId)
            .Q()
            .H(UploadIntentResolver::checkProjectStatus)
            .h0(this::retryWhileProcessing);
    }

    private static String extractUploadId(UploadResponse response) {
        return response.id;
    }

    private o_2<PairHolder<ProjectInfoResponse, Project>> uploadAndLoadProject(ProjectInfoResponse projectInfoResponse) {
        return l_2.E0(l_2.W(projectInfoResponse),
            uploadService.getProjectById(projectInfoResponse.project.id,
                Long.parseLong(projectInfoResponse.project.folderid)).Q(),
            PairHolder::new);
    }

    // Polls every 500 ms while the project is still being processed, up to a retry limit.
    private o_2<?> retryWhileProcessing(l_2<Throwable> errors) {
        return errors.H(new i_2<Throwable, o_2<?>>() {
            int retryCount = 0;

            @Override
            public o_2<?> apply(Throwable throwable) {
                if (throwable instanceof MessageException) {
                    if (Integer.parseInt(throwable.getMessage()) != ProjectInfoResponse.ProjectStatus.STATE_ERROR.status && retryCount++ <= 15)
                        return l_2.u0(500, TimeUnit.MILLISECONDS);
                    else
                        return l_2.D(new MessageException(DrataVoApplication.getAppContext().getString(R.string.error_project_loading)));
                } else {
                    return l_2.D(throwable);
                }
            }
        });
    }

    private static o_2<ProjectInfoResponse> checkProjectStatus(ProjectInfoResponse projectInfoResponse) {
        int status = Integer.parseInt(projectInfoResponse.project.status);

        if (status == ProjectInfoResponse.ProjectStatus.STATE_FINISHED.status ||
            status == ProjectInfoResponse.ProjectStatus.STATE_ERROR.status ||
            status == ProjectInfoResponse.ProjectStatus.STATE_PROTECTED.status) {
            return l_2.W(projectInfoResponse);
        } else {
            return l_2.D(new MessageException(projectInfoResponse.project.status));
        }
    }

    private static ProjectInfoResponse storeCurrentProject(PairHolder<ProjectInfoResponse, Project> pair) {
        MyDocsSession.getInstance().setCurrentProject(pair.getSecond());
        return pair.getValue();
    }

    private static String extractProjectId(ProjectInfoResponse response) {
        return response.project.id;
    }
}
