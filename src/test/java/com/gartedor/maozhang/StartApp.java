/*
 * Finds the launcher activity by asking the package manager which activity of the app's own
 * package answers ACTION_MAIN with CATEGORY_LAUNCHER. It builds that activity, walks its view tree
 * to print every visible text, and then draws the decor view into a bitmap saved as PNG. NATIVE
 * graphics mode is what lets draw produce real pixels, and the qualifiers fix the layout to a
 * 360x640 dp xhdpi screen. The server is stopped in the finally block, so a failure while drawing
 * or writing still stops it.
 */
package com.gartedor.maozhang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend replacement, lets Robolectric create the
 * manifest's Application and LAUNCHER activity, prints the texts the screen shows and writes
 * target/screen.png. Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first match; with no launcher activity in the manifest the list is
            // empty and this throws.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // asSubclass checks the cast here, so a launcher name that is not an Activity fails
            // before buildActivity is reached.
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Screen: " + type.getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // setup() has laid out the decor view, so its size is that of the configured screen;
            // 360x640 dp at xhdpi's factor of 2 gives 720x1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory of the run; if the target directory does not
            // exist, opening the stream fails.
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath());
        } finally {
            TestSupport.stopServer();
        }
    }

    private static void printTexts(View view) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets instead; an empty field with hint
            // "Password" prints [Password], and one without a hint prints [null].
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
