/*
 * onCreate reads the serialized wallpaper list and the start position from the intent and turns
 * each model into an ImageInfo for the pager. It then wires the bar buttons to their listeners and
 * opens the pager at the tapped picture. Downloads go through ImageLoader with a listener that
 * carries the requested action. Setting a wallpaper shows the loading overlay and runs
 * SetWallpaperTask on a new thread.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperModel;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.ImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a category's wallpapers, opened at the tapped one. Its bars step through
 * the pictures, set one as the wallpaper, save it to the album or leave.
 */
public class WallpaperImageShowActivity extends Activity {
    /**
     * Static, so each new onCreate overwrites it, and code outside the instance can reach the
     * latest overlay.
     */
    static View fragmentLayout;
    boolean controlsVisible = true;
    List wallpaperItems;
    List imageInfos;
    ViewPager imagePager;
    TextView pageNumberView;
    View titleBar;
    View leftLayout;
    View rightLayout;
    View bottomLayout;
    View loadingProgress;
    private View previousButton;
    private View nextButton;
    private View exitButton;
    private View useButton;
    private View downloadButton;
    private View makeButton;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_image_show);
        // The extra must be present and must be an ArrayList of WallpaperModel, as
        // ItemClickListener sends it.
        wallpaperItems = (ArrayList) getIntent().getSerializableExtra("wallpapers");
        imageInfos = new ArrayList();
        for (Object item : wallpaperItems) {
            // imageInfos keeps the order of wallpaperItems, so a pager position indexes both lists
            // alike.
            imageInfos.add(new ImageInfo(((WallpaperModel) item).thumbUrl, ((WallpaperModel) item).picUrl));
        }
        imagePager = (ViewPager) findViewById(R.id.wallpaper_image_pager);
        pageNumberView = (TextView) findViewById(R.id.wallpaper_page_number);
        titleBar = findViewById(R.id.wallpaper_title_bar);
        leftLayout = findViewById(R.id.wallpaper_left_layout);
        rightLayout = findViewById(R.id.wallpaper_right_layout);
        bottomLayout = findViewById(R.id.wallpaper_bottom_layout);
        loadingProgress = findViewById(R.id.wallpaper_loading_progress);
        fragmentLayout = findViewById(R.id.wallpaper_fragment_layout);
        previousButton = findViewById(R.id.wallpaper_previous_button);
        nextButton = findViewById(R.id.wallpaper_next_button);
        exitButton = findViewById(R.id.wallpaper_exit_button);
        useButton = findViewById(R.id.wallpaper_use_button);
        downloadButton = findViewById(R.id.wallpaper_download_button);
        makeButton = findViewById(R.id.wallpaper_make_button);
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        useButton.setOnClickListener(new UseImageClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        makeButton.setOnClickListener(new MakeImageClickListener(this));
        titleBar.setOnClickListener(new EmptyClickListener(this));
        leftLayout.setOnClickListener(new EmptyClickListener(this));
        rightLayout.setOnClickListener(new EmptyClickListener(this));
        bottomLayout.setOnClickListener(new EmptyClickListener(this));
        fragmentLayout.setOnTouchListener(new TouchConsumeListener(this));
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // The adapter reads imageInfos, so the list is filled before the adapter is set.
        imagePager.setAdapter(new ImagePagerAdapter(this));
        imagePager.setOnPageChangeListener(pageChangeListener);
        int position = getIntent().getIntExtra("position", 0);
        imagePager.setCurrentItem(position);
        // ViewPager does not report selecting the item it already shows, so for position 0 no
        // callback would come; calling the listener directly sends every start position through
        // the same handling.
        pageChangeListener.onPageSelected(position);
    }

    void downloadWallpaper(String url, String action) {
        // The action string is handed to the loading listener together with the URL.
        ImageLoader.getInstance().loadImage(url, ImageOptions.createBasicOptions(), new ImageLoadingListener(this, action, url));
    }

    void setWallpaper(File file) {
        // The spinner and the overlay are shown before the worker thread starts, so they are
        // already visible while the wallpaper is being set.
        loadingProgress.setVisibility(View.VISIBLE);
        fragmentLayout.setVisibility(View.VISIBLE);
        // Setting the wallpaper runs off the main thread, on a new plain thread for each call.
        new Thread(new SetWallpaperTask(this, file)).start();
    }

    void showProgress(String msg) {
        // Each call makes a new dialog; the field then points only at the latest one, which is the
        // one dismissProgress acts on.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();
    }

    void dismissProgress() {
        // With no dialog, or one no longer showing, nothing happens.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * No "previous" on the first picture and no "next" on the last.
     */
    void updateArrows(int position) {
        previousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Example: with five pictures, position 4 hides next and position 0 hides previous; with
        // one picture both are hidden.
        nextButton.setVisibility(position == imageInfos.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Covers the six bar buttons, not the bar backgrounds or the pager.
     */
    void setButtonsClickable(boolean clickable) {
        previousButton.setClickable(clickable);
        nextButton.setClickable(clickable);
        exitButton.setClickable(clickable);
        useButton.setClickable(clickable);
        downloadButton.setClickable(clickable);
        makeButton.setClickable(clickable);
    }

    void animateView(View v, float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        // Each animation lasts 300 ms, and fillAfter keeps the view drawn at the end point
        // afterwards; the view's layout position itself does not move.
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationEndListener(this));
        v.startAnimation(animation);
    }
}
