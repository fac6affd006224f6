package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Legacy graphics: under native graphics BitmapFactory.decodeFile (the wallpaper decode) needs
 * java.io opened to Robolectric's file-descriptor interceptor on this JDK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WallpaperTest {

    @Before
    public void setUp() throws Exception {
        // Set before any activity starts, so the code under test sees mounted external storage
        // from its first check; the album the download test reads lies under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The loader is set up once per process; each test's application sets it up again. */
    @After
    public void tearDown() {
        // Without this, the next test's application would find the singleton already set up.
        ImageLoader.getInstance().destroy();
    }

    /**
     * Waits up to 5 s for the stand-in's replies and the loaders' threads, running the main looper's
     * tasks a bounded number at a time while the clock moves on (the pull header's scroller reposts
     * itself until its time is up, so idling until no task is due would never end).
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 100 rounds of 50 ms real sleep give the background threads about 5 s, and the clock
        // moves 50 ms per round, so looper time also covers about 5 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Real sleep, because the loaders' threads and the HTTP replies do not move with the
            // shadow clock.
            Thread.sleep(50);
            // The cap of 100 keeps one round finite when a task keeps reposting itself as due.
            for (int task = 0; task < 100 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
        // Fails the test rather than returning when the condition never held in time.
        assertTrue(done.getAsBoolean());
    }

    private static WallpaperPageFragment page(WallpaperActivity activity, int index) {
        // The tag the pager's fragment adapter gives each page; null until that page has been
        // created.
        return (WallpaperPageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.wallpaper_view_pager + ":" + index);
    }

    private static void touch(View view, int action, float y) {
        // Down time 0 and event time now; x stays at 100, only y varies.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    /** From the launcher's wallpaper button to the tabs and the grid of the first category. */
    private static WallpaperActivity openWallpapers() throws Exception {
        Launcher launcher = TestApps.startPhone().get();
        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the category load begins here.
        final WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        final LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.tab_navigation_radioGroup);
        // Both must hold: three category tabs, and the first page's grid showing its four
        // thumbnails.
        waitFor(() -> tabs.getChildCount() == 3 && page(activity, 0) != null && page(activity, 0).gridView.getChildCount() == 4);
        assertEquals("Nature", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Abstract", ((TextView) tabs.getChildAt(2)).getText().toString());
        return activity;
    }

    /** Taps a thumbnail of a page's grid and opens the viewer it starts. */
    private static WallpaperImageShowActivity openViewer(WallpaperActivity activity, int index, int position) {
        WallpaperPageFragment page = page(activity, index);
        // The item id is passed equal to the position.
        page.gridView.performItemClick(page.gridView.getChildAt(position), position, position);
        // Built from the intent the click started, so the viewer gets the picture list and
        // position it was sent.
        return Robolectric.buildActivity(WallpaperImageShowActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void browseCategoriesViewAndSetWallpaper() throws Exception {
        final WallpaperActivity activity = openWallpapers();
        final WallpaperPageFragment nature = page(activity, 0);
        final ImageView thumb = (ImageView) nature.gridView.getChildAt(0).findViewById(R.id.img_thumb);
        // The thumbnail counts as loaded only once a decoded bitmap replaces its placeholder.
        waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);

        // Pull to refresh loads the first page again.
        final Object before = nature.adapter;
        // Down at y 20, then eight moves 80 px apart from 60 to 620, releasing at 620: a 600 px
        // pull.
        touch(nature.frameLayout, MotionEvent.ACTION_DOWN, 20);
        for (int y = 60; y <= 620; y += 80) {
            touch(nature.frameLayout, MotionEvent.ACTION_MOVE, y);
        }
        touch(nature.frameLayout, MotionEvent.ACTION_UP, 620);
        assertTrue(nature.frameLayout.isRefreshing());
        // Compared by identity: only a new adapter object shows the page was loaded again.
        waitFor(() -> nature.adapter != before && !nature.frameLayout.isRefreshing());
        // Lets the header close (its scroller runs a second) before another activity idles the looper.
        final long closed = SystemClock.uptimeMillis() + 1500;
        // Both must hold: 1.5 s passed, and the content is back at the top with the header closed.
        waitFor(() -> SystemClock.uptimeMillis() >= closed && nature.frameLayout.getContentView().getTop() == 0);
        assertEquals(4, nature.gridView.getAdapter().getCount());

        // A tab click switches the page; that page shows its own category.
        ((LinearLayout) activity.findViewById(R.id.tab_navigation_radioGroup)).getChildAt(1).performClick();
        // The tab click changes the pager's current item at once, before the page has loaded.
        assertEquals(1, activity.viewPager.getCurrentItem());
        waitFor(() -> page(activity, 1) != null && page(activity, 1).gridView.getChildCount() == 2);
        assertEquals("Bridge", ((WallpaperModel) page(activity, 1).adapter.getItem(0)).title);

        // The viewer opens at the tapped picture; next / prev step through them, hidden at the ends.
        final WallpaperImageShowActivity viewer = openViewer(activity, 1, 0);
        // 1-based position of the tapped picture over the category's two pictures.
        assertEquals("1/2", viewer.pageNumberView.getText().toString());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.wallpaper_previous_button).getVisibility());
        viewer.findViewById(R.id.wallpaper_next_button).performClick();
        assertEquals("2/2", viewer.pageNumberView.getText().toString());
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.wallpaper_next_button).getVisibility());
        viewer.findViewById(R.id.wallpaper_previous_button).performClick();
        assertEquals("1/2", viewer.pageNumberView.getText().toString());
        // The pager and the label agree after stepping back.
        assertEquals(0, viewer.imagePager.getCurrentItem());

        // "Use" sets the system wallpaper from the downloaded picture.
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(viewer);
        viewer.findViewById(R.id.wallpaper_use_button).performClick();
        // Waiting for the progress to hide as well ensures the toast checked next has been posted.
        waitFor(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                && viewer.loadingProgress.getVisibility() != View.VISIBLE);
        assertEquals(viewer.getString(R.string.sucessful_apply_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesThePictureIntoTheAlbum() throws Exception {
        final WallpaperImageShowActivity viewer = openViewer(openWallpapers(), 0, 3);
        // Position 3 of four pictures shows as "4/4".
        assertEquals("4/4", viewer.pageNumberView.getText().toString());
        // Not in the loader's cache: "download" fetches the picture first, then saves it.
        final String url = ((ImageInfo) viewer.imageInfos.get(3)).getUrl();
        // First wait for the viewer's own load to cache the picture, then clear the cache so the
        // download must fetch it.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(url) != null);
        ImageLoader.getInstance().clearDiskCache();
        viewer.findViewById(R.id.wallpaper_download_button).performClick();
        final File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        final String saved = viewer.getString(R.string.save_success);
        waitFor(() -> album.list() != null && album.list().length == 1 && saved.equals(ShadowToast.getTextOfLatestToast()));
        // Saved as "img", digits, ".jpg"; exactly one file in the album.
        assertTrue(album.list()[0].matches("img\\d+\\.jpg"));
    }

    /** A cached picture that does not decode (as on a phone) ends the progress shown by "use". */
    @Test
    public void useOfAnUndecodablePictureEndsItsProgress() throws Exception {
        // With invalid data refused, the shadow decoder fails on the bytes saved below, as a
        // device would.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        final WallpaperImageShowActivity viewer = openViewer(openWallpapers(), 0, 0);
        final String url = ((ImageInfo) viewer.imageInfos.get(0)).getUrl();
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(url) != null);
        // Replaces the cached picture with bytes that are not an image.
        ImageLoader.getInstance().getDiskCache().save(url, new ByteArrayInputStream("broken".getBytes()), null);
        viewer.findViewById(R.id.wallpaper_use_button).performClick();
        // The progress shows at once on the click, before the decode fails off the main thread.
        assertEquals(View.VISIBLE, viewer.loadingProgress.getVisibility());
        waitFor(() -> viewer.loadingProgress.getVisibility() != View.VISIBLE);
    }
}
