/*
 * Hosts a settings screen whose two sections are handled by UI controllers that share one
 * presenter. On activity creation it attaches the presenter and requests data, then builds the
 * controllers, binds their views and restores their state. Presenter callbacks such as showData
 * and updateAdditionalDocuments are passed on to every controller in turn. The combined settings
 * are gathered by merging each controller's holder, both when saving state and when
 * createSettingsHolder is called.
 */
package com.dalreza.s2s.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.fragment.AbsS2SFragment;
import com.dalreza.s2s.fragment.UIController;
import com.dalreza.s2s.fragment.settings.controller.RequireFromRecipientUIController;
import com.dalreza.s2s.fragment.settings.controller.SecurityAndSchedulingUIController;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.LanraRoDataContainer;
import com.dalreza.s2s.model.data.LanraRoHolder;

import java.util.Arrays;
import java.util.List;

public class LanraRoFragment extends AbsS2SFragment implements LanraRoView {

    /**
     * Bundle key under which the merged settings holder is saved; controllers read it back under
     * the same key when restoring.
     */
    public static final String SETTINGS_SAVER_KEY = "SETTINGS_SAVER_KEY";

    @BindView(R.id.back)
    LinearLayout backBtn;

    private LanraRoPresenter presenter;

    /**
     * Filled in onActivityCreated; the lifecycle and callback methods below iterate it, so they
     * rely on that method having run first.
     */
    private List<UIController> controllers;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LanraRoPresenter();
        presenter.attachView(this);
        presenter.getData();
        //Ui controllers initialization
        controllers = Arrays.asList(
                new SecurityAndSchedulingUIController(
                        ((S2SActivityProvider) getActivity()),
                        presenter,
                        this),
                new RequireFromRecipientUIController(
                        ((S2SActivityProvider) getActivity()),
                        presenter,
                        this));
        // Views are bound before restoring because restoring sets the checked state on those bound
        // views.
        for (UIController controller : controllers) {
            controller.bindViews(getView());
            controller.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_s2s_settings, container, false);
        // The back control hands off to the activity's own back handling.
        view.findViewById(R.id.back).setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Controllers are released with the view, while the presenter stays attached until
        // onDestroy.
        for (UIController controller : controllers) {
            controller.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment saves the merged holder itself, and each controller may then add its own
        // entries to the same bundle.
        outState.putParcelable(SETTINGS_SAVER_KEY, createSettingsHolder());
        for (UIController controller : controllers) {
            controller.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionLost() {

    }

    public void getData() {
        // Returns quietly when called before onActivityCreated has created the presenter.
        if (presenter == null) {
            return;
        }
        presenter.getData();
    }

    @Override
    public void showData(LanraRoDataContainer settingsContainer) {
        for (UIController controller : controllers) {
            controller.buildUI(settingsContainer);
        }
    }

    @Override
    public void updateAdditionalDocuments(List<S2SAdditionalDocument> additionalDocuments) {
        for (UIController controller : controllers) {
            controller.updateData(additionalDocuments);
        }
    }

    @Override
    public void onS2SEnvelopeSuccessCreation() {
        Snackbar.make(getView(), getString(R.string.s2s_success_message), Snackbar.LENGTH_SHORT).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>(){
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // The activity is finished only if the fragment is still attached when the message
                // goes away, whether by timeout or by the user.
                if(getActivity() != null)
                    getActivity().finish();
            }
        }).show();
    }

    @Override
    public LanraRoHolder createSettingsHolder() {
        LanraRoHolder settingsHolder = new LanraRoHolder();
        for (UIController controller : controllers) {
            try {
                // A controller whose holder cannot be built or copied is logged and skipped, so
                // the other controllers still contribute their values.
                settingsHolder.copyFromSource(controller.createControllerSettingsHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settingsHolder;
    }

    @Override
    public void onClickPositive(Object data, int id) {
        // Every controller receives each positive dialog click and decides from the id whether it
        // applies.
        for (UIController controller : controllers) {
            controller.catchDialogClick(data, id);
        }
    }

    @Override
    public void onActionScroll() {
        getData();
        // Reloads the data, then sets the window to pan instead of resizing when the soft keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
