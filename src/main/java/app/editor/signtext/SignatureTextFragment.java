/*
 * Screen where the user types signature text, sees it mirrored in a preview drawn with an asset
 * font, and saves it through the presenter. newInstance can seed the screen with an existing
 * tool's content, which is passed as JSON in the arguments and restored in onCreateView. That
 * content supplies the starting text and the id that is sent as the placement id. Both buttons
 * save: apply asks the presenter not to close, which leads to showSignatureSelector, and cancel
 * asks it to close, which leads to showSignature and navigateTo.
 */
package app.editor.signtext;

import app.analytics.AnalyticsTracker;
import app.model.DebouncedClickListener;
import app.resourceids.LayoutIds;
import app.resourceids.ToolLabelRes;
import app.ui2.KeyboardUtils;

import host.view.HostFragment;

import result.ItemResult;

import app.melnenia.AddSignatureFragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.TextContent;

public class SignatureTextFragment extends HostFragment implements SignatureEditorView {

    /**
     * Package-private so that SignatureTextBinder can assign it; it must be set before
     * onCreateView calls attachView.
     */
    SignatureSaveView presenter;

    private AppCompatEditText inputField;
    private TextView previewView;

    private Button applyButton;
    private Button cancelButton;

    /**
     * Null when the fragment was created without a tool; in that case the buttons start disabled
     * and saves send a null placement id.
     */
    private TextContent textTool;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            //do nothing
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Reads the field rather than the sequence argument; because only the length is
            // tested, a lone space still counts as not blank.
            final boolean isNotBlank = inputField.getText().length() != 0;
            // Both buttons follow the same rule, so clearing the text disables every way to save.
            applyButton.setEnabled(isNotBlank);
            cancelButton.setEnabled(isNotBlank);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (previewView != null && editable != null) {
                previewView.setText(editable.toString());
            }
        }
    };

    public static SignatureTextFragment newInstance(SignatureTextTool tool) {
        SignatureTextFragment fragment = new SignatureTextFragment();
        if (tool != null) {
            Bundle args = new Bundle();
            // Only the content object is kept, stored as JSON under the key that onCreateView
            // reads back; with a null tool no arguments are set at all.
            args.putString("TEXT_TOOL_CONTENT_KEY", new Gson().toJson(tool.getProperties().getContent()));
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public PresenterLifecycle getPresenter() {
        return presenter;
    }

    @Override
    public void showSignature(ItemResult item) {
        navigateTo(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (getArguments() != null) {
            Gson gson = new Gson();
            String textContentJson = getArguments().getString("TEXT_TOOL_CONTENT_KEY");
            textTool = gson.fromJson(textContentJson, TextContent.class);
        }

        getDocumentController().inject(this);
        final View view = inflater.inflate(LayoutIds.signatureTextLayout, container, false);

        Toolbar toolbar = view.findViewById(ToolLabelRes.toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        inputField = view.findViewById(ToolLabelRes.inputField);
        previewView = view.findViewById(ToolLabelRes.previewView);

        // The text is set before the watcher is attached, so this initial value does not pass
        // through onTextChanged; the button state is set separately below.
        if (textTool != null) {
            inputField.setText(textTool.text);
            previewView.setText(textTool.text);
        }
        inputField.addTextChangedListener(textWatcher);
        inputField.requestFocus();

        // The font is loaded from assets on every view creation and is applied only to the
        // preview, not to the input field.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/Jellyka CuttyCupcakes.ttf");
        previewView.setTypeface(type);

        applyButton = view.findViewById(ToolLabelRes.applyButton);
        cancelButton = view.findViewById(ToolLabelRes.cancelButton);

        // The initial state depends on whether a tool was passed, not on its text; after that,
        // typing controls the buttons through the watcher.
        applyButton.setEnabled(textTool != null);
        cancelButton.setEnabled(textTool != null);

        // Apply saves without closing; the cancel button also saves, with closeAfterSave set to
        // true.
        applyButton.setOnClickListener(new DebouncedClickListener(this::onSaveClicked));
        cancelButton.setOnClickListener(new DebouncedClickListener(this::onSaveAndCloseClicked));

        // Attached last, after every view field is assigned, because the presenter's callbacks use
        // those views.
        presenter.attachView(this);
        return view;
    }

    private void onBackClicked(View v) {
        // back
        getActivity().onBackPressed();
    }

    private void onSaveClicked(View v) {
        KeyboardUtils.hideKeyboard(inputField);
        submitSignature(false);
    }

    private void onSaveAndCloseClicked(View v) {
        KeyboardUtils.hideKeyboard(inputField);
        submitSignature(true);
    }

    private void submitSignature(boolean closeAfterSave) {
        AnalyticsTracker.getInstance(requireActivity()).logItemSelection("editor_add_sign", "add_sign_type");
        // The seeded tool's id becomes the placement id; without a tool, null is passed.
        presenter.saveSignature(inputField.getText().toString(), closeAfterSave, textTool != null ? textTool.id : null);
    }

    @Override
    public void showSignatureSelector() {
        showFragment(AddSignatureFragment.newInstance(true), false);
    }
}
