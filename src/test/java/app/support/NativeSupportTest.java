/*
 * Checks NativeSupport, which answers method-channel calls, loads sqlite3, finds native libraries
 * in the installed APKs, and helps with emoji deletion, node matching and package lookups. The
 * test class is itself the MethodChannel.Result: success records "ok" and error records its code.
 * answers therefore lists each call's outcome in order, and one assertion at the end of a test
 * checks all of them.
 */
package app.support;

import static app.support.NativeSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.viewsintegration.EmojiInputConnection;

import com.getkeepsafe.relinker.ApkLibraryInstaller.ZipFileInZipEntry;
import com.getkeepsafe.relinker.ReLinkerInstance;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.*;
import java.util.*;
import java.util.zip.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeSupportTest implements MethodChannel.Result {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    public void success(Object value) {
        answers.add("ok");
    }

    public void error(String code, String message, Object details) {
        answers.add(code);
    }

    @Test
    public void callsAreAnsweredAndSqliteLoads() {
        DartExecutor messenger = new DartExecutor();
        // Constructing with the messenger registers a handler on it, so the call sent on that
        // channel gets answered.
        new NativeSupport(messenger);
        messenger.send("flutter/deferredcomponent", new MethodCall(), this);
        // With 6 the call loads sqlite3 and answers success; the library name shows up in the
        // third answer.
        new NativeSupport(6).onMethodCall(new MethodCall(), this);
        // A refused load is answered with the error (Java 17 still lets a test set a security manager).
        System.setSecurityManager(new SecurityManager() {
            // Every library link is refused, so the load fails with a SecurityException whose
            // message is the library name.
            public void checkLink(String library) {
                throw new SecurityException(library);
            }

            // An empty checkPermission allows every other check, including the
            // setSecurityManager(null) in the finally block.
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            new NativeSupport(6).onMethodCall(new MethodCall(), this);
        } finally {
            // Running this in finally removes the manager even if the call throws, so it cannot
            // spill into later tests.
            System.setSecurityManager(null);
        }
        // The error code carries the exception's toString, which is its class name followed by its
        // message.
        assertEquals(List.of("ok", "ok", "java.lang.SecurityException: sqlite3"), answers);
    }

    /**
     * Writes a zip in the cache dir with an empty entry lib/<entry> for each argument, and returns
     * the zip's path.
     */
    private String apk(String name, String... entries) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry("lib/" + entry));
            }
        }
        return file.getPath();
    }

    @Test
    public void librariesAreFoundInTheApks() throws IOException {
        var info = context.getApplicationInfo();
        info.sourceDir = apk("base", "arm64-v8a/libfoo.so", "x86/libfoo.so");
        String split = apk("split", "mips/libfoo.so", "a/b/libfoo.so");
        // The split list includes a path with no file behind it. getApkPaths still returns that
        // path, and the scans below must get past it.
        info.splitSourceDirs = new String[] {split, "/missing.apk"};
        assertArrayEquals(new String[] {info.sourceDir, split, "/missing.apk"}, getApkPaths(context));
        // Counting open descriptors before and after shows that findSupportedAbis closes every zip
        // it opens.
        int openFiles = new File("/proc/self/fd").list().length;
        // Only entries directly under lib/<abi>/ count, so a/b/libfoo.so adds no ABI, and the ABIs
        // are collected from the base and the split.
        assertEquals(Set.of("arm64-v8a", "x86", "mips"), Set.of(findSupportedAbis(context, "libfoo.so")));
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        String[] abis = {"mips", "x86", "arm64-v8a"};
        // The base APK is searched first, and within it the first listed ABI that is present wins.
        // mips exists only in the split, so lib/x86 in the base is returned.
        ZipFileInZipEntry found = findNativeLibrary(context, abis, "libfoo.so", new ReLinkerInstance());
        assertEquals(info.sourceDir, found.zipFile.getName());
        assertEquals("lib/x86/libfoo.so", found.zipEntry.getName());
        // closeQuietly really closes the zip, so size() afterwards throws IllegalStateException.
        closeQuietly(found.zipFile);
        assertThrows(IllegalStateException.class, found.zipFile::size);
        // A library that is in no APK gives null.
        assertNull(findNativeLibrary(context, abis, "libbar.so", new ReLinkerInstance()));
        // With no splits, only the base path is returned.
        info.splitSourceDirs = null;
        assertArrayEquals(new String[] {info.sourceDir}, getApkPaths(context));
    }

    /**
     * The text is "a", a surrogate pair and "b", four chars in all. An EmojiSpan covers the pair
     * at 1..3, then the selection is set and the field's input connection is wrapped.
     */
    private EmojiInputConnection emoji(EditText edit, int start, int end) {
        edit.setText("a\uD83D\uDE00b");
        edit.getText().setSpan(new EmojiSpan(), 1, 3, 33);
        edit.setSelection(start, end);
        return new EmojiInputConnection(edit.onCreateInputConnection(new EditorInfo()), true, edit);
    }

    @Test
    public void deletingNextToAnEmojiRemovesItsWholeSpan() {
        EditText edit = new EditText(context);
        // Deleting one char before a cursor at 3 removes the whole span, both halves of the pair,
        // and leaves "ab".
        assertTrue(emoji(edit, 3, 3).deleteSurroundingText(1, 0));
        assertEquals("ab", edit.getText().toString());
        // The cursor between the emoji's halves leaves an unpaired surrogate.
        emoji(edit, 2, 2).deleteSurroundingTextInCodePoints(1, 0);
        // Nothing is deleted in that case, so the length stays 4.
        assertEquals(4, edit.length());
        EmojiInputConnection connection = emoji(edit, 1, 3);
        // With the selection covering the span, deleteSurrounding returns false.
        assertFalse(deleteSurrounding(connection, edit.getText(), 1, 0, false));
        edit.setText("abc");
        edit.setSelection(3);
        // With no span next to the cursor it also returns false, and the text is left as it was.
        assertFalse(deleteSurrounding(connection, edit.getText(), 1, 0, true));
        assertEquals("abc", edit.getText().toString());
    }

    @Test
    public void nodesPackagesAndNamesAreMatched() {
        // The node answers only the feed id, so hasViewId depends on whether the lookup finds a
        // node.
        AccessibilityNodeInfo node = new AccessibilityNodeInfo() {
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
                return id.equals("app:id/feed") ? List.of(this) : List.of();
            }
        };
        assertTrue(hasViewId(node, "app:id/feed"));
        assertFalse(hasViewId(node, "app:id/chat"));
        // A package that is not installed makes getSignatures throw NameNotFoundException rather
        // than return.
        assertThrows(NameNotFoundException.class,
            () -> new NativeSupport(0).getSignatures(context.getPackageManager(), "com.example.none"));
        // app.video matches the word list, and app.mail matches none of it.
        assertTrue(matchesAny("app.video", List.of("chat", "video")));
        assertFalse(matchesAny("app.mail", List.of("chat", "video")));
    }
}
