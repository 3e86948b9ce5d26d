/*
 * Shows a list of tool items and forwards user actions to an UploadHandler presenter, which
 * answers through the ToolListView methods implemented here. The fragment is built through
 * newInstance, whose SIGNATURE flag picks the toolbar title and the button label. onCreateView
 * builds the views and wires the adapter callbacks to the presenter, and onViewCreated then
 * attaches this view and starts loading. Presenter results come back as list updates, item
 * removals or a switch to another fragment.
 */
package app.melnenia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.AnnotationType;

import com.dratavo.editor.widget.widget.newtool.BaseTool;

import editor.image.ImageSourceFragment;

import host.view.HostFragment;

import java.util.List;

import app.model.DebouncedClickListener;

import app.resourceids.LayoutIds;
import app.resourceids.ResourceIds;
import app.resourceids.StringIds;
import app.resourceids.ToolLabelRes;

import result.ItemResult;

import toolfragment.ToolFragmentFactory;

import tools.ToolCanvasAdapter;

public class AddSignatureFragment extends HostFragment implements ToolListView {

    private Toolbar toolbar;
    private Button actionButton;
    private RecyclerView recyclerView;
    private ToolCanvasAdapter adapter;

    UploadHandler presenter;

    /**
     * Reaches showToolSelection through the presenter's signDocument.
     */
    private void onActionClick(View view) {
        presenter.signDocument();
    }

    private void onNavigateBack(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Build the fragment only this way, because onCreateView reads the SIGNATURE argument from
     * getArguments() without a null check.
     */
    public static AddSignatureFragment newInstance(boolean signature) {
        Bundle args = new Bundle();
        args.putBoolean("SIGNATURE", signature);
        AddSignatureFragment fragment = new AddSignatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openEditor(BaseTool tool) {
        showFragment(ToolFragmentFactory.toFragment(tool), false);
    }

    @Override
    public void showNoToolsPrompt() {
        // Unlike showToolSelection, this takes its flag from getToolbar() matching
        // AnnotationType.SIGN and passes true as the second showFragment argument.
        showFragment(ImageSourceFragment.newInstance(getToolbar() == AnnotationType.SIGN,
                getAllowedTypes()), true);
    }

    @Override
    public void showToolSelection(boolean signature) {
        showFragment(ImageSourceFragment.newInstance(signature, getAllowedTypes()), false);
    }

    @Override
    public UploadHandler getPresenter() {
        return presenter;
    }

    @Override
    public void onDocumentReady(ItemResult result) {
        navigateTo(result);
    }

    @Override
    public void showTools(List<BaseTool> tools) {
        adapter.setTools(tools);
    }

    @Override
    public void removeTool(BaseTool tool) {
        adapter.removeTool(tool);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.ADD_SIGNATURE, container, false);
        getDocumentController().inject(this);

        toolbar = root.findViewById(ResourceIds.TOOLBAR);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        toolbar.setTitle(getArguments().getBoolean("SIGNATURE") ? StringIds.SIGNATURE_TITLE : StringIds.TOOL_TITLE);

        actionButton = root.findViewById(ResourceIds.ACTION_BUTTON);
        actionButton.setText(getArguments().getBoolean("SIGNATURE") ? StringIds.SIGNATURE_BUTTON : StringIds.TOOL_BUTTON);
        actionButton.setOnClickListener(new DebouncedClickListener((this::onActionClick)));

        recyclerView = root.findViewById(ResourceIds.RECYCLER);
        // When the choose_one boolean resource is true the list is a two-column grid, otherwise a
        // vertical list.
        recyclerView.setLayoutManager(getResources().getBoolean(ToolLabelRes.choose_one)
                ? new GridLayoutManager(getActivity(), 2)
                : new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ToolCanvasAdapter();
        // Each method reference captures the presenter object here and throws NullPointerException
        // if it is still null, so presenter must be assigned before the view is created.
        adapter.setCallbacks(presenter::openTool, presenter::deleteTool, presenter::editTool);
        recyclerView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView has to run before startFlow, because startFlow evaluates getView()::showTools
        // when it subscribes.
        presenter.attachView(this);
        presenter.startFlow(getToolbar(), getAllowedTypes());
    }
}
