/*
 * Splits the shared app list into swipeable pages of four-column grids so the user can pick apps,
 * and reports the choice through an AppListCallback. init builds the grid pages, the
 * page-indicator images and the pager adapter. The first onMeasure then finds the surrounding
 * LinearLayout, puts the indicators into its tip area and wires the OK and cancel buttons to
 * onClick. Either button passes a list to the callback, clears the selection and calls reset,
 * which rebuilds the pages and empties the tip area so the next measure adds the fresh indicators.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PagerViewSelectApp extends ViewPager implements View.OnClickListener{

    private List apps;
    /**
     * Built during field initialization with a reference to this view, before any constructor body
     * runs.
     */
    View.OnClickListener clickListener = new PagerAppClickListener(this);
    private List gridViews;
    /**
     * Not private, so classes in this package that hold this view can reach the current selection;
     * it is cleared after each OK or cancel.
     */
    List selectedApps;
    /**
     * Filled on the first measure from PrivateAppActivity's shared instance.
     */
    List privateApps;
    private int pageCount;
    private Button cancelButton;
    private Button okButton;
    private AppListCallback listener;

    /**
     * One indicator image per page, in page order; onMeasure adds them to tipContent.
     */
    List indicators;
    List appIcons;

    /**
     * False until onMeasure has found the parent views; init resets it so the new indicator images
     * are attached again after a rebuild.
     */
    private boolean initialized;
    private LinearLayout tipContent;
    private ViewGroup.LayoutParams indicatorParams;
    private LinearLayout pageContainer;


    public PagerViewSelectApp(Context context) {
        super(context);
    }
    public PagerViewSelectApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Rebuilds every page from AppData.apps; reset() calls this again, so each call replaces
     * the lists and adapter rather than appending.
     */
    public void init(){
        pageCount=0;
        initialized = false;
        // The callback comes from PrivateAppActivity's shared instance, so it is fetched again on
        // every rebuild.
        setListener(PrivateAppActivity.getInstance());
        indicators = new ArrayList();
        appIcons = new ArrayList();
        indicatorParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(15),DisplayUtils.dpToPx(15));

        gridViews = new ArrayList();
        selectedApps = new ArrayList();

        apps = AppData.apps;

        // 16 apps per page
        if(apps.size()%16 > 0){
            // Ceiling division: 35 apps give 35/16 = 2 full pages, plus 1 for the 3 left over, so
            // 3 pages.
            this.pageCount = apps.size()/16 + 1;
        }
        else {
            this.pageCount = apps.size()/16;
        }

        for(int i=0;i<this.pageCount;i++){
            List pageApps = new ArrayList();
            // Page i covers indexes i*16 up to i*16+15, cut short at the list end, so with 35 apps
            // the last page holds indexes 32 to 34.
            for(int j=i * 16;j<i * 16 + 16 && j < apps.size();j++){
                pageApps.add(apps.get(j));
            }
            AppListAdapter appListAdapter = new AppListAdapter(this,getContext(),pageApps);
            GridView gridView = new GridView(getContext());
            // Four columns for sixteen apps gives four rows on a full page.
            gridView.setNumColumns(4);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setAdapter(appListAdapter);
            gridViews.add(gridView);
        }

        for(int i=0;i<this.pageCount;i++){
            ImageView indicatorImg = new ImageView(getContext());
            indicatorImg.setLayoutParams(indicatorParams);
            indicatorImg.setBackgroundResource(R.drawable.ic_pageindicator_default);
            indicatorImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            indicators.add(indicatorImg);
        }


        // Guards the empty list, where there are no pages and no indicator to highlight.
        if (pageCount > 0) {
            ((View)indicators.get(0)).setBackgroundResource(R.drawable.ic_pageindicator_current);
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this,gridViews);
        setAdapter(viewPagerAdapter);
    }

    public void reset(){
        init();
        // tipContent is only set by onMeasure, so reset relies on the view having been measured
        // once; the old indicators are removed because init has made new ones and cleared
        // initialized, and the next measure adds those.
        this.tipContent.removeAllViews();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_selectapp_cancel:
                // Cancel reports an empty list rather than the current selection.
                listener.onAppsSelected(new ArrayList());
                selectedApps.clear();
                reset();
                break;
            case R.id.btn_selectapp_ok:
                listener.onAppsSelected(selectedApps);
                selectedApps.clear();
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (!initialized){

            // Done at measure time because getParent only returns the container once the view is
            // in a layout; the parent must be a LinearLayout holding ll_tipcontent and both
            // buttons.
            privateApps = PrivateAppActivity.getInstance().getPrivateApps();
            //获取父组件
            pageContainer = (LinearLayout) getParent();
            tipContent = (LinearLayout) pageContainer.findViewById(R.id.ll_tipcontent);
            //开始渲染页面小点
            for(int i=0;i<indicators.size();i++){
                tipContent.addView((View) indicators.get(i));
            }

            cancelButton = (Button) pageContainer.findViewById(R.id.btn_selectapp_cancel);
            okButton = (Button) pageContainer.findViewById(R.id.btn_selectapp_ok);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            initialized=true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(AppListCallback listener) {
        this.listener = listener;
    }
}
