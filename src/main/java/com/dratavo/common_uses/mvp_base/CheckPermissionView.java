/*
 * Loading view that can supply an RxJava Single resolving a project's unlock result, and that
 * receives that result with a Bundle.
 */
package com.dratavo.common_uses.mvp_base;

import android.os.Bundle;

import com.dratavo.common_uses.data.UnlockProjectResultContainer;

import io.reactivex.Single;

public interface CheckPermissionView extends BaseLoadingView {
    Single<UnlockProjectResultContainer> getUnlockProjectSingle(String projectId);
    void onProjectUnlocked(Bundle bundle, UnlockProjectResultContainer container);
}
