package com.evlaza.common.utils.platform;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;

public final class NavigationUtils {
    /**
     * Goes to the declared parent activity. When the parent belongs to another task, or this
     * activity is the task root, the parent is started in a rebuilt task because none lies below
     * it.
     */
    public static void navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (NavUtils.shouldUpRecreateTask(activity, upIntent) || activity.isTaskRoot()) {
            // If the parent is not in this Task or the Activity is the root of the Task, rebuild the Task.
            TaskStackBuilder.create(activity).addNextIntent(upIntent).startActivities();
        } else {
            NavUtils.navigateUpFromSameTask(activity);
        }
    }
}
