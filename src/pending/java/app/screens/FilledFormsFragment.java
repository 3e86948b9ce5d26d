/*
 * Lists the filled forms of one project, whose id and name newInstance stores in the arguments.
 * onCreateView creates a FilledFormsPresenter, attaches this fragment as its view and requests the
 * forms through exportForm. The results come back through showForms, and showLoading and
 * dismissLoading swap a shimmer list with the real one. Items the adapter emits on
 * itemClickSubject open an action dialog. Action keys go to performAction, which applies them
 * either to one item or to the current selection and then dispatches to the presenter or to other
 * activities. Several view callbacks are forwarded to the host, which is cast to
 * MyDocsBaseActivity.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.databinding.FragmentFilledFormsBinding;
import com.dratavo.mydocs.activity.InboxInfoActivity;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.activity.SaveToCloudActivity;
import com.dratavo.mydocs.activity.TrackDocumentActivity;
import com.dratavo.mydocs.data.FilledFormsResponse;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.dialog.FilledFormActionListDialogFragment;
import com.dratavo.mydocs.view.FilledFormsMvpView;
import com.dratavo.mydocs.view.FilledFormsView;
import com.utils.view.LinearLayoutManagerWithNoScroll;

import app.mydocs.list.FilledFormsAdapter;
import app.mydocs.list2.ShimmerAdapter;
import app.mydocs.presenter.FilledFormsPresenter;
import app.multiselect.DocumentMultiSelectBar;
import app.ui2.DividerItemDecoration2;
import app.prefs.FlaggedString;
import app.dialog3.DialogManager;
import dialog.CustomDialog;
import dialog.SortPopup;
import relay.BundleRelay;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilledFormsFragment extends MvpFragment implements FilledFormsMvpView {

  private static final String PROJECT_ID_KEY = "PROJECT_ID_KEY";
  private static final String PROJECT_NAME_KEY = "PROJECT_NAME_KEY";

  /**
   * Action names that performAction compares with the string it is given. handleAction passes in
   * the string from the multiselect bar.
   */
  private static final String FILLED_FORMS_DOWNLOAD_KEY = "FILLED_FORMS_DOWNLOAD_KEY";
  private static final String FILLED_FORMS_MULTISELECT_MORE_KEY = "FILLED_FORMS_MULTISELECT_MORE_KEY";
  private static final String FILLED_FORMS_DELETE_KEY = "FILLED_FORMS_DELETE_KEY";
  private static final String FILLED_FORMS_EXPORT_KEY = "FILLED_FORMS_EXPORT_KEY";
  private static final String FILLED_FORMS_SAVE_TO_MY_BOX_KEY = "FILLED_FORMS_SAVE_TO_MY_BOX_KEY";
  private static final String FILLED_FORMS_SEND_TO_CLOD_KEY = "FILLED_FORMS_SEND_TO_CLOD_KEY";
  private static final String FILLED_FORMS_INFO_KEY = "FILLED_FORMS_INFO_KEY";
  private static final String FILLED_TRACK_DOCUMENT_KEY = "FILLED_TRACK_DOCUMENT_KEY";

  /**
   * Handed to the adapter and subscribed only once, in the showForms call that first builds the
   * adapter.
   */
  private final BundleRelay<FilledFormsResponse.Data.DataInner> itemClickSubject = BundleRelay.create();
  private FragmentFilledFormsBinding binding;
  private FilledFormsPresenter presenter;

  private FilledFormsAdapter adapter;
  /**
   * Holds the bundle from onActivityCreated until the first showForms restores the selection from
   * it. It is then set to null so later reloads do not restore again.
   */
  private Bundle savedState;
  private DocumentMultiSelectBar actionPanel;

  private String projectName;
  private SortPopup popupMenu;
  private PermissionHelper permissionHandler;

  /**
   * onCreateView reads both argument keys without checking for null, so the fragment depends on
   * arguments in this shape.
   */
  public static FilledFormsFragment newInstance(Project project) {
    Bundle args = new Bundle();
    args.putString(FilledFormsFragment.PROJECT_ID_KEY, project.project_id);
    args.putString(FilledFormsFragment.PROJECT_NAME_KEY, project.filename);
    FilledFormsFragment fragment = new FilledFormsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  void openFilledForms(View v) {
    // The view is disabled for 300 ms to swallow repeated taps. The posted runnable re-enables it
    // even when the early return below is taken.
    v.setEnabled(false);
    v.postDelayed(
      () -> v.setEnabled(true),
      300L
    );
    // Does nothing if the project id is missing or the fragment has no activity.
    if (getArguments() == null || !getArguments().containsKey(PROJECT_ID_KEY) || getActivity() == null) {
      return;
    }
    ((MyDocsBaseActivity) getActivity()).actionPresenter.openProjectSettings(true, getArguments().getString(PROJECT_ID_KEY));
  }

  void showSortPopup() {
    toggleSortPopup();
  }

  private void onBackClicked(View v) {
    getActivity().onBackPressed();
  }

  private void onSettingsClicked(View v){
    openFilledForms(v);
  }

  private void onSortClicked(View v){
    showSortPopup();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentFilledFormsBinding.inflate(inflater, container, false);

    // A placeholder list of shimmer rows with a no-scroll layout manager, made visible by
    // showLoading.
    RecyclerView shimmerList = binding.getRoot().findViewById(R.id.shimmer_list);
    LinearLayoutManagerWithNoScroll layoutManagerWithNoScroll = new LinearLayoutManagerWithNoScroll(getContext(), LinearLayoutManager.VERTICAL, false);
    shimmerList.setLayoutManager(layoutManagerWithNoScroll);
    shimmerList.setAdapter(new ShimmerAdapter());

    presenter = new FilledFormsPresenter();

    binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));

    // attachView runs before exportForm, the first load, whose result is delivered to showForms.
    presenter.attachView(this);
    presenter.exportForm(getArguments().getString(PROJECT_ID_KEY));
    this.projectName = getArguments().getString(PROJECT_NAME_KEY);

    TextView tvTitle = binding.getRoot().findViewById(R.id.text1);
    tvTitle.setText("inBox");

    TextView tvSubTitle = binding.getRoot().findViewById(com.appsflyer.R.id.text);
    tvSubTitle.setText(getArguments().getString(PROJECT_NAME_KEY));
    permissionHandler = new PermissionHelper(this);

    binding.back.setOnClickListener(this::onBackClicked);

    binding.settings.setOnClickListener(this::onSettingsClicked);

    binding.sortIcon.setOnClickListener(this::onSortClicked);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    savedState = savedInstanceState;

    // The bar uses the header and the activity's bottom_panel view. Its action callback,
    // handleAction, passes a null item, so performAction works on the adapter's selection.
    actionPanel = new DocumentMultiSelectBar(
      (MyDocsBaseActivity) getActivity(),
      binding.header,
      (ViewGroup) getActivity().findViewById(R.id.bottom_panel),
      this::handleAction
    );
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    binding = null;

    if (actionPanel != null) {
      actionPanel.show();
    }
  }

  public void clearSelection() {
    // Requires that showForms has already run, because the adapter is only created there.
    adapter.endSelection();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The presenter is detached in onDetach, which comes after onDestroy cleared the binding.
    presenter.detachView();
  }

  @Override
  public void showLoading() {
    // Hides the real list behind the running shimmer. dismissLoading reverses each of these steps.
    binding.recyclerList.setVisibility(View.GONE);
    binding.shimmerViewContainer.setVisibility(View.VISIBLE);
    binding.shimmerViewContainer.startShimmer();
  }

  @Override
  public void dismissLoading() {
    binding.shimmerViewContainer.stopShimmer();
    binding.shimmerViewContainer.setVisibility(View.GONE);
    binding.recyclerList.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards results to the PermissionHelper created in onCreateView, which the download and
    // export calls in performAction are given.
    permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @SuppressLint("CheckResult")
  @Override
  public void showForms(FilledFormsResponse response) {
    // An empty result shows the stub but still continues, so the adapter ends up holding an empty
    // list.
    if (response.data.data.length == 0) {
      showStub();
    } else {
      hideStub();
    }
    // The first result builds the adapter, subscription and divider; later results replace the
    // data, and add the adapter and divider only to a recreated list, not again to the same one.
    if (null == adapter) {
      adapter = new FilledFormsAdapter(Arrays.asList(response.data.data), actionPanel, itemClickSubject, (FilledFormsView) getActivity());
      itemClickSubject.subscribe(this::showItemActions);

      binding.recyclerList.setAdapter(adapter);

      DividerItemDecoration2 decoration = new DividerItemDecoration2(getContext(), R.drawable.divider);
      binding.recyclerList.addItemDecoration(decoration);
    } else {
      adapter.showFolderContents(Arrays.asList(response.data.data), 0L);
      adapter.notifyDataSetChanged();
      if (binding.recyclerList.getAdapter() != adapter) {
        binding.recyclerList.setAdapter(adapter);
        binding.recyclerList.addItemDecoration(new DividerItemDecoration2(getContext(), R.drawable.divider));
      }
    }
    // Selection is restored only once, from the state saved before recreation.
    if (null != savedState) {
      adapter.restoreSelection(savedState);
      savedState = null;
    }
  }

  private void showItemActions(FilledFormsResponse.Data.DataInner item) {
    FilledFormActionListDialogFragment.show(getChildFragmentManager(), getActivity(), item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (null != adapter) {
      // Before the first result there is no adapter, so nothing is saved.
      adapter.saveSelection(outState);
    }
  }

  @Override
  public void reloadForms() {
    presenter.exportForm(getArguments().getString(PROJECT_ID_KEY));
  }

  @Override
  public void showUploadSuccess() {
    Snackbar.make(
      getView(),
      R.string.device_upload_succesfull,
      Snackbar.LENGTH_LONG
    ).show();
  }

  @Override
  public Single<FlaggedString> requestData(String key) {
    // Returns null rather than a Single when detached, so callers have to handle a null return.
    return getActivity() != null
      ? ((MyDocsBaseActivity) getActivity()).requestData(key)
      : null;
  }

  @Override
  public void showMessage(PermissionResponse response) {
    if (getActivity() != null) {
      ((MyDocsBaseActivity) getActivity()).showMessage(response);
    }
  }

  @Override
  public void showGoToSettingsDialog(String message) {
    DialogManager.showGoToSettingsDialog(getFragmentManager(), getActivity(), message);
  }

  @Override
  public void setCancelAction(Action action) {
    if (getActivity() != null) {
      ((MyDocsBaseActivity) getActivity()).setCancelAction(action);
    }
  }

  @Override
  public void onPermissionResult(PermissionResponse permissionResponse, int requestCode) {
    if (getActivity() != null) {
      ((MyDocsBaseActivity) getActivity()).onPermissionResult(permissionResponse, requestCode);
    }
  }

  @Override
  public void handleResult(Bundle data, FlaggedString result) {
    if (getActivity() != null && getActivity() instanceof MyDocsBaseActivity) {
      ((MyDocsBaseActivity) getActivity()).handleResult(data, result);
    }
  }

  @Override
  public void showErrorMessage(String title, String message) {
    DialogManager.showErrorMessageWithDetails(getChildFragmentManager(), getActivity(), message, title);
  }

  public boolean isSelectionActive() {
    // Like clearSelection, this requires the adapter built by showForms.
    return adapter.isActive();
  }

  @Override
  public void exitSelection() {
    // Ends the selection only if one is active, so calling this twice is harmless.
    if (adapter.isActive()) {
      adapter.endSelection();
    }
  }

  private void showStub() {
    binding.stubContainer.setVisibility(View.VISIBLE);
  }

  private void hideStub() {
    binding.stubContainer.setVisibility(View.GONE);
  }

  public boolean isPopupShowing() {
    return popupMenu != null && popupMenu.isShowing();
  }

  public void dismissPopup() {
    if (popupMenu != null) {
      popupMenu.hide();
    }
  }

  /**
   * The popup is created once and reused, and each call toggles it. On screens with
   * R.bool.large_screen set it is anchored to dropDownAnchor. Otherwise it is shown with a close
   * control over the fragment's root view.
   */
  private void toggleSortPopup() {

    final View.OnClickListener onItemSelectListener = this::onPopupItemClicked;

    if (popupMenu == null) {
      popupMenu = new SortPopup();
    }
    if (!popupMenu.isShowing()) {
      if (getResources().getBoolean(R.bool.large_screen)) {
        popupMenu.showAtAnchor(getContext(), -777777L, onItemSelectListener, binding.dropDownAnchor);
      } else {
        popupMenu.showWithClose(getContext(), -777777L, onItemSelectListener, getView());
      }
    } else {
      popupMenu.hide();
    }
  }

  private void onPopupItemClicked(View v) {
    // The clicked view is not inspected, so every popup entry simply reloads the same project
    // through exportForm.
    loadProject();
  }

  private void loadProject() {
    presenter.exportForm(getArguments().getString(PROJECT_ID_KEY));
  }

  public void performAction(@NonNull String action, FilledFormsResponse.Data.DataInner item) {
    // A null item means the action came from the multiselect bar and applies to every selected
    // row. A non-null item gives a one-element list.
    List<FilledFormsResponse.Data.DataInner> items = item == null
      ? adapter.getSelectedItems2()
      : Collections.singletonList(item);

    if (action.equals(FILLED_FORMS_DOWNLOAD_KEY)) {
      presenter.downloadWithPermission(items, permissionHandler, projectName);
    } else if (action.equals(FILLED_FORMS_SAVE_TO_MY_BOX_KEY)) {
      presenter.cancelFilledForms(items);
    } else if (action.equals(FILLED_FORMS_EXPORT_KEY)) {
      presenter.embedWithPermission(items, permissionHandler, projectName);
    } else if (action.equals(FILLED_FORMS_DELETE_KEY)) {
      confirmDelete(items);
    } else if (action.equals(FILLED_FORMS_SEND_TO_CLOD_KEY)) {
      if (getActivity() != null) {
        // The parent project id and the name come from the first item, and the form ids come from
        // all items. For example, selected ids 11, 12 and 13 give form_ids {"11", "12", "13"}. The
        // result is delivered to the activity, because the activity starts the request.
        String parent_project_id = String.valueOf(items.get(0).parent_project_id);
        String form_ids[] = new String[items.size()];

        for (int i = 0; i < items.size(); i++) {
          form_ids[i] = String.valueOf(items.get(i).id);
        }

        this.getActivity().startActivityForResult(
          SaveToCloudActivity.createIntentWithFormIds(
            getActivity(),
            parent_project_id,
            items.get(0).name,
            form_ids
          ),
          136
        );
      }
    } else if (action.equals(FILLED_FORMS_MULTISELECT_MORE_KEY)) {
      // Opens the action list without an item, so actions picked there apply to the selection.
      FilledFormActionListDialogFragment.show(getChildFragmentManager(), getActivity());
    } else if (action.equals(FILLED_FORMS_INFO_KEY)) {
      if (getActivity() != null) {
        Intent intent = AppUtils.createActivityIntent(getActivity(), InboxInfoActivity.class);
        // Uses the item argument, not items, so only a call with a non-null item sends form data
        // to InboxInfoActivity.
        intent.putExtra("PROJECT_DATA_INNER", new Gson().toJson(item));
        intent.putExtra("PROJECT_NAME_KEY", projectName);
        getActivity().startActivity(intent);
      }
    } else if (action.equals(FILLED_TRACK_DOCUMENT_KEY)) {
      if (getActivity() != null) {
        // Reads fields of item directly, so this action needs a non-null item.
        TrackDocumentActivity.start(getActivity(), item.parent_project_id, item.id);
      }
    }
  }

  private void confirmDelete(List<FilledFormsResponse.Data.DataInner> items) {
    CustomDialog dialog = CustomDialog.newSimpleInstance(
      getString(R.string.error_weak_password_header),
      getString(R.string.are_you_sure_delete),
      getString(R.string.my_forms_actionbar_logout_button_ok),
      getString(R.string.my_forms_actionbar_logout_button_cancel)
    );
    // Each emitted result goes to deleteSelected together with the list captured here.
    dialog.getResultSubject().subscribe(
      result -> deleteSelected(items, result)
    );

    dialog.show(
      getChildFragmentManager(),
      "FF_DELETE"
    );
  }

  /**
   * The result argument is never read. The captured items go straight to exportFormsBatch.
   */
  private void deleteSelected(List<FilledFormsResponse.Data.DataInner> items, Object result) {
    presenter.exportFormsBatch(items);
  }

  private void handleAction(String action) {
    // A null item makes performAction use the adapter's current selection.
    performAction(action, null);
  }
}
