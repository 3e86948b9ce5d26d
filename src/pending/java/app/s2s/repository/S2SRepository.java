/*
 * Supplies the current user's email and name from the local MyDocsRepository, with null turned
 * into an empty string, and wraps two ApiRepository calls: a project info fetch and an email
 * export. Both calls return the API's s_2 result after the same M and F steps.
 */
package app.s2s.repository;

import androidx.annotation.NonNull;

import app.api.ApiRepository;
import app.mydocs.repository.MyDocsRepository;
import app.prefs.UserPreferences;

import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.mydocs.data.ProjectInfoResponse;

import fo.s_2;

import ho.a_2;

import java.util.List;

public final class S2SRepository {

    private final ApiRepository mApiHelper;
    private final MyDocsRepository appDataManager;

    /**
     * Only the API and MyDocs repositories are kept; the preferences argument is not stored.
     */
    public S2SRepository (
        ApiRepository mApiHelper,
        UserPreferences userDataPreferenceHelper,
        MyDocsRepository appDataManager
    ) {
        this.mApiHelper = mApiHelper;
        this.appDataManager = appDataManager;
    }

    @NonNull
    public String getUserEmail() {
        String result = appDataManager.getLoginResponse().email;
        // Returns "" rather than null so callers can use the value directly.
        return result != null ? result : "";
    }

    @NonNull
    public String getUserName() {
        String result = appDataManager.getUserInfoLocal().getName();
        return result != null ? result : "";
    }

    @NonNull
    public s_2<ProjectInfoResponse> getProjectInfo(@NonNull String projectId) {
        return mApiHelper.getProjectInfo(projectId)
                .M(dp.a_2.c())
                .F(a_2.a());
    }

    @NonNull
    public s_2<ResponseStatus> sendEmailExport(
            @NonNull String projectId,
            @NonNull String sentFrom,
            @NonNull List<String> sentTo,
            @NonNull List<String> sentCc,
            @NonNull String subject,
            @NonNull String message,
            @NonNull String password
    ) {
        // emailExportV2 takes projectId after message rather than first as here, so keep that
        // order when either signature changes.
        return mApiHelper.emailExportV2(sentFrom, sentTo, sentCc, subject, message, projectId, password)
                .M(dp.a_2.c())
                .F(a_2.a());
    }

}
