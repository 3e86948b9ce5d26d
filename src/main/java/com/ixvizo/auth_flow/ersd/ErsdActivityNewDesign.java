/*
 * Hosts the ERSD screen for one project. createIntent stores the project id under
 * "PROJECT_ID_KEY", and onCreate reads it back under the same key, passes it to the view model and
 * puts ErsdFragmentNewDesign into fragment_container. On recreation with saved state, both steps
 * are skipped. A positive click on one dialog code closes the screen.
 */
package com.ixvizo.auth_flow.ersd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvizo.auth_flow.S2SAuthRepository;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.dratavo.R;

public final class ErsdActivityNewDesign extends ActivityBaseNewDesign<ErsdViewModelNewDesign> {
    /**
     * The static createIntent below delegates to this singleton, so both call forms build the same
     * intent.
     */
    public static final Companion Companion = new Companion();

    public static Intent createIntent(Context context, String projectId) {
        return Companion.createIntent(context, projectId);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String projectId) {
            Intent intent = new Intent(context, ErsdActivityNewDesign.class);
            // Must stay the same key that onCreate reads.
            intent.putExtra("PROJECT_ID_KEY", projectId);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ersd_new_design);

        // Running only on a fresh start keeps the view model from being set up twice. It also
        // keeps a second fragment from being stacked over the one the fragment manager restores.
        if (savedInstanceState == null) {
            String projectId = getIntent().getStringExtra("PROJECT_ID_KEY");
            // A missing extra becomes "", so the view model never gets null.
            getViewModel().onCreate(projectId != null ? projectId : "");

            ErsdFragmentNewDesign fragmentNewDesign = new ErsdFragmentNewDesign();

            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, fragmentNewDesign).
                    commit();
        }
    }

    @Override
    public void onClickPositive(Object ctx, int dialogCode) {
        // Super runs first, so base handling applies to every dialog code.
        super.onClickPositive(ctx, dialogCode);
        // Confirming the dialog with this code leaves the screen
        if (dialogCode == 197667) {
            onBackPressed();
        }
    }

    @Override
    public Object getModel() {
        return S2SAuthRepository.FACTORY.create();
    }
}
