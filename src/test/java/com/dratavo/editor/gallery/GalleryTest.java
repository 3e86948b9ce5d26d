/*
 * Robolectric tests that drive the editor's signature, initials and image tools from a tap on the
 * page, through the gallery activity the editor starts for a result, and back to the tool the
 * editor places. Each test opens the document with openEditor or fromToolbar, which fill the
 * editor and page fields. gallery then records the started intent in opened and builds the gallery
 * under galleryScreen. handBack reads those fields again to finish the gallery and deliver its
 * result to the editor, so it has to follow gallery. Assertions read the saved signatures, images
 * and placed tools from the test server's store rather than from the screen.
 */
package com.dratavo.editor.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.EditorTestSupport;
import com.dratavo.editor.editor_signature.view.DrawView;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.start.StartSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.connect.SignActivityView;
import brasatra.BrasaTraFragment;
import host.view.HostCallbacks;
import app.editor.overlay.PageToolLayout;
import app.network.ApiClient;
import app.prefs.UserPreferences;
import toolbar2.ToolType;

/**
 * The editor's signature, initials and image tools: from a document open in the editor, the gallery screen a tool
 * opens, against the server stand-in that keeps each user's saved signatures and images, and the tool the editor
 * places on its page with what the gallery hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends EditorTestSupport {
    /**
     * Set by openEditor; fromToolbar and gallery need it before they can tap or read the started
     * activity.
     */
    private DrataVoEditorActivityV2 editor;
    /**
     * The editor's page layer: taps on it open a tool's gallery, and getCurrentTool shows which
     * tool the returned result produced.
     */
    private PageToolLayout page;
    /**
     * The gallery request the editor started, kept so handBack can hand the gallery's result back
     * against the same intent.
     */
    private ShadowActivity.IntentForResult opened;
    /**
     * The lifecycle controller of the current gallery; handBack pauses, stops and destroys it
     * through this.
     */
    private ActivityController<? extends FragmentActivity> galleryScreen;

    /**
     * Runs before each test, before any screen is built, so no test sees preferences, sign
     * container contents or client state left by an earlier one.
     */
    @Before
    public void freshStart() {
        // each test is a fresh start of the app: what the app keeps in static fields goes with the last one
        ReflectionHelpers.setStaticField(UserPreferences.class, "instance", null);
        new SignActivityView(app).resetContainer();
        ApiClient.reset();
    }

    @Test
    public void aDrawnSignatureIsPlacedWhereThePageWasTapped() throws Exception {
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 120, 200);
        // Opens the drawing pad from the chooser list.
        tapRow(gallery.findViewById(R.id.item_list), "Draw");
        stroke(gallery.findViewById(R.id.draw_view), 20, 30, 160, 54);
        // The save button is clicked only after a real draw pass.
        render(gallery);
        gallery.findViewById(R.id.save_and_use).performClick();
        handBack(gallery);

        List<JsonObject> saved = server.store.signatures.get(ann.id);
        assertEquals("curve", saved.get(0).get("subType").getAsString());
        assertTrue(String.valueOf(page.getCurrentTool()), page.getCurrentTool() instanceof SignatureCurveTool);
        JsonObject placed = placed("curve");
        assertEquals(saved.get(0).get("id").getAsString(), placed.get("id").getAsString());
        assertEquals(120f, placed.get("x").getAsFloat(), 1f);
        assertEquals(200f, placed.get("y").getAsFloat(), 1f);
    }

    /** A drawing is kept when the draw screen comes back from its state read out of a parcel, as after the process was killed. */
    @Test
    public void aDrawingIsKeptWhenTheDrawScreenIsRestoredFromItsParcel() throws Exception {
        // Same start as the drawn-signature test, up to the first stroke.
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 120, 200);
        tapRow(gallery.findViewById(R.id.item_list), "Draw");
        stroke(gallery.findViewById(R.id.draw_view), 20, 30, 160, 54);
        // The first curve's control points before the round trip; the saved curve is later
        // compared with them by count and by the value at index 2.
        float[] drawn = ((DrawView) gallery.findViewById(R.id.draw_view)).toCurves()[0].controlPoints;

        FragmentManager fragments = gallery.getSupportFragmentManager();
        Parcel parcel = Parcel.obtain();
        // Only the fragment's saved state is written, not the activity's, so the test restores the
        // draw screen alone.
        parcel.writeParcelable(fragments.saveFragmentInstanceState(fragments.findFragmentByTag("BrasaTraFragment")), 0);
        // Rewinds the parcel so the read starts at the parcelable just written, as a process
        // restore would.
        parcel.setDataPosition(0);
        Fragment.SavedState read = parcel.readParcelable(gallery.getClassLoader());
        parcel.recycle();
        fragments.popBackStackImmediate(); // the draw screen goes (its presenter is shared with the next one)
        // setInitialSavedState must be called before the fragment is added, so the fresh instance
        // gets the parcel's state before showFragment attaches it.
        BrasaTraFragment again = BrasaTraFragment.newInstance(null);
        again.setInitialSavedState(read);
        ((HostCallbacks) gallery).showFragment(again, false);
        // Waits until the restored view has been laid out with a width, since drawing into it
        // before then would render nothing.
        waitFor(() -> again.getView() != null && again.getView().getWidth() > 0);
        render(gallery);
        gallery.findViewById(R.id.save_and_use).performClick();
        handBack(gallery);

        JsonObject saved = server.store.signatures.get(ann.id).get(0);
        JsonObject curve = saved.getAsJsonArray("curves").get(0).getAsJsonObject();
        // The message shows the whole saved JSON if the point count differs; the delta of 0 at
        // index 2 demands the exact float that was drawn.
        assertEquals(saved.toString(), drawn.length, curve.getAsJsonArray("controlPoints").size());
        assertEquals(drawn[2], curve.getAsJsonArray("controlPoints").get(2).getAsFloat(), 0f);
    }

    @Test
    public void anEmptyDrawingCannotBeSaved() throws Exception {
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 120, 200);
        tapRow(gallery.findViewById(R.id.item_list), "Draw");
        // No stroke is made, so the pad holds nothing when the screen is drawn.
        render(gallery);

        View save = gallery.findViewById(R.id.save_and_use);
        assertFalse(save.isEnabled());
        // A real touch at (5, 5) rather than performClick, which would run the click listener even
        // on a disabled view.
        tap(save, 5, 5);

        // The gallery stays open and nothing reaches the store, so an empty drawing neither
        // finishes the screen nor saves.
        assertFalse(gallery.isFinishing());
        assertTrue(server.store.signatures.get(ann.id).isEmpty());
    }

    @Test
    public void aTypedSignatureIsPlacedInItsFont() throws Exception {
        // The tap point (40, 60) matters only for opening the gallery; this test checks the text
        // and font, not the position.
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 40, 60);
        tapRow(gallery.findViewById(R.id.item_list), "Text");
        ((TextView) gallery.findViewById(R.id.name_input)).setText("Ann Smith");
        TextView preview = gallery.findViewById(R.id.container);
        // The preview's typeface is checked through its Robolectric shadow, whose family name is
        // the asset path of the font file.
        assertEquals("fonts/Jellyka CuttyCupcakes.ttf", shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
        gallery.findViewById(R.id.save_and_use).performClick();
        handBack(gallery);

        JsonObject saved = server.store.signatures.get(ann.id).get(0);
        // The store keeps the bare family name, without the fonts/ folder or the .ttf extension
        // that the preview's asset path carries.
        assertEquals("Jellyka CuttyCupcakes", saved.get("fontFamily").getAsString());
        assertTrue(String.valueOf(page.getCurrentTool()), page.getCurrentTool() instanceof SignatureTextTool);
        JsonObject placed = placed("text");
        assertEquals("Ann Smith", placed.get("text").getAsString());
        assertEquals("Jellyka CuttyCupcakes", placed.get("fontFamily").getAsString());
    }

    /** An initials field of the document offers the typed signatures only; the one chosen fills the field. */
    @Test
    public void anInitialsFieldIsFilledWithATypedSignature() throws Exception {
        saveSignature("AS");
        JsonObject curve = new JsonObject();
        curve.addProperty("id", server.store.nextId());
        curve.addProperty("subType", "curve");
        // A minimal drawn signature: one black curve of width 6 with two control points.
        curve.add("curves", JsonParser.parseString("[{\"lineWidth\":6,\"color\":\"000000\",\"controlPoints\":[1,1,9,9]}]"));
        server.store.signatures.get(ann.id).add(curve);
        // An unfilled initials field at (50, 60), 120 by 40, on page 0. Its key in the tools map
        // joins clientId and localId as "1:41".
        JsonObject field = JsonParser.parseString("{\"id\":{\"clientId\":1,\"localId\":41},\"properties\":{\"group\":\"tools\","
                + "\"type\":\"signature\",\"subType\":\"initials\",\"pageId\":0,\"element\":{\"clientId\":1,\"localId\":41},"
                + "\"template\":{\"id\":\"f41\",\"name\":\"Initials\",\"subType\":\"initials\",\"x\":50,\"y\":60,"
                + "\"width\":120,\"height\":40}}}").getAsJsonObject();
        synchronized (server.store) {
            server.store.editorDocumentOf(lease.id, 2).tools.put("1:41", field);
        }
        openEditor();
        waitFor(() -> page.getCurrentTool() != null); // the editor focuses the field to fill
        editor.findViewById(R.id.bannerActionStart).performClick(); // the field's "Sign"
        FragmentActivity gallery = gallery();

        row(savedList(gallery, 1), "AS").findViewById(R.id.card_view).performClick();
        handBack(gallery);

        JsonObject filled = server.store.editorDocumentOf(lease.id, 2).tools.get("1:41");
        // Filling the field turns it into a text signature whose content carries the chosen text.
        assertEquals(filled.toString(), "text", filled.getAsJsonObject("properties").get("subType").getAsString());
        assertEquals("AS", filled.getAsJsonObject("properties").getAsJsonObject("content").get("text").getAsString());
    }

    /** A picture a little taller than wide, too large to place as it is, is scaled down to the width allowed. */
    @Test
    public void aLargePictureIsPlacedWithinTheAllowedSize() throws Exception {
        // A 500 by 520 picture: slightly taller than wide.
        FragmentActivity gallery = pickedFromDevice(500, 520);
        shownRow(gallery).findViewById(R.id.card_view).performClick();
        handBack(gallery);

        JsonObject content = placedTool("image").getAsJsonObject("content");
        // The expected height is the width times 520/500: 198.25 × 1.04 ≈ 206.18, so the aspect
        // ratio is kept while the size shrinks.
        assertEquals(content.toString(), 198.25f, content.get("width").getAsFloat(), 0.5f);
        assertEquals(content.toString(), 198.25f * 520 / 500, content.get("height").getAsFloat(), 0.5f);
    }

    @Test
    public void aPictureFromTheDeviceIsCroppedAndPlaced() throws Exception {
        FragmentActivity gallery = pickedFromDevice();
        View picked = shownRow(gallery);
        // The id of the uploaded original, compared later to show that the edit replaced it.
        String pickedId = server.store.images.get(ann.id).get(0).get("id").getAsString();

        picked.findViewById(R.id.edit).performClick();
        waitFor(() -> gallery.findViewById(R.id.button_crop) != null);
        gallery.findViewById(R.id.button_crop).performClick();
        gallery.findViewById(R.id.apply_top).performClick();
        // A fixed pause, since the condition never holds, which lets the crop apply before saving.
        waitFor(() -> false, 3);
        gallery.findViewById(R.id.save_button).performClick();
        waitFor(() -> !pickedId.equals(server.store.images.get(ann.id).get(0).get("id").getAsString()));
        shownRow(gallery).findViewById(R.id.card_view).performClick();
        handBack(gallery);

        List<JsonObject> images = server.store.images.get(ann.id);
        assertEquals(1, images.size());
        assertNotEquals(pickedId, images.get(0).get("id").getAsString());
        assertTrue(String.valueOf(page.getCurrentTool()), page.getCurrentTool() instanceof ImageTool);
        assertEquals(images.get(0).get("url").getAsString(), placedTool("image").getAsJsonObject("content").get("url").getAsString());
    }

    /** The adjust slider shows the noise the user set when noise is chosen again after brightness. */
    @Test
    public void aPictureKeepsTheNoiseSetOnTheAdjustSlider() throws Exception {
        FragmentActivity gallery = pickedFromDevice();
        shownRow(gallery).findViewById(R.id.edit).performClick();
        waitFor(() -> gallery.findViewById(R.id.button_close_tool) != null);
        // The existing comment names what this button opens; the noise button only exists once it
        // is shown.
        gallery.findViewById(R.id.button_close_tool).performClick(); // the adjust tools
        waitFor(() -> gallery.findViewById(R.id.button_noise) != null);
        gallery.findViewById(R.id.button_noise).performClick();
        SeekBar adjust = gallery.findViewById(R.id.adjust_seekbar);
        waitFor(() -> adjust.getWidth() > 0);
        // Drags from the left edge of the track to the middle at mid-height, which the next
        // assertion expects to set a progress above 100.
        drag(adjust, adjust.getPaddingLeft(), adjust.getHeight() / 2f, adjust.getWidth() / 2f, adjust.getHeight() / 2f);
        int noise = adjust.getProgress();
        assertTrue(String.valueOf(noise), noise > 100);

        gallery.findViewById(R.id.button_brightness).performClick();
        // A pause after switching to brightness, so the slider has taken the brightness value
        // before noise is chosen again.
        waitFor(() -> false, 6);
        gallery.findViewById(R.id.button_noise).performClick();

        // Allows one unit of difference between the noise set earlier and the slider shown again.
        assertEquals(noise, adjust.getProgress(), 1f);
    }

    @Test
    public void aSavedSignatureIsChosenFromTheListAfterAnotherIsDeleted() throws Exception {
        saveSignature("Ann");
        String second = saveSignature("A. Smith");
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 40, 60);
        RecyclerView list = savedList(gallery, 2);

        row(list, "Ann").findViewById(R.id.delete).performClick();
        // Waits on both the store and the list, so the deletion has reached the server and the
        // screen before going on.
        waitFor(() -> server.store.signatures.get(ann.id).size() == 1 && list.getChildCount() == 1);
        assertEquals(second, server.store.signatures.get(ann.id).get(0).get("id").getAsString());
        gallery.findViewById(R.id.add_new_sign).performClick(); // to the chooser and back: the list is read again
        waitFor(() -> false, 3);
        // Goes back from the chooser to the saved list, which the existing comment says is read
        // again.
        gallery.onBackPressed();
        waitFor(() -> false, 3);
        row(savedList(gallery, 1), "A. Smith").findViewById(R.id.card_view).performClick();
        handBack(gallery);

        // The placed text signature carries the id of the signature that survived the deletion.
        assertEquals(second, placed("text").get("id").getAsString());
    }

    @Test
    public void deletingTheLastSavedSignatureOffersToAddANewOne() throws Exception {
        saveSignature("Ann");
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_SIGN, 40, 60);

        row(savedList(gallery, 1), "Ann").findViewById(R.id.delete).performClick();
        // With no saved signature left, the gallery switches to the chooser list.
        waitFor(() -> gallery.findViewById(R.id.item_list) != null);

        assertTrue(server.store.signatures.get(ann.id).isEmpty());
        assertNotNull(gallery.findViewById(R.id.item_list)); // the chooser: draw, type or pick one
    }

    @Test
    public void theCameraAsksForThePermissionsTheApplicationNames() throws Exception {
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_IMAGE, 100, 150);
        // Choosing the camera row should ask for permissions before opening any camera.
        tapRow(gallery.findViewById(R.id.item_list), "Camera");

        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        assertNotNull(asked);
        // Exactly one permission is asked: the camera. Any extra entry fails the array comparison.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
    }

    private void openEditor() throws Exception {
        // openFromList and pageLayer come from the shared test support; the editor must be set
        // before gallery can read what it started.
        editor = openFromList();
        page = pageLayer(editor);
    }

    /** Opens the document, picks the tool on the toolbar and taps the page: the gallery the editor opens. */
    private FragmentActivity fromToolbar(ToolType tool, float x, float y) throws Exception {
        openEditor();
        // The tool is chosen before the tap, because the tap on the page is what opens that tool's
        // gallery.
        chooseTool(editor, tool);
        tap(page, x, y);
        return gallery();
    }

    /** The gallery screen the editor started for its result (request 190), in front of the editor. */
    @SuppressWarnings("unchecked")
    /** Opens the gallery from the image tool and picks a 400 x 200 picture from the device there. */
    private FragmentActivity pickedFromDevice() throws Exception {
        // The default picture is 400 by 200, wider than tall.
        return pickedFromDevice(400, 200);
    }

    private FragmentActivity pickedFromDevice(int width, int height) throws Exception {
        // Storage permission is granted before the gallery opens, so picking from the device goes
        // straight to the system chooser the next lines expect.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity gallery = fromToolbar(ToolType.TOOL_IMAGE, 100, 150);
        tapRow(gallery.findViewById(R.id.item_list), "Gallery");
        // The gallery must have started the chooser for a result; its intent is used next to
        // deliver the picked file.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // Hands the gallery a file Uri for a freshly written PNG of the requested size, as the
        // chooser would on a pick.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(width, height))));
        return gallery;
    }

    private FragmentActivity gallery() throws Exception {
        // The request code 190 is the one the editor uses for its gallery; opened is kept for
        // handBack.
        opened = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the editor opened no gallery", opened);
        assertEquals(190, opened.requestCode);
        // The editor is paused and stopped as if the gallery came in front of it; handBack
        // restarts it.
        editorScreen.pause().stop();
        // The gallery class is taken from the intent's component, so the test follows whichever
        // screen the editor starts.
        Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(opened.intent.getComponent().getClassName());
        galleryScreen = Robolectric.buildActivity(screen, opened.intent).setup();
        FragmentActivity gallery = galleryScreen.get();
        // Waits until the gallery has attached its first fragment, since the views the tests look
        // up live in it.
        waitFor(() -> !gallery.getSupportFragmentManager().getFragments().isEmpty());
        return gallery;
    }

    /** The gallery finishes with its result; the editor, in front again, gets it and places the tool. */
    private void handBack(FragmentActivity gallery) throws Exception {
        // The gallery must finish by itself with RESULT_OK; otherwise the wait or the assertion
        // fails.
        waitFor(gallery::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        galleryScreen.pause();
        // The editor restarts and gets the result before it resumes, the order Android delivers
        // onActivityResult in.
        editorScreen.restart();
        shadowOf(editor).receiveResult(opened.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        editorScreen.resume();
        galleryScreen.stop().destroy();
        // A fixed pause so the editor can place the tool and save it before the test reads the
        // store.
        waitFor(() -> false, 5);
    }

    /** The content of the signature of this kind the stand-in keeps for the document. */
    private JsonObject placed(String subType) throws InterruptedException {
        // Both kinds of signature are stored as a signature tool; subType tells curve from text.
        JsonObject properties = placedTool("signature");
        assertEquals(subType, properties.get("subType").getAsString());
        return properties.getAsJsonObject("content");
    }

    /** The properties of the tool of this type the stand-in keeps for the document. */
    private JsonObject placedTool(String type) throws InterruptedException {
        // Polls until the stored tools text holds the type as a quoted JSON string, then returns
        // that tool's properties.
        waitFor(() -> stored().contains("\"" + type + "\""));
        return storedTool(type).getAsJsonObject("properties");
    }

    /** The list of the user's saved items, once it shows them all. */
    private static RecyclerView savedList(Activity gallery, int count) throws InterruptedException {
        // Waits for the exact row count: a list still filling in or holding a stale row keeps the
        // wait going.
        waitFor(() -> gallery.findViewById(R.id.tools_list) != null
                && ((RecyclerView) gallery.findViewById(R.id.tools_list)).getChildCount() == count);
        RecyclerView list = gallery.findViewById(R.id.tools_list);
        assertEquals(count, list.getChildCount());
        return list;
    }

    /** A typed signature the user saved before; its id. */
    private String saveSignature(String text) {
        JsonObject signature = new JsonObject();
        // Written straight into the store, so it is already saved when the gallery first reads the
        // list.
        signature.addProperty("id", server.store.nextId());
        signature.addProperty("subType", "text");
        signature.addProperty("text", text);
        signature.addProperty("fontFamily", "Jellyka CuttyCupcakes");
        signature.addProperty("fontSize", 24);
        // A width of 14.4 per character, so "Ann" gives 43.2; the height is fixed at 28.8.
        signature.addProperty("width", 14.4f * text.length());
        signature.addProperty("height", 28.8f);
        // computeIfAbsent creates the user's list the first time a signature is saved for them.
        server.store.signatures.computeIfAbsent(ann.id, id -> new ArrayList<>()).add(signature);
        return signature.get("id").getAsString();
    }

    /** A picture on the device (a PNG in the app's files). */
    private File picture(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A filled rectangle of half the width and height starting at (10, 10), so the picture is
        // not one flat colour.
        image.getGraphics().fillRect(10, 10, width / 2, height / 2);
        // Each call writes the same file name, so a second picture replaces the first.
        File file = new File(app.getFilesDir(), "photo.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The one row of the list of saved items, once its picture has loaded (it takes no tap before). */
    private static View shownRow(Activity gallery) throws InterruptedException {
        // The row counts as shown only when it is the single row and its progress bar is GONE,
        // which means its picture has loaded.
        waitFor(() -> {
            RecyclerView list = gallery.findViewById(R.id.tools_list);
            return list != null && list.getChildCount() == 1
                    && list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE;
        });
        return ((RecyclerView) gallery.findViewById(R.id.tools_list)).getChildAt(0);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            // Collects the row's texts; a match needs the text followed by a newline, so a row is
            // found by a whole text rather than by the start of a longer one.
            StartSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.toString().contains(text + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(list.getChildAt(i), texts);
            // Unlike row, the text must begin the row's texts, which is the row's label.
            if (texts.toString().startsWith(text + "\n")) {
                list.getChildAt(i).performClick();
                // A fixed pause after the click, so the screen the row opens can appear.
                waitFor(() -> false, 5);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Draws the screen once, as a frame on the device does. */
    private static void render(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Draws into an ARGB bitmap of the window's size; Math.max(1, …) keeps createBitmap from
        // failing on a zero width or height before layout.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A stroke of the finger from one point to another, in a zigzag. */
    private static void stroke(View canvas, float fromX, float fromY, float toX, float toY) {
        // Touch times run from 0 to 100 ms in 10 ms steps across the down, the nine moves and the
        // up.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int k = 1; k < 10; k++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, k * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * k / 10, fromY + (toY - fromY) * (k % 2), 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
