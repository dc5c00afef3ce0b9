/*
 * Packs about twenty small deferred actions into one Runnable, so any of them can be posted to a
 * Handler or run later: the int type picks a branch in run(), which casts target to the class that
 * branch expects and acts on it. Most branches forward a single call. The longer ones recreate an
 * activity with a reflective relaunch path, establish the VPN tunnel, reschedule a countdown tick,
 * send process-level pause and stop events, and load the emoji typeface through loadEmojiTypeface.
 * Type and target must agree, since a mismatch shows up only as a ClassCastException when run()
 * executes.
 */
package app.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import async.Listener;
import async.Task;

import app.util.AppUtils;

import com.mindful.android.services.vpn.MindfulVpnService;

import compat.ActivityRecreator;
import compat.RecreateCallbacks;

import db.Database;

import dispatch.Dispatcher;
import dispatch.PendingRunnable;

import dropdown.Dropdown;
import dropdown.DropdownView;

import emoji.Holder;
import app.util2.Logger;

import fontrequest.FontRequestWorker;

import fonts.FontHost;

import functions.TickListener;

import graphics.TypefaceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.MappedByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import loading.LoadCallback;

import org.apache.tika.parser.external.ExternalParser;

import provider.FontInfo;

import app.support.NativeSupport;

import timer.CountdownTimer;

import typeface.TypefaceHolder;

import ui.MenuHostActivity;
import ui.SavedStateController;
import ui.ScreenFragment;

import util.Utils;

public final class DispatchRunnable implements Runnable {
    /**
     * The object the chosen branch acts on; for type 16 it holds the invalidated table names, and
     * for type 4 a Kotlin function.
     */
    public final Object target;
    // selects the action run() performs on target
    public final int type;
    // the database that case 16 tells of its invalidated tables
    public Database database;

    /**
     * General constructor; the caller must pair type with a target of the class that branch casts
     * to, as SafeSearchTask does with type 0 and a BrowserEventsManager.
     */
    public DispatchRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Type 16 keeps the table names in target and the database in its own field, so run() can hand
     * the names to Database.onInvalidated.
     */
    public DispatchRunnable(Database database, String[] tables) {
        this.type = 16;
        this.target = tables;
        this.database = database;
    }

    public DispatchRunnable(Function0<?> action) {
        this.type = 4;
        this.target = action;
    }

    @Override
	public final void run() {
        // Each branch returns right after its action, so no case falls through into the next.
        switch (this.type) {
            case 0:
                BrowserEventsManager browserEventsManager = (BrowserEventsManager) this.target;
                Intrinsics.checkNotNullParameter(browserEventsManager, "this$0");
                // Type 0 clears the remembered url, so a later visit to the same url counts as new
                // again; SafeSearchTask posts this 500 ms after a redirect.
                browserEventsManager.currentUrl = "";
                return;
            case 1:
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 on, the plain recreate() is used directly.
                    if (sdkInt >= 28) {
                        Class<?> threadClass = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                        return;
                    }
                    Class<?> threadClass = ActivityRecreator.activityThreadClass;
                    // On API 26 and 27 the relaunch goes through the reflected
                    // requestRelaunchActivity method instead of recreate(); on older versions
                    // recreate() is still called, but inside the same lifecycle-callback bracket
                    // below.
                    boolean needsRelaunch = sdkInt == 26 || sdkInt == 27;
                    Method relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod;
                    // The reflective path is taken only when the members it depends on were found:
                    // the relaunch method when needsRelaunch is set, and at least one of the two
                    // performStopActivity variants; otherwise control drops to the plain
                    // recreate().
                    if ((!needsRelaunch || relaunchMethod != null) && (ActivityRecreator.performStopActivity2ParamsMethod != null || ActivityRecreator.performStopActivity3ParamsMethod != null)) {
                        try {
                            // Both the activity token and its main thread are read reflectively;
                            // if either is null, control falls through to the plain recreate().
                            Object token = ActivityRecreator.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                    // The callbacks are registered with the application before the
                                    // relaunch, and a Task holding the callbacks and the token is
                                    // posted to the main handler.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = ActivityRecreator.mainHandler;
                                    handler.post(new Task(callbacks, 1, token));
                                    try {
                                        if (needsRelaunch) {
                                            // Nine arguments passed to the reflected method: the
                                            // token first, then nulls, a zero and false flags.
                                            Object[] args = {token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE};
                                            relaunchMethod.invoke(activityThread, args);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Posted in finally, so the Task holding the application
                                        // and the callbacks is queued even when invoke throws.
                                        handler.post(new Task(application, 2, callbacks));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            // any failure falls back to a plain recreate below
                        }
                    }
                    // Fallback for every case where the reflective path was not taken or threw.
                    activity.recreate();
                }
                return;
            case 2:
                Listener listener = (Listener) this.target;
                // A null listener is skipped silently; otherwise it receives a null event.
                if (listener != null) {
                    listener.onEvent(null);
                    return;
                } else {
                    return;
                }
            case 3:
                MindfulVpnService mindfulVpnService = (MindfulVpnService) this.target;
                int connectionId = MindfulVpnService.connectionId;
                Intrinsics.checkNotNullParameter(mindfulVpnService, "this$0");
                try {
                    DatagramChannel channel = DatagramChannel.open();
                    try {
                        // The channel's socket is protected so its traffic bypasses the VPN being
                        // built; if protect returns false, the IllegalStateException reaches the
                        // generic Exception handler below, which logs it and stops the VPN.
                        if (!mindfulVpnService.protect(channel.socket())) {
                            throw new IllegalStateException("Cannot protect the vpn socket tunnel");
                        }
                        channel.connect(new InetSocketAddress("localhost", 0));
                        channel.configureBlocking(false);
                        VpnService.Builder builder = mindfulVpnService.new Builder().addAddress("192.168.0.0", 24);
                        builder.addRoute("0.0.0.0", 0);
                        // Only packages in allowedPackages are routed through the tunnel; a
                        // package that is not installed is logged and skipped rather than aborting
                        // the setup.
                        for (String str : (Set<String>) mindfulVpnService.allowedPackages) {
                            try {
                                builder.addAllowedApplication(str);
                            } catch (PackageManager.NameNotFoundException notFound) {
                                Log.w("Mindful.VpnService", "getVpnThread: Cannot find app with package " + str);
                            }
                        }
                        // The tunnel is assigned under the service's monitor, so code that
                        // synchronises on the service reads it consistently.
                        synchronized (mindfulVpnService) {
                            mindfulVpnService.tunnel = builder.establish();
                            Log.d("Mindful.VpnService", "getVpnThread: VPN connected successfully");
                        }
                    } catch (Throwable th) {
                        // close the channel while keeping th as the reported failure
                        Utils.closeChannel(channel, th);
                        // Rethrown after closing, so the outer handlers log and report the failure
                        // and stop the VPN.
                        throw th;
                    }
                    // Closed here only on the success path, since the failure path already handed
                    // the channel to Utils.closeChannel.
                    channel.close();
                    return;
                } catch (SocketException e) {
                    Log.e("Mindful.VpnService", "getVpnThread: Cannot use socket for VPN", e);
                    Utils.reportError(mindfulVpnService, e);
                    mindfulVpnService.stopVpn();
                    return;
                } catch (IOException e) {
                    Log.e("Mindful.VpnService", "getVpnThread: VPN connection failed, exiting", e);
                    Utils.reportError(mindfulVpnService, e);
                    mindfulVpnService.stopVpn();
                    return;
                } catch (IllegalArgumentException e) {
                    Log.e("Mindful.VpnService", "getVpnThread: VPN connection failed, exiting", e);
                    Utils.reportError(mindfulVpnService, e);
                    mindfulVpnService.stopVpn();
                    return;
                } catch (Exception e) {
                    Log.e("Mindful.VpnService", "getVpnThread: Something went wrong", e);
                    Utils.reportError(mindfulVpnService, e);
                    mindfulVpnService.stopVpn();
                    return;
                }
            case 4:
                ((Function0<?>) this.target).invoke();
                return;
            case 5:
                ((com.mindful.android.receivers.alarm.AlarmTask) this.target).fire();
                return;
            case 6:
                CountdownTimer countdownTimer = (CountdownTimer) this.target;
                Intrinsics.checkNotNullParameter(countdownTimer, "this$0");
                // Type 6 is one countdown tick: the wall-clock time since startTime is converted
                // to the timer's unit and compared with limit. For example, with SECONDS, a
                // startTime 3500 ms ago and a limit of 10, converted is 3 because convert
                // truncates, so onTick(3) runs and the next tick is scheduled.
                long elapsed = System.currentTimeMillis() - countdownTimer.startTime;
                TimeUnit timeUnit = countdownTimer.timeUnit;
                long converted = timeUnit.convert(elapsed, TimeUnit.MILLISECONDS);
                if (converted < countdownTimer.limit) {
                    countdownTimer.onTick.onTick(converted);
                    long millis = timeUnit.toMillis(countdownTimer.interval);
                    Handler handler = countdownTimer.handler;
                    // A null handler ends the ticking without calling onFinish.
                    if (handler != null) {
                        // Each tick posts a fresh type 6 runnable, interval units later on the
                        // uptime clock; because the check uses wall-clock time, the reported value
                        // follows real elapsed time even if posts run late.
                        handler.postAtTime(new DispatchRunnable(countdownTimer, 6), SystemClock.uptimeMillis() + millis);
                        return;
                    }
                    return;
                }
                // Once converted reaches limit, onFinish runs before finish(), and no further tick
                // is posted.
                countdownTimer.onFinish.invoke();
                countdownTimer.finish();
                return;
            case 7:
                LoadCallback loadCallback = (LoadCallback) this.target;
                Intrinsics.checkNotNullParameter(loadCallback, "this$0");
                ((LoadCallback) loadCallback.delegate).onLoaded();
                return;
            case 8:
                ((FontHost) ((Holder) this.target).delegate).manager.prefetchDefaultFontManager();
                return;
            case 9:
                loadEmojiTypeface();
                return;
            case 10:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                SavedStateController savedStateController = screenFragment.savedStateController;
                Bundle bundle = screenFragment.pendingState;
                // Type 10 restores the bundle held in pendingState, then clears it so the same
                // bundle is not restored twice.
                savedStateController.registry.performRestore(bundle);
                screenFragment.pendingState = null;
                return;
            case 11:
                androidx.lifecycle.ProcessLifecycleOwner processLifecycleOwner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                Intrinsics.checkNotNullParameter(processLifecycleOwner, "this$0");
                // Type 11 sends ON_PAUSE when resumedCounter is zero, and ON_STOP only when
                // startedCounter is zero and pauseSent is set, so ON_STOP never goes out before a
                // pause has been recorded.
                int resumedCounter = processLifecycleOwner.resumedCounter;
                androidx.lifecycle.LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
                if (resumedCounter == 0) {
                    processLifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 12:
                ((com.google.android.material.timepicker.e_2) this.target).f();
                return;
            case 13:
                ((MenuHostActivity) this.target).invalidateOptionsMenu();
                return;
            case 14:
                PendingRunnable pendingRunnable = (PendingRunnable) this.target;
                // Type 14 runs the pending runnable at most once: the field is cleared after a
                // normal run, so running this wrapper again does nothing; if the runnable throws,
                // the field stays set.
                Runnable runnable = pendingRunnable.runnable;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.runnable = null;
                    return;
                }
                return;
            case 15:
                Dispatcher.dispatch((Dispatcher) this.target);
                return;
            case 16:
                String[] tables = (String[]) this.target;
                // Type 16 checks that both the database field and the table array are non-null
                // before forwarding the invalidation.
                Intrinsics.checkNotNullParameter(this.database, "this$0");
                Intrinsics.checkNotNullParameter(tables, "$tables");
                this.database.onInvalidated(tables);
                return;
            case 17:
                ((io.flutter.plugin.platform.i_2) this.target).c(false);
                return;
            case 18:
                ((Dropdown) this.target).setPopupVisible(true);
                return;
            case 19:
                DropdownView dropdownView = (DropdownView) this.target;
                boolean popupShowing = dropdownView.view.isPopupShowing();
                // Type 19 copies the popup's current showing state into the view and records it in
                // lastPopupShowing.
                dropdownView.setPopupShowing(popupShowing);
                dropdownView.lastPopupShowing = popupShowing;
                return;
            default:
                // Any type without its own case lands here and expects an InputStream target.
                ExternalParser.a((InputStream) this.target);
                return;
        }
    }

    /**
     * Loads the emoji font through a font request and reports to the worker's callback. It returns
     * early when no callback is set; otherwise it fetches the font, builds the typeface and reads
     * metadata from the mapped file. It then passes either the result or any Throwable to the
     * callback under lock, calling finish() after both outcomes.
     */
    private final void loadEmojiTypeface() {
        FontRequestWorker fontRequestWorker = (FontRequestWorker) this.target;
        synchronized (fontRequestWorker.lock) {
            // With no callback there is nobody to report to, so the work is skipped, and finish()
            // is not called on this path.
            if (fontRequestWorker.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = fontRequestWorker.fetchFonts();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (fontRequestWorker.lock) {
                }
            }
            // Any result code other than 0 aborts; the RuntimeException reaches the outer catch
            // and is passed to callback.onError.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Logger logger;
            try {
                // This outer trace section is closed exactly once, either after the metadata is
                // built or in the catch below.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                NativeSupport nativeSupport = fontRequestWorker.support;
                Context context = fontRequestWorker.context;
                nativeSupport.getClass();
                // The single fetched font is wrapped in an array because createFromFontInfo takes
                // an array of fonts.
                FontInfo[] fonts = new FontInfo[]{fontInfo};
                TypefaceLoader typefaceLoader = TypefaceHolder.instance;
                Trace.beginSection(Utils.sectionName("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = typefaceLoader.createFromFontInfo(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                // The font file is mapped separately so its metadata can be read; a null buffer or
                // typeface aborts with an error that ends up in onError.
                MappedByteBuffer buffer = Utils.mapFile(fontRequestWorker.context, fontInfo.path);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    logger = new Logger(typeface, TypefaceLoader.readMetadata(buffer));
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th) {
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is re-read under the lock rather than reused from the first check, so a
            // callback cleared in the meantime receives nothing.
            synchronized (fontRequestWorker.lock) {
                AppUtils callback = fontRequestWorker.callback;
                if (callback != null) {
                    callback.onStateChanged(logger);
                }
            }
            fontRequestWorker.finish();
        } catch (Throwable th) {
            // Any failure, including a non-OK result code or an unopenable file, goes to onError
            // instead of propagating out of run().
            synchronized (fontRequestWorker.lock) {
                AppUtils callback = fontRequestWorker.callback;
                if (callback != null) {
                    callback.onError(th);
                }
            }
            fontRequestWorker.finish();
        }
    }
}
