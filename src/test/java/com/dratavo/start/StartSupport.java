package com.dratavo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dalreza.login_screen.LoginActivity;
import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.ixvizo.ui_elements.InputNewDesign;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ApiServerStandIn;

/** What the start and the job tests share: the server setting and following the screens the app opens. */
public final class StartSupport {
    private StartSupport() {
    }

    /** Writes the app's own server setting (the developer settings dialog's preferences) and reloads the graph. */
    public static void pointAppAt(Application app, ApiServerStandIn server) {
        // On a device the manifest's FirebaseInitProvider and FacebookInitProvider do this when the process starts;
        // Robolectric creates no providers.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        FacebookSdk.sdkInitialize(app);
        Robolectric.setupContentProvider(PicassoProvider.class);
        AndroidKeyStoreStandIn.install(); // a device has its key store; Robolectric has none
        // WorkManager starts once a process, on first use, with the Application's configuration; each test has its
        // own Application, so each gets its own WorkManager. Its scheduler runs work in the app's own process, named
        // after the package as a device's package manager names it (Robolectric leaves the name empty).
        app.getApplicationInfo().processName = app.getPackageName();
        Configuration work = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, work, new WorkManagerTaskExecutor(work.getTaskExecutor())));
        app.getSharedPreferences(ServiceSettingsDialog.SERVER_URL, Context.MODE_PRIVATE).edit()
                .putString(ServiceSettingsDialog.KEY_API_URL, server.hostAndPort())
                .commit();
        ServiceSettingsDialog.initEndPoints(app);
        // The app's Application (com.DrataVoApplication) rebuilds its graph from the new setting;
        // called by name so that the start also reports a build whose manifest names no Application yet.
        try {
            app.getClass().getMethod("initDependencies").invoke(app);
        } catch (NoSuchMethodException e) {
            System.out.println("No com.DrataVoApplication in this build: " + app.getClass().getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets background work and the main looper run until nothing is left, for at most a few seconds. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowChoreographer.isPaused()) {
                // frames paused (for a spinner): one is drawn each round, as time passes on a device; undrawn, the
                // layout's barrier holds back the main thread's plain messages (RxAndroid's main-thread scheduler)
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!ShadowLooper.shadowMainLooper().isIdle() && System.currentTimeMillis() < end);
    }

    /** Starts the activity of the intent, and each one that it opens in turn; returns the last one still shown. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Application app, Intent intent) throws Exception {
        Activity current = null;
        for (int hops = 0; intent != null && hops < 8; hops++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, intent).setup().get();
            waitForWork(current);
            intent = shadowOf(app).getNextStartedActivity();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                intent = next;
            }
            if (intent == null) {
                intent = shadowOf(current).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        return current;
    }

    /** Lets work run until the condition holds, for at most a few seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            settle();
            Thread.sleep(100);
        }
    }

    /** Signs in on the sign-in screen; returns the intent of the first screen it opens (the documents list). */
    public static Intent signIn(Application app, String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getLoginIntent(app)).setup().get();
        ((TextView) login.findViewById(R.id.etEmail)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent first = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            first = next; // the screens come last started first
        }
        return first;
    }

    /** Appends the texts of the view and of the views inside it. */
    public static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void waitForWork(Activity activity) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null) {
                return;
            }
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Runs the main looper a task at a time until the condition holds, for at most 20 seconds. A new-design
     * screen that signs in finishes with its loader still shown: on a device its window goes and the loader
     * stops; Robolectric destroys no finished activity, so the loader animates on and the looper is never idle.
     */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Signs in on the new-design sign-in screen's sign-in step; returns the screens it starts, in the order started. */
    public static List<String> signInNewDesign(Application app, Activity screen, String email, String password)
            throws InterruptedException {
        ((InputNewDesign) screen.findViewById(R.id.email_field)).getEditText().setText(email);
        ((InputNewDesign) screen.findViewById(R.id.password_field)).getEditText().setText(password);
        screen.findViewById(R.id.sign_button).performClick();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next.getComponent().getClassName());
        }
        return started;
    }

    /**
     * Where the account, settings and background work tests start: the app pointed at the stand-in and the user
     * signed in on the legacy sign-in route (signing in is the sign-in screens' job), with the phone's new design on.
     */
    public static void signInForTheAccount(Application app, ApiServerStandIn server, String email, String password)
            throws InterruptedException {
        pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false);
        signIn(app, email, password);
        ServiceSettingsDialog.setNewDesign(app, true);
    }

    /** A phone with a lock screen and a strong biometric, where the new design's fingerprint sign-in can be turned on. */
    public static void lockScreenAndFingerprint(Application app) {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }
}
