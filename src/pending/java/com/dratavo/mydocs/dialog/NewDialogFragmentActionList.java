/*
 * Bottom-sheet menu for a project with two sections: a ListView of manage actions and a
 * RecyclerView of other actions, each driven by an int mask from the project. show() stores both
 * masks, the file name and the project as JSON in the arguments. customizeDialog then binds views,
 * injects the presenter and builds each section only when its mask is present. Tapping an action
 * passes its resource name and the session's current project to the host activity, then dismisses.
 * Every dismissal deselects BaseProjectAdapter.clickedView.
 */
package com.dratavo.mydocs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DrataVoApplication;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.common_uses.utils.DialogUtils;
import com.dratavo.common_uses.utils.ListViewUtils;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.adapter.ProjectManageActionsListAdapter;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.data.Project;
import com.dalreza.adapters.BaseProjectAdapter;
import com.dalreza.di.component.screen_scopes.DaggerMyDocsComponent;
import com.utils.ActionConstants;
import com.utils.PreferencesUtils;

import javax.inject.Inject;

public class NewDialogFragmentActionList extends AbstractBottomSheetsStandardDialogFragment {

    /**
     * Argument keys; the masks and the title are written only when non-null.
     */
    public static final String TAG_MANAGE_ACTIONS_MASK = "MANAGE_ACTIONS_MASKS";
    private static final String TAG_ACTIONS_MASK = "ACTIONS_MASKS";
    private static final String TAG_PROJECT_NAME = "PROJECT_NAME";
    private static final String TAG_PROJECT = "PROJECT";
    public static final String TAG_IS_FROM_MULTISELECT = "IS_FROM_MULTISELECT";

    private ActionsAdapter actionsAdapter;

    public static final String TAG = "FormActionFragment";

    @BindView(R.id.actionsRecyclerView)
    RecyclerView actionsRecyclerView;

    /**
     * Filled by the Dagger injection inside customizeDialog, so it is null before the dialog is
     * built.
     */
    @Inject
    DialogActionListPresenter presenter;

    public NewDialogFragmentActionList() {
        super(0);
    }

    /**
     * Does nothing if the activity is finishing or a fragment tagged TAG is already attached, so
     * repeated taps open at most one dialog.
     */
    static public void show(FragmentManager fragmentManager, Activity activity, Project project) {
        if (activity.isFinishing()) return;

        if (fragmentManager.findFragmentByTag(TAG) != null)
            return;

        NewDialogFragmentActionList dialog = new NewDialogFragmentActionList();
        Bundle args = dialog.getArguments(
                project.getMask().manage,
                project.getMask().action,
                project.filename);

        // The project is stored as Gson JSON and rebuilt in getManageActionsAdapter, so the
        // adapter works on a deserialized copy.
        String projectJson = (new Gson()).toJson(project);
        args.putString(TAG_PROJECT, projectJson);
        dialog.setArguments(args);

        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // cost of the dialog possibly not being restored.
        fragmentManager
                .beginTransaction()
                .add(dialog, TAG)
                .commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog customizeDialog(Dialog dialog) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.form_action_fragment, null, false);
        dialog.setContentView(contentView);
        DialogUtils.disableGesturesAndShowAll(dialog);

        // Views are bound before the masks are read, because initRecyclerView uses
        // actionsRecyclerView.
        ButterKnife.bind(this, contentView);

        DaggerMyDocsComponent
                .builder()
                .appComponent(DrataVoApplication.appComponent)
                .build()
                .inject(this);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // Either array may be missing, because getArguments leaves out null masks.
            int[] actionsManageMasks = args.getIntArray(TAG_MANAGE_ACTIONS_MASK);
            int[] actionAllMasks = args.getIntArray(TAG_ACTIONS_MASK);

            if (actionsManageMasks != null) {
                if (!shouldDisableManageMenu()) {
                    ListView listView = contentView.findViewById(R.id.list);
                    ProjectManageActionsListAdapter adapter = getManageActionsAdapter(getActivity(), this);
                    listView.setAdapter(adapter);

                    if (getActivity() != null)
                        ListViewUtils.setListViewHeightBasedOnChildren(listView, Utils.getDisplaySize(getActivity()).y);
                } else {
                    contentView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
                }

                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21. The flag is added
                // only when a manage mask is present.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    }
                }
            }

            if (actionAllMasks != null) {
                initRecyclerView(actionAllMasks);
            }

            // Example: an action mask {0,0} with a manage mask {1} makes hasActions false for the
            // first mask, so the divider between the sections is hidden. A missing mask also
            // counts as having no actions.
            if (!hasActions(actionAllMasks) || !hasActions(actionsManageMasks)) {
                contentView.findViewById(R.id.bottom_divider).setVisibility(View.GONE);
            }

            final String title = args.getString(TAG_PROJECT_NAME);
            // A null or empty file name hides the whole header rather than showing a blank title.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) contentView.findViewById(R.id.title)).setText(title);
            } else {
                contentView.findViewById(R.id.vgHeader).setVisibility(View.GONE);
            }
        }

        contentView.findViewById(R.id.close).setOnClickListener(v -> this.dismissAllowingStateLoss());

        final View scrollView = contentView.findViewById(R.id.scrollView);
        // Posting defers the scroll until after layout, so the view opens at the top once its
        // content is measured.
        scrollView.post(() -> scrollView.scrollTo(0, 0));

        return dialog;
    }

    /**
     * Needs the TAG_PROJECT argument that show() stores. The adapter is given getActivity() and
     * the passed fragment.
     */
    public ProjectManageActionsListAdapter getManageActionsAdapter(Activity context, DialogFragment fragment) {
        String projectJson = getArguments().getString(TAG_PROJECT);
        Project project = (new Gson()).fromJson(projectJson, Project.class);

        return new ProjectManageActionsListAdapter(getActivity(), project, fragment);
    }

    /**
     * Null inputs are simply left out, which customizeDialog reads as a missing section or a
     * missing title.
     */
    public Bundle getArguments(int[] manageActionsMasks, int[] actionAllMasks, String title) {
        Bundle args = new Bundle();
        if (manageActionsMasks != null)
            args.putIntArray(TAG_MANAGE_ACTIONS_MASK, manageActionsMasks);
        if (actionAllMasks != null)
            args.putIntArray(TAG_ACTIONS_MASK, actionAllMasks);
        if (title != null)
            args.putString(TAG_PROJECT_NAME, title);
        return args;
    }

    /**
     * Uses the session's current project, not the JSON copy in the arguments. Does nothing when
     * detached or when no project is current. Requires the host to be an
     * AbstractFragmentActivityWithProgress.
     */
    public void onActionClick(String actionTitle) {
        if (getActivity() != null) {
            Project project = MyDocsSession.getInstance().getCurrentProject();
            if (project != null) {
                ((AbstractFragmentActivityWithProgress) getActivity()).onClickAction(project, null, actionTitle);
            }
        }
    }


    private void initRecyclerView(int[] actionsMask) {
        ActionConstants actionConstants = PreferencesUtils.getProjectActionConstants();
        // The action runs before the dismissal, so onActionClick still finds the attached
        // activity.
        actionsAdapter = new ActionsAdapter(actionsMask, actionConstants, actionKey -> {
            onActionClick(actionKey);
            dismissAllowingStateLoss();
        });
        LinearLayoutManager drawerLayoutManager = new LinearLayoutManager(getContext());
        actionsRecyclerView.setLayoutManager(drawerLayoutManager);
        actionsRecyclerView.setAdapter(actionsAdapter);
    }

    /**
     * Runs on every way of closing, whether by an action, the close view or the base sheet. It
     * clears the selected state of the static clickedView and the reference itself.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (BaseProjectAdapter.clickedView != null) {
            BaseProjectAdapter.clickedView.setSelected(false);
            BaseProjectAdapter.clickedView = null;
        }
    }

    /**
     * True when any entry is non-zero; null masks and all-zero masks both count as empty.
     */
    private boolean hasActions(int[] actionMask) {
        if (actionMask == null) return false;

        for (int action : actionMask) {
            if (action != 0) return true;
        }

        return false;
    }

    /**
     * Because && short-circuits, getCurrentFolder() is dereferenced only when the session is
     * inside separate folder -2.
     */
    private boolean shouldDisableManageMenu() {
        return MyDocsSession.getInstance().isInSeparateFolder(-2L) &&
                MyDocsSession.getInstance().getCurrentFolder().id != -2L;
    }
}
