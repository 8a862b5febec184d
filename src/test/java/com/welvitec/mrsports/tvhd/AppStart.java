package com.welvitec.mrsports.tvhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start, run by the README's start command and left out of the test run: Robolectric
 * plays the device, the API stand-in serves the sample data, and the manifest's launcher activity
 * starts as the system would start it. Each activity that the screen in front starts is started in
 * turn (what only the system shows, such as its permission dialog, is named), until none has
 * started for three seconds. Then the visible text of that screen (and of its
 * open dialogs) is printed and its screenshot written to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        long quietSince = System.currentTimeMillis();
        while (intent != null || System.currentTimeMillis() - quietSince < 3000) {
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== Asked the system for: " + intent.getAction());
            } else if (intent != null) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                quietSince = System.currentTimeMillis();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printText(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogRoot = dialog.getWindow().getDecorView();
                System.out.println("== Dialog");
                printText(dialogRoot);
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
                        (root.getHeight() - dialogRoot.getHeight()) / 2f);
                dialogRoot.draw(canvas);
                canvas.restore();
            }
        }
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/start-screen.png");
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
