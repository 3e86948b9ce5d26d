/*
 * Shows participants as rows with a phone-authentication checkbox and a phone input. Without a
 * StateListener the rows are read-only and nothing is subscribed. Typed text goes through
 * PhoneTextWatcher into phoneChangeSubject, tagged with the row position. A debounced subscription
 * per row writes the value to that participant's authPhone and reports it to the callback. Checked
 * rows are kept in phoneAuthSelections. updateContinueState tells the callback whether every
 * checked row has a valid phone. setRecipients drops old rows, selections and subscriptions before
 * binding the new list.
 */
package app.status;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavo.R;
import com.dalreza.s2s.model.data.Participant;
import com.squareup.picasso.Picasso;
import com.utils.view.CustomTextInputLayout;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;

import app.common.InitialsDrawable;
import app.common.LinearLayoutHolder;
import app.common.ViewHolder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import callback.StateListener;
import relay.BundleRelay;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecipientsPresenter extends LinearLayoutHolder<RecipientsPresenter.SettingsRecipientHolder, Participant> {

    private List<Participant> recipients;
    /**
     * Checked rows keyed by row position. It holds the same Participant objects as recipients, so
     * authPhone writes from onPhoneChanged are seen by updateContinueState.
     */
    private SparseArray<Participant> phoneAuthSelections;

    /**
     * Carries (text, row position) pairs from every row's watcher; created only when there is a
     * callback.
     */
    private BundleRelay<Pair<String, Integer>> phoneChangeSubject;
    private StateListener callback;
    private CompositeDisposable disposables;

    public RecipientsPresenter(ViewGroup container, StateListener callback) {
        super(container);
        recipients = new ArrayList<>();
        this.callback = callback;
        if (callback != null) {
            // With no callback, disposables and phoneChangeSubject stay null and rows are bound
            // read-only.
            disposables = new CompositeDisposable();
            phoneChangeSubject = BundleRelay.create();
        }
        phoneAuthSelections = new SparseArray<>();
    }

    public void setRecipients(List<Participant> recipientList) {
        recipients = new ArrayList<>(recipientList);

        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }
        // Selections and subscriptions of the previous list are dropped before the new rows bind.
        phoneAuthSelections.clear();
        if (disposables != null) {
            disposables.clear();
        }
        for (int i = 0; i < recipientList.size(); i++) {
            bindRecipient(i);
        }
        updateContinueState();
    }

    public void bindRecipient(int position) {
        SettingsRecipientHolder recipientHolder = createHolder();
        Context context = recipientHolder.itemView.getContext();
        Participant user = recipients.get(position);

        if (TextUtils.isEmpty(user.hostPhone)) {
            // The initials colour alternates by position: even red, odd blue; e.g. row 0 red, row
            // 1 blue.
            recipientHolder.iconView.setImageDrawable(new InitialsDrawable(user.name,
                    position % 2 == 0 ? ContextCompat.getColor(context, R.color.s2s_initials_red)
                            : ContextCompat.getColor(context, R.color.s2s_initials_blue)));
        } else {
            Picasso.get().load(user.hostPhone)
                    .transform(new CircleImageTransformation())
                    .error(new InitialsDrawable(user.name,
                            position % 2 == 0 ? ContextCompat.getColor(context, R.color.s2s_initials_red)
                                    : ContextCompat.getColor(context, R.color.s2s_initials_blue)))
                    .into(recipientHolder.iconView);
        }
        // Set before the setChecked calls below, so a pre-filled authPhone checks the box through
        // onPhoneAuthChanged and adds the row to phoneAuthSelections.
        recipientHolder.phoneAuthBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onPhoneAuthChanged(position, recipientHolder, compoundButton, isChecked));
        recipientHolder.emailView.setText(user.email);
        recipientHolder.nameView.setText(user.name);
        if (callback != null) {
            // Added before setText below, so the initial text also passes through the subject.
            recipientHolder.phoneInput.addTextChangedListener(new PhoneTextWatcher(position, recipientHolder.phoneInputLayout));
            // A change reaches onPhoneChanged on the main thread 300 ms after typing stops. Only
            // the last value of a burst for this row is applied.
            Disposable phoneChangeDisposable = phoneChangeSubject.asObservable()
                    .filter(pair -> pair.second == position)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPhoneChanged);
            disposables.add(phoneChangeDisposable);
        } else {
            recipientHolder.phoneAuthBox.setEnabled(false);
            recipientHolder.phoneInput.setEnabled(false);
        }

        if (!TextUtils.isEmpty(user.authPhone)) {
            // The text is set before the box is checked, so onPhoneAuthChanged then only enables
            // the input and keeps the value.
            recipientHolder.phoneInput.setText(user.authPhone);
            recipientHolder.phoneAuthBox.setChecked(true);
        } else {
            recipientHolder.phoneAuthBox.setChecked(false);
            recipientHolder.phoneInput.setText("");
        }

        container.addView(recipientHolder.itemView);

        // Each bound row adds one more listener to the same container.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Subscriptions cleared on detach are created again for every row.
                if (disposables != null && disposables.size() == 0) {
                    // Because of the size() == 0 check, only the first listener to run rebuilds;
                    // the others find the set filled and skip.
                    for (int i = 0; i < recipients.size(); i++) {
                        final int row = i;
                        disposables.add(phoneChangeSubject.asObservable()
                                .filter(pair -> pair.second == row)
                                .debounce(300, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(RecipientsPresenter.this::onPhoneChanged));
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (disposables != null) {
                    // Every row's subscription ends while the container is detached.
                    disposables.clear();
                }
            }
        });
    }

    private void onPhoneAuthChanged(int position, SettingsRecipientHolder recipientHolder, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            phoneAuthSelections.put(position, recipients.get(position));
        } else {
            phoneAuthSelections.remove(position);
        }
        recipientHolder.phoneInput.setEnabled(isChecked);
        // Unchecking clears authPhone, the input text and its error. With a callback, the cleared
        // text also goes through the watcher and the subject.
        if (!isChecked) {
            recipients.get(position).authPhone = null;
            recipientHolder.phoneInput.setText(null);
            recipientHolder.phoneInputLayout.setError(null);
        }

        updateContinueState();
    }

    private void onPhoneChanged(Pair pair) {
        // pair.second is the row index. pair.first is the text, or null when the input was
        // emptied, which clears authPhone.
        recipients.get((int) pair.second).authPhone = (String) pair.first;
        callback.onEntryUpdated(recipients.get((int) pair.second));
        updateContinueState();
    }

    private boolean isValidPhone(String phone) {
        // Both tests must pass; e.g. "12345" fails the length check even if the pattern matches.
        return Patterns.PHONE.matcher(phone).matches() && phone.length() > 5;
    }

    // Valid when every recipient with phone authentication has a valid phone
    public void updateContinueState() {
        if (callback == null) {
            return;
        }
        // With no row checked there is nothing to validate, so the callback gets true.
        if (phoneAuthSelections.size() == 0) {
            callback.onLoadingChanged(true);
            return;
        }
        int key;
        Participant participant;
        boolean isAllValid = true;
        for (int i = 0; i < phoneAuthSelections.size(); i++) {
            key = phoneAuthSelections.keyAt(i);
            participant = phoneAuthSelections.get(key);
            // Stops at the first checked row whose phone is empty or invalid; e.g. rows 0 and 2
            // checked, row 2 holding "12", gives false.
            if (TextUtils.isEmpty(participant.authPhone) || !isValidPhone(participant.authPhone)) {
                isAllValid = false;
                break;
            }
        }
        callback.onLoadingChanged(isAllValid);
    }

    public SettingsRecipientHolder createHolder() {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.s2s_settings_recipients_item, container, false);
        return new SettingsRecipientHolder(view);
    }

    class SettingsRecipientHolder extends ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView emailView;
        EditText phoneInput;
        CustomTextInputLayout phoneInputLayout;
        CheckBox phoneAuthBox;


        public SettingsRecipientHolder(View itemView) {
            super(itemView);

            phoneAuthBox = itemView.findViewById(R.id.phone_auth);
            iconView = itemView.findViewById(R.id.recipient_icon);
            nameView = itemView.findViewById(R.id.recipient_name);
            emailView = itemView.findViewById(R.id.recipient_email);
            phoneInput = itemView.findViewById(R.id.phone_input);
            phoneInputLayout = itemView.findViewById(R.id.phone_input_layout);
        }
    }

    class PhoneTextWatcher implements TextWatcher {

        /**
         * The row index this watcher tags its values with.
         */
        private int position;
        private CustomTextInputLayout layout;

        public PhoneTextWatcher(int position, CustomTextInputLayout layout) {
            this.position = position;
            this.layout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptied input sends null for the row and removes any error.
            if (s == null || s.toString().isEmpty()) {
                phoneChangeSubject.accept(new Pair<>(null, position));
                layout.setError(null);
            } else {
                if (isValidPhone(s.toString())) {
                    layout.setError(null);
                } else {
                    layout.setError("Enter valid phone number");
                }
                // Invalid text is still sent after the error is shown, so authPhone holds it and
                // updateContinueState reports false until it becomes valid.
                phoneChangeSubject.accept(new Pair<>(s.toString(), position));
            }
        }
    }
}
