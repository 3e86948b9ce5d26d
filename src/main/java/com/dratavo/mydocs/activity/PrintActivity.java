/*
 * Fetches a project's PDF and hands it to the system print framework. onCreate reads the project
 * id that createIntent stores, restores the content-only switch from default shared preferences
 * and wires the listeners. A print tap is throttled, then actionPresenter downloads the PDF using
 * the switch state, and printFile sends the file to PrintManager on KitKat and later or to
 * PrintDialogActivity on older devices. Each switch change goes through applyContentOnly, which
 * posts a restyle that also saves the choice.
 */
package com.dratavo.mydocs.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;

import com.DrataVoApplication;
import com.kyleduo.switchbutton.SwitchButton;
import com.ixvizo.print.PrintActivityNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintActivity extends MyDocsBaseActivity {

    /**
     * Read from the "key_project_id" extra in onCreate, and null if that extra is absent; it is
     * used by downloadPdf and forwarded to the print-from-computer screen.
     */
    private String projectId;
    private SwitchButton contentOnlySwitch;
    private SharedPreferences preferences;
    /**
     * Time in elapsedRealtime milliseconds of the last accepted print tap; it starts at 0, so the
     * first tap passes once the device has been up for more than 500 ms.
     */
    private long lastPrintClickTime;

    /**
     * Picks PrintActivityNewDesign when AppUtils.hasNewDesign is true, otherwise this class;
     * either way the id goes under "key_project_id", the key onCreate reads.
     */
    public static Intent createIntent(Context context, String projectId) {
        Intent intent = AppUtils.createActivityIntent(context, AppUtils.hasNewDesign(context)
                ? PrintActivityNewDesign.class
                : PrintActivity.class
        );
        intent.putExtra("key_project_id", projectId);
        return intent;
    }

    /**
     * Sends the downloaded file to the printer byte for byte; nothing is rendered here, so the
     * file must already be print-ready PDF.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void printPdf(File file, Context context) {

        // Get a print manager instance
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        // Set job name, which will be displayed in the print queue
        String jobName = context.getString(R.string.app_name) + " Document";

        PrintDocumentAdapter printDocumentAdapter = new PrintDocumentAdapter() {

            @Override
            public void onLayout(PrintAttributes oldAttributes,
                                 PrintAttributes newAttributes, CancellationSignal cList,
                                 LayoutResultCallback callback, Bundle metadata) {

                // Cancellation is checked before any layout result is reported, and it ends the
                // call early.
                if (cList.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                // No page count is set, and the document name is the same fixed text for every
                // file.
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder("Name of file")
                        .setContentType(
                                PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .build();

                // Passing true marks the layout as changed, so the framework asks for a fresh
                // onWrite.
                callback.onLayoutFinished(  info, true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cList, WriteResultCallback callback) {

                // Declared outside the try so that finally can close whichever streams were
                // opened.
                InputStream input = null;
                OutputStream output = null;

                try {

                    input = new FileInputStream(file);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    // The loop ends when read returns -1 at end of file; for example, a 2500-byte
                    // file is copied as 1024, 1024 and then 452 bytes.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // ALL_PAGES is reported whatever the pages argument asked for, because the
                    // whole file is always copied.
                    callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });

                } catch (FileNotFoundException ee) {
                    // On any failure onWriteFailed is called, and the error is logged only in
                    // debug builds.
                    callback.onWriteFailed(ee.getMessage());
                    if (DrataVoApplication.isDebug())
                        Log.e(getClass().getName(), ee.getMessage());
                } catch (Exception e) {
                    // Any other failure, such as an IOException while copying, is reported the
                    // same way, using the exception message.
                    callback.onWriteFailed(e.getMessage());
                    if (DrataVoApplication.isDebug())
                        Log.e(getClass().getName(), e.getMessage());
                } finally {
                    // Close errors are only printed, because the callback has already been told
                    // whether the write finished or failed.
                    try {
                        if(input != null)
                            input.close();
                        if(output != null)
                            output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onFinish() {
                super.onFinish();
            }
        };
        // With null attributes, the print dialog starts from its default settings.
        printManager.print(jobName, printDocumentAdapter, null);
    }

    /**
     * Forwards the new switch state, so that the style and the stored preference both follow it.
     */
    private void onContentOnlyChecked(CompoundButton view, boolean isChecked) {
        applyContentOnly(isChecked);
    }

    /**
     * Ends the activity; the View argument is not used.
     */
    public void close(View view) {
        finish();
    }

    private void onPrintFromComputerClick(View view) {
        openPrintFromComputer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        projectId = getIntent().getStringExtra("key_project_id");
        contentOnlySwitch = (SwitchButton) findViewById(R.id.content_only);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This is the same key that updateSwitchStyle writes; it defaults to false before the
        // first toggle.
        boolean isContentOnlyChecked = preferences.getBoolean("print_content_key", false);

        // The state is set before the listener is attached, so restoring it does not fire
        // onContentOnlyChecked; applyContentOnly is called directly instead to style the switch.
        contentOnlySwitch.setChecked(isContentOnlyChecked);
        applyContentOnly(isContentOnlyChecked);
        contentOnlySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onContentOnlyChecked(buttonView, isChecked));
        findViewById(R.id.print_from_computer).setOnClickListener(view -> onPrintFromComputerClick(view));
    }

    /**
     * Runs as the downloadPdf callback with the fetched file.
     */
    private void printFile(File file) {
        // PrintManager needs API 19, so earlier devices open the file through PrintDialogActivity
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printPdf(file, this);
        } else {
            openPrintDialog(file, getString(R.string.print), this);
        }
    }

    public void print(View view) {
        // Ignore repeated taps within half a second
        if (SystemClock.elapsedRealtime() - lastPrintClickTime < 500) {
            return;
        }
        lastPrintClickTime = SystemClock.elapsedRealtime();

        // The switch's current state decides content-only output, and printFile receives the
        // downloaded file.
        actionPresenter.downloadPdf(DrataVoApplication.getAppContext(), projectId, contentOnlySwitch.isChecked(), (file)
                -> printFile(file));
    }

    /**
     * Besides restyling the switch, this saves the state under "print_content_key", so each toggle
     * is remembered for the next visit.
     */
    private void updateSwitchStyle(boolean isChecked) {
        preferences
                .edit()
                .putBoolean(
                        "print_content_key",
                        isChecked
                )
                .apply();
        // The text is white when checked and black otherwise; the back and thumb drawables are the
        // same in both states.
        contentOnlySwitch.setTextColor(
                ResourcesCompat.getColor(getResources(),
                        isChecked
                                ? R.color.text_white_color
                                : R.color.text_black_color,
                        null
                )
        );
        contentOnlySwitch.setBackDrawable(
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.spell_switch_bg,
                        null
                )
        );
        contentOnlySwitch.setThumbDrawable(
                ResourcesCompat.getDrawable(getResources(),
                        R.drawable.spell_switch_thumb,
                        null
                )
        );
        // Asks the view to lay itself out again after its drawables are swapped.
        contentOnlySwitch.requestLayout();
    }

    private void openPrintDialog(File file, String title, Context context) {

        Uri uri = Uri.fromFile(file);
        Intent intentMessage = new Intent(context, PrintDialogActivity.class);
        intentMessage.setDataAndType(uri, "application/pdf");
        intentMessage.putExtra("ab_title", title);
        intentMessage.putExtra("title", title);
        context.startActivity(intentMessage);
    }

    private void applyContentOnly(boolean contentOnly) {
        // Posting puts the restyle and the preference write on the switch's message queue, so they
        // run after the current UI work, including onCreate.
        contentOnlySwitch.post(() -> {
            updateSwitchStyle(contentOnly);
        });
    }

    /**
     * Forwards the same project id under the same "key_project_id" key.
     */
    private void openPrintFromComputer() {
        Intent intent = AppUtils.createActivityIntent(getApplicationContext(), PrintFromComputerActivity.class);
        intent.putExtra("key_project_id", projectId);
        startActivity(intent);
    }
}
