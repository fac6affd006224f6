/*
 * Starts an IpLocationThread so the lookup runs off the caller's thread.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

public class IpLocationLoader {
    public static void lookup(LocationCallback locationCallback) {
        new IpLocationThread(locationCallback).start();
    }
}
