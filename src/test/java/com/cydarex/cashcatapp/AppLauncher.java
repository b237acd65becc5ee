/*
 * Runs the app once under Robolectric against a StubServer on a free port and reports the first
 * screen on standard output. It prints the title, every visible text, the texts of any open
 * dialog, and saves a PNG of the window when native graphics allow it. It is run like a test but
 * only prints and asserts nothing.
 */
package com.cydarex.cashcatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, against the stand-in server, and prints what the
 * screen shows (README: "Start"). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, and api.url points ApiManager at it.
        StubServer server = new StubServer(0);
        System.setProperty("api.url", server.url());
        // setup takes the activity through create, start and resume, which starts the first
        // screen's server requests.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The sleep gives background requests time to reply; idling the main looper then delivers
        // their results to the screen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            // Drawing can fail here, for example a window of zero size makes createBitmap throw,
            // so any Throwable only skips the screenshot.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Saved target/screen.png");
        } catch (Throwable e) {
            System.out.println("No screenshot here: " + e);
        }
        server.stop();
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
