/*
 * On each event, an accessibility service hands the active window's root and the event's package
 * to a BrowserEventsManager created in onCreate. A start intent with the performHomePress action
 * makes it perform the global Home action.
 */
package com.mindful.android.services.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.browser.BrowserEventsManager;

/** Watches browsers for searches to make safe, and presses home when asked. */
public final class MindfulAccessibilityService extends AccessibilityService {
    public BrowserEventsManager browserEventsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        browserEventsManager = new BrowserEventsManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, so the intent is checked before its action is
        // read.
        if (intent != null && "com.mindful.android.action.performHomePress".equals(intent.getAction())) {
            performGlobalAction(GLOBAL_ACTION_HOME);
        }
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        // Both can be null, for example when no window is active, and in either case the event is
        // dropped.
        if (root != null && event.getPackageName() != null) {
            browserEventsManager.onBrowserEvent(root, event.getPackageName().toString());
        }
    }

    @Override
    public void onInterrupt() {
    }
}
