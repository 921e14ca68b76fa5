/*
 * Tracks open activities in a static stack so any code can finish the newest one, every instance
 * of one class, or all of them. BaseActivity pushes each activity in onCreate and removes it in
 * onDestroy, so the stack mirrors live activities. getAppManager() must run first because it
 * creates the stack together with the singleton.
 */
package cn.galvedex.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open activities in start order; BaseActivity adds and removes itself.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            // The stack is created only here, so any use of the static field before the first
            // getAppManager() call would fail.
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the last started activity.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity(Activity) removes from the stack, which
        // would break iteration over the stack itself; matching uses exact class equality, so
        // subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop, so the onDestroy removals that follow later find nothing left to
        // remove.
        activityStack.clear();
    }
}
