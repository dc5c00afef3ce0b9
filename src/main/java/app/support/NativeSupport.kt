package app.support

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.app.NotificationCompat
import androidx.emoji2.text.EmojiSpan
import androidx.emoji2.viewsintegration.EmojiInputConnection
import com.getkeepsafe.relinker.ApkLibraryInstaller
import com.getkeepsafe.relinker.ReLinkerInstance
import com.mindful.android.R
import com.mindful.android.services.accessibility.MindfulAccessibilityService
import com.mindful.android.services.tracking.MindfulTrackerService
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * kind is fixed at construction and read only in onMethodCall, where 6 loads the sqlite3 library
 * and every other value answers success with null; the DartExecutor constructor always passes 23.
 */
class NativeSupport(@JvmField val kind: Int) : MethodChannel.MethodCallHandler, V2.a_2 {

    // Registers the handler on the "flutter/deferredcomponent" channel.
    constructor(executor: DartExecutor) : this(23) {
        val handler = A.b_2(this, 23)
        MethodChannel(executor, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE, 13).setMethodCallHandler(handler)
        FlutterInjector.instance().deferredComponentManager()
        HashMap<Any, Any>()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            6 -> {
                try {
                    // A failed load is reported through result.error with the error text instead of
                    // being thrown to the caller.
                    System.loadLibrary("sqlite3")
                    // Reached only after loadLibrary returns, so a null success tells the Dart
                    // side the library is loaded.
                    result.success(null)
                } catch (e: Throwable) {
                    // The throwable's text becomes the error code, with message and details left
                    // null.
                    result.error(e.toString(), null, null)
                }
            }
            22 -> result.success(null)
            else -> result.success(null)
        }
    }

    override fun b(key: String): V2.b_2 {
        return X2.b_2.d
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed; the GET_SIGNATURES flag
        // is what makes the signatures field get filled.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    fun accepts(sequence: CharSequence): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun matchesAny(s: String, list: List<String>): Boolean {
            // Plain case-sensitive substring test that returns on the first hit; an empty list
            // gives false, and an empty item matches any s.
            for (item in list) {
                if (s.contains(item)) return true
            }
            return false
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val appInfo = context.applicationInfo
            val splitApks = appInfo.splitSourceDirs
            // With no splits, only the base APK is searched.
            if (splitApks.isNullOrEmpty()) return arrayOf(appInfo.sourceDir)
            // The array starts filled with the base path, and the copy below overwrites slots
            // 1..n, so two splits give [base, split0, split1].
            val apkPaths = Array(1 + splitApks.size) { appInfo.sourceDir }
            System.arraycopy(splitApks, 0, apkPaths, 1, splitApks.size)
            return apkPaths
        }

        @JvmStatic
        fun findSupportedAbis(context: Context, sourcePath: String): Array<String> {
            // With separator '/' and sourcePath "libx.so", this matches "lib/arm64-v8a/libx.so"
            // and captures "arm64-v8a"; the group excludes separators, so nested folders do not
            // match.
            val pattern = "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + sourcePath
            // The set merges an ABI found in several APKs into one entry; the returned order is
            // not defined.
            val result: MutableSet<String> = HashSet()
            for (apkPath: String in getApkPaths(context)) {
                var apk: ZipFile
                apk = try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (e: IOException) {
                    // An APK that cannot be opened is skipped silently.
                    continue
                }
                run {
                    val entries = apk.entries()
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement() as ZipEntry
                        val matcher = Pattern.compile(pattern).matcher(entry.name)
                        if (matcher.matches()) result.add(matcher.group(1)!!)
                    }
                }
                // Closed after the scan because nothing read from it is returned.
                closeQuietly(apk)
            }
            return result.toTypedArray<String>()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null argument does nothing, and only IOException is swallowed; other
                // exceptions still propagate.
                closeable?.close()
            } catch (_: IOException) {
                // Ignore.
            }
        }

        @JvmStatic
        fun findNativeLibrary(
            context: Context,
            supportedAbis: Array<String>,
            libraryFileName: String,
            log: ReLinkerInstance,
        ): ApkLibraryInstaller.ZipFileInZipEntry? {
            // The base APK is searched before the splits, so the first APK holding the library
            // wins.
            val apkPaths = getApkPaths(context)

            for (apkPath: String in apkPaths) {
                var apk: ZipFile? = null

                // Try up to five times to open the APK.
                for (i in 0..4) {
                    try {
                        apk = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        // Stops retrying on the first successful open.
                        break
                    } catch (_: IOException) {
                        // Ignore.
                    }
                }
                // After five failed opens, this APK is skipped.
                if (apk == null) continue

                for (i in 0..4) {
                    // ABIs are tried in the caller's order, so an earlier entry in supportedAbis
                    // is preferred.
                    for (supportedAbi: String in supportedAbis) {
                        val entryName = "lib" + File.separatorChar + supportedAbi + File.separatorChar + libraryFileName
                        log.log("Looking for %s in APK %s...", entryName, apkPath)
                        val libraryEntry = apk.getEntry(entryName)
                        if (libraryEntry != null) {
                            val result = ApkLibraryInstaller.ZipFileInZipEntry()
                            // The ZipFile stays open inside the result; the caller owns it and
                            // must close it.
                            result.zipFile = apk
                            result.zipEntry = libraryEntry
                            return result
                        }
                    }
                }

                // Closed only when no ABI had the library in this APK.
                closeQuietly(apk)
            }

            // null means no APK contained the library under any given ABI.
            return null
        }

        @JvmStatic
        fun deleteSurrounding(
            batchEdit: EmojiInputConnection,
            editable: Editable?,
            before: Int,
            after: Int,
            allowWordBoundary: Boolean
        ): Boolean {
            // A null editable or a negative count returns false without touching the text.
            if (editable == null || before < 0 || after < 0) return false

            var effectiveBefore: Int
            var effectiveAfter: Int
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // No cursor in the editable means nothing can be deleted.
            if (selectionStart == -1 || selectionEnd == -1) return false

            // A non-empty selection is left alone and reported as false.
            if (selectionStart != selectionEnd) return false

            if (allowWordBoundary) {
                // Step back over the given number of code points; an unpaired surrogate gives -1
                var charsBefore = Math.max(before, 0)
                var preCursorEnd = selectionStart
                val length = editable.length

                if (preCursorEnd in 0..length && charsBefore >= 0) {
                    var awaitingHighSurrogate = false
                    while (charsBefore != 0) {
                        // Text "a😀" (length 3) with cursor 3 and before 1: index 2 is a low
                        // surrogate and sets the flag, index 1 is its high surrogate and counts
                        // one code point, leaving preCursorEnd at 1 so the whole pair is covered.
                        preCursorEnd--
                        if (preCursorEnd < 0) {
                            // Running past the start clamps to 0, unless a low surrogate is still
                            // waiting for its high half.
                            preCursorEnd = if (awaitingHighSurrogate) -1 else 0
                            break
                        }
                        val c = editable[preCursorEnd]
                        if (awaitingHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                preCursorEnd = -1
                                break
                            }
                            charsBefore--
                            awaitingHighSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            charsBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            // Walking backwards, a high surrogate must follow its low half, so
                            // meeting one first means it is unpaired.
                            preCursorEnd = -1
                            break
                        } else {
                            awaitingHighSurrogate = true
                        }
                    }
                }
                else preCursorEnd = -1

                effectiveBefore = preCursorEnd

                // Step forward over the given number of code points; an unpaired surrogate gives -1
                var charsAfter = Math.max(after, 0)
                var postCursorEnd = selectionEnd
                val textLength = editable.length

                if (postCursorEnd in 0..textLength && charsAfter >= 0) {
                    var awaitingLowSurrogate = false
                    while (charsAfter != 0) {
                        // Reaching the end with counts left over is not an error unless a pair is
                        // half consumed.
                        if (postCursorEnd >= textLength) {
                            if (awaitingLowSurrogate) postCursorEnd = -1
                            break
                        }
                        val c = editable[postCursorEnd]
                        if (awaitingLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                postCursorEnd = -1
                                break
                            }
                            charsAfter--
                            postCursorEnd++
                            awaitingLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            charsAfter--
                            postCursorEnd++
                        } else if (Character.isLowSurrogate(c)) {
                            postCursorEnd = -1
                            break
                        } else {
                            // A high surrogate is stepped over, and the next char must be its low
                            // half before the code point counts.
                            postCursorEnd++
                            awaitingLowSurrogate = true
                        }
                    }
                }
                else postCursorEnd = -1

                effectiveAfter = postCursorEnd

                // An unpaired surrogate on either side aborts the whole deletion.
                if (effectiveBefore == -1 || effectiveAfter == -1) {
                    return false
                }
            } else {
                // Counts are in chars here: cursor 5, before 3, after 10 and length 8 give the
                // range [2, 8].
                effectiveBefore = Math.max(selectionStart - before, 0)
                effectiveAfter = Math.min(selectionEnd + after, editable.length)
            }

            // The range is widened to cover every overlapping emoji span completely. With no such
            // span, nothing is deleted and false is returned.
            var spans = editable.getSpans(effectiveBefore, effectiveAfter, EmojiSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span: EmojiSpan in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range only grows: range [4, 6] with an emoji span at [3, 5] becomes [3,
                    // 6].
                    effectiveBefore = Math.min(spanStart, effectiveBefore)
                    effectiveAfter = Math.max(spanEnd, effectiveAfter)
                }
            }
            else return false

            // Clamped again after widening, so delete always gets a range inside the text.
            effectiveBefore = Math.max(effectiveBefore, 0)
            effectiveAfter = Math.min(effectiveAfter, editable.length)

            // The batch edit brackets the delete so the connection sees it as one change.
            batchEdit.beginBatchEdit()
            editable.delete(effectiveBefore, effectiveAfter)
            batchEdit.endBatchEdit()

            return true
        }

        @JvmStatic
        fun hasViewId(node: AccessibilityNodeInfo, viewId: String): Boolean {
            // Searches this node and its descendants; the view id must be fully qualified, as in
            // "package:id/name".
            val nodeInfo: MutableList<AccessibilityNodeInfo> = node.findAccessibilityNodeInfosByViewId(viewId)
            return nodeInfo.isNotEmpty()
        }

        @JvmField
        var instance: NativeSupport? = null

        @JvmStatic
        fun checkOverlayPermission(service: MindfulTrackerService): Boolean {
            // When the permission is granted, nothing is posted and true is returned at once.
            if (Settings.canDrawOverlays(service)) return true
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A fixed id makes a repeated call replace the earlier reminder instead of stacking a
            // new one.
            val notificationId = 301
            val message = service.getString(R.string.overlay_permission_denied_notification_info)

            val overlaySettingsIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // The package URI opens the overlay setting for this app rather than the general list.
            overlaySettingsIntent.data = Uri.parse("package:" + service.packageName)
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val pendingIntent2 = PendingIntent.getActivity(
                service.applicationContext, 0,
                overlaySettingsIntent, PendingIntent.FLAG_IMMUTABLE
            )

            // On Android 8.0 and later, a channel with this id must already be registered or the
            // notification is dropped.
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
                service,
                "mindful.notification.channel.CRITICAL"
            )
            notificationBuilder.mNotification.icon = R.drawable.ic_round_warning_24
            // Auto-cancel removes the notification once the user taps it.
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
            notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(service.getString(R.string.overlay_permission_reminder_title))
            notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message)
            // Tapping the body and tapping the action both open the same settings screen.
            notificationBuilder.mContentIntent = pendingIntent2
            val style = NotificationCompat.BigTextStyle()
            style.mBigText = NotificationCompat.Builder.limitCharSequenceLength(message)
            notificationBuilder.setStyle(style)
            notificationBuilder.mActions.add(NotificationCompat.Action(pendingIntent2))

            // Posted before the home press below, so the reminder is already showing when the
            // current screen is left.
            notificationManager.notify(notificationId, notificationBuilder.build())

            // If the accessibility service is running, ask it to press home
            val manager = service.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // On Android 8.0 and later this lists only the caller's own services, which is enough
            // because the target service belongs to this app.
            for (info in manager.getRunningServices(Int.MAX_VALUE)) {
                // Matching by class name checks the service is already running, so the intent
                // below only reaches a live instance.
                if (MindfulAccessibilityService::class.java.name == info.service.className) {
                    val accessibilityIntent = Intent(service.applicationContext, MindfulAccessibilityService::class.java)
                        .setAction("com.mindful.android.action.performHomePress")
                    // startService hands the home-press action to the running accessibility
                    // service.
                    service.startService(accessibilityIntent)
                    break
                }
            }

            Log.d("Mindful.OverlayManager", "checkOverlayPermission: Display overlay permission denied, returning")
            // false is returned whether or not the home press was requested.
            return false
        }
    }
}
