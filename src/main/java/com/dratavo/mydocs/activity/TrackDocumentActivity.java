/*
 * Shows a document's tracking progress. The intent carries a parent project id and an embed id,
 * which onCreate passes to TrackDocumentPresenter; the list arrives through
 * populateTrackDocumentInfoInfo and is shown with a title delegate and a progress delegate. The
 * certificate button asks the presenter to download a certificate through
 * PermissionRequestHandler, and permission results are forwarded to that handler. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.dratavo.mydocs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.mydocs.presenters.TrackDocumentPresenter;
import com.dratavo.mydocs.view.TrackDocumentView;

import app.mydocs.list.DelegatingAdapter;
import app.mydocs.list.TrackDocumentDelegate;
import app.mydocs.list.TrackDocumentTitleDelegate;
import app.dialog3.DialogManager;

import java.util.List;

public class TrackDocumentActivity extends MyDocsBaseActivity
		implements TrackDocumentView {

	private RecyclerView recyclerView;

	/**
	 * Extra keys shared by createIntent and onCreate; a missing extra is read as 0.
	 */
	private static String parentProjectIdKey = "PARENT_PROJECT_ID";
	private static String parentProjectEmbedIdKey = "PARENT_PROJECT_EMBED_ID";

	private TrackDocumentPresenter presenter;

	private DelegatingAdapter documentAdapter;
	private PermissionRequestHandler permissionHelper;

	private void onCertificateClick(View view) {
		startCertificateDownload();
	}

	private void onCloseClick(View view) {
		finish();
	}

	public static void start(Context context, long parentProjectId, long parentProjectEmbedId) {
		Intent intent = createIntent(context, parentProjectId, parentProjectEmbedId);
		context.startActivity(intent);
	}

	public static Intent createIntent(Context context, long parentProjectId, long parentProjectEmbedId) {
		Intent intent = AppUtils.createActivityIntent(context, TrackDocumentActivity.class);
		intent.putExtra(parentProjectIdKey, parentProjectId);
		intent.putExtra(parentProjectEmbedIdKey, parentProjectEmbedId);
		return intent;
	}

	@Override
	public void populateTrackDocumentInfoInfo(List<Object> progresses) {
		documentAdapter = new DelegatingAdapter.DelegatingAdapterBuilder()
				.addDelegate(new TrackDocumentTitleDelegate())
				.addDelegate(new TrackDocumentDelegate())
				.setItems(progresses)
				.build();
		recyclerView.setAdapter(documentAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
	}

	@Override
	public void onSuccessfulDownload() {
		Snackbar
				.make(recyclerView, R.string.device_upload_succesfull, Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	// closes the activity when the dialog with code 123 is confirmed
	public void onClickPositive(Object tag, int id) {
		if (id == 123) {
			finish();
		}
		// The base handler still runs for every id, including 123.
		super.onClickPositive(tag, id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A feature flag picks between the two layouts.
		setContentView(AppUtils.isFeatureEnabled(this)? R.layout.activity_track_document_new_design :R.layout.activity_track_document);

		recyclerView = findViewById(R.id.recycler_list);

		ImageView certificate = findViewById(R.id.certificate);
		// findViewById returns null when the chosen layout lacks this view, so the click handler
		// is only set when it exists.
		if(certificate!=null){
			certificate.setOnClickListener(this::onCertificateClick);
		}

		presenter = new TrackDocumentPresenter();
		presenter.attachView(this);
		permissionHelper = new PermissionRequestHandler(this);
		findViewById(R.id.close).setOnClickListener(this::onCloseClick);
		// Tracking starts at once with the ids from the intent.
		presenter.trackDocument(getIntent().getLongExtra(parentProjectIdKey,0), getIntent().getLongExtra(parentProjectEmbedIdKey,0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detached so the presenter stops calling into a destroyed activity.
		presenter.detachView();
	}

	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
		// Forwarded so the handler can act on the permission request it started for the download.
		permissionHelper.handleResult(permsRequestCode, permissions, grantResults);
	}

	@Override
	public void showGoToSettingsDialog(String message) {
		DialogManager.showGoToSettingsDialog(getSupportFragmentManager(), this, message);
	}

	public void startCertificateDownload() {
		presenter.downloadCertificate(permissionHelper);
	}

}
