/*
 * Fragment that shows one wallpaper category as a grid with pull-to-refresh. newInstance stores
 * the category id in the arguments, and onAttach reads it back and keeps the activity.
 * onViewCreated finds the views, wires the scroll and refresh listeners, then loads data.
 * Wallpapers the WallpaperManager2 singleton already holds go to a WallpaperAdapter; an empty list
 * starts a page request instead.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.pribetix.solo.hola.cm.launcher.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class WallpaperPageFragment extends Fragment {
    private static final String TAG;
    WallpaperAdapter adapter;
    Activity activity;
    GridView gridView;
    /**
     * Highest first-visible grid position seen by ScrollListener; it decides when the shadow
     * shows.
     */
    int lastFirstVisible = 0;
    /**
     * pageNo and timestamp are passed unchanged to loadWallpaperPage and are never assigned in
     * this class.
     */
    int pageNo;
    int categoryId;
    PtrClassicFrameLayout frameLayout;
    ImageView shadowView;
    long timestamp;

    static {
        TAG = WallpaperPageFragment.class.getSimpleName();
    }

    final void refresh() {
        // Runs DelayedRefreshTask 300 milliseconds later through the pull-to-refresh layout's
        // message queue.
        this.frameLayout.postDelayed(new DelayedRefreshTask(this), 300);
    }

    private void loadWallpapers() {
        ArrayList wallpapers = getCachedWallpapers();
        if (wallpapers.size() <= 0) {
            // Requests 30 items for this category and page, with PageLoadListener receiving the
            // result.
            getLoader().loadWallpaperPage(this.categoryId, this.pageNo, 30, this.timestamp, new PageLoadListener(this));
        } else if (this.activity != null) {
            this.adapter = new WallpaperAdapter(this, this.activity, wallpapers);
            this.gridView.setAdapter(this.adapter);
            this.gridView.setOnItemClickListener(new ItemClickListener(this));
        } else {
            this.adapter = new WallpaperAdapter(this, getActivity(), wallpapers);
            this.gridView.setAdapter(this.adapter);
            this.gridView.setOnItemClickListener(new ItemClickListener(this));
        }
    }

    final ArrayList getCachedWallpapers() {
        ArrayList wallpapers = getLoader().getWallpapersByCategory(this.categoryId);
        // An empty list replaces null so callers can test size() with no null check.
        if (wallpapers == null) {
            wallpapers = new ArrayList();
        }
        return wallpapers;
    }

    WallpaperManager2 getLoader() {
        return WallpaperManager2.getInstance();
    }

    public static final Fragment newInstance(int categoryId) {
        Fragment f = new WallpaperPageFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onAttach reads back.
        bundle.putInt("key", categoryId);
        f.setArguments(bundle);
        return f;
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.foto_fragment_item, container, false);
    }

    // Attached to the activity
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the arguments on attach, so categoryId is set before the view is created and loading
        // starts.
        this.categoryId = ((Integer) getArguments().get("key")).intValue();
        this.activity = activity;
    }

    // View created
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        this.frameLayout = (PtrClassicFrameLayout) v.findViewById(R.id.rotate_header_list_view_frame_item);
        this.gridView = (GridView) v.findViewById(R.id.wallpaper_item_gridview);
        this.shadowView = (ImageView) v.findViewById(R.id.wallpaper_shadow_item);
        this.gridView.setOnScrollListener(new ScrollListener(this));
        this.frameLayout.setLastUpdateTimeRelateObject(this);
        this.frameLayout.setPtrHandler(new RefreshHandler(this));
        // Runs last, after gridView is found, because the cached branch sets the grid's adapter.
        loadWallpapers();
    }

    // Fragment created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
