/*
 * Sends every message to Android's debug log under the single tag "gansu".
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String message) {
        Log.d("gansu", message);
    }
}
