/*
 * Runs the app as a scripted session: it starts the backend and an inverter server, points the app
 * at both, then launches the activity that the package manager resolves for this package's
 * launcher Intent. Each step in the start.steps property finds a view by its id name on the
 * current screen, types into it or presses it, and idles the main looper. After a press it waits
 * for a started activity and makes that the current screen. show prints the visible view tree and
 * renders the decor view into a numbered PNG; the screens counter is shared across calls. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.evnelio.apps.activator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.inverter.InverterStandIn;

/**
 * The start (README, tools/start.sh): not a test, asserts nothing. It starts the stand-ins of the backend and
 * of an inverter on 127.0.0.1 (and the device key store) and points the app's settings at them (AppRun:
 * the manifest's providers, the login screen's server_url, the phone's HTTP proxy; InverterStandIn.pointApp);
 * Robolectric creates the manifest's Application and starts the launcher activity; each step of -Dstart.steps ("press:ID", "type:ID=TEXT",
 * separated by ';') is then done on the screen shown. After the start and after each step it prints every
 * visible view (class, id name, text) and writes target/start/screen-N.png. An activity that a press
 * starts (waiting a few seconds for the servers' answers) is started in turn, as the system would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    /**
     * Numbers both the "== screen N" header and screen-N.png; it goes up once per picture.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        standin.keystore.AndroidKeyStoreStandIn.install();
        AppRun.prepare();
        // The inverter server is started before pointApp, so the app is pointed at a server that
        // is already running.
        InverterStandIn inverter = new InverterStandIn("7E1234567", "SE5000H-US000BNU4", false)
                .controller(zenvidor.ControllerType.PORTIA, "4.20.36");
        inverter.start();
        inverter.pointApp(org.robolectric.RuntimeEnvironment.getApplication());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.evnelio.apps.activator");
        // The launcher class is resolved from a MAIN/LAUNCHER Intent limited to this package, so
        // it comes from the manifest.
        Activity activity = launch(org.robolectric.RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launch, 0).activityInfo.name, launch);
        show(activity);
        // With no property set, splitting "" gives one blank string, which is skipped, as are
        // empty entries between two ';'.
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("== step " + step);
            // The limit of 2 keeps later ':' characters: "type:login_username=a=b" gives the kind
            // "type", the id "login_username" before the first '=', and the text "a=b" after it.
            String[] kv = step.split(":", 2);
            String target = kv[1].split("=", 2)[0];
            // getIdentifier looks the name up in the app package; an unknown name gives 0,
            // findViewById then returns null, and the run ends.
            View view = activity.findViewById(activity.getResources().getIdentifier(target, "id", activity.getPackageName()));
            if (view == null) {
                System.out.println("no view with id " + target + " on " + activity.getClass().getSimpleName());
                break;
            }
            if (kv[0].equals("type")) {
                ((TextView) view).setText(kv[1].split("=", 2)[1]);
            } else {
                view.performClick();
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Only presses wait for a started activity, for up to AppRun's 20 s; a typed step
            // never changes the screen.
            Intent next = kv[0].equals("press") ? AppRun.nextStarted(activity) : null;
            // An Intent without a component, or no Intent at all, leaves the current screen in
            // place.
            if (next != null && next.getComponent() != null) {
                activity = launch(next.getComponent().getClassName(), next);
            }
            show(activity);
        }
    }

    private static Activity launch(String className, Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        // setup() runs create, start and resume; the idle afterwards runs the work those callbacks
        // posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screens + ": " + activity.getClass().getName());
        print(root, "");
        // No window sizes the decor view, so it is measured and laid out at an exact 1080x1920 to
        // match the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is incremented after it is used, so the first picture is screen-0.png.
        File out = new File("target/start/screen-" + screens++ + ".png");
        out.getParentFile().mkdirs();
        // Quality 100 at full size; try-with-resources closes the stream even if compressing
        // fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
