/*
 * Defines four project and folder actions, each holding three string resource ids: screen title,
 * field label and action label. The getters resolve these ids through the application context
 * captured when the enum constants are created.
 */
package com.ixvizo.project_simple_action;

import android.content.Context;

import com.DrataVoApplication;
import com.dratavo.R;

import kotlin.jvm.internal.Intrinsics;

public enum ProjectActionType {

	/**
	 * Title and action label share one string; only the field label differs.
	 */
	PROJECT_DUPLICATE(
			R.string.project_action_duplicate,
			R.string.project_action_name_title,
			R.string.project_action_duplicate
	)
	,
	PROJECT_RENAME(
			R.string.project_action_rename,
			R.string.project_action_rename_title,
			R.string.project_action_rename
	),
	FOLDER_CREATE(
			R.string.project_action_create_folder,
			R.string.project_action_create_folder_title,
			R.string.project_action_create_folder
	),
	/**
	 * One string serves as title, field label and action label.
	 */
	FOLDER_RENAME(
			R.string.project_action_rename_folder,
			R.string.project_action_rename_folder,
			R.string.project_action_rename_folder
	);

	private final int titleId;
	private final int fieldTitleId;
	private final int actionTitleId;
	/**
	 * Captured once, when the enum class is first used; if getAppContext returned null then, every
	 * getter would throw.
	 */
	private final Context context;

	private ProjectActionType(int titleId, int fieldTitleId, int actionTitleId) {
		this.titleId = titleId;
		this.fieldTitleId = fieldTitleId;
		this.actionTitleId = actionTitleId;
		this.context = DrataVoApplication.getAppContext();
	}

	/**
	 * Resolved on each call rather than cached, so the text follows the context's current
	 * resources.
	 */
	public final String getActionTitle() {
		String actionTitle = this.context.getString(this.actionTitleId);
		Intrinsics.checkNotNullExpressionValue(actionTitle, "context.getString(actionTitleId)");
		return actionTitle;
	}

	public final String getFieldTitle() {
		String fieldTitle = this.context.getString(this.fieldTitleId);
		Intrinsics.checkNotNullExpressionValue(fieldTitle, "context.getString(fieldTitleId)");
		return fieldTitle;
	}

	public final String getTitle() {
		String title = this.context.getString(this.titleId);
		Intrinsics.checkNotNullExpressionValue(title, "context.getString(titleId)");
		return title;
	}
}
