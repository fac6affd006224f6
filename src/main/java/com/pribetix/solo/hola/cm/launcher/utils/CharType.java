package com.pribetix.solo.hola.cm.launcher.utils;

/**
 * Kind of a title's first character, as AppGrouper groups it.
 */
public enum CharType {
	/**
	 * ELSE covers every character not matched as a digit, Latin letter or Chinese character.
	 */
	NUM, CHINESE, ELSE, ALPHABET;
}
