/*
 * Fragment shown after editing. A boolean argument chooses between a saved-draft screen and a
 * finished-document screen, and its one button finishes the host activity.
 */
package ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dratavo.databinding.FragmentEditorResultBinding;

public class EditorResultDialogFragment extends MvpFragment {

    private static final String IS_DRAFT_KEY = "IS_DRAFT_KEY";

    private FragmentEditorResultBinding binding;

    private void showDraftContent() {
        binding.icon.setImageResource(R.drawable.ic_saved_draft_doc);
        binding.title.setText(R.string.s2s_draft_document_title);
        binding.message.setText(R.string.s2s_draft_document_message);
        binding.okBtn.setText(R.string.ok);
    }

    private void showFinishContent() {
        binding.title.setText(R.string.s2s_finish_document_title);
        binding.message.setText(R.string.s2s_finish_document_message);
        binding.icon.setImageResource(R.drawable.ic_success_doc);
        // The button label changes per screen, but its click handler is the same.
        binding.okBtn.setText(R.string.get_copy);
    }

    private void onOkClicked(View view) {
        // Closes the whole host activity; getActivity() is null once the fragment is detached.
        getActivity().finish();
    }

    /**
     * The flag is stored under IS_DRAFT_KEY, so true shows the draft content and false the
     * finished content.
     */
    public static EditorResultDialogFragment newInstance(boolean isSaved) {
        EditorResultDialogFragment frag = new EditorResultDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_DRAFT_KEY, isSaved);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditorResultBinding.inflate(inflater, container, false);

        // getArguments() must be set, so instances must come from newInstance; otherwise this
        // throws NullPointerException.
        boolean isDraft = getArguments().getBoolean(IS_DRAFT_KEY);
        if (isDraft) {
            showDraftContent();
        } else {
            showFinishContent();
        }

        binding.okBtn.setOnClickListener(this::onOkClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here, after which the binding-based methods must not run.
        binding = null;
    }
}
