/*
 * Keeps the application context in a static field during onCreate and initialises the utility
 * library; getAppContext returns null if called before onCreate runs.
 */
package cn.galvedex.exam.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 功能说明: 应用入口，保存全局上下文
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Utils.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
