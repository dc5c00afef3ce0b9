// Stand-in for ReLinker's APK library installer: the APK and entry where a native library was found.
package com.getkeepsafe.relinker;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibraryInstaller {
   public static final class ZipFileInZipEntry {
      public ZipFile zipFile;
      public ZipEntry zipEntry;
   }
}
