/*
 * Lists saved signs or images and lets the user pick, edit, delete or add one, with every action
 * forwarded to the injected presenter. Arguments from one of two factories pick the toolbar title
 * and the add-button text. onViewCreated attaches the presenter and starts loading with the launch
 * type and subtype restriction from the base fragment. The presenter answers through the view
 * methods, which fill the adapter or push chooser and edit screens onto the back stack.
 */
package com.dratavo.editor.editor_signature.fragment.tools_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.adapter.SignAdapter;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryFragment;
import com.dratavo.editor.editor_signature.fragment.chooser.SignTypeChooserFragment;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;
import com.dratavo.editor.editor_signature.utils.ToolsGalleryHelper;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for showing added signes, gives an option to add new, delete or edit them.
 */
public class ToolListFragment extends BaseGalleryFragment implements ToolsListContract.ToolsListView {

    @Inject
    ToolsListContract.ToolsListPresenter presenter;

    private SignAdapter adapter;

    private RecyclerView recyclerView;
    private Button addNew;
    private Toolbar toolbar;


    private static final String SIGNATURE = "SIGNATURE";
    private static final String TITLE_ARGUMENT = "TITLE_ARGUMENT";
    private static final String ADD_BTN_ARGUMENT = "ADD_BTN_ARGUMENT";

    /**
     * Custom texts; SIGNATURE stays unset, so if either text is null its fallback is the
     * image-list string.
     */
    public static ToolListFragment newInstance(String title, String buttonText) {
        ToolListFragment fragment = new ToolListFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_ARGUMENT, title);
        args.putString(ADD_BTN_ARGUMENT, buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this factory sets SIGNATURE; the title/button factory leaves it unset and its supplied
     * texts are shown instead.
     */
    public static ToolListFragment newInstance(boolean fromSignatureFlow) {
        ToolListFragment fragment = new ToolListFragment();
        Bundle args = new Bundle();
        args.putBoolean(SIGNATURE, fromSignatureFlow);
        fragment.setArguments(args);
        return fragment;
    }

    public ToolListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_list, container, false);
        getDependenciesProvider().inject(this);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener((v) -> getActivity().onBackPressed());
        // Needs arguments from a newInstance factory. A non-null title wins; otherwise SIGNATURE
        // picks the header, and because getBoolean returns false for a missing key,
        // newInstance(null, ...) ends up with the image-list header.
        String title = getArguments().getString(TITLE_ARGUMENT);
        if (title != null) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(getArguments().getBoolean(SIGNATURE) ? R.string.header_sign_list : R.string.header_image_list);
        }

        addNew = view.findViewById(R.id.add_new_sign);
        String buttonText = getArguments().getString(ADD_BTN_ARGUMENT);
        if (buttonText != null) {
            addNew.setText(buttonText);
        } else {
            addNew.setText(getArguments().getBoolean(SIGNATURE) ? R.string.btn_sign_list : R.string.btn_image_list);
        }
        addNew.setOnClickListener(new PreventDoubleClickListener((v) -> presenter.onAddBtnClick()));

        recyclerView = view.findViewById(R.id.tools_list);
        // Large screens, per the large_screen boolean resource, get a two-column grid; others get
        // a vertical list.
        recyclerView.setLayoutManager(getResources().getBoolean(R.bool.large_screen) ? new GridLayoutManager(getActivity(), 2) : new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new SignAdapter();
        // Click, delete and edit callbacks map one to one onto the presenter's handlers.
        adapter.setListeners(
                (item) -> presenter.onItemClick(item),
                (item -> presenter.onItemDeleteClick(item)),
                (item -> presenter.onItemEditClick(item))
        );
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before startFlow, whose subscription calls getView().showLoading()
        // straight away.
        presenter.attachView(this);
        presenter.startFlow(getLaunchType(), getRestrictSubtypes());
    }

    /**
     * Returns quietly before onCreateView has built the adapter; unlike setData it also calls
     * notifyDataSetChanged.
     */
    public void setupTools(ArrayList<Tool> toolsList) {
        if (adapter == null) return;
        adapter.setTools(toolsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public ToolsListContract.ToolsListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setData(List<Tool> tools) {
        adapter.setTools(tools);
    }

    @Override
    public void onToolRemoved(Tool tool) {
        adapter.onToolRemoved(tool);
    }

    /**
     * Reached from the add button through the presenter; passes the presenter's flag and the
     * subtype restriction and calls addFragmentWithBackStack with false, while showAddScreen
     * passes true.
     */
    @Override
    public void showChooserScreen(boolean fromSignatureFLow) {
        addFragmentWithBackStack(SignTypeChooserFragment.newInstance(fromSignatureFLow, getRestrictSubtypes()), false);
    }

    @Override
    public void showEditItemScreen(Tool tool) {
        // ToolsGalleryHelper picks the edit fragment for the given tool.
        addFragmentWithBackStack(ToolsGalleryHelper.getFragment(tool), false);
    }

    @Override
    public void onItemSelected(OutputContainer outputContainer) {
        // Returns the picked sign to the caller through sendResult.
        sendResult(outputContainer);
    }

    @Override
    public void showAddScreen() {
        // Shown after the last tool is deleted; the signature flag comes from this fragment's own
        // launch type, not from the presenter.
        addFragmentWithBackStack(SignTypeChooserFragment.newInstance(getLaunchType() == GalleryUtils.LaunchType.SIGN, getRestrictSubtypes()), true);
    }
}
