/*
 * Keeps a process-wide stack of open activities in a lazily created singleton, so screens can be
 * finished one at a time, by class, or all at once. Callers register each activity with
 * addActivity. Every finish path goes through finishActivity(Activity), which removes the entry
 * and then finishes the activity.
 */
package com.velviro.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理:记录打开的Activity,可按实例、按类结束,或退出应用
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityCollector() {
    }

    public static ActivityCollector newInStance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束当前Activity(最后加入的)
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // On an empty stack nothing happens; otherwise the most recently added activity is
            // finished.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the stack while the
        // loop runs. Matching is by exact class, so subclasses of cls are not finished.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 退出应用:结束所有Activity
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            finishActivity(activity);
        }
    }
}
