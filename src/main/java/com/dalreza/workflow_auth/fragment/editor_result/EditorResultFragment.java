/*
 * Shows the closing message after editing, choosing between a saved-draft and a finished-document
 * layout by a boolean passed to newInstance. Either way, its single button finishes the host
 * activity.
 */
package com.dalreza.workflow_auth.fragment.editor_result;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseFragment;

public class EditorResultFragment extends BaseFragment {

    /**
     * Argument key read back in onCreateView to choose the layout variant.
     */
    private static final String IS_DRAFT_KEY = "IS_DRAFT_KEY";

    /**
     * Uses appcompat's id constants, so the layout must declare its title, message and icon views
     * with those ids for binding to succeed.
     */
    @BindView(androidx.appcompat.R.id.title)
    TextView title;

    @BindView(androidx.appcompat.R.id.message)
    TextView message;

    @BindView(androidx.appcompat.R.id.icon)
    ImageView icon;

    @BindView(R.id.ok_btn)
    Button finishBtn;

    private Unbinder unbinder;

    /**
     * The flag travels in the arguments Bundle rather than a field, so it survives the framework
     * recreating the fragment.
     */
    public static EditorResultFragment newInstance(boolean isDraft) {

        EditorResultFragment fragment = new EditorResultFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_DRAFT_KEY, isDraft);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates with the container's context and dereferences container, so this fragment must
        // be attached to a parent view.
        LayoutInflater contextInflater = LayoutInflater.from(container.getContext());

        View view = contextInflater.inflate(R.layout.fragment_editor_result, container, false);
        unbinder = ButterKnife.bind(this, view);

        // getArguments is non-null only when the fragment was built through newInstance.
        if (getArguments().getBoolean(IS_DRAFT_KEY)) {
            initDraftSection();

        } else {
            initFinishSection();
        }

        // Both variants finish the activity; they differ only in the texts and icon set below.
        finishBtn.setOnClickListener(v -> getActivity().finish());

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not hold them after its view is gone.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draft variant: saved-draft icon and texts, with a plain OK label on the button.
     */
    private void initDraftSection() {
        icon.setImageResource(R.drawable.ic_saved_draft_doc);
        title.setText(R.string.s2s_draft_document_title);
        message.setText(R.string.s2s_draft_document_message);
        finishBtn.setText(R.string.ok);
    }


    /**
     * Finished variant: success icon and texts, with a get-copy label on the same button.
     */
    private void initFinishSection() {
        title.setText(R.string.s2s_finish_document_title);
        message.setText(R.string.s2s_finish_document_message);
        icon.setImageResource(R.drawable.ic_success_doc);
        finishBtn.setText(R.string.get_copy);
    }
}
