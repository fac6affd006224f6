/*
 * Plain data holder for an item's intent, type, screen, spans and timing values.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;

class ItemRecord {
	long startTime;
	long duration;
	Intent intent;
	int itemType;
	int screen;
	int spanX;
	int spanY;
}
