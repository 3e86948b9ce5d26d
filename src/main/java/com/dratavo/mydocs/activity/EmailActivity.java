/*
 * Sends a project by email as an exported PDF, using the form fields it inherits. onCreate reads
 * the project id and, for an authorized user, locks the sender field to that user's email. It then
 * posts an export of the project to ".tmp_export.pdf". Once the file is loaded, loadPdfPages
 * selects every page by default and focuses the recipient field. selectPages lets the user narrow
 * the pages in SelectPagesActivity under request code 2, whose result replaces selectedPages, and
 * sendEmail sends the fields, project id and pages, finishing with RESULT_OK on success. onDestroy
 * disposes the send subscription.
 */
package com.dratavo.mydocs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.DrataVoApplication;
import com.ixvizo.email.EmailActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.data.entity.ResponseStatus;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.editor.export.SelectPagesActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.LoginManager;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class EmailActivity
        extends
            EmailFormActivity {

    private String projectId;
    private Integer[] selectedPages;
    private Disposable subscription;

    /**
     * Picks EmailActivityNewDesign or this class according to the design flag, and passes the
     * project id under "key_project_id" either way.
     */
    public static Intent createIntent(Context context, String projectId) {
        return AppUtils.createActivityIntent(context,
                AppUtils.hasNewDesign(DrataVoApplication.getAppContext()) ? EmailActivityNewDesign.class : EmailActivity.class)
                .putExtra("key_project_id", projectId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View titleContainer = findViewById(R.id.title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, findViewById(R.id.close).getId());
        findViewById(R.id.setup).setVisibility(View.VISIBLE);
        sendIcon.setImageResource(R.drawable.send_email_selector_2);

        projectId = getIntent().getStringExtra("key_project_id");

        UserInfo currentUserInfo = LoginManager.getInstance().getUserInfo();
        // The sender field is filled and locked only when the user is both authorized and has user
        // info. Otherwise it stays editable.
        if (LoginManager.getInstance().isAuthorized() && currentUserInfo != null) {
            fromInput.setText(currentUserInfo.email);
            fromInput.setEnabled(false);
        }

        // Starts the export on every creation, so selectedPages gets its default once the exported
        // file is loaded.
        startExport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription is set only after sendEmail has run, so it can still be null here.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled page picker is handled like a confirmed one. Its page list still replaces
        // selectedPages whenever the extra is present.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            // 2 is the request code that selectPages uses for SelectPagesActivity.
            if (requestCode == 2) {
                if (data != null && data
                        .getIntegerArrayListExtra("key_pages_array") != null) {
                    // This allocation only sizes the target array. toArray fills it and returns it
                    // as the new selectedPages.
                    selectedPages = new Integer[data
                            .getIntegerArrayListExtra("key_pages_array").size()];

                    selectedPages = data
                            .getIntegerArrayListExtra("key_pages_array").toArray(selectedPages);
                }
            }
        }
    }

    @Override
    protected void sendEmail() {
        // String.valueOf turns a null projectId into the text "null". doOnSubscribe shows the
        // loading indicator, and doFinally hides it after success, error or disposal. Errors go to
        // the inherited processError.
        subscription = DrataVoApplication.appComponent.getEmailService().sendEmail(
                fromInput.getText().toString(),
                toInput.getText().toString(),
                ccInput.getText().toString(),
                bccInput.getText().toString(),
                subjectInput.getText().toString(),
                String.valueOf(projectId),
                selectedPages,
                messageInput.getText().toString())
                .doOnSubscribe(this::onExportSubscribed)
                .doFinally(this::dismissLoading)
                .subscribe(this::onExportSuccess, this::processError);
    }

    private void onExportSubscribed(Disposable disposable) {
        showLoading();
    }

    private void onExportSuccess(ResponseStatus responseStatus) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void selectPages(View view) {

        // Does nothing until loadPdfPages has filled selectedPages, so the picker always opens
        // with a page list.
        if (selectedPages == null) {
            return;
        }

        Intent selectPagesIntent = AppUtils
                .createActivityIntent(this, SelectPagesActivity.class);

        // Points the picker at the same ".tmp_export.pdf" name that exportPdf passes to
        // PdfExporter, in the app root folder.
        String exportFilePath = new File(Folder.getAppRootFolder(getApplicationContext()),
                ".tmp_export.pdf").getPath();

        selectPagesIntent.setDataAndType(Uri.fromFile(new File(exportFilePath)), "application/fillerexport");

        selectPagesIntent
                .putIntegerArrayListExtra("key_pages_array", new ArrayList<>(Arrays
                        .asList(selectedPages)));

        // Request code 2 routes the picked pages back through onActivityResult.
        startActivityForResult(selectPagesIntent, 2);
    }

    public void startExport() {
        // Produces "pdf" from the enum constant name.
        final String format = ChooseFileFormatActivity.FileFormat.PDF.name().toLowerCase();

        // Posting defers the export until onCreate has returned.
        new Handler().post(() -> exportPdf(format));
    }

    /**
     * Runs inside the Observable that createPdfLoadObservable builds. The returned empty string
     * carries no data.
     */
    private String loadPdfPages(final File file) throws IOException {
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);

        // By default every page of the exported file is selected
        if (selectedPages == null) {
            // Keeps any selection already made. A 3-page file gives the default {0, 1, 2}.
            selectedPages = new Integer[pdfRenderer.getPageCount()];
            for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
                selectedPages[i] = i;
            }
        }

        if (toInput != null) {
            // Posting to the view runs showKeyboard on the main thread, after this callable
            // returns.
            toInput.post(this::showKeyboard);
        }

        return "";
    }

    private Observable<String> createPdfLoadObservable(File file) {
        return Observable.fromCallable(() -> loadPdfPages(file));
    }

    /**
     * Hands PdfExporter the project id, the temporary file name, the lowercase format, finish, and
     * the observable factory that loads the exported file's pages.
     */
    private void exportPdf(final String format) {
        PdfExporter.exportFile(
                this,
                projectId,
                null,
                ".tmp_export.pdf",
                format,
                this::finish,
                this::createPdfLoadObservable
        );
    }

    private void showKeyboard() {
        toInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(toInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
