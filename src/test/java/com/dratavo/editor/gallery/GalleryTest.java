package com.dratavo.editor.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.activity.EditorToolsView;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.network.WSSettings;
import com.dratavo.start.StartSupport;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.protocol.Operation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.connect.SignActivityView;
import app.editor.overlay.OverlayToolsKt;
import app.editor.overlay.PageToolLayout;
import app.network.ApiClient;
import app.prefs.UserPreferences;
import app.settings.WsSettingsStore;
import app.tools.ToolsController;
import editor.tools.PdfPage;
import standin.ApiServerStandIn;
import standin.SignRoutes;
import standin.Store;
import toolbar2.ToolType;

/**
 * The editor's signature, initials and image tools: the gallery screens they open (with the intent the page's
 * overlay builds), against the server stand-in that keeps each user's saved signatures and images; what the
 * gallery hands back to the editor is its activity result.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final int PAGE_ID = 3;
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        // each test is a fresh start of the app: what the app keeps in static fields goes with the last one
        ReflectionHelpers.setStaticField(UserPreferences.class, "instance", null);
        new SignActivityView(app).resetContainer();
        ApiClient.reset();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false);
        StartSupport.signIn(app, "ann@example.com", "secret12");
        openEditorSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDrawnSignatureIsSavedAndPlacedWhereThePageWasTapped() throws Exception {
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_SIGN, 120, 200));
        tapRow(gallery.findViewById(R.id.item_list), "Draw");

        View canvas = gallery.findViewById(R.id.draw_view);
        stroke(canvas, 20, 30, 160, 54);
        render(gallery);
        gallery.findViewById(R.id.save_and_use).performClick();
        idleUntil(gallery::isFinishing);

        List<JsonObject> saved = server.store.signatures.get(ann.id);
        assertEquals(1, saved.size());
        assertEquals("curve", saved.get(0).get("subType").getAsString());
        Intent placed = result(gallery);
        assertEquals("curve", placed.getStringExtra("sign_type"));
        assertEquals(PAGE_ID, placed.getIntExtra("page_id", -1));
        JsonObject content = JsonParser.parseString(placed.getStringExtra("json")).getAsJsonObject();
        assertEquals(saved.get(0).get("id").getAsString(), content.get("id").getAsString());
        assertEquals(120f, content.get("x").getAsFloat(), 0.01f);
        assertEquals(200f, content.get("y").getAsFloat(), 0.01f);
    }

    @Test
    public void anEmptyDrawingCannotBeSaved() throws Exception {
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_SIGN, 120, 200));
        tapRow(gallery.findViewById(R.id.item_list), "Draw");
        render(gallery);

        View save = gallery.findViewById(R.id.save_and_use);
        assertFalse(save.isEnabled());
        tap(save);
        idle();

        assertFalse(gallery.isFinishing());
        assertTrue(server.store.signatures.get(ann.id).isEmpty());
    }

    @Test
    public void aTypedSignatureIsSavedInItsFont() throws Exception {
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_SIGN, 40, 60));
        tapRow(gallery.findViewById(R.id.item_list), "Text");

        TextView name = gallery.findViewById(R.id.name_input);
        name.setText("Ann Smith");
        TextView preview = gallery.findViewById(R.id.container);
        assertEquals("Ann Smith", preview.getText().toString());
        assertEquals("fonts/Jellyka CuttyCupcakes.ttf", shadowOf(preview.getTypeface()).getFontDescription().getFamilyName());
        gallery.findViewById(R.id.save_and_use).performClick();
        idleUntil(gallery::isFinishing);

        JsonObject saved = server.store.signatures.get(ann.id).get(0);
        assertEquals("text", saved.get("subType").getAsString());
        assertEquals("Ann Smith", saved.get("text").getAsString());
        assertEquals("Jellyka CuttyCupcakes", saved.get("fontFamily").getAsString());
        Intent placed = result(gallery);
        assertEquals("text", placed.getStringExtra("sign_type"));
        JsonObject content = JsonParser.parseString(placed.getStringExtra("json")).getAsJsonObject();
        assertEquals("Ann Smith", content.get("text").getAsString());
        assertEquals("Jellyka CuttyCupcakes", content.get("fontFamily").getAsString());
    }

    @Test
    public void aSavedSignatureIsChosenFromTheListAfterAnotherIsDeleted() throws Exception {
        saveSignature("Ann");
        String second = saveSignature("A. Smith");
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_SIGN, 40, 60));
        RecyclerView list = gallery.findViewById(R.id.tools_list);
        assertEquals(2, list.getChildCount());

        row(list, "Ann").findViewById(R.id.delete).performClick();
        idleUntil(() -> server.store.signatures.get(ann.id).size() == 1);
        idle();
        assertEquals(second, server.store.signatures.get(ann.id).get(0).get("id").getAsString());
        assertEquals(1, list.getChildCount());
        gallery.findViewById(R.id.add_new_sign).performClick(); // to the chooser and back: the list is read again
        idle();
        gallery.onBackPressed();
        idle();
        list = gallery.findViewById(R.id.tools_list);
        assertEquals(1, list.getChildCount());
        row(list, "A. Smith").findViewById(R.id.card_view).performClick();
        idleUntil(gallery::isFinishing);

        Intent placed = result(gallery);
        assertEquals("text", placed.getStringExtra("sign_type"));
        JsonObject content = JsonParser.parseString(placed.getStringExtra("json")).getAsJsonObject();
        assertEquals(second, content.get("id").getAsString());
    }

    @Test
    public void deletingTheLastSavedSignatureOffersToAddANewOne() throws Exception {
        saveSignature("Ann");
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_SIGN, 40, 60));
        RecyclerView list = gallery.findViewById(R.id.tools_list);

        row(list, "Ann").findViewById(R.id.delete).performClick();
        idleUntil(() -> gallery.findViewById(R.id.item_list) != null);

        assertTrue(server.store.signatures.get(ann.id).isEmpty());
        assertNotNull(gallery.findViewById(R.id.item_list)); // the chooser: draw, type or pick one
    }

    @Test
    public void anInitialsFieldOffersTheTypedSignaturesOnly() throws Exception {
        saveSignature("AS");
        JsonObject curve = new JsonObject();
        curve.addProperty("id", server.store.nextId());
        curve.addProperty("subType", "curve");
        curve.add("curves", JsonParser.parseString("[{\"lineWidth\":6,\"color\":\"000000\",\"controlPoints\":[1,1,9,9]}]"));
        curve.addProperty("width", 8);
        curve.addProperty("height", 8);
        server.store.signatures.get(ann.id).add(curve);
        Operation field = new Gson().fromJson("{\"id\":{\"clientId\":0,\"localId\":41},\"properties\":{\"group\":\"tools\","
                + "\"type\":\"signature\",\"subType\":\"initials\",\"pageId\":" + PAGE_ID + ",\"x\":50,\"y\":60,"
                + "\"width\":80,\"height\":30,\"element\":{\"clientId\":0,\"localId\":41},"
                + "\"template\":{\"id\":\"f41\",\"subType\":\"initials\",\"width\":80,\"height\":30}}}", Operation.class);
        BaseTool initials = new ToolsController().createTool(field);

        FragmentActivity gallery = open(OverlayToolsKt.createGalleryIntentForTool(page(ToolType.TOOL_SIGN, new Intent[1]), initials));
        RecyclerView list = gallery.findViewById(R.id.tools_list);
        assertEquals(1, list.getChildCount());
        row(list, "AS").findViewById(R.id.card_view).performClick();
        idleUntil(gallery::isFinishing);

        Intent placed = result(gallery);
        assertEquals("text", placed.getStringExtra("sign_type"));
        assertEquals(41L, placed.getLongExtra("local_id", -1));
        assertEquals(PAGE_ID, placed.getIntExtra("page_id", -1));
    }

    @Test
    public void aPictureFromTheDeviceIsUploadedCroppedAndPlaced() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_IMAGE, 100, 150));
        tapRow(gallery.findViewById(R.id.item_list), "Gallery");
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(400, 200))));
        View picked = shownRow(gallery);

        String pickedId = server.store.images.get(ann.id).get(0).get("id").getAsString();
        picked.findViewById(R.id.edit).performClick();
        idleUntil(() -> gallery.findViewById(R.id.button_crop) != null);
        gallery.findViewById(R.id.button_crop).performClick();
        gallery.findViewById(R.id.apply_top).performClick();
        idle();
        gallery.findViewById(R.id.save_button).performClick();
        View edited = shownRow(gallery);

        List<JsonObject> images = server.store.images.get(ann.id);
        assertEquals(1, images.size());
        assertFalse(pickedId.equals(images.get(0).get("id").getAsString()));
        edited.findViewById(R.id.card_view).performClick();
        idleUntil(gallery::isFinishing);

        Intent placed = result(gallery);
        assertEquals("just_image", placed.getStringExtra("sign_type"));
        JsonObject content = JsonParser.parseString(placed.getStringExtra("json")).getAsJsonObject();
        assertEquals(images.get(0).get("url").getAsString(), content.get("url").getAsString());
    }

    @Test
    public void theCameraAsksForThePermissionsTheApplicationNames() throws Exception {
        FragmentActivity gallery = open(fromToolbar(ToolType.TOOL_IMAGE, 100, 150));
        tapRow(gallery.findViewById(R.id.item_list), "Camera");

        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        assertNotNull(asked);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
    }

    /** A typed signature the user saved before; its id. */
    private String saveSignature(String text) {
        JsonObject signature = new JsonObject();
        signature.addProperty("id", server.store.nextId());
        signature.addProperty("subType", "text");
        signature.addProperty("text", text);
        signature.addProperty("fontFamily", "Jellyka CuttyCupcakes");
        signature.addProperty("fontSize", 24);
        signature.addProperty("width", 14.4f * text.length());
        signature.addProperty("height", 28.8f);
        server.store.signatures.computeIfAbsent(ann.id, id -> new ArrayList<>()).add(signature);
        return signature.get("id").getAsString();
    }

    /** A picture on the device (a PNG in the app's files). */
    private File picture(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(10, 10, width / 2, height / 2);
        File file = new File(app.getFilesDir(), "photo.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The one row of the list of saved items, once its picture has loaded (it takes no tap before). */
    private static View shownRow(Activity gallery) {
        idleUntil(() -> {
            RecyclerView list = gallery.findViewById(R.id.tools_list);
            return list != null && list.getChildCount() == 1
                    && list.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE;
        });
        return ((RecyclerView) gallery.findViewById(R.id.tools_list)).getChildAt(0);
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.toString().contains(text + "\n")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The editor's session, open as the editor leaves it when a tool opens the gallery (its settings stored). */
    private void openEditorSession() throws Exception {
        String token = UserPreferences.getInstance(app).getLoginResponse().token;
        WSSettings settings = WSSettings.parseWSSetting(
                "{\"result\":true,\"data\":{\"host\":\"" + SignRoutes.socket(server) + "\",\"properties\":{}}}");
        WsSettingsStore.WsSettingsHolder holder = WsSettingsStore.WsSettingsHolder.create(settings, "77", ann.id, token, "1", 0);
        WsSettingsStore.save(app, holder);
        SignActivityView session = new SignActivityView(app);
        session.connect(holder, null);
        session.getSession().connect(null);
        StartSupport.waitFor(() -> session.getSession().opened);
    }

    /** The gallery intent a page of the editor opens when it is tapped with the toolbar's item selected. */
    private Intent fromToolbar(ToolType item, float x, float y) {
        Intent[] opened = new Intent[1];
        PageToolLayout page = page(item, opened);
        page.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return opened[0];
    }

    /** A page of the editor (600 x 800), its editor answering what the page asks and keeping the intent it opens. */
    private PageToolLayout page(ToolType item, Intent[] opened) {
        PageToolLayout page = new PageToolLayout(app);
        page.setPage(new PdfPage(PAGE_ID, Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888), new ArrayList<>(), null));
        page.setDocumentActivityHost((EditorToolsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EditorToolsView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUserId":
                            return ann.id;
                        case "isOnline":
                            return true;
                        case "getCurrentItem":
                            return item;
                        case "openSubComponent":
                            if (args[0] instanceof Intent) opened[0] = (Intent) args[0];
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                }));
        FrameLayout pageView = new FrameLayout(app);
        pageView.addView(new View(app)); // the page's picture
        pageView.addView(page);
        page.layout(0, 0, 600, 800);
        return page;
    }

    @SuppressWarnings("unchecked")
    private FragmentActivity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        FragmentActivity gallery = (FragmentActivity) Robolectric.buildActivity(screen, intent).setup().get();
        idleUntil(() -> !gallery.getSupportFragmentManager().getFragments().isEmpty());
        return gallery;
    }

    /** Lets the socket and the screen work; the session hands itself to the gallery a second after it asks. */
    private static void idle() {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            StartSupport.settle();
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) idle();
    }

    /** Draws the screen once, as a frame on the device does. */
    private static void render(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    private static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            StartSupport.collectTexts(list.getChildAt(i), texts);
            if (texts.toString().startsWith(text + "\n")) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger's tap, which a disabled view does not take as a click. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A stroke of the finger from one point to another, in a zigzag. */
    private static void stroke(View canvas, float fromX, float fromY, float toX, float toY) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int k = 1; k < 10; k++) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, k * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * k / 10, fromY + (toY - fromY) * (k % 2), 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static Intent result(Activity gallery) {
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        return shadowOf(gallery).getResultIntent();
    }
}
