/*
 * Shows a non-cancelable rating dialog backed by RateBoxDialogViewModelNewDesign. Rating changes
 * the user makes and button taps go to the view model, and its LiveData drives the rating bar, the
 * rate button and the loader. A rate result opens the store and dismisses the dialog, after which
 * the host activity, which must implement DismissListener, is notified.
 */
package app.ratebox;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvizo.rate_box.RateBoxDialogViewModelNewDesign;
import com.ixvizo.rate_box.RatingBarNewDesign;
import com.dratavo.databinding.RateBoxDialogNewDesignBinding;

import app.dialog3.BaseDialogFragment;

import app.ui2.RateBoxCounter;

public final class RateBoxDialog extends BaseDialogFragment {

    private DismissListener listener;
    private RateBoxDialogViewModelNewDesign viewModel;
    private RateBoxDialogNewDesignBinding binding;

    public interface DismissListener {
        void onDismissed();
    }

    public RateBoxDialog() {
        super(56789);
    }

    /**
     * Throws IllegalArgumentException when the host activity lacks DismissListener;
     * markRateBoxExperiment runs on every creation, including recreation.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = RateBoxDialogViewModelNewDesign.Companion.create(getViewModelStore(), this, savedInstanceState);
        if (requireActivity() instanceof DismissListener) {
            listener = (DismissListener) requireActivity();
        } else {
            throw new IllegalArgumentException("Activity should implement " + DismissListener.class.getSimpleName());
        }
        RateBoxCounter.markRateBoxExperiment(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireContext());
        // Back presses and outside touches do not close the dialog; it closes through the rate
        // result observer below.
        setCancelable(false);

        final RateBoxDialogNewDesignBinding binding = RateBoxDialogNewDesignBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding != null) {
            dialog.setContentView(binding.getRoot());
            final RatingBarNewDesign ratingBar = binding.ratingBar;
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                // Ignoring changes the user did not make keeps the setRating call from the
                // LiveData observer from feeding back. The rating is truncated, so 3.5 gives 3,
                // and the rate button is enabled only above zero.
                if (fromUser) {
                    final int currentRating = (int) rating;
                    viewModel.setCurrentRating(currentRating);
                    viewModel.setRateButtonState(currentRating > 0);
                }
            });
            viewModel.getRatingLiveData().observe(this, rating -> ratingBar.setRating(rating));
            viewModel.getRateButtonStateLiveData().observe(this, enabled -> binding.rateButton.setEnabled(enabled));
            binding.rateButton.setOnClickListener(view -> viewModel.rate());
            binding.laterButton.setOnClickListener(view -> viewModel.later());
        }

        viewModel.getLoader().observe(this, event -> {
            if (event.peekContent()) {
                // Both loader calls do nothing once onDestroy has cleared the binding.
                showLoader();
            } else {
                hideLoader();
            }
        });

        viewModel.getRateResultLiveData().observe(this, result -> {
            try {
                result.openMarket((AppCompatActivity) requireActivity());
            } catch (Throwable ignored) {
                // a failed rate action is ignored; the dialog closes either way
            }
            // Allowing state loss lets the dismissal run even if the result arrives after the
            // state was saved.
            dismissAllowingStateLoss();
        });

        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Full-width window with a transparent decor background, so only the inflated layout
            // shows.
            window.getDecorView().getBackground().setAlpha(0);
        }

        return dialog;
    }

    private void showLoader() {
        if (binding != null) {
            binding.loader.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoader() {
        if (binding != null) {
            binding.loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        if (viewModel != null) {
            viewModel.getRatingLiveData().removeObservers(this);
            viewModel.getRateButtonStateLiveData().removeObservers(this);
            viewModel.getLoader().removeObservers(this);
        }
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // listener is only set in onCreate, so the activity is told on each dismissal after a
        // successful creation.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.onResume(requireContext());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            // Pairs with the savedInstanceState handed to the view model factory in onCreate.
            viewModel.onSaveInstanceState(outState);
        }
    }
}
