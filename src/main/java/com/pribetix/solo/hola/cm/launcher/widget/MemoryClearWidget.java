/*
 * Shows RAM use as a clipped icon, a circular water image and a percentage, and frees memory when
 * tapped. At construction it reads total memory from /proc/meminfo and available memory from
 * ActivityManager to set memoryLevel on a 0–10000 scale. A one-minute Timer then runs
 * MemoryLevelTask, which sends MSG_SNAPSHOT to MemoryHandler. A tap kills background processes,
 * sets targetLevel and releasedMem, and starts a 1 ms poll Timer whose MemoryPollTask sends
 * MSG_POLL. The handler animates the level down to 0 and up to the target, then toasts and
 * re-enables taps; all of them share the package-private fields.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryClearWidget extends LinearLayout implements View.OnClickListener {

	Context context;
	ImageView taskKillerIcon;
	ImageView waterLevelView;
	TextView usedText;
	private BubbleTextView nameView;

	/**
	 * Message codes matched in MemoryHandler: MSG_POLL steps the animation and MSG_SNAPSHOT
	 * records baseLevel.
	 */
	final int MSG_POLL = 1;
	final int MSG_SNAPSHOT = 2;

	final int LEVEL_STEP = 10; // the level (of drawable) will be changed step by step
	final int LEVEL_MAX = 10000;
	final int LEVEL_HIGH = 9000; // the level is capped here once it reaches LEVEL_WARN
	final int LEVEL_WARN = 7000; // from here on the full icon and the warning are shown
	final int LEVEL_MIN = 4000; // above this the mid icon is shown; else the low icon

	long totalMemory = 0; // in MB
	int memoryLevel; // memory usage, percentage * 100 ( 0 ~ LEVEL_MAX )
	boolean readyForPoll; // a marker to avoid concurrent access
	int baseLevel = 0; // save the memoryLevel we have got by taking a snapshot
	int targetLevel = 0; // targetLevel = (1 - freesize/totalsize) * 10000
	/**
	 * True while the animation lowers the level toward 0; MemoryHandler clears it at 0 and sets it
	 * again at the target.
	 */
	boolean draining = true;
	/**
	 * False from a tap until MemoryHandler finishes the animation, so repeated taps start no
	 * second clear.
	 */
	boolean clickable = true;
	float waterRadius;
	/**
	 * Made for each clear in killBackgroundApps and cancelled and nulled by MemoryHandler at the
	 * target, like pollTask.
	 */
	Timer pollTimer;
	Timer levelTimer; // the snapshot timer, stopped while the widget is off the window
	TimerTask pollTask;
	/**
	 * Megabytes freed by the last clear: available memory after minus before, which can be zero or
	 * negative.
	 */
	long releasedMem;
	// Avoids showing the memory warning more than once.
	static boolean sWarned = false;
	/**
	 * Built in initView on the constructing thread; timer tasks send their messages through it.
	 */
	Handler mHandler;

	public MemoryClearWidget(Context paramContext) {
		super(paramContext);
	}

	public MemoryClearWidget(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public MemoryClearWidget(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		context = paramContext;
		initView();

	}

	final long getAvailableMemory(Context paramContext) {
		ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
		localActivityManager.getMemoryInfo(localMemoryInfo);
		// availMem is in bytes; dividing by 1048576 gives whole megabytes, e.g. 1610612736 bytes
		// gives 1536.
		return localMemoryInfo.availMem / 1048576L;
	}

	final void showToast(String paramString1, String paramString2) {
		View localView = LayoutInflater.from(this.context).inflate(R.layout.memory_clear_toast, null);
		LinearLayout localLinearLayout = (LinearLayout) localView.findViewById(R.id.memory_clear_ll);
		TextView localTextView1 = (TextView) localView.findViewById(R.id.memory_show_info_tv);
		TextView localTextView2 = (TextView) localView.findViewById(R.id.memory_save_num_tv);
		RelativeLayout localRelativeLayout = (RelativeLayout) localView.findViewById(R.id.memory_warn_rl);
		TextView localTextView3 = (TextView) localView.findViewById(R.id.memory_warn_tv);
		// The second argument picks the layout: "" shows the warning panel unchanged, "0M" shows
		// the message there in white, anything else fills the info panel; it must not be null.
		if (paramString2.equals("")) {
			localLinearLayout.setVisibility(View.INVISIBLE);
			localRelativeLayout.setVisibility(View.VISIBLE);
		} else if (paramString2.equals("0M")) {
			localLinearLayout.setVisibility(View.INVISIBLE);
			localRelativeLayout.setVisibility(View.VISIBLE);
			localTextView3.setTextColor(Color.WHITE);
			localTextView3.setText(paramString1);
		} else {
			localLinearLayout.setVisibility(View.VISIBLE);
			localRelativeLayout.setVisibility(View.INVISIBLE);
			localTextView1.setText(paramString1);
			localTextView2.setText(paramString2);
		}
		Toast localToast = new Toast(this.context);
		localToast.setGravity(Gravity.CENTER, 0, 0);
		localToast.setDuration(Toast.LENGTH_SHORT);
		localToast.setView(localView);
		localToast.show();
	}

	private long getTotalMemory(Context paramContext) {
		long l = 0;
		FileReader localFileReader = null;
		BufferedReader localBufferedReader = null;
		try{
			localFileReader = new FileReader("/proc/meminfo");
			localBufferedReader = new BufferedReader(localFileReader, 0x2000);
			// The first line is split on whitespace and its second token, in kB, is used:
			// "MemTotal: 2048000 kB" gives 2000 MB. On an IOException l stays 0.
			String str1 = localBufferedReader.readLine();
			String[] arrayOfString = str1.split("\\s+");
			int n = arrayOfString.length;
			for (int i1 = 0; i1 < n; ++i1)
				Log.i(str1, arrayOfString[i1] + "\t");
			l = Integer.valueOf(arrayOfString[1]).intValue();
			localBufferedReader.close();
		}catch(IOException e) {

       }

		return l / 1024L;
	}

	private void killBackgroundApps(Context paramContext) {
		ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
		List localList = localActivityManager.getRunningAppProcesses();
		if (localList != null) {
			this.releasedMem = getAvailableMemory(this.context);
			for (int i = 0; i < localList.size(); ++i) {
				ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) localList
						.get(i);
				String[] arrayOfString = localRunningAppProcessInfo.pkgList;
				// Only processes whose importance value is above IMPORTANCE_VISIBLE, that is less
				// important than visible ones, have every package in their pkgList killed.
				if (localRunningAppProcessInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
					continue;
				for (int j = 0; j < arrayOfString.length; ++j)
					localActivityManager.killBackgroundProcesses(arrayOfString[j]);
			}
			try {
				// Gives the kills 50 ms before available memory is read again.
				Thread.sleep(50L);
			} catch (InterruptedException localInterruptedException) {
			}
			long l = getAvailableMemory(this.context);
			this.releasedMem = (l - this.releasedMem);
			// The used share after the kills, e.g. 800 MB free of 2000 MB gives 10000 - 4000 =
			// 6000.
			this.targetLevel = (LEVEL_MAX - (int) (LEVEL_MAX * l / this.totalMemory));
			// The poll timer fires every 1 ms, but MemoryPollTask sends only after the previous
			// poll is handled.
			if (this.memoryLevel != LEVEL_MAX) {
				this.pollTimer = new Timer();
				this.pollTask = new MemoryPollTask(this);
				this.pollTimer.schedule(this.pollTask, 0L, 1L);
			}
		}
	}

	private void initView() {
		com.flurry.android.FlurryAgent.logEvent("MemoryClearWidget");
		View localView = LayoutInflater.from(getContext()).inflate(R.layout.memory_clear_widget, this, true);
		this.nameView = ((BubbleTextView) localView.findViewById(R.id.memory_clear_name));
		this.nameView.setCompoundDrawablePadding(0);
		setOnClickListener(this);
		this.mHandler = new MemoryHandler(this);
		// The handler and memory levels must exist before bindViews starts the snapshot timer,
		// whose immediate first run reads totalMemory and mHandler.
		initMemoryLevels();
		bindViews();
	}

	/**
	 * For example 500 MB free of 2000 MB gives 10000 - 2500 = 7500, shown as 75%.
	 */
	void initMemoryLevels() {
		this.totalMemory = getTotalMemory(this.context);
		this.memoryLevel = (LEVEL_MAX - (int) (LEVEL_MAX * getAvailableMemory(this.context)
				/ this.totalMemory));
		this.readyForPoll = true;
	}

	void bindViews() {
		this.taskKillerIcon = ((ImageView) findViewById(R.id.image_back));
		this.waterLevelView = ((ImageView) findViewById(R.id.image_waterlevel));
		this.usedText = ((TextView) findViewById(R.id.current_used));
		this.levelTimer = new Timer();
		// The first snapshot runs at once, then every 60000 ms on the timer's own thread.
		this.levelTimer.schedule(new MemoryLevelTask(this), 0L, 60000L);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bound views and no timer: a detach stopped the snapshots, so they start again.
		if (this.levelTimer == null && this.usedText != null)
			bindViews();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.levelTimer != null) {
			this.levelTimer.cancel();
			// A null timer is how onAttachedToWindow knows to restart snapshots.
			this.levelTimer = null;
		}
	}

	/**
	 * Moves the water image by its offset from the half-full level and narrows it like a chord of
	 * a circle of radius r = waterRadius. For example a level of 2500 gives offset 0.5r and width
	 * factor sqrt(1 - 0.25), about 0.87.
	 */
	void updateWaterLevel() {
		// Levels above half give a negative offset and move the image up, e.g. 7500 gives -0.5r.
		int i = 5000 - this.memoryLevel;
		float f1 = i / 5000.0F;
		float f2 = this.waterRadius * f1;
		float f3 = 1.0F;
		double d = this.waterRadius * this.waterRadius - f2 * f2;
		if (this.memoryLevel != 5000) {
			d = Math.sqrt(d);
			f3 = (float) (d / this.waterRadius);
		}
		this.waterLevelView.setTranslationY(f2);
		this.waterLevelView.setScaleX(f3);
		// Integer division floors the percentage, e.g. 7599 shows as 75%.
		this.usedText.setText(new StringBuilder().append(
				Integer.toString(this.memoryLevel * 100 / LEVEL_MAX)).append("%"));
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// the water circle's radius, known once the view is laid out
		this.waterRadius = this.waterLevelView.getHeight() / 2.0F;
	}

	protected void onDraw(Canvas paramCanvas) {
		super.onDraw(paramCanvas);
	}

	@Override
	public void onClick(View paramView) {
		if (this.clickable) {
			this.clickable = false;
			this.releasedMem = 0L;
			killBackgroundApps(this.context);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}
}
