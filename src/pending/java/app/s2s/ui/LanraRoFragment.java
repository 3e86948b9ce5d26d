/*
 * Screen for signing-session settings, split into a scheduling section and a recipient-security
 * section that share one binding, presenter and host activity. Presenter results fan out to every
 * section. When state is saved, each section's settings are merged into one SigningSettings.
 * onCreateView creates the presenter and requests settings at once, and onDestroy detaches the
 * presenter. The host activity must implement ShareNavigator, because it is cast to that type.
 */
package app.s2s.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.databinding.FragmentLanraRoBinding;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.SignatureSession;
import com.dalreza.s2s.model.data.SigningSettings;

import app.sharing.mvp.ShareNavigator;

import lanraro.RecipientSecurityPresenter;
import lanraro.SchedulingPresenter;

import java.util.Arrays;
import java.util.List;

import core.BaseSectionFragment;
import core.S2SSection;

public class LanraRoFragment extends BaseSectionFragment implements LanraRoView {

    private LanraRoPresenter presenter;
    private FragmentLanraRoBinding binding;

    /**
     * Sections in fixed order, scheduling first and recipient security second; every fan-out and
     * merge follows this order.
     */
    private List<S2SSection> components;

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Requests the settings again and switches the window from resizing to panning for the soft
     * keyboard.
     */
    @Override
    public void hideKeyboard() {
        refresh();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void showItems(List<AdditionalDocument> attachments) {
        for (S2SSection i : components) {
            i.showItems(attachments);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showSettings(SignatureSession signature) {
        for (S2SSection i : components) {
            i.showSettings(signature);
        }
    }

    @Override
    public void showSuccess() {
        // The callback's onDismissed closes the host activity once the message goes away. The null
        // check covers a fragment that has already been detached by then.
        Snackbar.make(getView(), getString(R.string.s2s_success_message), Snackbar.LENGTH_SHORT)
                .s(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .S();
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    /**
     * Does nothing until onCreateView has created the presenter.
     */
    public void refresh() {
        if (presenter == null) {
            return;
        }

        presenter.loadSettings();
    }

    /**
     * Starts from an empty SigningSettings and merges each section's settings in list order. A
     * section that throws is logged and skipped, so the result can be partial instead of failing.
     */
    @Override
    public SigningSettings collectSettings() {
        SigningSettings signingSettings = new SigningSettings();
        for (S2SSection i : components) {
            try {
                signingSettings.mergeFrom(i.getSettings());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return signingSettings;
    }

    @Override
    public void onClickPositive(Object result, int id) {
        for (S2SSection i : components) {
            i.onClickPositive(result, id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLanraRoBinding.inflate(inflater, container, false);

        binding.btnsContainer.back.setOnClickListener(this::onBackClicked);

        // The view is attached before loadSettings because the presenter delivers results through
        // getView().
        presenter = new LanraRoPresenter();
        presenter.attachView(this);

        presenter.loadSettings();

        // Both sections get the same host activity, presenter, fragment and binding, so they work
        // on one shared layout.
        components = Arrays.asList(new SchedulingPresenter((ShareNavigator) getActivity(),
                        presenter,
                        this,
                        binding),
                new RecipientSecurityPresenter((ShareNavigator) getActivity(),
                        presenter,
                        this,
                        binding));

        // Each section restores its own state; savedInstanceState is null on first creation.
        for (S2SSection i : components) {
            i.restoreState(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        // Sections release their views before the binding is cleared, so they can still reach it
        // while doing so.
        super.onDestroyView();

        for (S2SSection i : components) {
            i.onDestroyView();
        }

        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelable requires SigningSettings to be Parcelable. The merged settings are stored
        // under this key before each section adds its own state.
        outState.putParcelable("SETTINGS_SAVER_KEY", collectSettings());

        for (S2SSection i : components) {
            i.onSaveInstanceState(outState);
        }
    }
}
