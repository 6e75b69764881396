/*
 * A single static instance holds the open activities in insertion order. clear finishes each one
 * while iterating over a copy, then empties the stack. Activities are only tracked if they call
 * addActivity and removeActivity themselves.
 */
package net.mirovan.youzeng.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理打开的 Activity, 注销时全部关闭
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void clear() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
