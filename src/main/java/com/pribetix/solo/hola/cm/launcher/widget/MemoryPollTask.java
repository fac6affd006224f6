/*
 * Runs every millisecond during a clear and sends MSG_POLL only while readyForPoll shows the
 * previous poll was handled.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.os.Message;

import java.util.TimerTask;

class MemoryPollTask extends TimerTask {
	final MemoryClearWidget widget;

	MemoryPollTask(MemoryClearWidget widgetIn){
		widget = widgetIn;
	}

	@Override
	public void run() {
		if (widget.readyForPoll) {
			Message localMessage = new Message();
			localMessage.what = widget.MSG_POLL;
			widget.mHandler.sendMessage(localMessage);
		}
	}
}
