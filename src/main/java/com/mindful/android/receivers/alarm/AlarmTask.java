/*
 * A broadcast receiver that keeps the context and intent it was given and posts a DispatchRunnable
 * with code 5 to the main looper; fire then starts the tracking service with the intent's extras.
 */
package com.mindful.android.receivers.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.browser.DispatchRunnable;

import com.mindful.android.services.tracking.MindfulTrackerService;

/** Starts the tracking service, with the alarm's extras, when the alarm goes off. */
public final class AlarmTask extends BroadcastReceiver {
    public Context context;
    public Intent intent;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 5));
    }

    public void fire() {
        // fire needs onReceive to have run first, because before that context and intent are null;
        // putExtras copies every extra, so any restricted-package list the alarm carries reaches
        // the service.
        context.startService(new Intent(context, MindfulTrackerService.class).putExtras(intent));
    }
}
