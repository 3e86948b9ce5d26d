package app.data.project;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.analytics.AnalyticsTracker;

import com.dratavo.common_uses.NewMessage;
import com.dratavo.common_uses.data.entity.ResponseUnconfirmedOperations;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.database.UsersDatabase;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SwitchMenuItem;
import com.dratavo.protocol.Auth3;

import converters.ToolOperationConverter;

import app.project.entity.ProjectEntity;
import app.project.entity.StringHolder;

import errors2.DefaultException;
import errors2.MessageException;
import errors2.PdfException;

import files.ToolOperationParser;

import fo.l_2;
import fo.o_2;
import fo.s_2;
import fo.w_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ko.i_2;

import app.network.ApiClient;

import app.ui2.SchedulerHolder;

/**
 * Stores editor operations locally and pushes them to the server as new versions, retrying briefly
 * on failure.
 */
public class OperationsSyncManager {

    private OperationsRepository repository;
    private ToolOperationParser converter;
    private ApiClient remote;
    private AnalyticsTracker analytics;
    private int appVersionCode;

    public OperationsSyncManager(Context context) {
        UsersDatabase db = UsersDatabase.getInstance(context);
        repository = new OperationsRepository(db.getUserDao());
        converter = new ToolOperationParser();
        remote = ApiClient.getInstance(context);
        analytics = AnalyticsTracker.getInstance(context);
        // Stays 0 if the package lookup fails; it is sent with each version upload.
        appVersionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public l_2<Boolean> isSyncPending(String userToken) {
        return repository.loadAllOperations(userToken)
                .Q()
                .H(OperationsSyncManager::hasPendingOperations)
                .q0(SchedulerHolder.primaryScheduler)
                .Y(ho.a_2.a());
    }

    public s_2<String> saveDocumentOperations(String userToken,
                                              String projectToken,
                                              List<com.dratavo.protocol.Operation> oldOperations,
                                              List<BaseTool> documentTools,
                                              Auth3 auth,
                                              NewMessage.Destroy destroy) {
        final List<Operation> changedTools = collectOperations(documentTools);

        // An s0.a_2 error on the state lookup wipes the user's pending records; an s0.a_2 error on
        // the project lookup then creates a new record instead of merging.
        return repository.loadDocumentState(userToken)
                .G(error -> clearOnFailure(userToken, error))
                .w(result -> clearPending(userToken, projectToken, result))
                .G(error -> saveFailedOperations(auth, destroy, changedTools, userToken, projectToken, oldOperations, error))
                .w(operation -> retryOperations(userToken, auth, destroy, changedTools, projectToken, oldOperations, operation))
                .M(SchedulerHolder.primaryScheduler)
                .F(ho.a_2.a());
    }

    public l_2<SyncResult> syncFromEditor(String userToken, String projectToken) {
        return syncPendingChanges(userToken, projectToken)
                .z(this::logSyncFromEditor)
                .q0(SchedulerHolder.primaryScheduler)
                .Y(ho.a_2.a());
    }

    public s_2<ProjectEntity> saveOperation(List<com.dratavo.protocol.Operation> oldOperations, String userToken, String projectToken, Operation addedOperation) {
        return repository.loadDocumentState(userToken)
                .G(error -> clearAfterFailure(userToken, error))
                .w(result -> clearPendingOnError(userToken, projectToken, result))
                .G(error -> saveFailedOperation(addedOperation, userToken, projectToken, oldOperations, error))
                .w(entity -> mergeOperation(userToken, addedOperation, projectToken, entity))
                .M(SchedulerHolder.primaryScheduler)
                .F(ho.a_2.a());
    }

    public s_2<Integer> countPendingChanges(String userToken) {
        return repository.countPending(userToken)
                .M(SchedulerHolder.primaryScheduler)
                .F(ho.a_2.a());
    }

    public s_2<Integer> countPendingChangesFor(String userToken, String projectToken) {
        return repository.countPendingFor(userToken, projectToken)
                .M(SchedulerHolder.primaryScheduler)
                .F(ho.a_2.a());
    }

    public l_2<Boolean> syncFromMyDocs(String userToken) {
        // Syncs every stored project one by one and always ends with true; per-project failures
        // become status values instead of errors.
        return repository.loadAllOperations(userToken)
                .t(this::logSyncFromMyDocs)
                .Q()
                .H(OperationsSyncManager::wrapList)
                .H(operation -> syncPendingFor(userToken, operation))
                .H(result -> confirmOperations(userToken, result))
                .H(OperationsSyncManager::wrapValue)
                .x0()
                .Q()
                .H(OperationsSyncManager::wrapTrue)
                .q0(SchedulerHolder.primaryScheduler)
                .Y(ho.a_2.a());
    }
    private void logSyncFromEditor(SyncResult result) {
        analytics.logItemSelection("offline_editor", "sync_from_editor");
    }

    private void logSyncFromMyDocs(List<ProjectEntity> list) {
        analytics.logItemSelection("offline_editor", "sync_from_my_docs");
    }

    private o_2<SyncResult> syncPendingFor(String userToken, ProjectEntity projectEntity) {
        return syncPendingChanges(userToken, projectEntity.getProjectId());
    }

    private o_2<? extends Serializable> confirmOperations(String userToken, SyncResult syncResult) {
        if (syncResult.isSuccess()) {
            // After a successful upload, emits the remaining pending count for that project;
            // failures emit the status string.
            return repository.countPendingFor(userToken, syncResult.payload).Q();
        } else {
            return l_2.W(syncResult.status);
        }
    }

    private static o_2<ProjectEntity> wrapList(List<ProjectEntity> list) {
        return l_2.S(list);
    }

    private static o_2<Serializable> wrapValue(Serializable value) {
        return l_2.W(value);
    }

    private static o_2<Boolean> wrapTrue(List list) {
        return l_2.W(true);
    }

    private l_2<SyncResult> syncPendingChanges(String userToken, String projectToken) {
        return repository.loadOperationsFor(userToken, projectToken)
               .Q()
               .H(operations -> sendWithRetry(userToken, projectToken, operations))
               .b0(error -> statusFromError(projectToken, error));
    }

    private w_2<String> retryOperations(String userToken, Auth3 auth, NewMessage.Destroy destroy, List<Operation> changedTools, String projectToken, List<com.dratavo.protocol.Operation> oldOperations,
                                        ProjectEntity entity) {
        // Rebuilds the item from the stored record's title, then drops its operations: only the
        // current tool changes are kept.
        SwitchMenuItem switchMenuItem = converter.parseTools(entity.getTitle(), userToken);
        switchMenuItem.auth = auth;
        switchMenuItem.destroy = destroy;
        switchMenuItem.operations = new ArrayList<>();

        for (Operation operation : changedTools) {
            // De-duplicates by operation id; the first occurrence wins.
            if (!containsOperation(switchMenuItem.operations, operation)) {
                switchMenuItem.operations.add(operation);
            }
        }

        // Keeps the record id so this updates in place; hasChanges is written as false and the
        // note holds the old operations as JSON.
        ProjectEntity operation = new ProjectEntity(userToken, entity.getId(), projectToken, switchMenuItem.toString(), false, OperationsJson.toJson(oldOperations));
        return repository.updateOperation(operation)
                .A("");
    }

    private w_2<ProjectEntity> saveFailedOperations(Auth3 auth, NewMessage.Destroy destroy, List<Operation> changedTools, String userToken, String projectToken, List<com.dratavo.protocol.Operation> oldOperations, Throwable error) {
        if (error instanceof s0.a_2) {
            SwitchMenuItem switchMenuItem = new SwitchMenuItem();
            switchMenuItem.auth = auth;
            switchMenuItem.destroy = destroy;
            switchMenuItem.operations = new ArrayList<>();

            for (Operation operation : changedTools) {
                if (!containsOperation(switchMenuItem.operations, operation)) {
                    switchMenuItem.operations.add(operation);
                }
            }

            // Id 0 marks a new row; hasChanges is written as false, unlike saveFailedOperation.
            ProjectEntity projectEntity = new ProjectEntity(userToken, 0, projectToken, switchMenuItem.toString(), false, OperationsJson.toJson(oldOperations));
            return repository.saveOperation(projectEntity)
                    .A(projectEntity);

        } else {
            return s_2.u(error);
        }
    }

    private w_2<ProjectEntity> clearPending(String userToken, String projectToken, StringHolder result) {
        return repository.loadOperationsFor(userToken, projectToken);
    }

    private w_2<StringHolder> clearOnFailure(String userToken, Throwable error) {
        if (error instanceof s0.a_2) {
            StringHolder user = new StringHolder(userToken);
            return repository.deleteOperations(user)
                    .A(user);

        } else {
            return s_2.u(error);
        }
    }

    private w_2<StringHolder> clearAfterFailure(String userToken, Throwable error) {
        if (error instanceof s0.a_2) {
            StringHolder user = new StringHolder(userToken);
            return repository.deleteOperations(user)
                    .A(user);

        } else {
            return s_2.u(error);
        }
    }

    private w_2<ProjectEntity> mergeOperation(String userToken, Operation addedOperation, String projectToken, ProjectEntity entity) {
        // Merge keeps existing operations; an added one whose id is already present is dropped.
        SwitchMenuItem switchMenuItem = converter.parseTools(entity.getTitle(), userToken);
        if (!containsOperation(switchMenuItem.operations, addedOperation)) {
            switchMenuItem.operations.add(addedOperation);
        }
        // Once a record has changes, it keeps them; otherwise the added operation decides.
        boolean hasChanges = entity.hasChanges();
        if (!hasChanges) {
            hasChanges = addedOperation.hasChangedContent();
        }
        ProjectEntity operation = new ProjectEntity(userToken, entity.getId(), projectToken, switchMenuItem.toString(), hasChanges, entity.getNote());
        return repository.updateOperation(operation)
                .A(operation);
    }

    private w_2<ProjectEntity> clearPendingOnError(String userToken, String projectToken, StringHolder result) {
        return repository.loadOperationsFor(userToken, projectToken);
    }

    private boolean containsOperation(List<Operation> operations, Operation newOperation) {
        for (Operation operation : operations) {
            // Throws if a stored operation has a null id.
            if (operation.id.equals(newOperation.id)) {
                return true;
            }
        }
        return false;
    }

    private List<Operation> collectOperations(List<? extends BaseTool> tools) {
        List<Operation> toolsToSave = new LinkedList<>();

        for (BaseTool tool : tools) {
            // Each tool's current content becomes its baseline before conversion, even if
            // conversion yields null.
            tool.saveInitialContentState();
            Operation operation = ToolOperationConverter.toOperation(tool);
            if (operation != null) {
                toolsToSave.add(operation);
            }
        }
        return toolsToSave;
    }
    private o_2<SyncResult> statusFromError(String projectToken, Throwable error) {
        SyncResult result;
        // An empty-operations message, or s0.a_2, counts as success, so nothing is left to retry
        // for that project.
        if (error instanceof MessageException || error instanceof s0.a_2) {
            result = new SyncResult(SyncResult.STATUS_SUCCESS, projectToken);
        } else {
            result = new SyncResult(SyncResult.STATUS_FAILED, projectToken);
        }
        return l_2.W(result);
    }

    // retries up to three times, 50 ms apart, then fails with DefaultException
    private o_2<?> retryWithDelay(l_2<Throwable> source) {
        final int maxRetries = 3;
        final int retryDelay = 50;

        return source.H(new i_2<Throwable, l_2<?>>() {
            int retryCount = 0;

            @Override
            public l_2<?> apply(Throwable throwable) {
                // The counter lives in this retry handler, so four failures in one subscription
                // give at most three retries, each 50 ms later.
                if (++retryCount > maxRetries) {
                    return l_2.D(new DefaultException());
                }
                return l_2.u0(retryDelay, TimeUnit.MILLISECONDS);
            }
        });
    }

    private o_2<SyncResult> mapConfirmation(String projectToken, ResponseUnconfirmedOperations responseUnconfirmedOperations) {
        SyncResult result;
        // Success needs the result flag, a data object and its success flag; anything else errors
        // and may be retried.
        if (responseUnconfirmedOperations.result
                && responseUnconfirmedOperations.data != null
                && responseUnconfirmedOperations.data.success) {
            result = new SyncResult(SyncResult.STATUS_SUCCESS, projectToken);
            return l_2.W(result);
        } else {
            return l_2.D(new PdfException());
        }
    }

    private o_2<SyncResult> sendWithRetry(String userToken, String projectToken, ProjectEntity projectEntity) {
        SwitchMenuItem item = converter.parseTools(projectEntity.getTitle(), userToken);
        if (item.operations.isEmpty()) {
            // A record with no operations yields a message error, which statusFromError reports as
            // success.
            return l_2.D(new MessageException("emptyOperationsException"));

        } else {
            // The note must hold JSON written by OperationsJson.toJson.
            List<com.dratavo.protocol.Operation> oldOperations = OperationsJson.fromJson(projectEntity.getNote());
            return remote.createVersion(item, oldOperations, projectToken, appVersionCode)
                    .Q()
                    .H(result -> mapConfirmation(projectToken, result))
                    .h0(this::retryWithDelay);
        }
    }

    private w_2<ProjectEntity> saveFailedOperation(Operation addedOperation, String userToken, String projectToken, List<com.dratavo.protocol.Operation> oldOperations, Throwable error) {
        if (error instanceof s0.a_2) {
            SwitchMenuItem switchMenuItem = new SwitchMenuItem(addedOperation);
            // The single added operation starts a new record, marked as having changes.
            ProjectEntity operation = new ProjectEntity(userToken, 0, projectToken, switchMenuItem.toString(), true, OperationsJson.toJson(oldOperations));
            return repository.saveOperation(operation)
                    .A(operation);

        } else {
            return s_2.u(error);
        }
    }

    private static o_2<Boolean> hasPendingOperations(List<ProjectEntity> list) {
        // Null and empty lists both mean nothing pending.
        if (list == null || list.isEmpty()) {
            return l_2.W(false);
        }

        for (ProjectEntity projectEntity : list) {
            if (projectEntity.hasChanges()) {
                return l_2.W(true);
            }
        }
        return l_2.W(false);
    }

    /**
     * Inner non-static class, so each instance keeps the sync manager alive; the payload is the
     * project token.
     */
    public class SyncResult {
        public static final String STATUS_SUCCESS = "statusSuccess";
        public static final String STATUS_FAILED = "statusFailed";
        public String status;
        public String payload;

        public SyncResult(String status, String payload) {
            this.status = status;
            this.payload = payload;
        }

        public boolean isSuccess() {
            return STATUS_SUCCESS.equals(status);
        }
    }
}
