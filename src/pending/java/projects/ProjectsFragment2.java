/*
 * Shows the project group being assembled: a name field, a list that can be reordered and pruned,
 * and an add button. onViewCreated wires the list, the drag helper and the listeners. It then
 * attaches the presenter and asks it to restore state, and the presenter answers through
 * showProject and the add-button methods. Adding opens a destination picker for a result, and the
 * chosen project goes back to the presenter.
 */
package projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.FragmentL2fProjectsBinding;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.dalreza.dalletro.L2fActivity;

import app.dalletro.ui.EnvelopeNameWatcher;
import app.dalletro.ui.InformationDialog;

import login.ClickThrottler;

import dalletro.L2fBaseFragment;

import l2fpublish.DragReorderHelper;

import l2f.model.ProjectGroup;

public class ProjectsFragment2 extends L2fBaseFragment implements ProjectsView {

    /**
     * Must be set before onViewCreated, which hands its methods to the adapter, the drag helper
     * and the name watcher.
     */
    protected ProjectsPresenter presenter;

    private ProjectsAdapter adapter;
    private FragmentL2fProjectsBinding binding;

    private void onHeaderClicked(View view) {
        InformationDialog.show(getActivity(), getParentFragmentManager(), R.string.l2f_1_header, R.string.l2f_1_content);
    }

    private void onAddButtonClicked(View view) {
        presenter.onAddClicked();
    }

    private void validateName(String error) {
        binding.customTextInputLayout.setError(error);
        // A null error means the name is valid, but Next still stays off while the list is empty.
        setNextEnabled(null == error && adapter.getItemCount() != 0);
    }

    @Override
    public void openDestinationPicker() {
        // onActivityResult matches request code 1000 to route the picked project to the presenter.
        startActivityForResult(SelectDestinationActivity.newEmptyActionIntent(getContext()), 1000);
    }

    @Override
    public void setAddButtonLabel(boolean isFirstTime) {
        binding.textView10.setText(isFirstTime ? R.string.btn_add_document : R.string.btn_add_another_document);
    }

    @Override
    public void showProject(ProjectGroup projectGroup) {
        binding.etDocumentName.setText(projectGroup.getTitle());
        adapter.setItems(projectGroup.getProjects());
        adapter.setState(projectGroup.getState());
        // Here Next depends only on whether the group holds at least one project.
        setNextEnabled(projectGroup.getProjects().size() != 0);
    }

    /**
     * Requires the host activity to be an L2fActivity.
     */
    public void setNextEnabled(boolean enable) {
        ((L2fActivity)getActivity()).setNavigationEnabled(enable);
    }

    @Override
    public void hideAddButton() {
        binding.btnAddDocument.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // A cancelled pick leaves the group unchanged.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }

            presenter.onProjectSelected(SelectDestinationActivity.getChosenProject(data));
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDalleTroPanel().inject(this);
        binding = FragmentL2fProjectsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter stops calling a view that no
        // longer exists.
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvHeader.setOnClickListener(this::onHeaderClicked);

        binding.rvL2F.setLayoutManager(new LinearLayoutManager(null));
        // Removals in the adapter report the removed item to presenter.onProjectRemoved.
        adapter = new ProjectsAdapter(presenter::onProjectRemoved);
        binding.rvL2F.setAdapter(adapter);
        // Attaches drag-to-reorder to the list
        new DragReorderHelper(adapter, presenter::onProjectsReordered, binding.rvL2F);
        binding.btnAddDocument.setOnClickListener(new ClickThrottler(this::onAddButtonClicked));
        binding.etDocumentName.addTextChangedListener(
                new EnvelopeNameWatcher(
                        presenter::onNameChanged2,
                        this::validateName
                )
        );

        // The view is attached before onRestoreState because the loaded group is delivered back to
        // this view.
        presenter.attachView(this);
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void showAddButton() {
        binding.btnAddDocument.setVisibility(View.VISIBLE);
    }
}
