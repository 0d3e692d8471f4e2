/*
 * Stand-in for ExoPlayer's Util, which no registry here serves: only the user agent the app asks for.
 */
package com.google.android.exoplayer.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    private Util() {
    }

    /**
     * Unlike ExoPlayer, leaves out the app version and library name.
     */
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + Build.VERSION.RELEASE + ")";
    }
}
