/*
 * Shows a confirmation dialog with a title, a message and two buttons, optionally with a text
 * field, that cannot be cancelled by outside touches or back. It reports the outcome through two
 * RxJava subjects. A newInstance overload stores the texts in the fragment arguments. onCreateView
 * picks the editable layout when editable text was given, or else one of two plain layouts, and
 * then fills the views. The positive button emits the entered text (or an empty string when there
 * is no field), the negative button emits true, both then close the dialog, and the cross, when
 * present, only closes it.
 */
package com.dratavo.mydocs;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.common_uses.utils.KeyboardUtils;

import io.reactivex.subjects.PublishSubject;

public class NewCustomDialog extends BaseDialogFragment {

    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE_TEXT = "positiveText";
    public static final String NEGATIVE_TEXT = "negativeText";
    private static final String EDITABLE_TEXT = "editable";
    private static final String HINT_TEXT = "hint";

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.message)
    TextView tvMessage;

    @BindView(R.id.negativeButton)
    TextView negativeButton;

    @BindView(R.id.positiveButton)
    TextView positiveButton;

    /**
     * Null in layouts without the field; it is only dereferenced when editableText is set.
     */
    @Nullable
    @BindView(R.id.etText)
    EditText etText;

    @Nullable
    @BindView(R.id.cross)
    View closeCross;


    /**
     * Non-null only when the dialog was built with editable text; it decides both the layout and
     * whether the positive button checks the input.
     */
    private String editableText;
    /**
     * Kept so that a message set before the view exists still replaces the plain MESSAGE argument
     * when onCreateView runs.
     */
    private Spanned messageFromHtml;

    /**
     * A PublishSubject delivers only to current subscribers, so callers must subscribe through the
     * getters before the user clicks.
     */
    private PublishSubject<String> positiveListener = PublishSubject.create();
    private PublishSubject negativeListener = PublishSubject.create();

    @Optional
    @OnClick(R.id.cross)
    void onClickCross() {
        closeDialog();
    }

    @OnClick(R.id.negativeButton)
    void onClickNegative() {
        if (negativeListener != null) {
            negativeListener.onNext(true);
        }

        closeDialog();
    }

    @OnClick(R.id.positiveButton)
    void onClickPositive() {
        if (positiveListener != null) {
            if (editableText != null) {
                String s = etText.getEditableText().toString();

                // An empty entry only shows a toast and leaves the dialog open: clearing the
                // prefilled text and pressing positive emits nothing. Whitespace is not trimmed,
                // so a single space counts as entered.
                if (!s.isEmpty()) {
                    clickAndClose(s);
                } else {
                    Toast.makeText(getContext(), R.string.warning_toast_edittext_empty,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                clickAndClose("");
            }
        }
    }

    private void clickAndClose(String s) {
        positiveListener.onNext(s);
        closeDialog();
    }

    /**
     * All three public overloads funnel here; a null editableText or hintText is stored and later
     * read back as null.
     */
    private static NewCustomDialog instantiateFragment(final String title, final String message,
                                                       final String pbText, final String nbText,
                                                       final String editableText,
                                                       final String hintText) {
        final Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(POSITIVE_TEXT, pbText);
        args.putString(NEGATIVE_TEXT, nbText);
        args.putString(EDITABLE_TEXT, editableText);
        args.putString(HINT_TEXT, hintText);

        NewCustomDialog dialog = new NewCustomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static NewCustomDialog newInstance(String t, String m, String pb, String nb) {
        return instantiateFragment(t, m, pb, nb, null, null);
    }

    public static NewCustomDialog newInstance(String t, String m, String pb, String nb, String editableText) {
        return instantiateFragment(t, m, pb, nb, editableText, null);
    }

    public static NewCustomDialog newInstance(String t, String m, String pb, String nb, String editableText, String hintText) {
        return instantiateFragment(t, m, pb, nb, editableText, hintText);
    }

    public PublishSubject getNegativeListener() {
        return negativeListener;
    }

    public PublishSubject getPositiveListener() {
        return positiveListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Read from the arguments, so the choice of layout survives recreation of the fragment.
        this.editableText = args.getString(EDITABLE_TEXT);
        String hintText = args.getString(HINT_TEXT);

        final View view;
        if (editableText != null) {
            view = inflater.inflate(R.layout.new_custom_dialog_editable, container, false);
            ButterKnife.bind(this, view);

            etText.setText(editableText);
            // Puts the cursor after the prefilled text; for "Report" the selection index is 6.
            etText.setSelection(editableText.length());

            if (hintText != null) {
                etText.setHint(hintText);
            }

            // Posted so the keyboard is requested once the field is attached, rather than during
            // inflation.
            etText.post(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(etText);
                }
            });

        } else {
            // Both plain layouts must contain the title, message and button views, because the
            // binding treats them as required.
            int layout = Utils.isNewDesign(requireContext()) ? R.layout.new_design_custom_dialog : R.layout.new_custom_dialog;
            view = inflater.inflate(layout, container, false);
            ButterKnife.bind(this, view);
        }

        String title = args.getString(TITLE);
        String message = args.getString(MESSAGE);
        String positive = args.getString(POSITIVE_TEXT);
        String negative = args.getString(NEGATIVE_TEXT);

        tvTitle.setText(title);
        // An HTML message set through setMessageFromHtml takes precedence over the plain MESSAGE
        // argument.
        if (messageFromHtml == null)
            tvMessage.setText(message);
        else
            tvMessage.setText(messageFromHtml);

        positiveButton.setText(positive);
        negativeButton.setText(negative);

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void closeDialog() {
        // Skips dismissing when there is no dialog or it is no longer showing.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Can be called before the view exists, in which case onCreateView applies the stored value;
     * otherwise the text is set at once.
     */
    public void setMessageFromHtml(Spanned messageFromHtml) {
        this.messageFromHtml = messageFromHtml;
        if (tvMessage != null)
            tvMessage.setText(messageFromHtml);
    }
}
