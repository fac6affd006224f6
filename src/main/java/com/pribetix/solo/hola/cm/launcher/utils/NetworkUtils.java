package com.pribetix.solo.hola.cm.launcher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** The one setting that points every outside address at another server, e.g. "http://127.0.0.1:8080". */
    public static final String SERVER_PROPERTY = "launcher.server";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Returns the address unchanged unless the server setting is given; then its scheme and host are replaced. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0) {
            return url;
        }
        // Everything up to the first '/' after the scheme is replaced. A path "/a/b?c" is kept as
        // is, and no path gives "/". Without "://" the search starts at index 2.
        int start = url.indexOf("://") + 3;
        int path = url.indexOf('/', start);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
