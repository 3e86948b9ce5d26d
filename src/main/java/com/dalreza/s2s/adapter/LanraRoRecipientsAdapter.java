/*
 * Shows one row per recipient with an avatar, name, email, a checkbox that enables a phone field,
 * and the phone itself, and tells an S2SPhoneAuthListener whether every checked recipient has a
 * valid phone. setData resets state and binds every index; each bind inflates a new row and wires
 * its checkbox. When a listener exists, each bind also attaches a PhoneTextWatcher that pushes
 * (text, position) pairs into one shared PublishSubject. Per-position subscriptions debounce those
 * pairs, write the phone into the recipient, save it through the listener and rerun
 * checkRecipientsState, whose only input is checkedPositions.
 */
package com.dalreza.s2s.adapter;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.common_uses.utils.picasso.CircleImageTransformation;
import com.dalreza.s2s.adapter.listeners.S2SPhoneAuthListener;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.squareup.picasso.Picasso;
import com.utils.BaseLinearLayoutListAdapter;
import com.utils.BaseLinearLayoutListViewHolder;
import com.utils.InitialsDrawable;
import com.utils.view.CustomTextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LanraRoRecipientsAdapter extends BaseLinearLayoutListAdapter<LanraRoRecipientsAdapter.LanraRoRecipientsViewHolder, S2SRecipient> {
    private List<S2SRecipient> recipients = new ArrayList<>();
    private S2SPhoneAuthListener phoneAuthListener;
    /**
     * Holds the per-position phone subscriptions; it and phoneInputListener are created only when
     * the constructor gets a non-null listener, and stay null otherwise.
     */
    private CompositeDisposable compositeDisposable;
    private PublishSubject<Pair<String, Integer>> phoneInputListener;
    /**
     * Maps row position to the recipient object checked at that row; because these are the same
     * objects as in recipients, phones written later by the subscriptions are seen by
     * checkRecipientsState.
     */
    private SparseArray<S2SRecipient> checkedPositions;
    /**
     * A valid phone must be longer than this, so it needs at least six characters.
     */
    private static final int PHONE_MIN_LENGTH = 5;

    public LanraRoRecipientsAdapter(ViewGroup viewGroup, S2SPhoneAuthListener listener) {
        super(viewGroup);
        phoneAuthListener = listener;
        if (listener != null) {
            compositeDisposable = new CompositeDisposable();
            phoneInputListener = PublishSubject.create();
        }
        checkedPositions = new SparseArray<>();
    }

    @Override
    public LanraRoRecipientsViewHolder onCreateViewHolder() {
        return new LanraRoRecipientsViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.s2s_settings_recipients_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position) {
        // Each bind inflates a fresh holder; rows are never reused, and they are appended to
        // parent in binding order.
        LanraRoRecipientsViewHolder holder = onCreateViewHolder();
        Context context = holder.itemView.getContext();
        S2SRecipient item = recipients.get(position);

        // Rows without a picture get an initials avatar whose colour alternates by position: index
        // 0 red, 1 blue, 2 red. The same drawable is the Picasso error image when loading the
        // picture fails.
        if (TextUtils.isEmpty(item.picture)) {
            holder.recipientIcon.setImageDrawable(new InitialsDrawable(item.name,
                    (position % 2 == 0 ?
                            ContextCompat.getColor(context, R.color.s2s_initials_red) :
                            ContextCompat.getColor(context, R.color.s2s_initials_blue))));
        } else {
            Picasso.get().load(item.picture)
                    .transform(new CircleImageTransformation())
                    .error(new InitialsDrawable(item.name,
                            (position % 2 == 0 ? ContextCompat.getColor(context, R.color.s2s_initials_red) :
                                    ContextCompat.getColor(context, R.color.s2s_initials_blue))))
                    .into(holder.recipientIcon);
        }

        // The checkbox listener is set before the initial setChecked below, so restoring a saved
        // phone also records the row as checked and enables its input.
        holder.phoneAuth.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkedPositions.put(position, recipients.get(position));
            } else {
                checkedPositions.remove(position);
            }
            holder.phoneInput.setEnabled(isChecked);
            // Unchecking clears the stored phone, the text and any error, and the row has already
            // left checkedPositions, so it no longer counts in the validity check.
            if (!isChecked) {
                recipients.get(position).authPhone = null;
                holder.phoneInput.setText(null);
                holder.phoneInputLayout.setError(null);
            }
            checkRecipientsState();
        });

        holder.recipientEmail.setText(item.email);
        holder.recipientName.setText(item.name);

        // Without a listener the row stays inert: both the checkbox and the phone field are
        // disabled.
        if (phoneAuthListener != null) {
            // Each row subscribes to the shared subject for its own position only.
            holder.phoneInput.addTextChangedListener(new PhoneTextWatcher(position, holder.phoneInputLayout));
            compositeDisposable.add(subscribePhoneInput(position));
        } else {
            holder.phoneAuth.setEnabled(false);
            holder.phoneInput.setEnabled(false);
        }

        // When a watcher is attached, setting the saved phone passes through it, so the value is
        // emitted to the subject just like typed text.
        if (!TextUtils.isEmpty(item.authPhone)) {
            holder.phoneInput.setText(item.authPhone);
            holder.phoneAuth.setChecked(true);
        } else {
            holder.phoneAuth.setChecked(false);
            holder.phoneInput.setText("");
        }
        parent.addView(holder.itemView);
        // Adds one listener per bound row to the same parent; a detach clears the subscriptions
        // and the next attach subscribes every row again.
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (compositeDisposable != null && compositeDisposable.size() == 0) {
                    for (int i = 0; i < recipients.size(); i++) {
                        compositeDisposable.add(subscribePhoneInput(i));
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (compositeDisposable != null) {
                    compositeDisposable.clear();
                }
            }
        });
    }

    /**
     * Saves the typed phone of the row at position once its input settles; the pair holds the
     * phone and the recipient position.
     */
    private Disposable subscribePhoneInput(int position) {
        // Example: typing "555123" quickly yields one save 300 ms after the last key.
        // distinctUntilChanged drops a pair equal to the previous one, and observeOn brings the
        // recipient update and listener calls back to the main thread after the debounce timer.
        return phoneInputListener.filter(pair -> pair.second == position)
                .distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    recipients.get(s.second).authPhone = s.first;
                    phoneAuthListener.savePhoneAuth(recipients.get(s.second));
                    checkRecipientsState();
                });
    }

    /**
     * Reports true when no row is checked. Otherwise it reports false as soon as one checked
     * recipient has an empty phone or one that fails isPhoneValid, and true only if all pass.
     */
    public void checkRecipientsState() {
        if (phoneAuthListener == null) return;

        if (checkedPositions.size() == 0) {
            phoneAuthListener.onPhoneCheck(true);
            return;
        }

        boolean isAllPhonesValid = true;
        for (int i = 0; i < checkedPositions.size(); i++) {
            int currentPos = checkedPositions.keyAt(i);
            S2SRecipient checkedRecipient = checkedPositions.get(currentPos);
            if (TextUtils.isEmpty(checkedRecipient.authPhone) ||
                    !isPhoneValid(checkedRecipient.authPhone)) {
                isAllPhonesValid = false;
                break;
            }
        }
        phoneAuthListener.onPhoneCheck(isAllPhonesValid);
    }

    @Override
    public void addItem(S2SRecipient item) {

    }

    @Override
    public void deleteItem(int position) {

    }

    @Override
    public void setData(List<S2SRecipient> data) {
        // Copies data, so getData returns the adapter's own list; checks, subscriptions and old
        // rows are cleared before every index is bound again.
        recipients = new ArrayList<>(data);
        checkedPositions.clear();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (parent.getChildCount() != 0) {
            parent.removeAllViews();
        }

        for (int i = 0; i < data.size(); i++) {
            onBindViewHolder(i);
        }
    }

    @Override
    public List<S2SRecipient> getData() {
        return recipients;
    }

    private boolean isPhoneValid(String phone) {
        // Needs both a match of the Android phone pattern and more than PHONE_MIN_LENGTH
        // characters; "12345" fails on length whatever the pattern says.
        return Patterns.PHONE.matcher(phone).matches() && (phone.length() > PHONE_MIN_LENGTH);
    }

    class LanraRoRecipientsViewHolder extends BaseLinearLayoutListViewHolder {

        @BindView(R.id.phone_auth)
        CheckBox phoneAuth;

        @BindView(R.id.recipient_icon)
        ImageView recipientIcon;

        @BindView(R.id.recipient_name)
        TextView recipientName;

        @BindView(R.id.recipient_email)
        TextView recipientEmail;

        @BindView(R.id.phone_input)
        EditText phoneInput;

        @BindView(R.id.phone_input_layout)
        CustomTextInputLayout phoneInputLayout;

        public LanraRoRecipientsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Validates each edit of one row's phone field and forwards the text with the row position to
     * phoneInputListener. It shows an error while the text is non-empty and invalid.
     */
    class PhoneTextWatcher implements TextWatcher {
        private int position;
        private CustomTextInputLayout inputLayout;

        public PhoneTextWatcher(int position, CustomTextInputLayout inputLayout) {
            this.position = position;
            this.inputLayout = inputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && !s.toString().isEmpty()) {
                if (isPhoneValid(s.toString())) {
                    this.inputLayout.setError(null);
                } else {
                    this.inputLayout.setError("Enter valid phone number");
                }
                phoneInputListener.onNext(new Pair<>(s.toString(), position));
            } else {
                // An emptied field sends a null phone, so the subscription stores null rather than
                // an empty string, and the error is cleared.
                phoneInputListener.onNext(new Pair<>(null, position));
                this.inputLayout.setError(null);
            }
        }
    }
}
