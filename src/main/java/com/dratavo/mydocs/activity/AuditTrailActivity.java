/*
 * Screen that lists audit trail entries for a date range, defaulting to the last fifteen days,
 * with paging and export. The presenter loads pages and pushes them back through populateData,
 * which also re-arms the scroll listener so it can request the next page. The date dialog answers
 * through onClickPositive, which refreshes the list for the new range. Item taps flow through a
 * BundleRelay, throttled so rapid taps open the details screen only once per window.
 */
package com.dratavo.mydocs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixvizo.audit_trail.AuditTrailActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivityAuditTrailBinding;
import com.dratavo.mydocs.data.AuditTrailResponse;
import com.dratavo.mydocs.view.AuditTrailView;

import app.mydocs.list.AuditTrailAdapter;
import app.mydocs.list.SimpleDelegatingAdapter;
import app.mydocs.list.StringDateDelegate;

import app.dialog.DateTimePickerDialog;

import relay.BundleRelay;

import app.mydocs.presenter.AuditTrailPresenter;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view callbacks the presenter uses to deliver pages and report a finished
 * download.
 */
public class AuditTrailActivity extends MyDocsBaseActivity2
		implements AuditTrailView {

	private ActivityAuditTrailBinding binding;
	private PaginationScrollListener scrollListener;
	private AuditTrailPresenter auditTrailPresenter;
	private PermissionHelper permissionHelper;

	/**
	 * Shared US-locale "MM/dd/yyyy" formatter; it must exist before either date helper runs.
	 */
	private SimpleDateFormat dateFormat;
	private String startDate;
	private String endDate;

	private SimpleDelegatingAdapter adapter;
	private BundleRelay<AuditTrailResponse.AuditData> searchSubject;
	private Disposable disposable;

	private String getCurrentDate() {
		Calendar calendar = Calendar.getInstance();
		return dateFormat.format(calendar.getTime());
	}

	private String getDefaultStartDate() {
		Calendar calendar = Calendar.getInstance();
		// Example: today minus 15 days, so a range ending 03/20/yyyy starts on 03/05/yyyy.
		calendar.add(Calendar.DAY_OF_MONTH, -15);
		return dateFormat.format(calendar.getTime());
	}

	public static Intent createIntent(Context context) {
		// Devices with the new design get a different activity class.
		if (AppUtils.hasNewDesign(context)) {
			return AppUtils.createActivityIntent(context, AuditTrailActivityNewDesign.class);
		}
		return AppUtils.createActivityIntent(context, AuditTrailActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setBinding();

		// The relay must exist before setupRecyclerView, which hands it to the item delegate.
		searchSubject = BundleRelay.create();
		setupRecyclerView();

		permissionHelper = new PermissionHelper(this);

		auditTrailPresenter = new AuditTrailPresenter();
		auditTrailPresenter.attachView(this);

		// The formatter is created here, before the two date helpers below use it.
		dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		startDate = getDefaultStartDate();
		endDate = getCurrentDate();

		// Loads the first page for the default range before the click listeners are bound.
		auditTrailPresenter.loadMoreAuditTrail(startDate, endDate);

		bindClickListeners();
		updateDateText();
	}

	private void bindClickListeners() {
		binding.close.setOnClickListener(this::onCloseClicked);
		binding.save.setOnClickListener(this::onSaveClicked);
		binding.dateContainer.setOnClickListener(this::onDateClicked);
	}

	private void onDateClicked(View view) {
		DateTimePickerDialog.DateRangeDialog.showDateRange(this, startDate, endDate, "MM/dd/yyyy");
	}


	private void onSaveClicked(View view) {
		// Permission handling is passed to the presenter; the result comes back through
		// onRequestPermissionsResult.
		auditTrailPresenter.checkStoragePermissionAndLoad(permissionHelper, startDate, endDate);
	}

	private void onCloseClicked(View v) {
		finish();
	}

	private void updateDateText() {
		binding.textDate.setText(String.format(
				getResources().getString(R.string.audit_trail_date_format),
				startDate, endDate
		));
	}

	private void setBinding() {
		binding = ActivityAuditTrailBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	private void setupRecyclerView() {
		adapter = new SimpleDelegatingAdapter.SimpleDelegatingAdapterBuilder()
				.addDelegate(new StringDateDelegate())
				.addDelegate(new AuditTrailAdapter(searchSubject))
				.build();

		// throttle limits detail opens to one per 500 ms, so a double tap does not start two
		// details screens.
		disposable = searchSubject.throttle(500, TimeUnit.MILLISECONDS)
				.subscribe(this::openAuditDetails);

		scrollListener = new PaginationScrollListener();
		binding.recyclerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		binding.recyclerList.setAdapter(adapter);
		binding.recyclerList.addOnScrollListener(scrollListener);
	}

	private void openAuditDetails(final AuditTrailResponse.AuditData data) {
		AuditTrailDetailsActivity.start(this, data);
	}

	public static void start(final Context context) {
		context.startActivity(createIntent(context));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the presenter and disposes the tap subscription so neither calls back into the
		// destroyed activity.
		auditTrailPresenter.detachView();
		disposable.dispose();
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults
	) {
		super.onRequestPermissionsResult(
				requestCode,
				permissions,
				grantResults
		);
		permissionHelper.onRequestPermissionsResult(
				requestCode,
				permissions,
				grantResults
		);
	}

	@Override
	public void populateData(List<Object> data, boolean isPaginated) {
		// Re-arms the scroll listener so that scrolling to the end can request another page.
		scrollListener.resetLoading();
		adapter.updateItems(data, isPaginated);
	}

	@Override
	public void onSuccessfulDownload() {
		Snackbar.make(binding.recyclerList, R.string.device_upload_succesfull, Snackbar.LENGTH_LONG)
				.show();
	}

	@Override
	public void onClickPositive(Object param, int action) {
		// Only action 800 is handled, and its param must be a pair of start and end date strings.
		if (action == 800) {
			@SuppressWarnings("unchecked")
			Pair<String, String> result = (Pair<String, String>) param;
			startDate = result.first;
			endDate = result.second;
			auditTrailPresenter.refreshAuditTrail(startDate, endDate);
			updateDateText();
		}
	}

	// Requests the next page once the list is scrolled to its end.
	class PaginationScrollListener extends RecyclerView.OnScrollListener {
		/**
		 * Layout counts taken on each downward scroll; loading blocks repeat requests until
		 * populateData resets it.
		 */
		private int visibleCount;
		private int totalCount;
		private int firstVisiblePosition;
		private boolean loading;

		PaginationScrollListener() {
			loading = false;
		}

		void resetLoading() {
			loading = false;
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			// Paging is checked only on downward scrolls.
			if (dy > 0) {
				visibleCount = layoutManager.getChildCount();
				totalCount = layoutManager.getItemCount();
				firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

				if (!loading) {
					// Example: 10 visible rows starting at position 40 of 50 gives 50 >= 50, so
					// the next page is requested once.
					if ((visibleCount + firstVisiblePosition) >= totalCount) {
						loading = true;
						auditTrailPresenter.loadNextPage();
					}
				}
			}
			// Lifts the date bar with elevation 5 once the first row has scrolled off, and
			// flattens it at the top.
			int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
					.findFirstVisibleItemPosition();
			binding.dateContainer.setTranslationZ(firstVisiblePosition == 0 ? 0 : 5);
			binding.dateContainer.setElevation(firstVisiblePosition != 0 ? 5 : 0);
		}
	}
}
