/*
 * Runs on the snapshot timer's thread, recomputes memoryLevel and targetLevel from available
 * memory against totalMemory, and sends MSG_SNAPSHOT so MemoryHandler stores baseLevel and
 * redraws.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.os.Message;

import java.util.TimerTask;

class MemoryLevelTask extends TimerTask{
	final MemoryClearWidget widget;
	
	MemoryLevelTask(MemoryClearWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void run() {
		long l = widget.getAvailableMemory(widget.context);
		widget.memoryLevel = (int) ((widget.totalMemory - l) * widget.LEVEL_MAX / widget.totalMemory);
		widget.targetLevel = (widget.LEVEL_MAX - (int) (widget.LEVEL_MAX * l / widget.totalMemory));
		Message localMessage = new Message();
		localMessage.what = widget.MSG_SNAPSHOT;
		widget.mHandler.sendMessage(localMessage);
	}
}
