/*
 * A raw HashMap subclass that adds no members of its own.
 */
package com.pribetix.solo.hola.cm.launcher.utils;

import java.util.HashMap;

public class WeatherCache extends HashMap {
}
