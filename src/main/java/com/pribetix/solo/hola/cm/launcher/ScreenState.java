package com.pribetix.solo.hola.cm.launcher;

class ScreenState {
	public String locale;
	/**
	 * -1 means unset; locale stays null until assigned.
	 */
	public int mcc = -1;
	public int mnc = -1;
}
