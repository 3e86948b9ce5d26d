/*
 * Checks printing of the signed-in user's document from the phone print screen and from the
 * large-screen print-from-computer screen. PrintFramework replaces PrintManager.print and keeps
 * each PrintDocumentAdapter handed to it, so the phone test can play the printer. It calls onWrite
 * on the adapter for all pages, writes into a cache file, and compares that file with the
 * document's content. The large-screen test checks that the print-from-computer screen shows the
 * same link and the account's address, and that sending the link records a mail. The list of
 * adapters is static, so it is cleared before each test.
 */
package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.widget.TextView;

import com.dalreza.print_from_computer_screen.PrintFromComputerActivity;
import com.dratavo.R;
import com.dratavo.mydocs.activity.PrintActivity;
import com.dratavo.start.StartSupport;
import com.ixvizo.print.PrintActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** Print a document from the list's print action, and print it from a computer with the link the server gives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintTest.PrintFramework.class)
public class PrintTest {
    @Rule
    public final AddSupport support = new AddSupport();

    /** Android's print framework (the host): keeps each document handed to it. */
    @Implements(PrintManager.class)
    public static class PrintFramework {
        /**
         * The list is static because Robolectric creates the shadow instances. The tests read it
         * without holding one, and it outlives a single test.
         */
        static final List<PrintDocumentAdapter> documents = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            documents.add(documentAdapter);
            // No print job is created. The kept adapter is all the test needs to play the printer.
            return null;
        }
    }

    @Before
    public void setUp() {
        // Clearing the list makes get(0) refer to this test's adapter, not one a previous test
        // left.
        PrintFramework.documents.clear();
    }

    private String printLink() {
        // Built from the server's host and port and the print code the server stored under the
        // document's id, so it matches only once the server has made that code.
        return "https://" + support.server.hostAndPort() + "/print/" + support.server.store.printCodes.get(support.lease.id);
    }

    @Test
    public void theDocumentGoesToThePrinterAndItsLinkIsShown() throws Exception {
        PrintActivityNewDesign screen = (PrintActivityNewDesign) StartSupport.follow(support.app,
                PrintActivity.createIntent(support.app, String.valueOf(support.lease.id)));
        InputNewDesign link = screen.findViewById(R.id.inputLink);
        // The link field stays empty until the server has answered, so the test waits for any text
        // before comparing.
        AddSupport.waitFor(() -> link.getEditText().length() > 0);
        assertEquals(printLink(), link.getEditText().getText().toString());

        screen.findViewById(R.id.buttonPrint).performClick();
        // The print button hands the adapter over only after its work has run, which is why the
        // test waits for the list to fill.
        AddSupport.waitFor(() -> !PrintFramework.documents.isEmpty());

        // the printer asks for the pages (the adapter closes the destination): it gets the document's file as the server made it
        File printed = new File(support.app.getCacheDir(), "printed.pdf");
        // MODE_CREATE makes the file if it is absent. READ_WRITE lets the adapter write into it,
        // and the adapter also closes it.
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        // An empty callback: the outcome is checked through the file's bytes, not through callback
        // calls.
        PrintDocumentAdapter.WriteResultCallback written = new PrintDocumentAdapter.WriteResultCallback() {
        };
        PrintFramework.documents.get(0).onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(), written);
        // The file is read as UTF-8 text and must equal what the server holds as the document's
        // PDF.
        assertEquals(Store.pdfOf(support.lease), new String(Files.readAllBytes(printed.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void aComputerPrintsWithTheLinkTheScreenShows() throws Exception {
        PrintActivity print = (PrintActivity) StartSupport.follow(support.app,
                PrintActivity.createIntent(support.app, String.valueOf(support.lease.id)));
        // The click only records the start of the print-from-computer screen. The test builds that
        // screen from the recorded intent itself.
        print.findViewById(R.id.print_from_computer).performClick();
        PrintFromComputerActivity screen = (PrintFromComputerActivity) Robolectric.buildActivity(PrintFromComputerActivity.class,
                org.robolectric.Shadows.shadowOf(print).getNextStartedActivity()).setup().get();
        TextView link = screen.findViewById(R.id.link);
        AddSupport.waitFor(() -> link.length() > 0);
        assertEquals(printLink(), link.getText().toString());
        // The screen names the signed-in account's address among its texts.
        assertTrue(((TextView) screen.findViewById(R.id.email)).getText().toString().contains("ann@example.com"));

        screen.findViewById(R.id.send_link).performClick();
        AddSupport.waitFor(() -> !support.server.store.sent.isEmpty());
        Store.Sent sent = support.server.store.sent.get(0);
        assertEquals("link", sent.kind);
        assertEquals(printLink(), sent.field("link"));
        // The link goes to the signed-in user's own address, as shown on the screen.
        assertEquals("ann@example.com", sent.field("to"));
    }
}
