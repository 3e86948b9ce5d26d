/*
 * Hosts the rate-box dialog, which has three screens: a star rating, a free-text feedback form and
 * a thank-you message. Dagger injects the RateBoxPresenter in onCreateView, and the fragment then
 * attaches itself as the presenter's DialogView. The presenter switches screens through the view
 * methods: showError shows the rating screen, hideProgress the feedback form and showSuccess the
 * thanks, while showProgress opens the app's store page and closes. onResume resets the dialog to
 * the rating screen and increments a per-user display counter.
 */
package com.dratavo.mydocs.ratebox;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.view.contracts.DialogView;
import app.di.DaggerMyDocsComponent;
import app.ui2.RateBoxCounter;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.dialog.BaseDialogFragment;
import com.dratavo.databinding.RateboxDialogFragmentBinding;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.mydocs.data.LoginManager;

public class RateBoxDialogFragment extends BaseDialogFragment implements DialogView {
    public static final String TAG = RateBoxDialogFragment.class.getSimpleName();

    RateBoxPresenter presenter;

    private RateboxDialogFragmentBinding binding;

    private void setRateButtonEnabled(boolean enabled) {
        binding.rateButton.setEnabled(enabled);
    }

    private void setSendButtonEnabled(boolean enabled) {
        binding.sendButton.setEnabled(enabled);
    }

    private void onRateButtonClick(View view) {
        presenter.submitRating(binding.ratingBar.getRating());
    }

    /**
     * On ACTION_UP this enables the rate button only for a rating above 0 and attaches the submit
     * listener. Any other action clears the listener, so the button ignores taps while the finger
     * is still down. Returning false lets the rating bar process the touch as usual.
     */
    private boolean onRatingBarTouch(View v, MotionEvent motionEvent) {
        View.OnClickListener clickListener = null;
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            setRateButtonEnabled(binding.ratingBar.getRating() > 0);
            clickListener = view -> onRateButtonClick(view);
        }
        binding.rateButton.setOnClickListener(clickListener);
        return false;
    }

    private void onNotNowClick(View view) {
        notNow();
    }

    private void onRateClick(View view) {
        onRatingSubmit();
    }

    private void onSendClick(View view) {
        sendFeedback();
    }

    private void onOkClick(View view) {
        closeFromOk();
    }

    private void bindClickListeners() {
        binding.notNowButton.setOnClickListener(view -> onNotNowClick(view));
        binding.rateButton.setOnClickListener(view -> onRateClick(view));
        binding.sendButton.setOnClickListener(view -> onSendClick(view));
        binding.okButton.setOnClickListener(view -> onOkClick(view));
    }


    @Override
    public void showProgress() {
        // Opens the store listing for this package through a market: URI. If no app can handle it,
        // a message is shown instead, and the dialog closes either way.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            getActivity().startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showCustomDialog("Unable to find market app");
        }
        close();
    }

    @Override
    public void hideProgress() {
        binding.feedbackEditText.setVisibility(View.VISIBLE);
        binding.buttonsContainer.setVisibility(View.VISIBLE);

        binding.sendButton.setVisibility(View.VISIBLE);
        binding.ratingBar.setVisibility(View.GONE);
        binding.rateButton.setVisibility(View.GONE);
        binding.okButton.setVisibility(View.GONE);

        binding.thanksTextView.setVisibility(View.GONE);
        binding.titleTextView.setText(getString(R.string.we_value_your_opinion_what_can_we_do_better));
    }

    void notNow() {
        presenter.notNow();
    }

    void closeFromOk() {
        presenter.closeView();
    }

    @Override
    public void showError() {
        binding.ratingBar.setVisibility(View.VISIBLE);
        binding.buttonsContainer.setVisibility(View.VISIBLE);
        binding.rateButton.setVisibility(View.VISIBLE);

        binding.sendButton.setVisibility(View.GONE);
        binding.okButton.setVisibility(View.GONE);
        binding.thanksTextView.setVisibility(View.GONE);
        binding.feedbackEditText.setVisibility(View.GONE);

        binding.titleTextView.setText(getString(R.string.let_us_know_what_you_think));
    }

    @Override
    public void showSuccess() {
        binding.okButton.setVisibility(View.VISIBLE);
        binding.thanksTextView.setVisibility(View.VISIBLE);

        binding.ratingBar.setVisibility(View.GONE);
        binding.buttonsContainer.setVisibility(View.GONE);
        binding.feedbackEditText.setVisibility(View.GONE);
        TextView titleTextView = binding.titleTextView;
        titleTextView.setText(titleTextView.getContext().getString(R.string.thanks_for_your_feedback));
    }

    @Override
    public void close() {
        // The host activity must be a MyDocsBaseActivity, because it is cast and told to refresh
        // before the dialog is dismissed. When no dialog is attached, nothing happens.
        Dialog dialog = getDialog();
        if (dialog != null) {

            if (getActivity() != null) {
                MyDocsBaseActivity activity = (MyDocsBaseActivity) getActivity();
                activity.onUpdateBase();
            }
            dialog.dismiss();
        }
    }

    void onRatingSubmit() {
        presenter.submitRating(binding.ratingBar.getRating());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RateboxDialogFragmentBinding.inflate(inflater, container, false);
        // Injection must come before attachView, since the presenter field is only set by the
        // component.
        DaggerMyDocsComponent.builder()
                .appComponent(DrataVoApplication.appComponent)
                .build().injectRateBox(this);
        presenter.attachView(this);

        binding.ratingBar.setOnTouchListener((v, motionEvent) -> onRatingBarTouch(v, motionEvent));

        Window window = getDialog().getWindow();
        // The title feature is removed here, before the returned view becomes the dialog's
        // content, because window features can only be requested before content is added.
        if (window != null) window.requestFeature(Window.FEATURE_NO_TITLE);

        binding.feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only while the feedback text is non-empty.
                setSendButtonEnabled(!TextUtils.isEmpty(editable.toString()));
            }
        });

        bindClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the background, resets the dialog to the rating
        // step and counts as another display for the logged-in user.
        presenter.setStep(RateBoxPresenter.Step.RATING);
        RateBoxCounter.incrementCounter(getActivity().getApplicationContext(),
                "rate_box_show_count",
                LoginManager.getInstance().getLoginResponse().userId);
    }

    void sendFeedback() {
        presenter.submitReview(binding.feedbackEditText.getText().toString());
    }

}
