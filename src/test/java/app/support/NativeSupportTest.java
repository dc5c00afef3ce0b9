package app.support;

import static app.support.NativeSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.*;
import java.util.*;
import java.util.zip.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeSupportTest implements K1.i_2 {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();

    public void c(Object value) {
        answers.add("ok");
    }

    public void a(String code, String message, Object details) {
        answers.add(code);
    }

    @Test
    public void callsAreAnsweredAndSqliteLoads() {
        P1.b_2 messenger = new P1.b_2();
        new NativeSupport(messenger);
        messenger.send("flutter/deferredcomponent", new M0.c_2(), this);
        new NativeSupport(6).a(new M0.c_2(), this);
        // A refused load is answered with the error (Java 17 still lets a test set a security manager).
        System.setSecurityManager(new SecurityManager() {
            public void checkLink(String library) {
                throw new SecurityException(library);
            }

            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            new NativeSupport(6).a(new M0.c_2(), this);
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(List.of("ok", "ok", "java.lang.SecurityException: sqlite3"), answers);
    }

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
        info.splitSourceDirs = new String[] {split, "/missing.apk"};
        assertArrayEquals(new String[] {info.sourceDir, split, "/missing.apk"}, getApkPaths(context));
        int openFiles = new File("/proc/self/fd").list().length;
        assertEquals(Set.of("arm64-v8a", "x86", "mips"), Set.of(findSupportedAbis(context, "libfoo.so")));
        assertEquals(openFiles, new File("/proc/self/fd").list().length);
        String[] abis = {"mips", "x86", "arm64-v8a"};
        M0.c_2 found = findNativeLibrary(context, abis, "libfoo.so", new M0.i_2());
        assertEquals(info.sourceDir, found.d.getName());
        assertEquals("lib/x86/libfoo.so", found.e.getName());
        closeQuietly(found.d);
        assertThrows(IllegalStateException.class, found.d::size);
        assertNull(findNativeLibrary(context, abis, "libbar.so", new M0.i_2()));
        info.splitSourceDirs = null;
        assertArrayEquals(new String[] {info.sourceDir}, getApkPaths(context));
    }

    private W.b_2 emoji(EditText edit, int start, int end) {
        edit.setText("a\uD83D\uDE00b");
        edit.getText().setSpan(new U.w_2(), 1, 3, 33);
        edit.setSelection(start, end);
        return new W.b_2(edit.onCreateInputConnection(new EditorInfo()), true, edit);
    }

    @Test
    public void deletingNextToAnEmojiRemovesItsWholeSpan() {
        EditText edit = new EditText(context);
        assertTrue(emoji(edit, 3, 3).deleteSurroundingText(1, 0));
        assertEquals("ab", edit.getText().toString());
        // The cursor between the emoji's halves leaves an unpaired surrogate.
        emoji(edit, 2, 2).deleteSurroundingTextInCodePoints(1, 0);
        assertEquals(4, edit.length());
        W.b_2 connection = emoji(edit, 1, 3);
        assertFalse(deleteSurrounding(connection, edit.getText(), 1, 0, false));
        edit.setText("abc");
        edit.setSelection(3);
        assertFalse(deleteSurrounding(connection, edit.getText(), 1, 0, true));
        assertEquals("abc", edit.getText().toString());
    }

    @Test
    public void nodesPackagesAndNamesAreMatched() {
        AccessibilityNodeInfo node = new AccessibilityNodeInfo() {
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String id) {
                return id.equals("app:id/feed") ? List.of(this) : List.of();
            }
        };
        assertTrue(hasViewId(node, "app:id/feed"));
        assertFalse(hasViewId(node, "app:id/chat"));
        assertThrows(NameNotFoundException.class,
            () -> new NativeSupport(0).getSignatures(context.getPackageManager(), "com.example.none"));
        assertTrue(matchesAny("app.video", List.of("chat", "video")));
        assertFalse(matchesAny("app.mail", List.of("chat", "video")));
    }
}
