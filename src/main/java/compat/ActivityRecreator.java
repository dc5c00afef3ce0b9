/*
 * Looks up, once at class load, the hidden framework members used to relaunch an activity by
 * reflection. These are the ActivityThread class, Activity's mMainThread and mToken fields, both
 * performStopActivity overloads and, only on API 26 and 27, requestRelaunchActivity. Every lookup
 * swallows its failure and yields null, so callers must null-check each member before using it.
 */
package compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** The framework members an activity relaunch below API 28 needs, found once; null where absent. */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static initialisers run in text order, and findMethod reads this field; if it is null, the
     * lookup call throws, is caught, and gives null.
     */
    public static final Class<?> activityThreadClass = findThreadClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /**
     * Both arities are looked up; callers use whichever one is non-null.
     */
    public static final Method performStopActivity3ParamsMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    /**
     * On every other API level this stays null without a lookup.
     */
    public static final Method requestRelaunchActivityMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private static Class<?> findThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable th) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            // setAccessible lifts the access check on a private member; if the platform refuses,
            // the exception lands in the catch and null is returned.
            field.setAccessible(true);
            return field;
        } catch (Throwable th) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}
