/*
 * Launches the login screen under Robolectric against a StubServer loaded from
 * stubs/server/data.json. It prints every visible non-empty text in the view tree and saves a PNG
 * of the window. The server address goes into the yzjy.server property before the activity starts,
 * because NetTool reads that property on each request. NATIVE graphics mode makes drawing produce
 * real pixels for the screenshot.
 */
package com.welvolio.yzjypresident;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvolio.yzjypresident.activity.LoginAct;
import com.welvolio.yzjypresident.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the stand-in server on 127.0.0.1 with stubs/server/data.json, then the
 * launcher screen under Robolectric; prints its texts and writes target/LoginAct.png.
 * Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.fromFile("stubs/server/data.json");
        // Port 0 lets the server take a free port. The returned address becomes the base that
        // NetTool swaps in.
        System.setProperty("yzjy.server", server.start(0));
        System.out.println("server: " + System.getProperty("yzjy.server"));
        // setup().visible() creates, resumes and attaches the window, so the decor view is laid
        // out and has a size for the bitmap.
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().visible().get();
        View root = act.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/LoginAct.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/LoginAct.png");
        // Waits for pending requests and main-looper work before shutting the server down.
        AppHarness.stop(server);
    }

    private static void printTexts(View view) {
        // Hidden views end the walk for their whole subtree, so texts under a GONE or INVISIBLE
        // parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
