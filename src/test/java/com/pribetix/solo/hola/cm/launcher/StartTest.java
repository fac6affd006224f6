/*
 * Starts the launcher with six apps on a 360x640dp xhdpi screen using native graphics. It waits
 * for WeatherState to be filled in, then renders the decor view into a bitmap and saves it.
 * describe then walks the drag layer and prints a text outline of it. The test makes no
 * assertions; it fails only if something throws.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the home activity on a phone with a few apps and the stand-in server; writes
 * target/home.png and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void start() throws Exception {
        Launcher launcher = TestApps.startPhone("Mail", "Camera", "Maps", "Music", "Notes", "Calendar").get();
        // The weather comes from the stand-in on other threads.
        TestApps.waitFor(() -> WeatherState.weatherInfo != null);
        // waitFor gives up after about 100 rounds without failing. The extra simulated second lets
        // main-thread work posted after that run before drawing.
        TestApps.idle(1000);
        View root = launcher.getWindow().getDecorView();
        // The bitmap matches the decor view in pixels, e.g. 720x1280 at xhdpi, where one dp is two
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The dark fill shows through wherever the window draws nothing, so the PNG has no
        // transparent areas.
        canvas.drawColor(Color.rgb(38, 50, 56));
        root.draw(canvas);
        // FileOutputStream cannot create the directory, so it is made first, relative to the
        // working directory.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen (" + root.getWidth() + "x" + root.getHeight() + ", target/home.png):");
        describe(launcher.findViewById(R.id.drag_layer), "  ");
    }

    /** Prints the visible texts, each workspace page as its icons with their cells. */
    private static void describe(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A CellLayout is printed as one line, e.g. "page 1: [Mail @0,0] [Camera @1,0]", and its
        // children are not walked further.
        if (view instanceof CellLayout) {
            StringBuilder icons = new StringBuilder();
            for (int i = 0; i < ((CellLayout) view).getChildCount(); i++) {
                View icon = ((CellLayout) view).getChildAt(i);
                // Each child must carry a LauncherItemInfo tag: a different tag throws
                // ClassCastException, and a missing tag throws NullPointerException at cellX.
                LauncherItemInfo info = (LauncherItemInfo) icon.getTag();
                icons.append(" [").append(icon instanceof TextView ? ((TextView) icon).getText() : icon.getClass().getSimpleName())
                        .append(" @").append(info.cellX).append(',').append(info.cellY).append(']');
            }
            System.out.println(indent + "page " + ((CellLayout) view).screenId + ":" + icons);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows by two spaces only below groups that have an id, so anonymous
                // wrapper layouts do not deepen the outline.
                describe(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
