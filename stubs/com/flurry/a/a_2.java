/*
 * Stand-in for the analytics SDK (event log, session start, session end), which no registry serves:
 * a plain class whose calls do nothing.
 */
package com.flurry.a;

import android.content.Context;

public class a_2 {
    public static void a(String event) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
