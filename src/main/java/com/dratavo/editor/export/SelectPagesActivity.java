/*
 * Lets the user pick pages of a PDF, given as the intent's data path, from a grid of thumbnails,
 * then either return the chosen page indexes to the caller or save those pages as a new PDF.
 * onCreate sets the grid to 2 or 4 columns and calls setupThumbnails, which opens the document,
 * loads previews through a paged list and fills checkedPages with one entry per page, true for
 * indexes the caller passed in. That map is shared with PageAdapter: taps there and selectAll
 * write it, while updateSelectedCount, apply and SavePdfTask read it. Export asks for storage
 * permission, and savePages checks the selection and storage before running SavePdfTask in the
 * background.
 */
package com.dratavo.editor.export;

import app.dialog3.DialogManager;
import app.dialog.NeutralButtonDialog;
import app.ui3.MainThreadExecutor;
import app.resources2.AppStrings;
import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.DialogUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import pages.PagePreview;
import pages.PagesDataSource;
import pages.SelectedPagesDocument;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class SelectPagesActivity extends BaseMvpActivity {

	private TextView applyButton;
	private RecyclerView pagesRecycler;
	private TextView selectAllLabel;
	/**
	 * Page index to checked flag; once setupThumbnails has run, keys go from 0 to page count minus
	 * 1, and the loops over size() rely on that.
	 */
	private HashMap<Integer, Boolean> checkedPages = new HashMap<>();
	private PageAdapter pageAdapter;
	private TextView countText;
	private File pdfFile;
	/**
	 * As passed in by the caller, possibly null; back returns it unchanged.
	 */
	private List<Integer> selectedPages; // Indexes of pages checked

	/**
	 * True between onResume and onPause; SavePdfTask only shows its dialog while it is true.
	 */
	private boolean resumed;
	private PermissionHelper permissionHelper;
	private SelectedPagesDocument pdfPageSource;

	/**
	 * PermissionHelper gets the rationale dialog and savePages as its callbacks for the
	 * write-storage permission; onRequestPermissionsResult forwards results back to the same
	 * helper.
	 */
	private void requestStoragePermission() {
		permissionHelper.requestSimple(
				this::showPermissionRationale,
				this::savePages,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		);
	}

	private void hideLoadingDialog() {
		DialogUtils.hideProgressDialog(this);
	}

	private void setupThumbnails(int spanCount) {
		// Previews load ten at a time with no placeholders, fetched on a single background thread
		// and delivered on the main thread.
		PagedList.Config pagedListConfig = new PagedList.Config.Builder()
				.setEnablePlaceholders(Boolean.FALSE)
				.setPageSize(10)
				.build();
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int deviceOffset = (int) getResources().getDimension(DrawableIds.drawableTwo);
		// Width of one thumbnail column once the margins on both sides are taken off
		int spacePerRow = (size.x - deviceOffset * spanCount * 2) / spanCount;
		// For example, a width of 1080 with deviceOffset 8 and 2 columns gives (1080 - 32) / 2 =
		// 524, the width passed to SelectedPagesDocument.
		pdfPageSource = new SelectedPagesDocument(spacePerRow);
		pdfPageSource.open(pdfFile);

		PagesDataSource dataFactory = new PagesDataSource(pdfPageSource);

		PagedList<PagePreview> pagedList = new PagedList.Builder<>(dataFactory, pagedListConfig)
				.setFetchExecutor(Executors.newSingleThreadExecutor())
				.setNotifyExecutor(new MainThreadExecutor())
				.build();

		// Every page gets an entry before the adapter exists, so bound holders find a flag; pages
		// the caller passed in start checked.
		for (int i = 0; i < pdfPageSource.getPageCount(); i++) {
			checkedPages.put(i, isPageInList(selectedPages, i));
		}

		// The adapter receives checkedPages itself, so its toggles land in this map.
		pageAdapter = new PageAdapter(this::onPageSelectionChanged, checkedPages);
		pageAdapter.submitList(pagedList);
		pagesRecycler.setAdapter(pageAdapter);
		// Sets the count text and apply button for the initial selection.
		updateSelectedCount();
	}

	private boolean allPagesChecked() {
		// Walks keys 0 to size minus 1, so it depends on the contiguous keys filled by
		// setupThumbnails; an empty map counts as all checked.
		for (int i = 0; i < checkedPages.size(); i++) {
			if (!checkedPages.get(i)) return false;
		}
		return true;
	}

	/**
	 * Linear scan; a null list means nothing was preselected.
	 */
	private boolean isPageInList(List<Integer> list, int item) {
		if (list == null) return false;
		for (int i = 0; i < list.size(); i++) {
			int next = list.get(i);
			if (next == item) return true;
		}
		return false;
	}

	private void showPermissionRationale() {
		DialogManager.showGoToSettingsDialog(getSupportFragmentManager(), this,
				getString(AppStrings.storagePermissionDenied));
	}

	private void savePages() {
		// updateSelectedCount both refreshes the label and returns the count, so this check and
		// the UI agree.
		if (updateSelectedCount() <= 0) {
			Toast.makeText(SelectPagesActivity.this, AppStrings.noPagesSelected, Toast.LENGTH_SHORT)
					.show();

			return;
		}
		String state = Environment.getExternalStorageState();
		// Output goes to the external storage root, so the task only starts when that storage is
		// mounted.
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Toast.makeText(this, AppStrings.storageNotMounted,
					Toast.LENGTH_SHORT).show();
			return;
		}
		new SavePdfTask().execute();
	}

	private void onPageSelectionChanged() {
		updateSelectedCount();
	}

	private int updateSelectedCount() {
		int count = 0;
		for (Boolean bool : checkedPages.values()) {
			if (bool)
				count++;
		}

		countText.setText(String.format(getString(AppStrings.selectedPagesCount), String.valueOf(count)));
		// Apply stays disabled while nothing is checked.
		applyButton.setEnabled(count > 0);
		return count;
	}

	private void showLoadingDialog() {
		DialogUtils.showProgressDialog(this);
	}

	public void apply(View v) {
		// Collects keys whose flag is true, in HashMap iteration order, which is not guaranteed to
		// be ascending.
		Iterator myVeryOwnIterator = checkedPages.entrySet().iterator();
		ArrayList<Integer> selectedPages = new ArrayList<>();
		while (myVeryOwnIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) myVeryOwnIterator.next();
			Boolean bool = (Boolean) entry.getValue();
			if (bool) {
				selectedPages.add((Integer) entry.getKey());
			}
		}
		Intent intent = getIntent();
		// The caller reads the chosen indexes back under key_pages_array with RESULT_OK.
		intent.putIntegerArrayListExtra("key_pages_array", selectedPages);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void back(View v) {
		Intent intent = getIntent();
		// Cancelling hands back the list as it arrived, or null, in a new ArrayList, so changes
		// made on this screen are discarded.
		intent.putIntegerArrayListExtra("key_pages_array", selectedPages == null ? null
				: new ArrayList<Integer>(selectedPages));
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	public void export(View v) {
		requestStoragePermission();
	}

	public void finish(View v) {
		finish();
	}

	@Override
	public void onCanceled(int requestCode) {

	}

	@Override
	public void onClickPositive(Object data, int requestCode) {
		// Request code 1 opens this app's system settings page; other codes do nothing.
		if (requestCode == 1) startActivity(AppUtils.createAppSettingsIntent(getPackageName()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activitySelectPages);

		permissionHelper = new PermissionHelper(this);
		applyButton = (TextView) findViewById(ViewIds.applyButton);
		countText = (TextView) findViewById(ViewIds.selectedCountText);

		// Two columns in portrait, four in landscape; the same count feeds the thumbnail width in
		// setupThumbnails.
		int spanCount = 2;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			spanCount = 4;
		}

		pagesRecycler = (RecyclerView) findViewById(ViewIds.pagesRecycler);
		pagesRecycler.setLayoutManager(new GridLayoutManager(this, spanCount));

		Intent intent = getIntent();
		// Without a data path there is nothing to show, so the activity ends, leaving
		// selectAllLabel unset and checkedPages empty.
		if (intent != null && intent.getData() != null && intent.getData().getPath() != null) {
			String path = intent.getData().getPath();
			selectedPages = intent.getIntegerArrayListExtra("key_pages_array");
			pdfFile = new File(path);
			selectAllLabel = (TextView) findViewById(ViewIds.selectAllLabel);
			setupThumbnails(spanCount);
		} else {
			Toast.makeText(this, AppStrings.fileNotFound, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the document opened in setupThumbnails; it is null when onCreate ended early.
		if (pdfPageSource != null) {
			pdfPageSource.release();
		}
		// Also closes a progress dialog that SavePdfTask may have left open.
		DialogUtils.hideProgressDialog(this);
	}

	@Override
	public void onNegativeClick(int requestCode) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;

		// The label names the action a tap would take: unselect all when every page is checked.
		if (allPagesChecked()) {
			selectAllLabel.setText(AppStrings.unselectAll);
		} else {
			selectAllLabel.setText(AppStrings.selectAll);
		}
	}

	public void selectAll(View v) {
		// Example: with three pages and one unchecked, check becomes true and all three are set;
		// tapping again clears all three.
		boolean check = !allPagesChecked();
		for (int i = 0; i < checkedPages.size(); i++) {
			checkedPages.put(i, check);
		}
		if (check) {
			selectAllLabel.setText(AppStrings.unselectAll);
		} else {
			selectAllLabel.setText(AppStrings.selectAll);
		}

		// Holders only restyle on bind, so a full rebind is needed for the new flags to show.
		pageAdapter.notifyDataSetChanged();
		updateSelectedCount();
	}

	public void unselectPageThumb(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	private class SavePdfTask extends AsyncTask<Void, Void, Boolean> {

		private File outputFile;

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// Loads the source with PDFBox and copies the checked pages, in index order, into
				// a new document.
				PDDocument srcPdf = PDDocument.load(pdfFile);
				PDDocument pdfDoc = new PDDocument();
				for (int i = 0; i < checkedPages.size(); i++) {
					if (checkedPages.get(i)) {
						pdfDoc.addPage(srcPdf.getPage(i));
					}
				}
				Date date = new Date();
				// Date.toString contains spaces and colons, which are replaced with underscores to
				// form the file name.
				String timeStamp = date.toString().replace(" ", "_").replace(":", "_");
				String resultFileName = "saved_pdf_" + timeStamp + ".pdf";
				outputFile = new File(Environment.getExternalStorageDirectory(), resultFileName);
				outputFile.deleteOnExit();
				pdfDoc.save(outputFile);
				pdfDoc.close();
				srcPdf.close();
				return true;
			} catch (Exception e) {
				Log.e(SavePdfTask.class.getName(), String.valueOf(e.getMessage()), e);
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			hideLoadingDialog();
			if (result) {
				NeutralButtonDialog dialog = new NeutralButtonDialog();
				dialog.setListener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// Closing the confirmation also ends the activity.
						dialog.dismissAllowingStateLoss();
						finish();
					}
				});
				dialog.setTitle(getString(AppStrings.fileSavedTo) + " " + outputFile.toString());
				// Shown only while resumed, so no fragment transaction is committed after the
				// activity has paused; otherwise the result goes unshown.
				if (resumed) {
					dialog.show(getSupportFragmentManager(), "saveFileDialog");
				}
			} else {
				Toast.makeText(SelectPagesActivity.this, AppStrings.saveFailed,
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onPreExecute() {
			// The progress dialog appears before work starts and is hidden in onPostExecute for
			// both outcomes.
			showLoadingDialog();
		}
	}
}
