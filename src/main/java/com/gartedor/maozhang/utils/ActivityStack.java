/*
 * Keeps a static list of activities in the order they were pushed, newest last, so other code can
 * finish all of them, finish those above the main screen, or get the top one. The list stays
 * accurate only if every activity calls push and remove.
 */
package com.gartedor.maozhang.utils;

import android.app.Activity;

import com.gartedor.maozhang.activity.MainActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new LinkedList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Walks from the newest entry down and stops at the first MainActivity. The finished
     * activities stay in the list until remove is called for each.
     */
    public static void finishAboveMain() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof MainActivity) {
                break;
            } else {
                activity.finish();
            }
        }
    }

    public static Activity top() {
        // Returns null when the list is empty.
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }
}
