/*
 * Shows the filled forms of one project, whose id and name come from the fragment arguments set by
 * newInstance. The presenter loads the list on view creation, after a sort choice and on
 * updateForms, and reports back through showLoading, dismissLoading and showFilledForms. Row taps
 * travel through a PublishSubject to an action list dialog. doAction turns a string key into a
 * presenter call or an activity launch, for either one form or the adapter's current selection.
 * Most view callbacks only forward to the host activity, so the host must be an
 * AbstractFragmentActivityWithProgress.
 */
package com.dratavo.mydocs.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UnlockProjectResultContainer;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dratavo.common_uses.utils.DividerItemDecoration;
import com.dratavo.mydocs.FilterDialog;
import com.dratavo.mydocs.NewCustomDialog;
import com.dratavo.mydocs.activity.AbstractFragmentActivityWithProgress;
import com.dratavo.mydocs.activity.InboxInfoActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dratavo.mydocs.activity.TrackDocumentActivity;
import com.dratavo.mydocs.adapter.FilledFormsAdapter;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.dialog.FilledFormActionListDialogFragment;
import com.dratavo.mydocs.presenters.FilledFormsPresenter;
import com.dratavo.mydocs.view.FilledFormsView;
import com.dratavo.mydocs.view.IWithAddButton;
import com.dalreza.adapters.ShimmerAdapter;
import com.dalreza.adapters.multiselect.MultiSelectorFilledFormFragmentImpl;
import com.utils.view.LinearLayoutManagerWithNoScroll;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilledFormsFragment extends BaseFragment implements FilledFormsView {
    /**
     * Argument keys written by newInstance and read back with getArguments(); the id drives every
     * presenter load, and the name fills the header and is passed to download, export and the info
     * screen.
     */
    private static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
    public static final String PROJECT_NAME_KEY = "PROJECT_NAME_KEY";
    /**
     * Intent extra under which the info screen receives one form as a Gson JSON string.
     */
    public static final String PROJECT_DATA_INNER = "PROJECT_DATA_INNER";
    public static final String TAG = "FilledFormsFragment";

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerLayout;

    @BindView(R.id.stub_container)
    View emptyView;

    @BindView(R.id.back)
    View back;
    @BindView(R.id.header)
    ViewGroup vgHeader;
    @BindView(R.id.text1)
    TextView upperText;
    @BindView(R.id.text)
    TextView lowerText;

    @BindView(R.id.dropDownAnchor)
    View dropDownAnchor;

    private Unbinder unbinder;
    private FilledFormsPresenter filledFormsPresenter;
    private FilledFormsAdapter filledFormsAdapter;

    /**
     * Receives the items of tapped rows from the adapter; it is subscribed once, when the adapter
     * is first built.
     */
    private final PublishSubject<FilledFormsResponse.Data.DataInner> projectClickListener = PublishSubject.create();

    private FilterDialog filterDialog;
    /**
     * Kept because the adapter does not exist yet in onActivityCreated; the first showFilledForms
     * restores from it and then clears it, so the restore happens once.
     */
    private Bundle savedInstaceState;
    private String projectName;
    private PermissionRequestHandler permissionRequestHandler;
    /**
     * Built in onActivityCreated, which runs after onCreateView; the adapter receives it on the
     * first result.
     */
    private MultiSelectorFilledFormFragmentImpl multiSelectorFilledFormFragmentImpl;

    /**
     * onCreateView reads both arguments without a null check, so the fragment must be created
     * here.
     */
    public static FilledFormsFragment newInstance(Project project) {
        Bundle args = new Bundle();
        args.putString(FilledFormsFragment.PROJECT_ID_KEY, project.project_id);
        args.putString(PROJECT_NAME_KEY, project.filename);
        FilledFormsFragment fragment = new FilledFormsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.back)
    void onBackPressed() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.settings)
    void onSettingsClicked(View v) {
        // Disabling the view for 300 ms keeps repeated taps in that window from starting several
        // permission checks.
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), 300);

        // The check runs only while attached and with a project id; the host activity is cast
        // without a type check.
        if (getArguments() != null && getArguments().containsKey(PROJECT_ID_KEY) && getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).actionPresenter.checkLinkToFillPermission(true, getArguments().getString(PROJECT_ID_KEY));
        }
    }

    @OnClick(R.id.sort_icon)
    void onSortClicked() {
        showHideFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filled_forms, container, false);
        // Binding fills the annotated fields and wires the back, settings and sort handlers, so it
        // must come before any use of those fields.
        unbinder = ButterKnife.bind(this, v);
        RecyclerView recyclerViewShimmer = v.findViewById(R.id.shimmer_list);
        // A placeholder list of shimmer rows that is shown during loading and cannot be scrolled.
        recyclerViewShimmer.setLayoutManager(new LinearLayoutManagerWithNoScroll(getContext(), RecyclerView.VERTICAL, false));
        recyclerViewShimmer.setAdapter(new ShimmerAdapter());
        filledFormsPresenter = new FilledFormsPresenter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view is attached before the load is requested, so the presenter can report loading
        // and results here.
        filledFormsPresenter.attachView(this);
        filledFormsPresenter.onCreateView(getArguments().getString(PROJECT_ID_KEY));

        projectName = getArguments().getString(PROJECT_NAME_KEY);
        // The upper header line is fixed text; the lower one shows the project name.
        upperText.setText("inBox");
        lowerText.setText(getArguments().getString(PROJECT_NAME_KEY));
        // Passed to the presenter for download and export, and fed permission results in
        // onRequestPermissionsResult.
        permissionRequestHandler = new PermissionRequestHandler(this);
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first result there is no adapter, so there is nothing of its state to save.
        if (filledFormsAdapter != null)
            filledFormsAdapter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.savedInstaceState = savedInstanceState;
        // The bottom panel is looked up in the activity's layout, not the fragment's; keys chosen
        // there reach doAction with a null item, so they act on the adapter's selection.
        multiSelectorFilledFormFragmentImpl = new MultiSelectorFilledFormFragmentImpl((AbstractFragmentActivityWithProgress) getActivity(), vgHeader,
            getActivity().findViewById(R.id.bottom_panel), (key) -> doAction(key, null));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestHandler.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filledFormsPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views and their click listeners; multi-select is turned off only if
        // onActivityCreated had built its handler.
        unbinder.unbind();
        if (multiSelectorFilledFormFragmentImpl != null) {
            multiSelectorFilledFormFragmentImpl.disableMultiSelect();
        }
    }

    public boolean isSortShowing() {
        // False when the dialog has never been created.
        return filterDialog != null && filterDialog.isShowing();
    }

    public void closeSortDialog() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }

    /**
     * Toggles one reused FilterDialog: a tap while it shows closes it. Large screens anchor it as
     * a dropdown under dropDownAnchor; others place it over the fragment's root view.
     */
    private void showHideFilterDialog() {
        View.OnClickListener listener = v -> updateSortOrder();

        if (filterDialog == null) {
            filterDialog = new FilterDialog();
        }

        if (!filterDialog.isShowing()) {
            if (getResources().getBoolean(R.bool.large_screen)) {
                filterDialog.showAsDropdown(getContext(), -777777L, listener, dropDownAnchor);
            } else {
                filterDialog.showAtLocation(getContext(), -777777L, listener, getView());
            }
        } else {
            filterDialog.dismiss();
        }
    }

    private void updateSortOrder() {
        // A sort choice is applied by reloading the list through the presenter with the same
        // project id.
        filledFormsPresenter.onCreateView(getArguments().getString(PROJECT_ID_KEY));
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showFilledForms(FilledFormsResponse filledFormsResponse) {
        // An empty array still goes through the adapter below, so earlier rows are replaced with
        // none.
        if (filledFormsResponse.data.data.length == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }

        // The adapter is created on the first result only. The divider is added only where the
        // adapter is set on a list, so reloads do not stack decorations.
        if (filledFormsAdapter == null) {
            // The adapter receives the multi-select handler, the click subject and the host
            // activity cast to IWithAddButton.
            filledFormsAdapter = new FilledFormsAdapter(Arrays.asList(filledFormsResponse.data.data), multiSelectorFilledFormFragmentImpl,
                projectClickListener, (IWithAddButton) getActivity());
            // Subscribing only here, alongside creating the adapter, means each row tap opens one
            // dialog, however often the list reloads.
            projectClickListener.subscribe(item -> formClickListener(item));

            recyclerView.setAdapter(filledFormsAdapter);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
            recyclerView.addItemDecoration(mDividerItemDecoration);
        } else {
            // When the view has been inflated again, the new RecyclerView has no adapter, so the
            // kept one is attached again.
            if (recyclerView.getAdapter() != filledFormsAdapter) {
                recyclerView.setAdapter(filledFormsAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider));
            }
            filledFormsAdapter.setData(Arrays.asList(filledFormsResponse.data.data), 0);
            // The whole list is redrawn after its data is swapped.
            filledFormsAdapter.notifyDataSetChanged();
        }
        // Restoring after the data is set lets saved state apply to the loaded rows.
        if (savedInstaceState != null) {
            filledFormsAdapter.onRestoreInstantState(savedInstaceState);
            savedInstaceState = null;
        }
    }

    /**
     * A single row tap opens the action list for that one form.
     */
    private void formClickListener(final FilledFormsResponse.Data.DataInner item) {
        FilledFormActionListDialogFragment.show(getChildFragmentManager(), getActivity(), item);
    }

    @Override
    public void showLoading() {
        // The real list is hidden while the shimmer placeholder runs; dismissLoading reverses
        // both.
        recyclerView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    @Override
    public void dismissLoading() {
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A null item means the call came from the multi-select panel and acts on the adapter's
     * selected items; otherwise it acts on that one form. Unknown keys do nothing. The info and
     * track keys read selectedFilledForm directly, so they need a non-null item.
     */
    public void doAction(String propType, FilledFormsResponse.Data.DataInner selectedFilledForm) {
        final List<FilledFormsResponse.Data.DataInner> seletedItems = selectedFilledForm == null ? filledFormsAdapter.getSelectedItems() :
            Collections.singletonList(selectedFilledForm);

        if (propType.equals("FILLED_FORMS_DOWNLOAD_KEY")) {
            filledFormsPresenter.onDownloadClick(seletedItems, permissionRequestHandler, projectName);
        } else if (propType.equals("FILLED_FORMS_SAVE_TO_MY_BOX_KEY")) {
            filledFormsPresenter.onSaveToMyBoxClick(seletedItems);
        } else if (propType.equals("FILLED_FORMS_EXPORT_KEY")) {
            filledFormsPresenter.onExportClick(seletedItems, permissionRequestHandler, projectName);
        } else if (propType.equals("FILLED_FORMS_DELETE_KEY")) {
            deleteFilledForms(seletedItems);
        } else if (propType.equals("FILLED_FORMS_SEND_TO_CLOD_KEY")) {
            if (getActivity() != null) {
                // Needs at least one item, since get(0) is read. Project id and name come from the
                // first item and every item adds its id: for three selected forms with ids 7, 8
                // and 9, form_ids is {"7","8","9"}.
                String project_id = String.valueOf(seletedItems.get(0).parent_project_id);
                String[] form_ids = new String[seletedItems.size()];
                for (int i = 0; i < seletedItems.size(); i++) {
                    form_ids[i] = String.valueOf(seletedItems.get(i).id);
                }
                Intent intent = SaveToCloudActivity.createIntentWithFormIds(getActivity(), project_id, seletedItems.get(0).name, form_ids);
                // Started from the activity, so the result goes to the activity and not to this
                // fragment.
                getActivity().startActivityForResult(intent, 136);
            }
        } else if (propType.equals("FILLED_FORMS_MULTISELECT_MORE_KEY")) {
            // Opens the action list with no item, for the current multi-selection.
            FilledFormActionListDialogFragment.show(getChildFragmentManager(), getActivity());
        } else if (propType.equals("FILLED_FORMS_INFO_KEY")) {
            if (getActivity() != null) {
                Intent intent = Utils.getIntentLandOrPort(getActivity(), InboxInfoActivity.class);
                intent.putExtra(PROJECT_DATA_INNER, new Gson().toJson(selectedFilledForm));
                intent.putExtra(PROJECT_NAME_KEY, projectName);
                getActivity().startActivity(intent);
            }
        } else if (propType.equals("FILLED_TRACK_DOCUMENT_KEY")) {
            if (getActivity() != null)
                TrackDocumentActivity.start(getActivity(), selectedFilledForm.parent_project_id, selectedFilledForm.id);
        }
    }

    @Override
    public void onDocumentLoaded() {
        // getView() must be non-null here, because the snackbar needs a view.
        Snackbar.make(getView(), R.string.device_upload_succesfull, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSavedToMyBox(String title, String message) {
        // The save result is shown in a dialog with a custom header, using the title and message
        // from the presenter.
        DialogFactory.showErrorDialogCustomHeader(getChildFragmentManager(), getActivity(), message, title);
    }

    @Override
    public void showGoToSettingsDialog(final String message) {
        // Uses getFragmentManager(), the manager this fragment belongs to, where the other dialogs
        // here use the child manager.
        DialogFactory.showGoToSettingsDialog(getFragmentManager(), getActivity(), message);
    }

    private void deleteFilledForms(final List<FilledFormsResponse.Data.DataInner> seletedItems) {
        // The presenter's delete runs only from the dialog's positive listener, so cancelling
        // deletes nothing.
        NewCustomDialog dialog = NewCustomDialog.newInstance(getString(R.string.error_weak_password_header),
            getString(R.string.are_you_sure_delete), getString(R.string.my_forms_actionbar_logout_button_ok),
            getString(R.string.my_forms_actionbar_logout_button_cancel));
        dialog.getPositiveListener().subscribe(x -> {
            filledFormsPresenter.onDeleteClick(seletedItems);
        });
        dialog.show(getChildFragmentManager(), "FF_DELETE");

    }

    /**
     * These forwarders do nothing while detached, since getActivity() is then null.
     */
    @Override
    public void setErrorDialogOkButtonAction(Action action) {
        if (getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).setErrorDialogOkButtonAction(action);
        }
    }

    @Override
    public void showNoPermissionDialog(PermissionResponse price) {
        if (getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).showNoPermissionDialog(price);
        }
    }

    @Override
    public void launchWebSite(PermissionResponse permissionResponse, int stringId, int requestCode) {
        if (getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).launchWebSite(permissionResponse, stringId, requestCode);
        }
    }

    @Override
    public void handlePermissionResponse(PermissionResponse permissionResponse, int titleResId) {
        if (getActivity() != null) {
            ((AbstractFragmentActivityWithProgress) getActivity()).handlePermissionResponse(permissionResponse, titleResId);
        }
    }

    @Override
    public void updateForms() {
        // Reloads through the same path as a sort change.
        filledFormsPresenter.onCreateView(getArguments().getString(PROJECT_ID_KEY));
    }

    @Override
    public void checkMultiSelect() {
        // Needs the adapter, which exists only after the first showFilledForms.
        if (filledFormsAdapter.isMultiSelectEnabled())
            filledFormsAdapter.disableMultiSelect();
    }

    @Override
    public Single<UnlockProjectResultContainer> getUnlockProjectSingle(String projectId) {
        if (getActivity() != null)
            return ((AbstractFragmentActivityWithProgress) getActivity()).getUnlockProjectSingle(projectId);
        // Gives null while detached.
        return null;
    }

    @Override
    public void onProjectUnlocked(Bundle bundle, UnlockProjectResultContainer unlockProjectResultContainer) {
        if (getActivity() != null && getActivity() instanceof AbstractFragmentActivityWithProgress) {
            ((AbstractFragmentActivityWithProgress) getActivity()).onProjectUnlocked(bundle, unlockProjectResultContainer);
        }
    }

    @Override
    public void showPaymentErrorDialog(String projectId, String actionId, String actionType, String message) {
        if (getActivity() != null)
            ((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialog(projectId, actionId,
                actionType, message);
    }

    @Override
    public void showPaymentErrorDialogWithArguments(String projectId, String actionId, String actionType, String message, Bundle arguments) {
        if (getActivity() != null)
            ((AbstractFragmentActivityWithProgress) getActivity()).showPaymentErrorDialogWithArguments(projectId, actionId,
                actionType, message, arguments);
    }

    @Override
    public void showSplash() {
        // These state calls pass to the host only if it also implements FilledFormsView; otherwise
        // they are ignored.
        if (getActivity() instanceof FilledFormsView)
            ((FilledFormsView) getActivity()).showSplash();
    }

    @Override
    public void hideSplash() {
        if (getActivity() instanceof FilledFormsView)
            ((FilledFormsView) getActivity()).hideSplash();
    }

    @Override
    public void showOffline() {
        if (getActivity() instanceof FilledFormsView)
            ((FilledFormsView) getActivity()).showOffline();
    }

    @Override
    public void showCloudState() {
        if (getActivity() instanceof FilledFormsView)
            ((FilledFormsView) getActivity()).showCloudState();
    }

    @Override
    public void showDefaultState() {
        if (getActivity() instanceof FilledFormsView)
            ((FilledFormsView) getActivity()).showDefaultState();
    }

    /**
     * Both need the adapter built by the first showFilledForms.
     */
    public boolean isMultiSelectEnabled() {
        return filledFormsAdapter.isMultiSelectEnabled();
    }

    public void disableMultiSelect() {
        filledFormsAdapter.disableMultiSelect();
    }
}
