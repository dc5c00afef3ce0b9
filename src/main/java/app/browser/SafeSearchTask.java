/*
 * Redirects a browser visit to safe-search results in two steps. Mode 0 runs first: if the url
 * differs from the manager's currentUrl, it records the url and posts a mode 1 copy to the main
 * looper, wrapped in a type 4 DispatchRunnable. Mode 1 builds an https VIEW intent aimed at the
 * browser package, shows a toast and starts the intent, then posts a type 0 DispatchRunnable 500
 * ms later to clear currentUrl.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.mindful.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SafeSearchTask extends Lambda<Object> implements Function0<Object> {
    public final BrowserEventsManager browser;
    public final String packageName;
    public final String url;
    // 0 remembers a new url and schedules the redirect, 1 opens the url in the browser package
    public final int mode;

    public SafeSearchTask(BrowserEventsManager browser, String url, String packageName) {
        super(0);
        this.mode = 0;
        this.browser = browser;
        this.url = url;
        this.packageName = packageName;
    }

    @Override
	public final Object invoke() {
        switch (this.mode) {
            case 0:
                BrowserEventsManager browser = this.browser;
                String url = this.url;
                String packageName = this.packageName;
                // Comparing with currentUrl drops repeats, so the same url triggers one redirect
                // until the type 0 reset clears it.
                if (!browser.currentUrl.equals(url)) {
                    browser.currentUrl = url;
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(new SafeSearchTask(url, browser, packageName)));
                }
                return Unit.INSTANCE;
            default:
                BrowserEventsManager manager = this.browser;
                String toDomain = this.url;
                String pkg = this.packageName;
                String toUrl = toDomain.startsWith("https://") ? toDomain : toDomain.startsWith("http://") ? StringsKt.replaceFirst(toDomain, "http://", "https://", false) : "https://" + toDomain;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(toUrl));
                // The intent is restricted to the given package and carries it as the browser
                // application id extra, so it opens in that browser rather than another handler.
                intent.putExtra("com.android.browser.application_id", pkg);
                intent.setPackage(pkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is started only when the intent resolves; otherwise only an error
                // is logged, and currentUrl stays set because no reset is posted.
                if (intent.resolveActivity(manager.context.getPackageManager()) != null) {
                    Context context = manager.context;
                    Toast.makeText(context, context.getString(R.string.safe_search_redirect_toast), Toast.LENGTH_SHORT).show();
                    context.startActivity(intent);
                    Log.d("Mindful.BrowserEventsManager", "Redirecting user to safe search results in " + pkg + " for url: " + toDomain);
                    // Falls back to the main looper when this thread has none, so the reset can be
                    // posted from any thread.
                    Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
                    handler.postDelayed(new DispatchRunnable(manager, 0), 500L);
                } else {
                    Log.e("Mindful.BrowserEventsManager", "No application found to handle the Intent for URL: " + toDomain);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Putting the url first in the argument order selects mode 1; mode 0 above builds this
     * variant.
     */
    public SafeSearchTask(String toUrl, BrowserEventsManager browser, String packageName) {
        super(0);
        this.mode = 1;
        this.url = toUrl;
        this.browser = browser;
        this.packageName = packageName;
    }
}
