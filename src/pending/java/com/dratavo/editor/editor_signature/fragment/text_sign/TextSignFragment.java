/*
 * Screen where the user types a signature text, sees it in a preview set in a font loaded from
 * assets, and saves it. Existing content arrives as JSON in the arguments; it prefills the input
 * and supplies the id sent on save. Both save buttons stay disabled while the input is empty, and
 * both hide the keyboard before calling the injected presenter, which later calls back either
 * showSignsList or onItemChoosed.
 */
package com.dratavo.editor.editor_signature.fragment.text_sign;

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
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.protocol.Id;
import com.dratavo.common_uses.tools.Operation;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryFragment;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextToolProperties;
import com.dratavo.editor.widget.widget.newtool.TextToolContent;
import com.dratavo.R;

import javax.inject.Inject;

public class TextSignFragment extends BaseGalleryFragment implements TextSignContract.TextSignView {

    private static final String TEXT_TOOL_CONTENT_KEY = "TEXT_TOOL_CONTENT_KEY";

    private AppCompatEditText nameInput;

    private TextView previewContainer;

    private Button save;

    private Button saveAndUse;

    @Inject
    TextSignContract.TextSignPresenter presenter;

    public static final String PATH_FONT_FAMILY = "fonts/Jellyka CuttyCupcakes.ttf";

    /**
     * Content being edited, or null for a new text sign; its id goes out with every save.
     */
    private TextToolContent content;

    /**
     * With null content no arguments are set, so onCreateView leaves content null and the buttons
     * start disabled. Otherwise only the TextToolContent inside the tool's properties is written,
     * as a Gson JSON string.
     */
    public static TextSignFragment newInstance(SignatureTextTool content) {
        TextSignFragment fragment = new TextSignFragment();
        if (content != null) {
            Bundle args = new Bundle();
            args.putString(TEXT_TOOL_CONTENT_KEY, new Gson().toJson(content.getProperties().getContent()));
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * The system recreates fragments through this constructor, so the initial state has to travel
     * in the arguments set by newInstance.
     */
    public TextSignFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            content = new Gson().fromJson(getArguments().getString(TEXT_TOOL_CONTENT_KEY), TextToolContent.class);
        }
        // Injection has to run before attachView below, which needs the presenter field set.
        getDependenciesProvider().inject(this);
        View view = inflater.inflate(R.layout.fragment_text_sign, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener((v) -> getActivity().onBackPressed());

        nameInput = view.findViewById(R.id.name_input);
        previewContainer = view.findViewById(R.id.container);

        if (content != null) {
            nameInput.setText(content.text);
            previewContainer.setText(content.text);
        }
        // The watcher is added after the prefill, so setText above does not fire it; the button
        // states for that case are set explicitly further down.
        nameInput.addTextChangedListener(nameInputWatcher);
        nameInput.requestFocus();
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(), PATH_FONT_FAMILY);
        previewContainer.setTypeface(typefaceBold);

        save = view.findViewById(R.id.save);
        saveAndUse = view.findViewById(R.id.save_and_use);

        // Edit mode starts enabled because the input is already filled; a new sign starts disabled
        // until text is typed.
        save.setEnabled(content != null);
        saveAndUse.setEnabled(content != null);

        // The two buttons differ only in the flag: false returns to the list after saving, true
        // hands the saved sign back as the chosen item.
        save.setOnClickListener(new PreventDoubleClickListener(i -> {
            KeyboardUtils.hideKeyboard(nameInput);
            handleSelection(false);
        }));
        saveAndUse.setOnClickListener(new PreventDoubleClickListener(i -> {
            KeyboardUtils.hideKeyboard(nameInput);
            handleSelection(true);
        }));

        // Attached last, once every view the presenter may drive through the view interface is
        // bound.
        presenter.attachView(this);

        return view;
    }

    /**
     * Sends the current input text; the id comes from the content being edited, or is null when
     * none was passed in.
     */
    private void handleSelection(boolean needToUse) {
        presenter.onClickSave(nameInput.getText().toString(), needToUse, content != null ? content.id : null);
    }

    private Operation generateOperation() {
        Operation operation = new Operation();
        SignatureTextToolProperties properties = new SignatureTextToolProperties();
        properties.group = "signatures";
        properties.type = "add";
        properties.subType = "text";
        properties.type = "text";

        properties.fontFamily = PATH_FONT_FAMILY.substring(6).replace('\'', ' ').replace('\"', ' ').replace(".ttf", "");;
        properties.fontSize = 24f;
        properties.text = nameInput.getText().toString();

        operation.properties = properties;
        operation.properties.type = "add";
        operation.id = new Id(0L);

        return operation;
    }

    @Override
    public MyBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * onTextChanged keeps both buttons enabled only for non-empty input; afterTextChanged mirrors
     * the text into the preview, so typing 'Ann' shows 'Ann' in the signature font.
     */
    private TextWatcher nameInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (nameInput.getText().length() == 0) {
                save.setEnabled(false);
                saveAndUse.setEnabled(false);
            } else {
                save.setEnabled(true);
                saveAndUse.setEnabled(true);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (previewContainer != null && s != null) {
                previewContainer.setText(s.toString());
            }
        }
    };

    @Override
    public void showSignsList() {
        // Opens the list in signature mode, so its header and button use the signature strings.
        addFragmentWithBackStack(ToolListFragment.newInstance(true), false);
    }

    @Override
    public void onItemChoosed(OutputContainer outputContainer) {
        sendResult(outputContainer);
    }
}
