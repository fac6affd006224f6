/*
 * Null-tolerant readers for org.json objects. Each returns the caller's default when the object is
 * null, the name is empty, the key is absent, or the stored value cannot be converted, so callers
 * never handle JSONException. optInt and optLong unwrap the boxed readers. optBoolean also accepts
 * strings and integers.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * A global switch shared by every reader. When true, a failed conversion prints a stack trace
	 * before the default is returned.
	 */
	public static boolean debugLog = true;
	
	public static int optInt(JSONObject json, String name, int defaultValue) {
		// The int default is boxed and passed on, so the result is never null and intValue is
		// safe.
		return optInteger(json, name, Integer.valueOf(defaultValue)).intValue();
	}
	
	public static long optLong(JSONObject json, String name, long defaultValue) {
		return optLongObject(json, name, Long.valueOf(defaultValue)).longValue();
	}

	public static Integer optInteger(JSONObject json, String name, Integer defaultValue) {
		Integer result = defaultValue;
		if (json != null && !StringUtils.isEmpty(name) && json.has(name)) {
			try {
				// getInt converts numbers and numeric strings. A value it cannot convert, such as
				// "abc", throws and leaves result at the default.
				result = json.getInt(name);
			} catch (JSONException e) {
				if (debugLog) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	public static Long optLongObject(JSONObject json, String name, Long defaultValue) {
		Long result = defaultValue;
		if (json != null && !StringUtils.isEmpty(name) && json.has(name)) {
			try {
				result = json.getLong(name);
			} catch(JSONException e) {
				if (debugLog) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static String optString(JSONObject json, String name, String defaultValue) {
		String result = defaultValue;
		if (json != null && !StringUtils.isEmpty(name) && json.has(name)) {
			try {
				result = json.getString(name);
			} catch (JSONException e) {
				if (debugLog) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	public static JSONObject optJSONObject(JSONObject json, String name, JSONObject defaultValue) {
		JSONObject result = defaultValue;
		if (json != null && !StringUtils.isEmpty(name) && json.has(name)) {
			try {
				result = json.getJSONObject(name);
			} catch (JSONException e) {
				if (debugLog) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	public static boolean optBoolean(JSONObject json, String name, Boolean defaultValue) {
		// defaultValue is unboxed on every fallback path, so it must be non-null whenever the key
		// is absent or its value is not recognized.
		boolean result;
		if (json != null && !StringUtils.isEmpty(name) && json.has(name)) {
			try {
				// Dispatch on the stored type: a Boolean is used as is, a String goes through
				// keyword matching, an Integer is true only when it is 1, and any other type gives
				// the default.
				Object rawValue = json.get(name);
				if (rawValue instanceof Boolean) {
					result = json.getBoolean(name);
				} else if (rawValue instanceof String) {
					String value = null;
					try {
						value = json.getString(name);
						// Trace: "Yes" matches parseBoolTrue and gives true. "OFF" fails that
						// check and matches parseBoolFalse, so result becomes false. "maybe"
						// matches neither, so result becomes true and is then replaced by the
						// default.
						result = parseBoolTrue(value);
						if (!result) {
							result = !parseBoolFalse(value);
							if (result) {
								result = defaultValue;
							}
						}
					} catch (JSONException e) {
						if (debugLog) {
							e.printStackTrace();
						}
						result = defaultValue;
					}
				} else if (rawValue instanceof Integer) {
					int value = ((Integer)rawValue).intValue();
					// Only exactly 1 is true. Values such as 0, 2 and -1 are false and do not fall
					// back to the default.
					result = value == 1? true : false;
				} else {
					result = defaultValue;
				}
			} catch (JSONException e) {
				if (debugLog) {
					e.printStackTrace();
				}
				result = defaultValue;
			}
		} else {
			result = defaultValue;
		}
		return result;
	}
	
	/**
	 * Matching ignores case but does not trim, so " yes" is not recognized.
	 */
	private static boolean parseBoolTrue(String value) {
		boolean result = false;
		if (value.equalsIgnoreCase("true")) {
			result = true;
		} else if (value.equalsIgnoreCase("yes")) {
			result = true;
		} else if (value.equalsIgnoreCase("on")) {
			result = true;
		} else if (value.equalsIgnoreCase("1")) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Mirror of parseBoolTrue. optBoolean calls it only when no true keyword matched, to tell a
	 * false keyword apart from unrecognized text.
	 */
	private static boolean parseBoolFalse(String value) {
		boolean result = false;
		if (value.equalsIgnoreCase("false")) {
			result = true;
		} else if (value.equalsIgnoreCase("no")) {
			result = true;
		} else if (value.equalsIgnoreCase("off")) {
			result = true;
		} else if (value.equalsIgnoreCase("0")) {
			result = true;
		}
		return result;
	}
}
