/*
 * Forwards info-level messages to Android's Log with the caller's tag.
 */
package cn.galvedex.base.util;

import android.util.Log;

public class Logs {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
