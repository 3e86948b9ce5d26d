/*
 * Runs four project and folder operations (create folder, duplicate, rename folder, rename
 * project) through the model's RxJava completables. Each shows the loader on subscribe and hides
 * it when the stream ends. On success it posts a true LiveDataEvent to a flag kept in the
 * SavedStateHandle, and it passes errors to processError. Each subscription is added to the base
 * class's composite disposable.
 */
package com.ixvizo.project_simple_action;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectSimpleActionViewModelNewDesign extends ViewModelBaseNewDesignImpl {

	/**
	 * Key under which the success flag is stored in the SavedStateHandle.
	 */
	public static final String ACTION_DONE_SUCCESSFULLY = "ACTION_DONE_SUCCESSFULLY";
	public static final ProjectSimpleActionViewModelNewDesign.Companion Companion = new ProjectSimpleActionViewModelNewDesign.Companion((DefaultConstructorMarker) null);
	private final ProjectSimpleActionModelNewDesign model;
	private final MutableLiveData<LiveDataEvent<Boolean>> actionDoneSuccessFully;

	public ProjectSimpleActionViewModelNewDesign(ProjectSimpleActionModelNewDesign model, Bundle allArguments, SavedStateHandle state) {
		super(allArguments, state);
		Intrinsics.checkNotNullParameter(model, "model");
		Intrinsics.checkNotNullParameter(state, "state");
		this.model = model;
		// Returns the stored value when the handle already holds this key; otherwise it starts as
		// LiveDataEvent(false), meaning not done.
		MutableLiveData<LiveDataEvent<Boolean>> actionDoneLiveData = state.getLiveData(ACTION_DONE_SUCCESSFULLY, new LiveDataEvent<>(false));
		Intrinsics.checkNotNullExpressionValue(actionDoneLiveData, "state.getLiveData(ACTION…LY, LiveDataEvent(false))");
		this.actionDoneSuccessFully = actionDoneLiveData;
	}

	public final void createFolder(long parentId, String folderName) {
		Intrinsics.checkNotNullParameter(folderName, "folderName");

		// doFinally hides the loader after completion, error or disposal alike. postValue is safe
		// from any thread, so completion may arrive off the main thread.
		Disposable disposable = model.createFolder(parentId, folderName)
				.doOnSubscribe(o -> showLoader())
				.doFinally(this::hideLoader)
				.subscribe(() -> actionDoneSuccessFully.postValue(new LiveDataEvent<>(true)), this::processError);
		Intrinsics.checkNotNullExpressionValue(disposable, "model.createFolder(paren…Error(it) }\n            )");
		// Kept in the composite so the base class can dispose an unfinished request.
		getCompositeDisposable().add(disposable);
	}

	public final void duplicateProject(String newName, String projectId) {
		Intrinsics.checkNotNullParameter(newName, "newName");
		Intrinsics.checkNotNullParameter(projectId, "projectId");

		// Note the argument order: new name first, then project id.
		Disposable disposable = model.duplicateProject(newName, projectId)
				.doOnSubscribe(o -> showLoader())
				.doFinally(this::hideLoader)
				.subscribe(() -> actionDoneSuccessFully.postValue(new LiveDataEvent<>(true)), this::processError);
		Intrinsics.checkNotNullExpressionValue(disposable, "model.duplicateProject(n…Error(it) }\n            )");
		getCompositeDisposable().add(disposable);
	}

	/**
	 * Observers receive a LiveDataEvent wrapping true after any of the four actions succeeds.
	 */
	public final MutableLiveData<LiveDataEvent<Boolean>> getActionDoneSuccessFully() {
		return this.actionDoneSuccessFully;
	}

	public final ProjectSimpleActionModelNewDesign getModel() {
		return this.model;
	}

	public final void renameFolder(long folderId, String newFolderName) {
		Intrinsics.checkNotNullParameter(newFolderName, "newFolderName");

		// Same loader, success and error handling as createFolder, keyed by the folder's numeric
		// id.
		Disposable disposable = model.renameFolder(folderId, newFolderName)
				.doOnSubscribe(o -> showLoader())
				.doFinally(this::hideLoader)
				.subscribe(() -> actionDoneSuccessFully.postValue(new LiveDataEvent<>(true)), this::processError);
		Intrinsics.checkNotNullExpressionValue(disposable, "model.renameFolder(folde…Error(it) }\n            )");
		getCompositeDisposable().add(disposable);
	}

	public final void renameProject(String newName, String projectId) {
		Intrinsics.checkNotNullParameter(newName, "newName");
		Intrinsics.checkNotNullParameter(projectId, "projectId");

		// Same pattern for projects, which are identified by a string id rather than a long.
		Disposable disposable = model.renameProject(newName, projectId)
				.doOnSubscribe(o -> showLoader())
				.doFinally(this::hideLoader)
				.subscribe(() -> actionDoneSuccessFully.postValue(new LiveDataEvent<>(true)), this::processError);
		Intrinsics.checkNotNullExpressionValue(disposable, "model.renameProject(newN…Error(it) }\n            )");
		getCompositeDisposable().add(disposable);
	}

	public static final class Companion {
		private Companion() {
		}
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
