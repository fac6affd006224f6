/*
 * Animates and redraws the memory widget on the thread that created the handler. MSG_POLL lowers
 * memoryLevel by LEVEL_STEP per message to 0 and then raises it to targetLevel, where it stops the
 * poll timer, settles the level, toasts and re-enables taps; MSG_SNAPSHOT records baseLevel. After
 * either message it picks the icon band, sets the clip level and moves the water image.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;

import com.pribetix.solo.hola.cm.launcher.R;

class MemoryHandler extends Handler {
	final MemoryClearWidget widget;
	
	MemoryHandler(MemoryClearWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == widget.MSG_POLL) {
			// Clearing readyForPoll here stops MemoryPollTask from queueing more polls while this
			// one is handled.
			widget.readyForPoll = false;
			if (widget.draining) { // drain the level down to 0 first
				widget.memoryLevel -= widget.LEVEL_STEP;
				widget.memoryLevel = widget.memoryLevel >= 0 ? widget.memoryLevel : 0;
				if (widget.memoryLevel == 0) {
					widget.draining = false;
				}
			} else { // turn level to its target step by step otherwise
				widget.memoryLevel += widget.LEVEL_STEP;
				// Clamping hits a target that is not a multiple of 10 exactly, e.g. 6000 steps to
				// 6010 and is cut to a target of 6005.
				widget.memoryLevel = widget.memoryLevel <=  widget.targetLevel
						? widget.memoryLevel :  widget.targetLevel;
				if (widget.memoryLevel ==  widget.targetLevel) {
					widget.draining = true;
					 widget.pollTask.cancel();
					 widget.pollTask = null;
					 widget.pollTimer.cancel();
					 widget.pollTimer = null;
					// never end above the last snapshot
					if (widget.memoryLevel >= widget.baseLevel)
						widget.memoryLevel = widget.baseLevel;
					int previousLevel = widget.baseLevel;
					widget.baseLevel = widget.memoryLevel;
					// The release toast needs both freed memory and a level below the previous
					// snapshot; otherwise the "0M" form of showToast is used.
					if (widget.releasedMem > 0
							&& widget.memoryLevel < previousLevel) {
						widget.showToast(widget.getResources().getString(
								R.string.memory_release), Long
								.toString(widget.releasedMem) + "M");
					} else {
						widget.showToast(widget.getResources().getString(
								R.string.memory_optimization_best), "0M");
					}
					widget.clickable = true;
				}
			}
		} else if (message.what == widget.MSG_SNAPSHOT) {
			widget.baseLevel = widget.memoryLevel;
		}

		// Any level from 9000 up is stored as 9000, so at most 90% shows; the warning toast comes
		// only on a snapshot and once per process, as sWarned is static.
		if (widget.memoryLevel >= widget.LEVEL_WARN) {
			if (widget.memoryLevel >= widget.LEVEL_HIGH) {
				widget.memoryLevel = widget.LEVEL_HIGH;
			}
			widget.taskKillerIcon.setImageResource(R.drawable.task_killer_full_clip);
			widget.waterLevelView.setImageResource(R.drawable.taskmanager_circle_full_waterlevel);
			if (message.what == widget.MSG_SNAPSHOT && !MemoryClearWidget.sWarned) {
				MemoryClearWidget.sWarned = true;
				widget.showToast(widget.getResources().getString(R.string.memory_optimization_warning), "");
			}
		} else if (widget.memoryLevel < widget.LEVEL_WARN && widget.memoryLevel > widget.LEVEL_MIN) {
			widget.taskKillerIcon.setImageResource(R.drawable.task_killer_mid_clip);
			widget.waterLevelView.setImageResource(R.drawable.taskmanager_circle_mid_waterlevel);
		} else {
			widget.taskKillerIcon.setImageResource(R.drawable.task_killer_low_clip);
			widget.waterLevelView.setImageResource(R.drawable.taskmanager_circle_min_waterlevel);
		}
		// The cast expects each clip resource set above to be a ClipDrawable, whose 0–10000 level
		// sets how much of it shows.
		ClipDrawable clip = (ClipDrawable)  widget.taskKillerIcon.getDrawable();
		clip.setLevel(widget.memoryLevel);
		widget.updateWaterLevel();
		if (message.what == widget.MSG_POLL) {
			widget.readyForPoll = true;
		}
	}
}
