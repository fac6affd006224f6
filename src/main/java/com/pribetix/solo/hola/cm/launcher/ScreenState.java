package com.pribetix.solo.hola.cm.launcher;

class ScreenState {
	public String label;
	/**
	 * -1 means unset; label stays null until assigned.
	 */
	public int index = -1;
	public int slot = -1;
}
