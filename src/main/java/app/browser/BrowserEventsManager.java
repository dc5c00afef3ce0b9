/*
 * Reads a browser's URL bar each time the accessibility service reports an event. When the bar
 * shows a Google search URL without safe=active, it starts a SafeSearchTask with that parameter
 * appended, passing it this manager and the browser's package.
 */
package app.browser;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;

import app.support.NativeSupport;

import java.util.Collections;

/** Sends a browser's Google searches to their safe-search results. */
public final class BrowserEventsManager {
    public final Context context;
    // the last url redirected, cleared 500 ms after the redirect
    public String currentUrl = "";

    public BrowserEventsManager(Context context) {
        this.context = context;
    }

    public void onBrowserEvent(AccessibilityNodeInfo root, String packageName) {
        // The view id is built from the event's package, so a browser whose bar has a different id
        // is skipped at the check below.
        String urlBarId = packageName + ":id/url_bar";
        if (!NativeSupport.hasViewId(root, urlBarId)) {
            return;
        }
        CharSequence text = root.findAccessibilityNodeInfosByViewId(urlBarId).get(0).getText();
        String url = text == null ? "" : text.toString();
        // A URL that already carries safe=active is left alone, so the appended URL is never
        // redirected a second time.
        if (NativeSupport.matchesAny(url, Collections.singletonList("google.com/search?")) && !url.contains("safe=active")) {
            new SafeSearchTask(this, url + "&safe=active", packageName).invoke();
        }
    }
}
