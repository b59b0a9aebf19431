/*
 * Thin wrapper that writes a debug-level message to Logcat under the given tag.
 */
package com.bralerex.vilageedit.UtilsClass;

import android.util.Log;

public class VPEPEUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
