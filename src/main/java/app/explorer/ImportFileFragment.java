/*
 * Abstract base for fragments that browse one cloud storage and hand a chosen file back to the
 * calling activity. Subclasses supply the cloud name, upload type, folder id and the two selection
 * callbacks, and push listings in through showFiles. Arguments read in onCreate can turn on export
 * mode, and then no view is created. returnResult ends the flow by finishing the activity with a
 * result, and closeFragment ends it by closing this screen.
 */
package app.explorer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DrataVoApplication;
import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.file_storage.ImportFromCloudActivityNewDesign;
import com.ixvizo.my_docs.ProjectsActionsViewModelNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.common_uses.mvp_base.BaseMvpLoadingImplementation;
import com.dratavo.common_uses.mvp_base.LoadingPresenter;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.mydocs.activity.ImportFromCloudActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.drive.DriveItem2;
import app.drive.FileSource;
import app.ui2.DividerItemDecoration2;

public abstract class ImportFileFragment extends MvpFragment {

  protected RecyclerView recyclerView;


  /**
   * Created in onAttach and disposed in onDetach, so subscriptions added between those calls are
   * cancelled when the fragment leaves its activity.
   */
  protected CompositeDisposable subscriptions;

  protected Button logoutButton;

  protected FileExplorerAdapter fileAdapter;

  /**
   * Read from the export argument; when true, onCreateView returns null and the fragment has no
   * UI.
   */
  public boolean exportMode;
  protected String filePath;

  public String fileFormat;

  public String successMessage;

  protected String getSuccessMessage() {
    return successMessage;
  }
    @Override
    protected BaseMvpLoadingImplementation getBaseLoadingImplementation(BaseMvpActivity activity) {
        return new LoadingPresenter(activity);
    }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    subscriptions = new CompositeDisposable();
      // Built here, after attach, because it needs string resources; the subclass's cloud name
      // fills the placeholder in the upload_successful format.
      successMessage = String.format(getString(R.string.upload_successful), DrataVoApplication.getAppContext().getString(getCloudNameRes()));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (AppUtils.hasNewDesign(DrataVoApplication.getAppContext())) {
      ProjectsActionsViewModelNewDesign viewModel = new ViewModelProvider(requireActivity(), new DefaultViewModelFactory(null, requireActivity(), savedInstanceState)).get(ProjectsActionsViewModelNewDesign.class);
    }
    // Without arguments, export mode stays false, and the file format and path stay null.
    if(getArguments() == null) {
      return;
    }
    exportMode = getArguments().getBoolean("export",false);
    fileFormat = getArguments().getString("file_format");
    // Joins two arguments with a dot: file_path report and file_extension pdf give report.pdf, and
    // a missing argument shows up as the text null.
    filePath = getArguments().getString("file_path") + "." + getArguments().getString("file_extension");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (exportMode) {
      return null;
    }
    final View view = inflater.inflate(R.layout.file_explorer, null);
    initViews(view);
      ((TextView)view.findViewById(R.id.tvCloudName)).setText(getCloudNameRes());

      View btnBack;
      View.OnClickListener backBtnListener;
      // With no platform action bar, the layout's own back button is used; otherwise that button
      // is hidden and the one inside the action bar's custom view takes the click. Both routes end
      // in onBackAction.
      if(getActivity().getActionBar() == null) {
          btnBack = view.findViewById(R.id.back);
          backBtnListener = v -> onBackButtonClicked(v);
      } else {
          view.findViewById(R.id.back).setVisibility(View.GONE);
          btnBack = getActivity().getActionBar().getCustomView().findViewById(R.id.back);
          backBtnListener = v -> onActionBarBackClicked(v);
      }

      btnBack.setOnClickListener(backBtnListener);
    return view;
  }

  protected abstract int getCloudNameRes();

  @Override
  public void onDetach() {
    super.onDetach();
    subscriptions.dispose();
  }

  public abstract void onBackAction();

  public void showFiles(List<FileSource> files) {
    // Drops listings that arrive once the fragment is detached or its activity is gone or
    // finishing.
    if(getActivity() == null || isDetached() || getActivity().isFinishing()) {
      return;
    }
    fileAdapter.setItems(files);

  }

  protected abstract String getUploadType();

  protected abstract long getFolderId();

  protected abstract void onFileSelected(DriveItem2 file);

  protected abstract void onItemSelected(DriveItem2 file);


  /* Listeners */

  private void onBackButtonClicked(@NonNull View UNUSED) {
    onBackAction();
  }

  private void onActionBarBackClicked(@NonNull View UNUSED) {
    onBackAction();
  }

  /* Convenience */

  private void initViews(@NonNull View rootView) {
    recyclerView = rootView.findViewById(R.id.list);
    recyclerView.setLayoutManager(new LinearLayoutManager(null));
    recyclerView.addItemDecoration(new DividerItemDecoration2(getContext()));
      // Directory taps go to onItemSelected and other file taps go to onFileSelected, following
      // the adapter's dispatcher.
      fileAdapter = new FileExplorerAdapter(this::onItemSelected, this::onFileSelected);
      recyclerView.setAdapter(fileAdapter);
      // Subclass hook, run after the adapter is attached and before the logout button is looked
      // up.
      initAdapterViews();


    logoutButton = rootView.findViewById(R.id.btnLogout);

  }

  protected void initAdapterViews() {

  }

  protected void returnResult(@NonNull String absolutePath, int cloudType) {
    final Activity activity = getActivity();
    if (activity == null) return;

    Intent intent = new Intent();
    // The intent carries the path, the subclass's upload type and folder id, and the given cloud
    // type under fixed extra keys; the activity then finishes with RESULT_OK.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.setAction("action_file_upload");
    intent.putExtra("url_to_upload", absolutePath);
    intent.putExtra("uploadType", getUploadType());
    intent.putExtra("folderId", getFolderId());
    intent.putExtra("cloud", cloudType);

    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  /**
   * Closes this screen in a way that depends on the host activity type; on the manager path, the
   * fragment is removed only when the chosen manager still finds it by id.
   */
  protected void closeFragment() {
    FragmentActivity activity = getActivity();
    if(activity == null) return;
    if(activity instanceof ImportFromCloudActivityNewDesign) activity.onBackPressed();
    if(activity instanceof ImportFromCloudActivity) ((ImportFromCloudActivity)activity).closeCloudFragment();
    else {

      FragmentManager manager = activity.getSupportFragmentManager();
      // Fall back to the parent manager when the activity does not host this fragment
      if(manager.findFragmentById(getId()) == null) manager = getParentFragmentManager();
      if (manager == null || manager.findFragmentById(getId()) == null) return;
      manager
              .beginTransaction()
              .remove(ImportFileFragment.this)
              .commit();
    }
  }
}
