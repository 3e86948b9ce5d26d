/*
 * Shows the publish screen's link and code and lets the user copy them, open a store page, share
 * the link on Facebook or Twitter, and show or share a QR image. After the view is created, the
 * fragment binds views, wires each button, attaches itself to the injected presenter and asks it
 * to load data. The presenter answers through setData, showQr, shareQr and the share methods.
 * Copying and opening the store page run here, while QR, Facebook and Twitter clicks go through
 * the presenter.
 */
package com.dalreza.dalletro.fragments.publish;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dalreza.dalletro.data.L2fPublishData;
import com.dalreza.dalletro.fragments.BaseL2fFragment;
import com.dalreza.dalletro.utils.L2fInformationDialog;
import com.dalreza.dalletro.utils.L2fUtils;

import javax.inject.Inject;

/**
 * Fragment to display publication information and publication management
 */
public class L2fPublishFragment extends BaseL2fFragment implements PublishContract.PublishView {

    /**
     * Set by the members injector in onCreateView; every view event and the first data load go
     * through it.
     */
    @Inject
    protected PublishContract.PublishPresenter presenter;

    /**
     * Returned by ButterKnife.bind; onDestroyView unbinds it once, which clears the bound view
     * fields.
     */
    private Unbinder bind;

    /**
     * setData dims or enables only its direct children, and showQr uses it as the scene root for
     * its animation.
     */
    @BindView(R.id.vgRoot)
    ViewGroup vgRoot;
    /**
     * Bound to the etLink id; copying, Facebook and Twitter all read its text, so they use
     * whatever setData last wrote there.
     */
    @BindView(R.id.etLink)
    TextView tvLink;
    @BindView(R.id.btnCopyLink)
    View btnCopyLink;
    @BindView(R.id.btnQrCode)
    View btnQrCode;
    @BindView(R.id.ivQrCode)
    AppCompatImageView ivQrCode;
    @BindView(R.id.btnShareQr)
    View btnShareQr;
    @BindView(R.id.btnFacebook)
    View btnFacebook;
    @BindView(R.id.btnTweeter)
    View btnTweeter;
    @BindView(R.id.btnPlayStore)
    View btnPlayStore;

    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.btnCopyCode)
    View btnCopyCode;

    private PermissionRequestHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to happen here, before onViewCreated, because that method uses the
        // presenter.
        provideComponent().inject(this);
        handler = new PermissionRequestHandler(this);
        return inflater.inflate(R.layout.fragment_l2f_publish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        // Tapping the header opens an information dialog with the screen's header and content
        // strings.
        tvHeader.setOnClickListener(v -> L2fInformationDialog.show(getActivity(),
                getFragmentManager(), R.string.l2f_5_header, R.string.l2f_5_content));

        btnCopyLink.setOnClickListener(new PreventDoubleClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence text = tvLink.getText();
            // The copied text also serves as the clip's label.
            ClipData clip = ClipData.newPlainText(text, text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.l2f_copied, Toast.LENGTH_LONG).show();
        }));
        btnCopyCode.setOnClickListener(new PreventDoubleClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Dashes in the shown code become spaces before copying, so a code shown as AB-CD is
            // copied as AB CD.
            String text = tvCode.getText().toString().replace("-", " ");
            ClipData clip = ClipData.newPlainText(text, text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), R.string.l2f_copied, Toast.LENGTH_LONG).show();
        }));

        btnPlayStore.setOnClickListener(new PreventDoubleClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.dratavo.l2f"));
            // If no installed app handles the market scheme, the same app id is opened as a Play
            // Store web page instead.
            if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() != 0) {
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + "com.dratavo.l2f")));
            }
        }));

        // Write access to external storage is requested before sharing; one callback shows a
        // dialog pointing to settings, the other asks the presenter for the QR file.
        btnShareQr.setOnClickListener(new PreventDoubleClickListener(v -> handler.requestPermission(
                () -> DialogFactory.showGoToSettingsDialog(getFragmentManager(),
                        getActivity(), getString(R.string.external_storage_permission)),
                () -> presenter.onClickShareQr(),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})));

        btnQrCode.setOnClickListener(new PreventDoubleClickListener(v -> presenter.onClickQrCode()));
        btnFacebook.setOnClickListener(new PreventDoubleClickListener(v -> presenter.onClickFacebook()));
        btnTweeter.setOnClickListener(new PreventDoubleClickListener(v -> presenter.onClickTwitter()));
        // The view must be attached before onAttachView, because that call starts the load whose
        // result arrives through getView().setData.
        presenter.attachView(this);
        presenter.onAttachView(savedInstanceState);
    }

    @Override
    public void setData(L2fPublishData data) {
        // Inactive data dims and disables the children and returns before the texts are set, so
        // the link and code keep their earlier values. The active branch restores them because a
        // later reload can make the screen active again.
        if (!data.isActive()) {
            for (int i = 0; i < vgRoot.getChildCount(); i++) {
                View child = vgRoot.getChildAt(i);
                child.setAlpha(0.5f);
                child.setEnabled(false);
            }
            return;
        } else {
            for (int i = 0; i < vgRoot.getChildCount(); i++) {
                View child = vgRoot.getChildAt(i);
                child.setAlpha(1f);
                child.setEnabled(true);
            }
        }
        tvLink.setText(data.getLink());
        tvCode.setText(data.getCode());
    }

    @Override
    public void shareUseFb() {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(tvLink.getText().toString()))
                .build();
        ShareDialog.show(this, linkContent);
    }

    @Override
    public void shareUseTwitter() {
        // L2fUtils builds the Twitter Uri from the shown link, and an ACTION_VIEW intent opens it.
        startActivity(new Intent(Intent.ACTION_VIEW, L2fUtils.getTwitterUri(tvLink.getText().toString())));
    }

    /**
     * Share, using external app
     *
     * @param filePath qr code
     */
    @Override
    public void shareQr(Uri filePath) {
        // The presenter's Uri is attached as the stream with JPEG type, and a chooser lets the
        // user pick the app that receives it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, filePath);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
        sharingIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(sharingIntent, "Share File"));
    }

    /**
     * @param bitmap not null displays qr on screen. NULL - sets hiding
     */
    @Override
    public void showQr(Bitmap bitmap) {
        if (bitmap == null) {
            ivQrCode.setVisibility(View.GONE);
            btnShareQr.setVisibility(View.GONE);
            return;
        }
        // Starting a delayed transition before the visibility changes makes the image and share
        // button appear with an animation.
        TransitionManager.beginDelayedTransition(vgRoot);
        ivQrCode.setVisibility(View.VISIBLE);
        ivQrCode.setImageBitmap(bitmap);
        btnShareQr.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; detaching afterwards disposes the presenter's
        // requests, so no late callback reaches them.
        bind.unbind();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the handler run the callback that btnShareQr registered when
        // it asked for storage access.
        handler.handleResult(requestCode, permissions, grantResults);
    }

    /**
     * Reloads the publish data
     */
    public void updateView() {
        // Runs the presenter's load again, which calls setData and hides any QR on screen.
        presenter.onPublishStatusChanged();
    }
}
