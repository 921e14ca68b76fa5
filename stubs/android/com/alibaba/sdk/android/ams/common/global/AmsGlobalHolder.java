/*
 * Stand-in for Alibaba cloud push's AmsGlobalHolder (no registry serves it): the running app's package name.
 */
package com.alibaba.sdk.android.ams.common.global;

import android.app.ActivityThread;

public class AmsGlobalHolder {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
