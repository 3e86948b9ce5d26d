/*
 * Shows a dialog built from a fixed layout with two buttons. Cancel only dismisses it, while learn
 * more dismisses it, opens a web page from a string resource and logs an analytics event. The
 * static launcher adds a new instance through a fragment transaction, tagged with the class's
 * simple name.
 */
package com.ixvizo.my_account.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.dialog3.BaseDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.dratavo.R;

public final class HippaNotAvailableDialog extends BaseDialogFragment {
    public static final Launcher launcher = new Launcher(null);

    public HippaNotAvailableDialog() {
        super(16889);
    }

    @Override
    public Dialog onCreateDialog(
            Bundle savedInstanceState
    ) {
        // The layout must contain Button views with the ids cancel and learn_more, because each
        // findViewById result is cast and used directly and a missing view would throw.
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.hippa_not_available_dialog_new_design);

        ((Button) dialog.findViewById(R.id.cancel))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View it) {
                        HippaNotAvailableDialog.onCancelClicked(HippaNotAvailableDialog.this, it);
                    }
                }
                ));

        ((Button) dialog.findViewById(R.id.learn_more))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    public final void onClick(View it) {
                        HippaNotAvailableDialog.onLearnMoreClicked(HippaNotAvailableDialog.this, it);
                    }
                }
                ));

        return dialog;
    }

    private static final void onCancelClicked(HippaNotAvailableDialog fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        fragment.dismissAllowingStateLoss();
    }

    private static final void onLearnMoreClicked(HippaNotAvailableDialog fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissAllowingStateLoss();
        // The URL is read before the intent is built. The VIEW intent also carries the extra
        // gotoweb set to true for whichever activity handles it.
        String url = fragment.getString(R.string.upgrade_to_business_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.upgrade_to_business_url)");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtra("gotoweb", true);
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
        // The analytics event is logged only after startActivity returns, so it follows the
        // attempt to open the page.
        AnalyticsTracker.getInstance(fragment.requireContext())
                .logEvent("ma_hipaa_learn_more_btn", null);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(
                FragmentManager supportFragmentManager
        ) {
            Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
            // commit throws if the host's state has already been saved, so show must be called
            // while the activity can still accept transactions. Each call adds another instance
            // under the same tag.
            supportFragmentManager.beginTransaction().add(new HippaNotAvailableDialog(),
                    HippaNotAvailableDialog.class.getSimpleName()).commit();
        }

        
    }
}
