package com.pribetix.solo.hola.cm.launcher.utils;

import java.nio.charset.Charset;

/**
 * Sorts title characters into kinds and gives pinyin initials.
 */
public class CharClassifier {

	// First GB2312 code of each pinyin initial (level-1 characters are sorted by pinyin); the last
	// entry ends the level-1 block.
	private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
			0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
	private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	public static CharType classify(char c) {
		if (c >= '0' && c <= '9') {
			return CharType.NUM;
		} else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
			return CharType.ALPHABET;
		} else if (c >= '\u4E00' && c <= '\u9FA5') {
			return CharType.CHINESE;
		}
		return CharType.ELSE;
	}

	/**
	 * Upper-case pinyin initial of a Chinese character, or '?' when it is not a level-1 GB2312
	 * character.
	 */
	public static char toInitial(char c) {
		byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
		// A character GB2312 cannot encode does not give two bytes, so it yields '?'.
		if (bytes.length == 2) {
			// Masking with 0xFF keeps each byte unsigned before the two are joined.
			int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
			for (int i = 0; i < INITIALS.length(); i++) {
				// i + 1 reaches INITIALS.length(), so BOUNDS must stay exactly one entry longer
				// than INITIALS.
				if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
					return INITIALS.charAt(i);
				}
			}
		}
		return '?';
	}
}
