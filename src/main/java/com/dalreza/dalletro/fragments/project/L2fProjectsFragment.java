/*
 * Hosts the project list, the add button and the document-name field, wires each of them to the
 * injected presenter, and renders what the presenter sends back through the ProjectView methods.
 * Views are bound in onViewCreated and released in onDestroyView. The presenter is attached only
 * after every listener is set, and is then started. Picking a project goes out to
 * SelectDestinationActivity and comes back through onActivityResult.
 */
package com.dalreza.dalletro.fragments.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.mydocs.activity.SelectDestinationActivity;
import com.dratavo.mydocs.data.Project;
import com.dalreza.dalletro.L2fActivity;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.fragments.BaseL2fFragment;
import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectPresenter;
import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectView;
import com.dalreza.dalletro.fragments.publish.MoveHandler;
import com.dalreza.dalletro.utils.L2fInformationDialog;
import com.dalreza.dalletro.utils.NameTextWatcher;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.utils.view.CustomTextInputLayout;

import javax.inject.Inject;

/**
 * First dalletro step: the user picks up to five projects and names the document.
 */
public class L2fProjectsFragment extends BaseL2fFragment implements ProjectView {

    private static final String TAG_ERROR = "ERROR";
    /**
     * Request code that routes the chooser result back to onItemAdded in onActivityResult.
     */
    private static final int CODE_SELECT_FILE = 1000;
    private Unbinder bind;
    protected @Inject
    ProjectPresenter presenter;
    private ProjectsAdapter projectsAdapter;

    @BindView(R.id.etDocumentName)
    EditText etDocumentName;
    @BindView(R.id.btnAddDocument)
    View btnAddDocument;
    @BindView(R.id.textView10)
    TextView btnAddDocumentText;
    @BindView(R.id.rvL2F)
    RecyclerView recyclerView;
    @BindView(R.id.customTextInputLayout)
    CustomTextInputLayout textInputLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection happens here so the presenter field is set before onViewCreated hands its
        // methods to the adapter and listeners.
        provideComponent().inject(this);
        return inflater.inflate(R.layout.fragment_l2f_projects, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; none of them can be used before this line.
        bind = ButterKnife.bind(this, view);

        TextView tvHeader = view.findViewById(R.id.tvHeader);
        tvHeader.setOnClickListener(v -> L2fInformationDialog.show(getActivity(), getFragmentManager(), R.string.l2f_1_header, R.string.l2f_1_content));

        recyclerView.setLayoutManager(new LinearLayoutManager(null));
        // Removal taps in the list reach the presenter along with the removed item.
        projectsAdapter = new ProjectsAdapter(presenter::onItemRemoved);
        recyclerView.setAdapter(projectsAdapter);
        // Reorders in the list are reported to presenter.onMoveFinish.
        new MoveHandler(projectsAdapter, presenter::onMoveFinish, recyclerView);


        btnAddDocument.setOnClickListener(new PreventDoubleClickListener(v -> presenter.onClickAdd()));
        etDocumentName.addTextChangedListener(
                new NameTextWatcher(presenter::onNameChanged, this::onNameError));

        // Attach comes first because the subscription started in onCreate calls getView() when
        // data arrives.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);

    }

    private void onNameError(String error) {
        textInputLayout.setError(error);
        // Moving on needs both a valid name and at least one project: a name error or an empty
        // list disables navigation.
        setNavigationEnabled(error == null && projectsAdapter.getItemCount() != 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case CODE_SELECT_FILE:
                // Cancelling the chooser adds nothing.
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                Project project = SelectDestinationActivity.getChosenProject(data);
                presenter.onItemAdded(project);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so nothing may touch them after this line. The
        // presenter is detached right after.
        bind.unbind();
        presenter.detachView();
    }


    @Override
    public void startProjectChooser() {
        Intent intent = SelectDestinationActivity.newChooseProjectIntent(getContext());
        startActivityForResult(intent, CODE_SELECT_FILE);
    }


    @Override
    public void initScreen(L2fProjectScreenData containerModel) {
        // setText also notifies the name watcher added in onViewCreated.
        etDocumentName.setText(containerModel.getName());
        projectsAdapter.setItems(containerModel.getProjects());
        projectsAdapter.setStatus(containerModel.getDocumentStatus());
        // Only the project count is checked here; name errors are applied separately in
        // onNameError.
        setNavigationEnabled(containerModel.getProjects().size() != 0);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void showAddButton() {
        btnAddDocument.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        btnAddDocument.setVisibility(View.INVISIBLE);
    }

    /**
     * Requires the hosting activity to be an L2fActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public void setNavigationEnabled(boolean isEnable) {
        ((L2fActivity) getActivity()).setNavigationEnabled(isEnable);
    }


    @Override
    public void updateBtnText(boolean needVisible) {
        // True, which the presenter sends for an empty list, shows the first-document label; false
        // shows the add-another label.
        btnAddDocumentText.setText(needVisible ?
                R.string.btn_add_document :
                R.string.btn_add_another_document);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
