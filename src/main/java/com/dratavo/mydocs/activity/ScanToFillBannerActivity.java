/*
 * Checks for a companion app by package name and either launches it or shows a banner offering to
 * install it. launch chooses between the two using isScanToFillInstalled, which relies on the
 * package manager throwing for a missing package. The banner's button opens the store listing and
 * finishes; close just finishes.
 */
package com.dratavo.mydocs.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.databinding.ActivityScanToFillBannerBinding;

public class ScanToFillBannerActivity extends MyDocsBaseActivity2 {

    private ActivityScanToFillBannerBinding binding;

    public static void launch(Context context) {
        // If the package is installed, its launch intent is started directly and this banner is
        // not shown.
        context.startActivity(isScanToFillInstalled()
                ? context.getPackageManager().getLaunchIntentForPackage("com.dratavo.scantofill")
                : new Intent(context, ScanToFillBannerActivity.class));
    }

    public static boolean isScanToFillInstalled() {
        try {
            DrataVoApplication.getAppContext()
                    .getPackageManager()
                    .getPackageInfo("com.dratavo.scantofill", 0);
            // getPackageInfo throws NameNotFoundException for a missing package, so reaching this
            // line means the package is installed.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openStoreListing() {
        // The market: scheme needs a store app to handle it; if none can, the web listing URL is
        // opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.dratavo.scantofill")));
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.dratavo.scantofill")));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityScanToFillBannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.close.setOnClickListener(this::onCloseClicked);
        binding.getScanToFill.setOnClickListener(this::onGetScanToFillClicked);

        // Plays the enter-from-bottom animation as the banner opens.
        overridePendingTransition(
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onGetScanToFillClicked(View view) {
        openStoreListing();
        // Finishes right after starting the listing, so returning to the app skips the banner.
        finish();
    }
}
