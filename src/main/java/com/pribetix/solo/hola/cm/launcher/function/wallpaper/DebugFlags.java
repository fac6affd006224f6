/*
 * One public static switch, false until some code sets it.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

public class DebugFlags {
    public static boolean debugEnabled;
}
